/*
 * Builds the offer wall screen. It inflates the offers layout and finds the tab layout, title and
 * pager in that order, wraps them in an OffersBinding and shows the root view. Then it attaches an
 * OffersPagerAdapter to the pager and links the tabs to it. When a BaseOfferWall instance exists,
 * it sets the title to the app name and calls the listener's onShowOfferWall if one is set. If any
 * of the three views is missing, it throws a NullPointerException naming that view's resource.
 */
package com.drabetra.drabetra.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.offers.BaseOfferWall;
import app.offers.LayoutIds;
import app.offers.OffersBinding;
import app.offers.OffersPagerAdapter;
import app.offers.ViewIds;

public class ManraOffersActivity extends AppCompatActivity {


    public OffersBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(LayoutIds.offersActivity, null, false);
        // id always holds the last id looked up, so the exception at the end names the first view
        // that was not found.
        int id = ViewIds.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout != null) {
            id = ViewIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = ViewIds.pager;
                ViewPager viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    // The layout's root is expected to be a CoordinatorLayout; any other root
                    // fails the cast.
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    binding = new OffersBinding(root, tabLayout, titleView, viewPager);
                    setContentView(root);

                    OffersPagerAdapter adapter = new OffersPagerAdapter(this, getSupportFragmentManager());
                    ViewPager pager = binding.pager;
                    pager.setAdapter(adapter);

                    binding.tabLayout.setupWithViewPager(pager);

                    if (BaseOfferWall.getInstance() != null) {
                        binding.titleView.setText(BaseOfferWall.getInstance().getAppName());
                        if (BaseOfferWall.getInstance().getListener() != null) {
                            BaseOfferWall.getInstance().getListener().onShowOfferWall();
                        }
                    }
                    // The return skips the throw below, which is reached only when a lookup
                    // returned null.
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
