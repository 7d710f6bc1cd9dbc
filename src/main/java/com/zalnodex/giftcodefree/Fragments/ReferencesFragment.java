/*
 * Hosts a three-tab pager over the user's referral data. All of its state is static and shared by
 * every instance. onCreateView binds the pager and adapter and calls get(), which fetches
 * RefOffers through runWithCacheKey. show() then rebuilds three child fragments around that one
 * object and notifies the adapter. onDestroyView clears the static view references only when they
 * still belong to the instance being destroyed. generation shifts the page item IDs on each
 * rebuild, so the pager does not reuse fragments from the previous set.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.RefOffers;

import java.util.ArrayList;
import java.util.List;

public class ReferencesFragment extends Fragment {
     /**
      * onCreate copies the argument stored under this key into key.
      */
     private static String ARG_INDEX = "index";
    private static FragmentManager fragmentManager;
    private static ViewPager viewPager;
    private static String TAG = ReferencesFragment.class.getSimpleName();
    private static SectionsPagerAdapter sectionsPagerAdapter;
    private static Context context;
    private static List<String> titles = new ArrayList<>();
    private static List<Fragment> fragments = new ArrayList<>();
    private static String key ="";
    private static  RefOffers refOffers;
    /**
     * Counts replacements of the page set. It feeds getItemId so that each rebuilt set gets IDs it
     * has not used before.
     */
    private static long generation;
    public static ReferencesFragment newInstance() {
        ReferencesFragment homeFragment = new ReferencesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INDEX,"");
        homeFragment.setArguments(args);
        return homeFragment;
    }
    public static ReferencesFragment newInstance(String key) {
        ReferencesFragment homeFragment = new ReferencesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INDEX,key);
        homeFragment.setArguments(args);
        return homeFragment;
    }
    /**
     * Static, so the response goes to whichever instance currently owns the static adapter.
     */
    public static void get(){
        new RequestBuilder().withTypeAndListener(RefOffers.class, new DataListener<RefOffers>() {
            @Override
            public boolean onData(RefOffers refOffers) {
                Log.d(TAG, "onData: "+refOffers.getMeOffers());
                show(refOffers);
                return false;
            }
        }).runWithCacheKey(AppUrl.GET_USER_REFERENCES);
    }
    private static void show(RefOffers refOffers){
        // A null adapter means no view exists, either before onCreateView or after onDestroyView,
        // so the response is dropped.
        if (sectionsPagerAdapter == null) return;
        ReferencesFragment.refOffers =refOffers;
        // Bumped only when an existing set is replaced. The first load uses IDs 0..2 and a reload
        // uses 3..5.
        if (!fragments.isEmpty()) generation++;
        titles.clear();
        titles.add(context.getString(R.string.your_reference));
        titles.add(context.getString(R.string.tekif_sb_head));
        titles.add(context.getString(R.string.other_refs));
        fragments.clear();
        // All three pages get the same RefOffers. ReferenceInfoFragment keeps that object, so its
        // setYourRefUser changes show up in ReferencesFragment.refOffers.
        fragments.add(ReferenceInfoFragment.newInstance(ReferencesFragment.refOffers));
        fragments.add(OfferReferenceFragment.newInstance(ReferencesFragment.refOffers));
        fragments.add(UserReferencesFragment.newInstance(ReferencesFragment.refOffers));
        sectionsPagerAdapter.notifyDataSetChanged();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null ) {
            key= getArguments().getString(ARG_INDEX);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_reference, container, false);
        fragmentManager=getChildFragmentManager();
        context = getContext();
        // Emptied so getCount returns 0 until the response arrives.
        fragments.clear();
        titles.clear();
        viewPager=root.findViewById(R.id.view_pager);
        TabLayout tabLayout=root.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        sectionsPagerAdapter=new SectionsPagerAdapter(getContext(),getChildFragmentManager());
        viewPager.setAdapter(sectionsPagerAdapter);
        get();
        return root;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips the cleanup when a newer instance has already replaced these statics with its own.
        if (fragmentManager == getChildFragmentManager()) {
            fragmentManager = null;
            viewPager = null;
            sectionsPagerAdapter = null;
            context = null;
        }
    }
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final Context mContext;

        public SectionsPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions stay below size, so IDs never collide. For example, generation 1, size 3
            // and position 2 give 5.
            return generation * fragments.size() + position;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop every current page and fetch it again
            // through getItem.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
