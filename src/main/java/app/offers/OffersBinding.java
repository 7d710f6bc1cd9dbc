/*
 * Holds the offer wall screen's four views in final fields set once by the constructor, so callers
 * reach them without repeated lookups.
 */
package app.offers;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of the offer wall screen (LayoutIds.offersActivity), bound by ManraOffersActivity.
 */
public final class OffersBinding {
    public final CoordinatorLayout root;
    public final TabLayout tabLayout;
    public final TextView titleView;
    public final ViewPager pager;

    /**
     * Views are stored as given; nothing here checks them for null.
     */
    public OffersBinding(CoordinatorLayout root, TabLayout tabLayout, TextView titleView, ViewPager pager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.pager = pager;
    }
}
