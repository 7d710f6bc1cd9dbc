/*
 * Inflates the consent layout into itself and reports the choice through a Kotlin callback: true
 * for accept, false for refuse. Clicks before setOnComplete are ignored, and each later click
 * calls the callback again.
 */
package consent;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zalnodex.giftcodefree.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The consent question shown in the AppsPrize dialog; accept completes with true, decline with
 * false.
 */
public final class ConsentContent extends FrameLayout {
    private Function1<? super Boolean, Unit> onComplete;

    public ConsentContent(Context context) {
        super(context);
        // Attaching to this view makes it the layout's parent, so the findViewById calls below can
        // reach both buttons.
        LayoutInflater.from(context).inflate(R.layout.apt_consent_content, this, true);
        findViewById(R.id.apt_consent_accept).setOnClickListener(view -> complete(true));
        findViewById(R.id.apt_consent_refuse).setOnClickListener(view -> complete(false));
    }

    private void complete(boolean accepted) {
        if (onComplete != null) {
            onComplete.invoke(accepted);
        }
    }

    public final void setOnComplete(Function1<? super Boolean, Unit> onComplete) {
        this.onComplete = onComplete;
    }
}
