/*
 * Mission dashboard: a tabbed pager holding three mission lists (continuing, available and
 * finished), each a MissionsFragment that loads from its own AppUrl. The pages are built only
 * after DailyHelper's control request finishes. Because every page receives this fragment, goPage
 * and pageSync let pages switch tabs and reload one another through the shared fragments list. The
 * adapter keeps that list pointing at the page instances the child fragment manager actually
 * shows. A mission info sheet opens automatically on the first visit and afterwards from the info
 * button.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.telnenor.request.ApiRequest;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.daily.DailyHelper;
import com.zalnodex.giftcodefree.helper.AppUrl;

import java.util.ArrayList;
import java.util.List;

public class MissionDashFragment extends Fragment {

    private SectionsPagerAdapter sectionsPagerAdapter;
    private ViewPager viewPager;
    /**
     * Holds the pages in tab order. The list is empty until show runs, so any index used by goPage
     * or pageSync must lie between 0 and the list size minus 1.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FloatingActionButton info;

    public MissionDashFragment() {
        // Required empty public constructor
    }

    public static MissionDashFragment newInstance() {
        MissionDashFragment fragment = new MissionDashFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    private void show() {

        // Clearing first keeps a repeated call from adding three more pages after the old ones.
        fragments.clear();

        fragments.add(new MissionsFragment(MissionDashFragment.this, MissionsFragment.CONTINUING, AppUrl.GET_MISSIONS_CONTINUING));
        fragments.add(new MissionsFragment(MissionDashFragment.this, MissionsFragment.AVAILABLE, AppUrl.GET_MISSIONS_AVAILABLE));
        fragments.add(new MissionsFragment(MissionDashFragment.this, MissionsFragment.FINISHED, AppUrl.GET_MISSIONS_FINISHED));

        // A new adapter is set on each call so that the pager reads the rebuilt list.
        sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(sectionsPagerAdapter);
    }

    /**
     * Switches to the tab and asks that page to reload. With an empty list or an index past the
     * last page, fragments.get throws.
     */
    public void goPage(int sayfaNo) {
        viewPager.setCurrentItem(sayfaNo);
        MissionsFragment fr = (MissionsFragment) fragments.get(sayfaNo);
        fr.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_missions_dash, container, false);

        viewPager = view.findViewById(R.id.view_pager);
        TabLayout tabs = view.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        info = view.findViewById(R.id.info);

        // The showed_mission_info flag makes the sheet appear on its own only on the first visit,
        // while the info button can reopen it at any time.
        if (!Helper.isShowed(getContext(), "showed_mission_info")) {
            InfoFragment.show(getChildFragmentManager(), getString(R.string.mission_info_title),
                    getString(R.string.mission_info));
            Helper.setShowed(getContext(), "showed_mission_info");
        }

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoFragment.show(getChildFragmentManager(), getString(R.string.mission_info_title),
                        getString(R.string.mission_info));
            }
        });

        try {
            // Pages appear only after the control call reports that it has finished, whatever its
            // success flag says.
            DailyHelper.getInstance().control(new ApiRequest.FinishListener() {
                @Override
                public void onFinish(boolean success, int errorCount) {
                    // A screen left before the check ends has no pager to fill.
                    if (isAdded())
                        show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Reloads a page without changing the tab, following the same index rule as goPage.
     */
    public void pageSync(int sayfaNo) {
        MissionsFragment fr = (MissionsFragment) fragments.get(sayfaNo);
        fr.get();
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Three titles to match the three pages that show adds. getPageTitle indexes this array
         * directly, so a fourth page would make it throw.
         */
        @StringRes
        private final int[] TAB_TITLES = new int[]{
                R.string.tab_mission1,
                R.string.tab_mission2,
                R.string.tab_mission3};

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /** A page restored by the child manager is the one shown, so goPage and pageSync reach it. */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem reuses a fragment the child manager already holds for this
            // position, and calls getItem only when none exists.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TAB_TITLES[position]);
        }

        @Override
        public int getCount() {
            // The count is zero until show fills the list, so no tabs appear before the daily
            // check finishes.
            return fragments.size();
        }
    }


}
