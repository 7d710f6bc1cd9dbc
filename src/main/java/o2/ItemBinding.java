/*
 * Inflates one navigation tab's layout and resolves its icon, title and active-bar views once into
 * fields. The private constructor leaves inflate as the only way to build one.
 */
package o2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalnodex.giftcodefree.R;

/** Binding for apt_nav_item (one AppsPrize tab). */
public final class ItemBinding implements ViewBinding {
    private final View rootView;
    public final View aptIconView;
    public final TextView aptTitleView;
    public final View aptActiveBarView;

    private ItemBinding(View rootView) {
        this.rootView = rootView;
        aptIconView = rootView.findViewById(R.id.apt_icon_view);
        aptTitleView = rootView.findViewById(R.id.apt_title_view);
        // findViewById returns null for an id the layout lacks, so a missing view only shows up
        // when its field is used.
        aptActiveBarView = rootView.findViewById(R.id.apt_active_bar_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBinding inflate(LayoutInflater inflater) {
        return new ItemBinding(inflater.inflate(R.layout.apt_nav_item, null, false));
    }
}
