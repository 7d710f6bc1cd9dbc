/*
 * Hosts two PassDecodesFragment pages in a ViewPager with tabs: newInstance(false) under id_main,
 * then newInstance(true) under pass_decode_end. On the first view ever created, an info sheet is
 * shown once, tracked by the showed_pass_decode_info flag in Helper. The floating button can
 * reopen the same sheet at any time.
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
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;

import java.util.ArrayList;
import java.util.List;

public class PassDecodeDashFragment extends Fragment {

    /**
     * Rebuilt on every onCreateView. Its order must match TAB_TITLES, because both are indexed by
     * the same page position.
     */
    List<Fragment> fragments = new ArrayList<>();
    SectionsPagerAdapter sectionsPagerAdapter;


    private FloatingActionButton info;


    public PassDecodeDashFragment() {
    }


    public static PassDecodeDashFragment newInstance() {
        PassDecodeDashFragment fragment = new PassDecodeDashFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pass_decode_dash, container, false);

        ViewPager viewPager = view.findViewById(R.id.view_pager);

        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        info = (FloatingActionButton) view.findViewById(R.id.info);

        // The flag is set right after the first automatic display, so later views only show the
        // info when the button is pressed.
        if(!Helper.isShowed(getContext(), "showed_pass_decode_info")) {
            InfoFragment.show(getChildFragmentManager(), getString(R.string.pass_decode_task), getString(R.string.pass_decode_task_info));
            Helper.setShowed(getContext(), "showed_pass_decode_info");
        }
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoFragment.show(getChildFragmentManager(), getString(R.string.pass_decode_task), getString(R.string.pass_decode_task_info));
            }
        });


        // Clearing first keeps a recreated view from adding a second pair of pages to the list.
        fragments.clear();
        fragments.add(PassDecodesFragment.newInstance(false));
        fragments.add(PassDecodesFragment.newInstance(true));

        // The pages are nested in this fragment, so the child fragment manager owns them rather
        // than the activity's manager.
        sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(sectionsPagerAdapter);


        return view;
    }


    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Indexed by page position in getPageTitle. It has two entries to match the two pages, so
         * a page added without a title would throw ArrayIndexOutOfBoundsException there.
         */
        @StringRes
        private final int[] TAB_TITLES = new int[]{
                R.string.id_main,
                R.string.pass_decode_end,
        };

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PassDecodeDashFragment.this.getString(TAB_TITLES[position]);
        }
    }
}
