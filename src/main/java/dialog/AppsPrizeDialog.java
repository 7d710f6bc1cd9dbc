package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.zalnodex.giftcodefree.R;

import kotlin.jvm.functions.Function0;

/**
 * The AppsPrize dialog: a close button above the given content. The close action answers whether
 * the dialog closes; without one it just closes.
 */
public final class AppsPrizeDialog extends Dialog {
    private Function0<?> onCloseAction;

    public AppsPrizeDialog(Activity activity, View content) {
        super(activity);
        setContentView(R.layout.apt_dialog);
        ((ViewGroup) findViewById(R.id.apt_dialog_content)).addView(content);
        findViewById(R.id.apt_dialog_close).setOnClickListener(view -> {
            if (onCloseAction == null || Boolean.TRUE.equals(onCloseAction.invoke())) {
                dismiss();
            }
        });
    }

    public final void setOnCloseAction(Function0<?> onCloseAction) {
        this.onCloseAction = onCloseAction;
    }
}
