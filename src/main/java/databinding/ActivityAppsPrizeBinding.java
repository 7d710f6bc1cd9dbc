/*
 * Hand-written view binding. inflate builds the layout with no parent, and the constructor looks
 * up each child by id once. A missing id leaves its field null instead of throwing. A root that is
 * not a LinearLayout makes the cast in inflate throw ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fentavio.appsprize.ui.active.ActiveAppsRecyclerView;
import com.fentavio.appsprize.ui.navigation.BottomNavigationContainer;
import com.fentavio.appsprize.ui.offers.OfferAppsRecyclerView;
import com.fentavio.appsprize.ui.permissions.UsageStatsPermissionView;
import com.zalnodex.giftcodefree.R;

/** Binding for activity_apps_prize. */
public final class ActivityAppsPrizeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final UsageStatsPermissionView aptAccessView;
    public final LinearLayout aptAppsViewHolder;
    public final TextView aptAppsEmptyText;
    public final ActiveAppsRecyclerView aptAppsList;
    public final LinearLayout aptDiscoverViewHolder;
    public final TextView aptDiscoverEmptyText;
    public final OfferAppsRecyclerView aptDiscoverList;
    public final BottomNavigationContainer aptTabs;

    /**
     * Lookups happen only here, so the fields hold the views present at inflation and never see
     * views added later.
     */
    private ActivityAppsPrizeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        aptAccessView = rootView.findViewById(R.id.apt_access_view);
        aptAppsViewHolder = rootView.findViewById(R.id.apt_apps_view_holder);
        aptAppsEmptyText = rootView.findViewById(R.id.apt_apps_empty_text);
        aptAppsList = rootView.findViewById(R.id.apt_apps_list);
        aptDiscoverViewHolder = rootView.findViewById(R.id.apt_discover_view_holder);
        aptDiscoverEmptyText = rootView.findViewById(R.id.apt_discover_empty_text);
        aptDiscoverList = rootView.findViewById(R.id.apt_discover_list);
        aptTabs = rootView.findViewById(R.id.apt_tabs);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppsPrizeBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not applied until the caller
        // places the root in a container.
        return new ActivityAppsPrizeBinding((LinearLayout) inflater.inflate(R.layout.activity_apps_prize, null, false));
    }
}
