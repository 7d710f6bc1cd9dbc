/*
 * Takes the tabs from TITLES: getCount and getPageTitle both read it, so its order fixes the tabs,
 * and getItem builds an OfferListFragment whose tabIndex is the page position.
 */
package app.offers;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The offer wall's three tabs: new offers, offers in progress and completed offers.
 */
public final class OffersPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = {StringIds.tabNew, StringIds.tabInProgress, StringIds.tabCompleted};
    public final Activity activity;

    public OffersPagerAdapter(Activity activity, FragmentManager fragmentManager) {
        // With this behavior only the visible tab's fragment is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        OfferListFragment fragment = new OfferListFragment();
        // Position 0 is new, 1 in progress and 2 completed, matching TITLES.
        fragment.tabIndex = position;
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(TITLES[position]);
    }
}
