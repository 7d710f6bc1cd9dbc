/*
 * Shows two tabbed lists in one RecyclerView: the machines list fetched from the API on the first
 * tab, and the signed-in user's rentals on the second, swapping adapters and reloading whenever a
 * tab is selected. The first tab also shows a subscription card whose button text comes from
 * BillingManager. The price is polled on the main-thread handler until it loads, and the button's
 * state follows the subscription state callbacks. The tabs are custom pill views whose look is
 * redrawn by updateTabUI on each selection. Pressing back replaces the content frame with the main
 * menu.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.zalnodex.giftcodefree.BillingApi.BillingManager;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.Models.Machine;
import com.zalnodex.giftcodefree.Models.RentalMachine;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.adapter.MachineAdapter;
import com.zalnodex.giftcodefree.adapter.RentalMachineAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MachinesFragment extends Fragment {

    private static final String TAG = "MachinesFragment";
    private static final String MACHINE_SUB_SKU = "machine";

    private RecyclerView recyclerView;
    private TabLayout tabLayout;

    private View emptyState;

    private MaterialCardView cardWheelSub;
    private TextView tvWheelSubTitle, tvWheelSubDesc;
    private MaterialButton btnWheelSub;
    private ImageView ivWheelSubIcon;

    private MachineAdapter machineAdapter;
    /**
     * Backing list for machineAdapter; loadMachines replaces its contents in place instead of
     * assigning a new list.
     */
    private final List<Machine> machines = new ArrayList<>();
    private RentalMachineAdapter rentalMachineAdapter;
    /**
     * Backing list for rentalMachineAdapter, refilled in place by loadRentalMachines.
     */
    private final List<RentalMachine> rentalMachines = new ArrayList<>();

    /**
     * Runs the price-polling runnable on the main thread; onDestroyView clears it so no poll
     * outlives the view.
     */
    private final Handler subUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts price polls in the current bindMachineSubCard run and caps them at 12.
     */
    private int subPriceTries = 0;

    public MachinesFragment() {
    }

    public static MachinesFragment newInstance(String param1, String param2) {
        MachinesFragment fragment = new MachinesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_machines, container, false);

        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        emptyState = v.findViewById(R.id.emptyState);

        tabLayout = v.findViewById(R.id.tabLayout);

        cardWheelSub = v.findViewById(R.id.cardWheelSub);
        tvWheelSubTitle = v.findViewById(R.id.tvWheelSubTitle);
        tvWheelSubDesc = v.findViewById(R.id.tvWheelSubDesc);
        btnWheelSub = v.findViewById(R.id.btnWheelSub);
        ivWheelSubIcon = v.findViewById(R.id.ivWheelSubIcon);

        // Binds the card before the tabs exist; it reads only its own views and the billing
        // manager.
        bindMachineSubCard();

        setupPillTabs(tabLayout);
        // Must follow setupPillTabs, since equalizing works on the tabs that were just added.
        applyEqualWidthPills(tabLayout);

        TabLayout.Tab first = tabLayout.getTabAt(0);
        // The tab is selected before the selection listener is attached, so this does not trigger
        // a load; the initial load is started explicitly just below.
        if (first != null) first.select();

        updateTabUI(0);
        showMachines();

        // Registered with the view lifecycle owner, so the callback is dropped when this view is
        // destroyed and stops intercepting back presses.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                Fragment fragment = new MainMenuFragment();
                FragmentManager manager = requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.contentFrame, fragment);
                // The main menu is added to the back stack, so pressing back from there returns to
                // this fragment.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                updateTabUI(pos);

                // The subscription card belongs to the machines tab only: position 0 shows it and
                // position 1 hides it.
                if (cardWheelSub != null) {
                    cardWheelSub.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
                }

                // Every selection, including switching back to a tab already viewed, starts a new
                // network load for that tab.
                if (pos == 0) {
                    showMachines();
                } else {
                    showRentalMachines();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending price poll, which would otherwise keep firing against views that no
        // longer exist.
        subUiHandler.removeCallbacksAndMessages(null);
    }

    private void setupPillTabs(TabLayout tabs) {
        // Clears any existing tabs first, so calling this again does not duplicate them.
        tabs.removeAllTabs();

        int[] icons = new int[]{
                R.drawable.ic_smartphone,
                R.drawable.ic_factory
        };

        String[] labels = new String[]{
                getString(R.string.label_my_machines),
                getString(R.string.label_available_machines)
        };

        // icons and labels are parallel arrays indexed by tab position: 0 is the machines list and
        // 1 is the rentals, matching the position checks in the tab listener.
        for (int i = 0; i < labels.length; i++) {
            TabLayout.Tab tab = tabs.newTab();

            View custom = LayoutInflater.from(requireContext())
                    .inflate(R.layout.tab_wallet_pill, tabs, false);

            View bg = custom.findViewById(R.id.tabBg);
            TextView tv = custom.findViewById(R.id.tabText);
            ImageView iv = custom.findViewById(R.id.tabIcon);

            tv.setText(labels[i]);
            iv.setImageResource(icons[i]);

            tab.setCustomView(custom);

            // Only the first tab is added as selected.
            tabs.addTab(tab, i == 0);
        }

        updateTabUI(0);
    }

    private void applyEqualWidthPills(final TabLayout tabs) {
        // Posted so it runs after layout; before that getWidth() returns 0, which would make every
        // tab 0 wide.
        tabs.post(() -> equalizeTabWidths(tabs));
    }

    private void equalizeTabWidths(TabLayout tabs) {
        final int tabCount = tabs.getTabCount();
        if (tabCount == 0) return;

        int totalW = tabs.getWidth();
        // Integer split of the bar width, for example 1080 px over 2 tabs gives 540 each. Any
        // remainder pixel is dropped.
        int eachW = totalW / tabCount;

        // Treats the TabLayout's first child as the strip that holds one view per tab, in tab
        // order.
        ViewGroup tabStrip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {

            View child = tabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            lp.width = eachW;
            // The 6 dp side margins are set on top of the equal width, so each pill is inset from
            // its neighbours.
            lp.leftMargin = dp(6);
            lp.rightMargin = dp(6);
            child.setLayoutParams(lp);

            TabLayout.Tab t = tabs.getTabAt(i);
            if (t != null && t.getCustomView() != null) {
                View cv = t.getCustomView();
                ViewGroup.LayoutParams vlp = cv.getLayoutParams();
                // Stretches the custom pill to fill its now fixed-width tab view.
                vlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                cv.setLayoutParams(vlp);
            }
        }
    }

    private int dp(int v) {
        float d = requireContext().getResources().getDisplayMetrics().density;
        // Truncates toward zero, for example 6 dp at density 2.625 gives 15.75, which becomes 15
        // px.
        return (int) (v * d);
    }

    /**
     * Styles the pill at selectedPos as selected and every other pill as unselected. Tabs without
     * a custom view are skipped.
     */
    private void updateTabUI(int selectedPos) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab t = tabLayout.getTabAt(i);
            if (t == null || t.getCustomView() == null) continue;

            View cv = t.getCustomView();
            View bg = cv.findViewById(R.id.tabBg);
            TextView tv = cv.findViewById(R.id.tabText);

            boolean selected = (i == selectedPos);

            if (bg != null) {
                bg.setBackgroundResource(selected
                        ? R.drawable.bg_pill_tab_selected
                        : R.drawable.bg_pill_tab_unselected
                );
            }

            if (tv != null) {
                // ARGB colors: opaque white for the selected label and opaque grey for the others.
                tv.setTextColor(selected ? 0xFFFFFFFF : 0xFFAAAAAA);
            }

            // Unselected pills are also dimmed to 75% opacity.
            cv.setAlpha(selected ? 1.0f : 0.75f);
        }
    }

    private void showMachines() {
        // The empty state only ever describes the rentals tab, so it is hidden when returning to
        // machines.
        if (emptyState != null) emptyState.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // A fresh single-column grid is set on every switch, because the other tab also sets its
        // own manager.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        // The adapter is created once and reused, so later loads only need notifyDataSetChanged.
        if (machineAdapter == null) {
            machineAdapter = new MachineAdapter(getContext(), machines);
        }

        recyclerView.setAdapter(machineAdapter);
        loadMachines();
    }

    private void loadMachines() {
        ApiService api = RetrofitClient.getInstance(
                Hosts.at("https://app.example/api/machines"),
                "YOUR_API_KEY"
        ).create(ApiService.class);

        api.getMachines().enqueue(new Callback<List<Machine>>() {
            @Override
            public void onResponse(Call<List<Machine>> call, Response<List<Machine>> response) {
                // A null body on success is treated like a failed status and only produces a
                // toast.
                if (response.isSuccessful() && response.body() != null) {
                    machines.clear();
                    machines.addAll(response.body());
                    // If the fetch fails, the list keeps its previous contents instead of being
                    // cleared.
                    if (machineAdapter != null) machineAdapter.notifyDataSetChanged();
                } else {
                    try {
                        // Exceptions from showing the toast are swallowed, for example when the
                        // fragment has lost its context before the callback arrives.
                        Toast.makeText(getContext(), "API Hatası: " + response.code(), Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Machine>> call, Throwable t) {
                try {
                    Toast.makeText(getContext(), "API Hatası: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showRentalMachines() {
        // Unlike showMachines, the recycler and empty-state visibility are left to
        // loadRentalMachines, which sets them once the response arrives.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        if (rentalMachineAdapter == null) {
            rentalMachineAdapter = new RentalMachineAdapter(getContext(), rentalMachines);
        }
        recyclerView.setAdapter(rentalMachineAdapter);

        loadRentalMachines();
    }

    private void loadRentalMachines() {

        ApiService gameApi = RetrofitClient.getInstance(
                Hosts.at("https://app.example/api/my_rentals/"),
                "YOUR_API_KEY"
        ).create(ApiService.class);

        // Without a stored user no request is sent, so the rentals list keeps whatever it held
        // before.
        if (Helper.getUser(getContext()) == null) return;

        gameApi.getMyRentals(Helper.getUser(getContext()).getUser_id())
                .enqueue(new Callback<List<RentalMachine>>() {
                    @Override
                    public void onResponse(Call<List<RentalMachine>> call, Response<List<RentalMachine>> response) {

                        if (response.isSuccessful() && response.body() != null) {

                            rentalMachines.clear();
                            rentalMachines.addAll(response.body());

                            // The empty state is driven by the rental list, and shown only while
                            // the rentals tab is selected. showMachines hides it again.
                            if (rentalMachines.isEmpty() && tabLayout.getSelectedTabPosition() == 1) {
                                recyclerView.setVisibility(View.GONE);
                                if (emptyState != null) emptyState.setVisibility(View.VISIBLE);
                            } else {
                                if (emptyState != null) emptyState.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                // An empty result while tab 0 is selected also lands here, so the
                                // rentals adapter is still refreshed.
                                if (rentalMachineAdapter != null) rentalMachineAdapter.notifyDataSetChanged();
                            }

                        } else {
                            try {
                                Toast.makeText(getContext(), "API Hatası: " + response.code(), Toast.LENGTH_SHORT).show();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RentalMachine>> call, Throwable t) {
                        try {
                            Toast.makeText(getContext(), "API Hatası: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    private void bindMachineSubCard() {
        // Nothing is bound when the fragment is detached or the card views are missing from the
        // layout.
        if (!isAdded() || btnWheelSub == null) return;
        if (tvWheelSubTitle == null || tvWheelSubDesc == null) return;

        tvWheelSubTitle.setText(getString(R.string.machines_sub_title));
        tvWheelSubDesc.setText(getString(R.string.machines_sub_desc));

        if (ivWheelSubIcon != null) {
            // With no disk caching, the icon is not written to Glide's disk cache and is loaded
            // again on each bind.
            Glide.with(this)
                    .load(Hosts.at("https://app.example/assets/fabricator.png"))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(ivWheelSubIcon);
        }

        BillingManager bm = BillingManager.getInstance(requireActivity(), null);

        // Shows any price already cached, or "..." if none, before starting the query that loads
        // prices.
        setSubButtonPriceText(bm.getSubscriptionPriceText(MACHINE_SUB_SKU));
        bm.queryAvailableSubscriptions(null);

        // Reset so that each bind gets its own full set of polls.
        subPriceTries = 0;

        // Poll until the billing library has loaded the subscription price.
        subUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;

                subPriceTries++;

                String p = bm.getSubscriptionPriceText(MACHINE_SUB_SKU);
                if (p != null && !p.trim().isEmpty()) {
                    setSubButtonPriceText(p);
                    return;
                }

                // After the 12th poll subPriceTries equals 12, so no more polls are posted and the
                // button keeps its last text.
                if (subPriceTries < 12) {
                    subUiHandler.postDelayed(this, 500);
                }
            }
        }, 250);

        // The state callback may run off the main thread, so the button update is handed to the UI
        // thread.
        bm.querySubscriptionState(state -> {
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> updateSubButton(state, bm));
        });

        btnWheelSub.setOnClickListener(v -> {
            BillingManager manager = BillingManager.getInstance(requireActivity(), null);
            // The state is queried again on each click rather than reusing the state from binding.
            manager.querySubscriptionState(state -> {
                if (!isAdded()) return;

                // Counts as active only when the state reports active and its plan SKU is exactly
                // MACHINE_SUB_SKU; any other plan leads to the purchase flow.
                boolean active = state != null && state.active && MACHINE_SUB_SKU.equals(state.planSku);

                requireActivity().runOnUiThread(() -> {
                    if (active) {
                        try {
                            Toast.makeText(getContext(), getString(R.string.machines_sub_active), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Fallback text used if the localized string cannot be loaded.
                            Toast.makeText(getContext(), "Active ✅", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        manager.initiateSubscriptionFlow(MACHINE_SUB_SKU);
                    }
                });
            });
        });
    }

    private void setSubButtonPriceText(String priceText) {
        if (btnWheelSub == null) return;

        // A null or blank price shows "..." as a placeholder.
        if (priceText == null || priceText.trim().isEmpty()) {
            btnWheelSub.setText("...");
            return;
        }

        String weekly = "Weekly";
        try {
            // Falls back to "Weekly" if the resource lookup throws.
            weekly = getString(R.string.billing_per_week);
        } catch (Exception ignored) {
        }

        // The price is trimmed before the suffix is added, for example " $1.99 " becomes "$1.99 /
        // " followed by the per-week label.
        btnWheelSub.setText(priceText.trim() + " / " + weekly);
    }

    private void updateSubButton(SubscriptionState state, BillingManager bm) {
        boolean active = state != null && state.active && MACHINE_SUB_SKU.equals(state.planSku);

        // The button is disabled while the subscription is active, so no second purchase can be
        // started from it.
        btnWheelSub.setEnabled(!active);

        if (active) {
            try {
                btnWheelSub.setText(getString(R.string.machines_sub_active));
                tvWheelSubDesc.setText(getString(R.string.machines_sub_desc_active));
            } catch (Exception e) {
                btnWheelSub.setText("Active ✅");
                tvWheelSubDesc.setText(getString(R.string.machines_sub_desc));
            }
        } else {
            // Inactive or unknown state shows the price again, or "..." if it has not loaded yet.
            setSubButtonPriceText(bm.getSubscriptionPriceText(MACHINE_SUB_SKU));
            tvWheelSubDesc.setText(getString(R.string.machines_sub_desc));
        }
    }
}
