/*
 * Inflates the two-tab navigation layout and resolves both tab views once into fields. The private
 * constructor leaves inflate as the only way to build one.
 */
package o2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fentavio.appsprize.ui.navigation.BottomNavigationItem;
import com.zalnodex.giftcodefree.R;

/** Binding for apt_nav_container (the two AppsPrize tabs). */
public final class ContainerBinding implements ViewBinding {
    private final View rootView;
    public final BottomNavigationItem aptNavAppsItem;
    public final BottomNavigationItem aptNavOffersItem;

    private ContainerBinding(View rootView) {
        this.rootView = rootView;
        aptNavAppsItem = rootView.findViewById(R.id.apt_nav_apps_item);
        aptNavOffersItem = rootView.findViewById(R.id.apt_nav_offers_item);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ContainerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the root gets no parent layout params, and
        // the caller must add it to a view.
        return new ContainerBinding(inflater.inflate(R.layout.apt_nav_container, null, false));
    }
}
