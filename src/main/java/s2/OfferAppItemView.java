package s2;

import android.content.Context;
import android.widget.TextView;

import com.zalnodex.giftcodefree.R;

import q2.AppItemView;

/** A row of the discover list: its button gets the app. */
public final class OfferAppItemView extends AppItemView {
    public OfferAppItemView(Context context) {
        super(context);
        ((TextView) findViewById(R.id.apt_item_button)).setText(R.string.apt_get);
    }
}
