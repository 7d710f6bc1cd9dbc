/*
 * A list row that inflates its layout into itself and forwards clicks to two callbacks, each given
 * the bound app: a click on the button goes to onButtonClicked, and a click elsewhere on the row
 * goes to onParentClicked. setItem binds the app and fills in the title and package texts;
 * subclasses reuse the row and change only the button.
 */
package q2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnodex.giftcodefree.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.AppsPrizeApp;

/** A row of the AppsPrize lists: the app's title and package, and its button. */
public class AppItemView extends FrameLayout {
    private AppsPrizeApp item;
    private Function1<? super AppsPrizeApp, Unit> onButtonClicked;
    private Function1<? super AppsPrizeApp, Unit> onParentClicked;

    public AppItemView(Context context) {
        super(context);
        // With attachToRoot set to true, this FrameLayout becomes the parent of the inflated
        // views, so findViewById on it finds the button and the texts.
        LayoutInflater.from(context).inflate(R.layout.apt_app_item, this, true);
        findViewById(R.id.apt_item_button).setOnClickListener(view -> dispatch(onButtonClicked));
        setOnClickListener(view -> dispatch(onParentClicked));
    }

    private void dispatch(Function1<? super AppsPrizeApp, Unit> action) {
        // A click before setItem, or with no callback set, does nothing.
        if (action != null && item != null) {
            action.invoke(item);
        }
    }

    public final void setItem(AppsPrizeApp item) {
        this.item = item;
        ((TextView) findViewById(R.id.apt_item_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.apt_item_package)).setText(item.getPackageName());
    }

    public final void setOnButtonClicked(Function1<? super AppsPrizeApp, Unit> onButtonClicked) {
        this.onButtonClicked = onButtonClicked;
    }

    public final void setOnParentClicked(Function1<? super AppsPrizeApp, Unit> onParentClicked) {
        this.onParentClicked = onParentClicked;
    }
}
