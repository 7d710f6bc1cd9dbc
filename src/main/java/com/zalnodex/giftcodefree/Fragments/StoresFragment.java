/*
 * Shows the store as a ViewPager with tabs, one page per tab in the product dashboard.
 * onCreateView records the child fragment manager, pager and adapter in static fields and calls
 * getServer. getServer takes the dashboard from the static cache, from ProductHelper, or from a
 * request to AppUrl.GET_STORE. setData then builds one title and one page per tab with a non-empty
 * id, using getProducts to pick each tab's products, and chooses the page to open from the
 * requested key or the wish-list tab. Because the lists and flags are static, a later instance
 * reuses the dashboard that an earlier one fetched.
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
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.ProductHelper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Product;
import com.zalnodex.giftcodefree.models.ProductDash;
import com.zalnodex.giftcodefree.models.ProductTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed store pager. Almost all state is static, so it is shared by every instance. The pager,
 * its adapter, the child manager and the context are let go when the view that set them goes.
 */
public class StoresFragment extends Fragment {
    private static String TAG = "StoresFragment";
    /**
     * Cached dashboard; once it is set, getServer reuses it instead of fetching, and nothing here
     * clears it.
     */
    private static ProductDash dash;
    private static SectionsPagerAdapter sectionsPagerAdapter;
    private static FragmentManager fragmentManager;
    TabLayout tabs;
    private static ViewPager viewPager;
    private static Context context;
    private static List<String> titles = new ArrayList<>();

    private static String ARG_INDEX = "index";
    /**
     * Tab id to open; setData consumes it and resets it to empty.
     */
    private static String key = "";

    private static boolean bookmark = true;
    private static boolean showedWishInfo = false;
    private static boolean goToBookMark = false;
    private static boolean isThereBookMark = false;


    /**
     * Pages, kept in the same order as titles. Both lists get exactly one entry per tab with a
     * non-empty id, which getPageTitle relies on.
     */
    private static List<Fragment> fragments = new ArrayList<>();
    public StoresFragment() {

    }


