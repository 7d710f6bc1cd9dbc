/*
 * The leaderboards screen: a tabbed ViewPager with one TopUsersFragment page per board returned by
 * the server. The request callback builds the tab titles and the child fragments together and then
 * attaches a new adapter that reads both of them by position. On the first visit, an info sheet is
 * shown once and a "showed" flag is saved; after that, the floating button shows the sheet again
 * on demand.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.TopDash;

import java.util.ArrayList;
import java.util.List;

public class TopDashFragment extends Fragment {
    /**
     * These are filled together with TAB_TITLES in the request callback, so an index in each
     * refers to the same board. The adapter reads both by position, so their lengths have to
     * match.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SectionsPagerAdapter sectionsPagerAdapter;
    private String[] TAB_TITLES;
    private FloatingActionButton info;

    public static TopDashFragment newInstance() {
        TopDashFragment fragment = new TopDashFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_dash_layout, container, false);
        ViewPager viewPager = (ViewPager)view.findViewById(R.id.view_pager);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // The tabs are linked before any adapter exists. They fill in once the callback sets the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.WHITE,Color.BLACK);
        info = view.findViewById(R.id.info);
        // The flag is saved right after the sheet is shown, so the automatic popup appears only on
        // the first visit.
        if(!Helper.isShowed(getContext(),"showed_top_dash_info")) {
            InfoFragment.show(getChildFragmentManager(), getString(R.string.title_leaderboards), getString(R.string.info_leader_boards));
            Helper.setShowed(getContext(),"showed_top_dash_info");
        }
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoFragment.show(getChildFragmentManager(),getString(R.string.title_leaderboards),getString(R.string.info_leader_boards));
            }
        });

        // The board list is loaded with the hard cache, keyed by TOP_USERS_DASH. The list is
        // cleared first so a second delivery does not add duplicate pages; for example, 3 boards
        // give 3 tabs and 3 pages.
        new RequestBuilder().withTypeAndListener(TopDash[].class, new DataListener<TopDash[]>() {
            @Override
            public boolean onData(TopDash[] data) {
                fragments.clear();
                TAB_TITLES = new String[data.length];
                for (int i = 0; i < data.length; i++) {
                    TAB_TITLES[i] = data[i].getName();
                    fragments.add(TopUsersFragment.newInstance(data[i].getType()));
                }
                // A new adapter is built on each delivery. It uses the child fragment manager
                // because the pages are nested inside this fragment.
                sectionsPagerAdapter = new SectionsPagerAdapter(getContext(), getChildFragmentManager());
                viewPager.setAdapter(sectionsPagerAdapter);
                return false;
            }
        }).useHardCache().runWithCacheKey(AppUrl.TOP_USERS_DASH);

        return view;
    }
    /**
     * An inner (non-static) class, so it reads the outer fragment's fragments list and TAB_TITLES
     * directly.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final Context mContext;

        public SectionsPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // TAB_TITLES is set before the adapter is created, so it is never null when this is
            // called.
            return TAB_TITLES[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
