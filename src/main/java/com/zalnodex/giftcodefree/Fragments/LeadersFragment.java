/*
 * Shows a leaderboard screen with four tabs: gold, diamond, recent tasks and recent purchases. On
 * view creation it finds the three podium cards, builds the tabs and starts one asynchronous
 * request; the response callback stores the lists, builds one adapter per tab and shows the gold
 * tab. Selecting a tab swaps the RecyclerView adapter and, for gold and diamond, fills the podium
 * with the first three users, while the list holds rank four onward. Pressing back replaces the
 * content frame with the main menu fragment.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.Models.LeadersResponse;
import com.zalnodex.giftcodefree.Models.SimpleUser;
import com.zalnodex.giftcodefree.Models.TaskItem;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.adapter.PurchaseAdapter;
import com.zalnodex.giftcodefree.adapter.SimpleUserAdapter;
import com.zalnodex.giftcodefree.adapter.TaskAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadersFragment extends Fragment {

    private TabLayout tabLayout;
    private RecyclerView recyclerView;

    /**
     * All four adapters stay null until a successful response arrives, so selecting a tab before
     * then gives the RecyclerView no adapter and shows an empty list.
     */
    private SimpleUserAdapter adapterGold;
    private SimpleUserAdapter adapterDiamond;
    private TaskAdapter taskAdapter;
    private PurchaseAdapter purchaseAdapter;

    /**
     * Adapter lists hold only the users after the top three, and they are replaced on each
     * successful response.
     */
    private List<SimpleUser> goldListForAdapter = new ArrayList<>();
    private List<SimpleUser> diamondListForAdapter = new ArrayList<>();

    /**
     * Full server lists, where index 0 is rank 1; they are kept so the podium can be filled again
     * on every tab switch.
     */
    private List<SimpleUser> goldList;
    private List<SimpleUser> diamondList;
    private List<TaskItem> taskList;
    private List<LeadersResponse.PurchaseItem> purchaseList;

    private View rootView;

    // PODIUM
    private View podiumContainer;
    private View podiumRightCard;   // #3
    private View podiumLeftCard;    // #2
    private View podiumCenterCard;  // #1

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_leaders, container, false);
        tabLayout = rootView.findViewById(R.id.tabs);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        // Podium cards are found by their position in the row (left, center, right); with fewer
        // than three children they stay null and setPodium does nothing.
        podiumContainer = rootView.findViewById(R.id.podiumRow);
        if (podiumContainer instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) podiumContainer;
            if (row.getChildCount() >= 3) {
                podiumLeftCard = row.getChildAt(0);
                podiumCenterCard = row.getChildAt(1);
                podiumRightCard = row.getChildAt(2);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Tabs must exist before the fetch, because the response callback selects and restyles tab
        // 0.
        setupTabs();

        fetchLeadersData();

        // Registered against the view lifecycle, so the callback is dropped when this view is
        // destroyed; the main menu replaces this fragment and this transaction is added to the
        // back stack.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FragmentManager fm = requireActivity().getSupportFragmentManager();
                fm.beginTransaction()
                        .replace(R.id.contentFrame, new MainMenuFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        return rootView;
    }


    private void setupTabs() {
        // Positions 0 to 3 created below must match the cases in switchTab.
        tabLayout.removeAllTabs();
        addCustomTab(getString(R.string.gold), R.drawable.ic_fee_gold);
        addCustomTab(getString(R.string.diamond), R.drawable.ic_fee_diamond);
        addCustomTab(getString(R.string.tasks), R.drawable.ic_task_icon);
        addCustomTab(getString(R.string.purchases), R.drawable.ic_tab_purchases);

        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        if (firstTab != null) firstTab.select();

        // The listener is registered only after this line, so the first tab's look is applied by
        // hand here.
        updateTabUI(0);
        // Only a change of tab acts; tapping the tab that is already selected does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabUI(tab.getPosition());
                switchTab(tab.getPosition());
            }
            @Override public void onTabUnselected(TabLayout.Tab tab) {}
            @Override public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private void addCustomTab(String title, int iconRes) {
        TabLayout.Tab tab = tabLayout.newTab();
        // With a null parent, layout parameters on the root of custom_leader_tab are not applied.
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.custom_leader_tab, null);

        View background = customView.findViewById(R.id.bg);
        ImageView icon = customView.findViewById(R.id.icon);
        TextView text = customView.findViewById(R.id.text);

        icon.setImageResource(iconRes);
        text.setText(title);

        if (background != null) background.setBackgroundResource(R.drawable.bg_tab_inactive);
        // New tabs start with the inactive look at alpha 0.70; updateTabUI then sets unselected
        // tabs to 0.65.
        text.setTextColor(0xFFAAAAAA);
        customView.setAlpha(0.70f);

        tab.setCustomView(customView);
        tabLayout.addTab(tab);
    }

    /**
     * Restyles every tab from its position: with selectedPosition 1, tab 1 gets the active
     * background, white text and alpha 1, and tabs 0, 2 and 3 get the inactive background, grey
     * text and alpha 0.65.
     */
    private void updateTabUI(int selectedPosition) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;

            View v = tab.getCustomView();
            if (v == null) continue;

            View bg = v.findViewById(R.id.bg);
            TextView text = v.findViewById(R.id.text);

            boolean selected = (i == selectedPosition);

            if (bg != null) bg.setBackgroundResource(selected ? R.drawable.bg_tab_active : R.drawable.bg_tab_inactive);
            if (text != null) text.setTextColor(selected ? 0xFFFFFFFF : 0xFFAAAAAA);

            v.setAlpha(selected ? 1f : 0.65f);
        }
    }


    /**
     * Positions outside 0 to 3 fall through and change nothing.
     */
    private void switchTab(int position) {
        switch (position) {
            case 0:
                showPodium(true);
                // showPodium(true) comes first; setPodium may hide the podium again if the list is
                // null or empty.
                setPodium(goldList, SimpleUserAdapter.Mode.GOLD);
                recyclerView.setAdapter(adapterGold);
                break;
            case 1:
                showPodium(true);
                setPodium(diamondList, SimpleUserAdapter.Mode.DIAMOND);
                recyclerView.setAdapter(adapterDiamond);
                break;
            case 2:
                showPodium(false);
                recyclerView.setAdapter(taskAdapter);
                break;
            case 3:
                showPodium(false);
                recyclerView.setAdapter(purchaseAdapter);
                break;
        }
    }


    private void fetchLeadersData() {
        // The client is built with the stored user's token for each fetch.
        ApiService api = RetrofitClient.getInstance(
                Hosts.at("https://backend.example/api/"),
                Helper.getUser(getContext()).getToken()
        ).create(ApiService.class);

        // On Android, Retrofit runs enqueue callbacks on the main thread, so the views can be
        // updated directly here.
        api.getLeaders().enqueue(new Callback<LeadersResponse>() {
            @Override
            public void onResponse(Call<LeadersResponse> call, Response<LeadersResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LeadersResponse data = response.body();

                    goldList = data.getTop_gold();
                    diamondList = data.getTop_diamond();
                    taskList = data.getRecent_tasks();
                    purchaseList = data.getRecent_purchases();

                    // For example, 10 gold users leave 7 in the list, starting at the fourth.
                    goldListForAdapter = removeTop3(goldList);
                    diamondListForAdapter = removeTop3(diamondList);

                    adapterGold = new SimpleUserAdapter(goldListForAdapter, SimpleUserAdapter.Mode.GOLD);
                    adapterDiamond = new SimpleUserAdapter(diamondListForAdapter, SimpleUserAdapter.Mode.DIAMOND);

                    taskAdapter = new TaskAdapter(taskList);
                    purchaseAdapter = new PurchaseAdapter(purchaseList);

                    // Tab 0 is normally already selected, so select() would only count as a
                    // reselect, which the listener ignores; the gold tab is therefore shown
                    // directly instead of through switchTab.
                    TabLayout.Tab firstTab = tabLayout.getTabAt(0);
                    if (firstTab != null) firstTab.select();
                    updateTabUI(0);

                    showPodium(true);
                    setPodium(goldList, SimpleUserAdapter.Mode.GOLD);
                    recyclerView.setAdapter(adapterGold);

                } else {
                    // On an error status or a missing body, only a log line is written and the
                    // adapters stay null.
                    Log.d("Leaders", "Response not successful or body null");
                }
            }

            @Override
            public void onFailure(Call<LeadersResponse> call, Throwable t) {
                Log.d("Sunucuya", "onFailure: " + t.getMessage());
            }
        });
    }

    // The first three users are shown on the podium, the list gets the rest
    private List<SimpleUser> removeTop3(List<SimpleUser> list) {
        // Any list with three or fewer users gives an empty list, because every one of them is on
        // the podium; with 5 users, the copy holds indexes 3 and 4.
        if (list == null) return new ArrayList<>();
        if (list.size() <= 3) return new ArrayList<>();
        // The sublist is copied into a new ArrayList, so the adapter does not hold a view into the
        // server list.
        return new ArrayList<>(list.subList(3, list.size()));
    }


    private void showPodium(boolean show) {
        // Without a podium row in the layout, visibility is never changed.
        if (podiumContainer == null) return;
        podiumContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setPodium(List<SimpleUser> list, SimpleUserAdapter.Mode mode) {
        // If any card was not found in onCreateView, the podium is left as it is.
        if (podiumLeftCard == null || podiumCenterCard == null || podiumRightCard == null) return;

        // An empty or missing list hides the podium even though the caller has just shown it.
        if (list == null || list.size() == 0) {
            showPodium(false);
            return;
        }

        // Missing slots become null and bindPodiumCard shows them as dashes; with 2 users, the
        // center and left cards are filled and the right card shows "-".
        SimpleUser u1 = list.size() > 0 ? list.get(0) : null; // #1
        SimpleUser u2 = list.size() > 1 ? list.get(1) : null; // #2
        SimpleUser u3 = list.size() > 2 ? list.get(2) : null; // #3

        bindPodiumCard(podiumCenterCard, u1, "#1", mode);
        bindPodiumCard(podiumLeftCard, u2, "#2", mode);
        bindPodiumCard(podiumRightCard, u3, "#3", mode);
    }

    private void bindPodiumCard(View card, SimpleUser user, String rankText, SimpleUserAdapter.Mode mode) {
        // Each card is expected to wrap one child view that holds the rank, name, value and image
        // views; otherwise nothing is bound.
        if (!(card instanceof ViewGroup)) return;
        ViewGroup vg = (ViewGroup) card;
        if (vg.getChildCount() == 0) return;

        View row = vg.getChildAt(0);

        TextView tvRank = row.findViewById(R.id.txtRank);
        TextView tvName = row.findViewById(R.id.txtName);
        TextView tvValue = row.findViewById(R.id.txtValue);
        ImageView pp = row.findViewById(R.id.icRole);

        // The rank label is set even for an empty slot.
        if (tvRank != null) tvRank.setText(rankText);

        if (user == null) {
            if (tvName != null) tvName.setText("-");
            if (tvValue != null) tvValue.setText("-");
            if (pp != null) pp.setImageResource(R.drawable.ic_fee_profile);
            return;
        }

        String name = user.getName();
        // A null or blank name is shown as "Player".
        if (name == null || name.trim().isEmpty()) name = "Player";
        if (tvName != null) tvName.setText(name);

        String valueText = "-";
        // If formatting throws, the exception is swallowed and the value stays "-".
        try {
            if (mode == SimpleUserAdapter.Mode.GOLD) {
                valueText = Helper.NumberFormat(user.getGold());
            } else {
                valueText = Helper.NumberFormat(user.getDiamond());
            }
        } catch (Exception ignored) {}
        if (tvValue != null) tvValue.setText(valueText);

        try {
            String photo = user.getPhoto_url();
            // Glide shows the default profile icon while the photo loads and if the load fails; a
            // missing or empty URL sets that icon directly.
            if (photo != null && !photo.isEmpty()) {
                Glide.with(requireContext())
                        .load(photo)
                        .centerCrop()
                        .placeholder(R.drawable.ic_fee_profile)
                        .error(R.drawable.ic_fee_profile)
                        .into(pp);
            } else {
                if (pp != null) pp.setImageResource(R.drawable.ic_fee_profile);
            }
        } catch (Exception ex) {
            if (pp != null) pp.setImageResource(R.drawable.ic_fee_profile);
        }
    }
}