    @SuppressWarnings("unused")
    public static StoresFragment newInstance() {
        StoresFragment fragment = new StoresFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INDEX, "");
        fragment.setArguments(args);
        return fragment;
    }


    public static StoresFragment newInstance(String key) {
        StoresFragment fragment = new StoresFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INDEX, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            key = getArguments().getString(ARG_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stores, container, false);
        // Kept in static fields so the static setData can reach them; onDestroyView clears them.
        fragmentManager = getChildFragmentManager();
        context = getContext();
        ProductHelper.init(getActivity());
        // Emptied so setData treats this as a first build and does not read the pager's current
        // page.
        fragments.clear();
        viewPager = view.findViewById(R.id.view_pager);

        tabs = view.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        sectionsPagerAdapter = new SectionsPagerAdapter(getContext(), getChildFragmentManager());

        // Opening without a key resets the wish-list flags for this visit; bookmark then ends up
        // false whatever the key.
        if (key.equals("")) {
            bookmark = true;
            showedWishInfo = false;
            goToBookMark = false;
            isThereBookMark = false;
        }
        bookmark = false;

        getServer();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared fields only while they still belong to this instance, so the view of a
        // newer StoresFragment is left alone.
        if (fragmentManager == getChildFragmentManager()) {
            fragmentManager = null;
            viewPager = null;
            sectionsPagerAdapter = null;
            context = null;
        }
    }

    /**
     * Returns products in the order the tab lists their ids, scanning all products for each id. An
     * id with no product adds nothing, and a repeated id adds its product twice. Example: tab ids
     * [5, 2] give product 5 and then product 2.
     */
    private static List<Product> getProducts(String tabId) {
        List<Product> products = new ArrayList<>();
        for (ProductTab tab : dash.getTabs()) {
            if (tab.getId().equals(tabId)) {
                for (int id : tab.getIds()) {
                    for (Product product : dash.getProducts()) {
                        if (id == product.getId()) {
                            products.add(product);
                        }
                    }
                }
            }
        }
        return products;
    }

    private void getServer() {
        if (dash != null) {
            setData();
        } else {
            if (ProductHelper.getDash() == null) {
                new RequestBuilder(getContext())
                        .withTypeAndListener(ProductDash.class, new DataListener<ProductDash>() {
                            @Override
                            public boolean onData(ProductDash data) {
                                dash = data;
                                ProductHelper.setProducts(data.getProducts());
                                // The view may be destroyed while the request runs; the dashboard
                                // is still kept for the next visit.
                                if (viewPager == null) return false;
                                setData();
                                if (key.equals("heroes")) {
                                    viewPager.setCurrentItem(3);
                                    tabs.setupWithViewPager(viewPager);
                                }
                                if (key.equals("diamond")) {
                                }
                                return false;
                            }
                        })
                        .runWithCacheKey(AppUrl.GET_STORE);
            } else {
                dash = ProductHelper.getDash();
                setData();
            }
        }
    }

    /**
     * Rebuilds every page from dash. On a rebuild, the current page is kept unless a key or the
     * wish-list rule picks another one.
     */
    private static void setData() {
        int index = -1;
        int first = -1;
        if (fragments.size() > 0) {
            index = viewPager.getCurrentItem();
            goToBookMark = false;
        }
        Log.d(TAG, "get: key " + key);
        viewPager.setVisibility(View.VISIBLE);
        fragments.clear();
        titles.clear();

        for (int i = 0; i < dash.getTabs().size(); i++) {
            if (!dash.getTabs().get(i).getId().equals("")) {
                titles.add(dash.getTabs().get(i).getTitle());
            }
            // The heroes tab shows UserExtrasFragment instead of a product grid. Other tabs pick
            // the row layout by id, where 0 means StoreFragment's default layout.
            if (dash.getTabs().get(i).getId().equals("heroes")) {
                fragments.add(UserExtrasFragment.newInstance(true));
            } else {
                // A tab with an empty id gets no title and no page.
                if (!dash.getTabs().get(i).getId().equals("")) {
                    if (dash.getTabs().get(i).getId().equals("diamonds")) {
                        fragments.add(StoreFragment.newInstance(getProducts(dash.getTabs().get(i).getId()), dash.getTabs().get(i).isBm(), dash.getTabs().get(i).getG(), R.layout.item_store_bigger));
                    } else {
                        if (dash.getTabs().get(i).getId().equals("wallets")) {
                            fragments.add(StoreFragment.newInstance(getProducts(dash.getTabs().get(i).getId()), dash.getTabs().get(i).isBm(), dash.getTabs().get(i).getG(), R.layout.item_store_wallet));
                        } else {
                            fragments.add(StoreFragment.newInstance(getProducts(dash.getTabs().get(i).getId()), dash.getTabs().get(i).isBm(), dash.getTabs().get(i).getG(), 0));
                        }
                    }
                }
                // first counts the non-heroes tabs scanned until one holding a product from the
                // wish group is found. For example, tabs diamonds then wallets, with the wish
                // product in wallets, leave first at 1.
                if (!isThereBookMark) {
                    first = first + 1;
                    for (Product product : getProducts(dash.getTabs().get(i).getId())) {
                        if (bookmark) {
                            if (product.getGroupId() == Helper.getUser().getWishId()) {
                                isThereBookMark = true;
                            }
                        }
                    }
                }
            }

        }


        boolean empty = true;
        for (Product product : dash.getProducts()) {
            if (bookmark) {
                if (product.getGroupId() == Helper.getUser().getWishId()) {
                    empty = false;
                }
            }
        }
        int i;
        // position counts only tabs with a non-empty id, which matches the page index. Example:
        // tabs "", diamonds and heroes with key heroes give index 1. The key is then cleared and
        // goToBookMark set, so later rebuilds stay on the current page.
        if (!key.equals("")) {
            int position = -1;
            for (ProductTab productTab : dash.getTabs()) {
                if (productTab.getId().equals("")) {
                    continue;
                }
                position++;
                if (productTab.getId().equals(key)) {
                    index = position;
                    break;
                }
            }
            key = "";
            goToBookMark = true;
        }

        Log.d(TAG, "get: " + bookmark + " " + empty + " " + showedWishInfo + " " + goToBookMark + " " + isThereBookMark);

        // The wish-list notice appears at most once, until an open without a key resets
        // showedWishInfo.
        if (bookmark && empty && !showedWishInfo) {
            showedWishInfo = true;
            InfoFragment.show(fragmentManager, Helper.getContext().getString(R.string.website_wishlist), Helper.getContext().getString(R.string.website_wishlist_info));
            i = index;
        } else {
            Log.d(TAG, "get: 123123123");
            // Jumps to the wish-list tab only once; setting goToBookMark blocks later jumps.
            if (!goToBookMark && isThereBookMark) {
                if (first > -1) {
                    i = first;
                    goToBookMark = true;
                } else {
                    i = index;
                }
            } else {
                i = index;
            }
        }


        // Setting the adapter again makes the pager ask for pages from the rebuilt list.
        sectionsPagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(sectionsPagerAdapter);
        Log.d(TAG, "setData: index " + i);

        // An i of -1 leaves the pager on its default page.
        if (i > -1) {
            viewPager.setCurrentItem(i);
        }
    }

    /**
     * Serves the prebuilt pages and titles from the static lists rather than creating fragments in
     * getItem.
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
            return titles.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
