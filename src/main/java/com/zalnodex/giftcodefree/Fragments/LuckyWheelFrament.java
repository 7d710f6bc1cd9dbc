/*
 * Runs a lucky-wheel minigame screen. It fetches the wheel segments over Retrofit and lets the
 * user choose a boost of 1, 50 or 1000 diamonds per spin. A spin request goes out over the shared
 * WebSocket, and the reply comes back through onWheelServerResult, which turns the wheel to the
 * chosen index. Only after the wheel stops does it show the reward toast, play confetti for big
 * wins and store the new gold and diamond balances. isWaitingServer and spinRequestId allow one
 * request in flight and let a 3-second timeout restore the controls. A separate card offers the
 * monthly wheel subscription, polling the billing manager for its price and active state.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnodex.giftcodefree.BillingApi.BillingManager;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.MainActivity;
import com.zalnodex.giftcodefree.Models.WheelItems;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.WebSocketSender;
import com.zalnodex.giftcodefree.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class LuckyWheelFrament extends Fragment {

    private static final String TAG = "LuckyWheel";

    /**
     * Subscription id used for every price lookup, active-state match and purchase flow on the
     * wheel subscription card.
     */
    private static final String WHEEL_SUB_SKU = "lucy_whell";
    WheelView wheelView;

    private LottieAnimationView confettiView;
    private TextView tvSpinCost;
    private com.google.android.material.button.MaterialButton spinButton;

    // ===== store pending wheel result =====
    private Integer pendingReward = null;
    /**
     * The reward and confetti flag are held from the server reply until the wheel's stop callback,
     * which reads them and then clears them back to null and false.
     */
    private boolean pendingConfetti = false;

    // post spin real status
    private Integer pendingGold = null;
    /**
     * Balances reported by the server, held so local storage and MainActivity are only updated
     * once the wheel stops; null means nothing is pending.
     */
    private Integer pendingDiamond = null;

    /**
     * Replaced by WheelItemsCallback with an id-sorted copy; requestSpin refuses while it is
     * empty, and the server's selectedIndex is checked against its size.
     */
    List<WheelItems> wheelItems = new ArrayList<>();

    // ===== spin state =====
    private boolean isWaitingServer = false;
    /**
     * Each request increments this, so a timeout scheduled for an earlier spin can tell it is
     * stale and leave a newer request alone.
     */
    private int spinRequestId = 0;

    // ===== boost state =====
    private int selectedMode = 1;
    /**
     * selectedMode is sent to the server as "mode", while selectedCost is the diamond amount
     * checked against the user's balance; applyMode keeps the two in step, starting at 1.
     */
    private int selectedCost = 1;

    private com.google.android.material.button.MaterialButtonToggleGroup toggleBoost;
    private com.google.android.material.button.MaterialButton opt1x;
    private com.google.android.material.button.MaterialButton opt50x;
    private com.google.android.material.button.MaterialButton opt1000x;

    // ===== Wheel subscription UI =====
    private com.google.android.material.card.MaterialCardView cardWheelSub;
    private android.widget.TextView tvWheelSubTitle, tvWheelSubDesc;
    private com.google.android.material.button.MaterialButton btnWheelSub;
    private android.widget.ImageView ivWheelSubIcon;

    // ===== Following subButton =====
    private final Handler subUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts price polls started by bindWheelSubUI, capped at 12.
     */
    private int subPriceTries = 0;

    // ================== Boost helpers ==================
    private void applyMode(int mode) {
        selectedMode = mode;

        // Any mode other than 1 or 50 falls to the last branch, so it costs 1000; text updates are
        // skipped when a view is missing.
        if (mode == 1) {
            selectedCost = 1;
            if (tvSpinCost != null) tvSpinCost.setText(getString(R.string.wheel_cost_1));
            if (spinButton != null) spinButton.setText(getString(R.string.wheel_spin_1));
        } else if (mode == 50) {
            selectedCost = 50;
            if (tvSpinCost != null) tvSpinCost.setText(getString(R.string.wheel_cost_50));
            if (spinButton != null) spinButton.setText(getString(R.string.wheel_spin_50));
        } else {
            selectedCost = 1000;
            if (tvSpinCost != null) tvSpinCost.setText(getString(R.string.wheel_cost_1000));
            if (spinButton != null) spinButton.setText(getString(R.string.wheel_spin_1000));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_lucky_wheel, container, false);

        wheelView = v.findViewById(R.id.wheelView);
        confettiView = v.findViewById(R.id.confettiView);

        spinButton = v.findViewById(R.id.spinButton);
        toggleBoost = v.findViewById(R.id.toggleBoost);
        opt1x = v.findViewById(R.id.opt1x);
        opt50x = v.findViewById(R.id.opt50x);
        opt1000x = v.findViewById(R.id.opt1000x);
        tvSpinCost = v.findViewById(R.id.tvSpinCost);

        // ===== Bind Wheel Subscription UI =====
        cardWheelSub = v.findViewById(R.id.cardWheelSub);
        tvWheelSubTitle = v.findViewById(R.id.tvWheelSubTitle);
        tvWheelSubDesc = v.findViewById(R.id.tvWheelSubDesc);
        btnWheelSub = v.findViewById(R.id.btnWheelSub);
        ivWheelSubIcon = v.findViewById(R.id.ivWheelSubIcon);

        // Clear animation after seen
        confettiView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the confetti once it finishes so it stays gone until the next win of 500
                // gold or more replays it.
                confettiView.setVisibility(View.GONE);
            }
        });

        // List init
        loadWheelItems();
        // Routes WebSocket wheel replies to this instance; it is set on every view creation so the
        // current view receives them.
        WebSocketSender.getInstance().setCallback(new WheelServerCallback(this));

        // boost mode default + listener
        if (toggleBoost != null) {

            // default select x1
            toggleBoost.check(R.id.opt1x);
            // check() runs before the listener is added, so applyMode is called directly to set
            // the initial cost and button text.
            applyMode(1);
            toggleBoost.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
                // The group also reports the button being unchecked; only the newly checked button
                // changes the mode.
                if (!isChecked) return;

                if (checkedId == R.id.opt1x) {
                    applyMode(1);
                } else if (checkedId == R.id.opt50x) {
                    applyMode(50);
                } else if (checkedId == R.id.opt1000x) {
                    applyMode(1000);
                }
            });
        } else {
            // Without the toggle group the screen stays on the 1-diamond mode.
            applyMode(1);
        }

        spinButton.setOnClickListener(row -> {
            requestSpin();
        });

        // Runs last so every subscription view has already been looked up.
        bindWheelSubUI();

        return v;
    }


    private void loadWheelItems() {
        // The fetch is asynchronous; until WheelItemsCallback fills wheelItems, requestSpin
        // answers "Wheel not ready".
        String baseUrl = Hosts.at("https://app.example/api/minigames");
        com.zalnodex.giftcodefree.RetroFit.ApiService api = RetrofitClient.getInstance(baseUrl, "")
                .create(com.zalnodex.giftcodefree.RetroFit.ApiService.class);

        Call<List<WheelItems>> call = api.getWheelItems();
        call.enqueue(new WheelItemsCallback(this));
    }

    private void requestSpin() {
        // Guards run in order: request already pending, wheel not loaded, no stored user, socket
        // down; the socket case starts a reconnect and the user must tap again.
        if (isWaitingServer) return;

        if (wheelItems == null || wheelItems.isEmpty()) {
            safeToast("Wheel not ready");
            return;
        }

        // minimal check local
        if (Helper.getUser(getContext()) == null) {
            safeToast("Please login again");
            return;
        }

        if (!WebSocketSender.getInstance().isConnected()) {
            safeToast("Connection error, reconnecting...");
            WebSocketSender.getInstance().connect(getContext());
            return;
        }

        // The stored diamond string is parsed with a default of 0, so a missing or bad value sends
        // the user to the buy sheet. For example, a balance of "30" in mode 50 fails 30 < 50 and
        // opens the sheet with "tips_50".
        int userDiamond = safeParseInt(Helper.getUser(getContext()).getDiamond(), 0);

        // Check diamond enough
        if (userDiamond < selectedCost) {

            // ===== mở Buy Diamond Sheet =====

            if (selectedMode == 50) {
                openBuyDiamondSheet("tips_50");
            } else if (selectedMode == 1000) {
                openBuyDiamondSheet("tips_1000");
            } else {
                // Mode 1 highlights the "tips_25" pack.
                openBuyDiamondSheet("tips_25");
            }

            return;
        }

        // Controls are disabled before sending so the mode cannot change while the server decides.
        isWaitingServer = true;
        setSpinUiEnabled(false);

        JSONObject payload = new JSONObject();
        try {
            payload.put("action", "submit_luckywheel");
            payload.put("user_id", Helper.getUser(getContext()).getUser_id());

            payload.put("mode", selectedMode);
        } catch (JSONException ignored) {
        }

        WebSocketSender.getInstance().send(payload.toString());

        // Example: the first spin gets reqId 1. If its reply arrives and a second spin raises
        // spinRequestId to 2 within 3 s, the first timer sees 1 ≠ 2 and does nothing.
        final int reqId = ++spinRequestId;
        wheelView.postDelayed(() -> {
            if (isWaitingServer && reqId == spinRequestId) {
                isWaitingServer = false;
                setSpinUiEnabled(true);
                safeToast("Server timeout, try again.");
            }
        }, 3000);
    }

    public void onWheelServerResult(int selectedIndex, int gainedGold, int totalGold, int remainingDiamond) {
        // Replies that arrive after the view is gone are dropped without touching UI or balances.
        if (!isAdded() || getView() == null || wheelView == null) return;

        isWaitingServer = false;
        setSpinUiEnabled(true);

        // The index must address wheelItems, whose order matches the segments given to WheelView
        // because both come from the same id-sorted list.
        if (selectedIndex < 0 || wheelItems == null || selectedIndex >= wheelItems.size()) {
            safeToast("Invalid result index");
            return;
        }

        // hold status before rotating
        pendingGold = totalGold;
        pendingDiamond = remainingDiamond;

        // ===== cache reward + confetti, chờ quay xong mới hiện toast + confetti =====
        pendingReward = gainedGold;
        // Confetti needs at least 500 gold: 500 plays it, 499 does not.
        pendingConfetti = gainedGold >= 500;

        wheelView.spinToIndex(selectedIndex, (item, index1) -> {
            // Falls back to the captured gainedGold if the cached reward is already null.
            int reward = pendingReward != null ? pendingReward : gainedGold;

            // confetti chỉ bật sau khi stop
            if (pendingConfetti && confettiView != null) {
                confettiView.setVisibility(View.VISIBLE);
                confettiView.playAnimation();
            }

            safeToast("+" + reward + " GP");

            // dọn cache
            pendingReward = null;
            pendingConfetti = false;

            try {
                // Negative balances are treated as absent and are not written locally.
                if (pendingGold != null && pendingGold >= 0) {
                    Helper.updateUserGold(requireContext(), pendingGold);
                }
                if (pendingDiamond != null && pendingDiamond >= 0) {
                    Helper.updateUserDiamond(requireContext(), pendingDiamond);
                }

                // The host activity, when it is MainActivity, gets the same balances so its own
                // display matches storage.
                Activity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).applyWheelBalancesAfterSpin(
                            pendingGold != null ? pendingGold : totalGold,
                            pendingDiamond != null ? pendingDiamond : remainingDiamond
                    );
                }
            } catch (Exception ignored) {
            }


            // Cleared only after use, so the next reply starts with an empty cache.
            pendingGold = null;
            pendingDiamond = null;
        });
    }

    public void onWheelServerError(String msg) {
        if (!isAdded()) return;
        // Unlike a result, an error does not need the view, only attachment, before restoring the
        // controls and showing the message.
        isWaitingServer = false;
        setSpinUiEnabled(true);
        safeToast(msg);
    }

    /**
     * Each button is toggled as well as the group, so no boost option can be tapped during a
     * pending spin.
     */
    private void setSpinUiEnabled(boolean enabled) {
        if (spinButton != null) spinButton.setEnabled(enabled);
        if (toggleBoost != null) toggleBoost.setEnabled(enabled);

        if (opt1x != null) opt1x.setEnabled(enabled);
        if (opt50x != null) opt50x.setEnabled(enabled);
        if (opt1000x != null) opt1000x.setEnabled(enabled);
    }

    /**
     * Null or non-numeric input makes Integer.parseInt throw, and the default is returned instead.
     */
    private int safeParseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private void safeToast(String msg) {
        // tránh crash khi fragment chưa attach
        if (!isAdded() || getContext() == null) return;
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void bindWheelSubUI() {
        if (!isAdded()) return;

        // Billing calls below share this one manager, including the polling runnable and state
        // callback.
        BillingManager bm = BillingManager.getInstance(requireActivity(), null);

        // title + desc
        if (tvWheelSubTitle != null) tvWheelSubTitle.setText(getString(R.string.wheel_plus_title));
        if (tvWheelSubDesc != null) tvWheelSubDesc.setText(getString(R.string.wheel_plus_desc));

        // icon
        if (ivWheelSubIcon != null) {
            ((com.bumptech.glide.RequestBuilder<?>) com.bumptech.glide.Glide.with(this)
                    .load(Hosts.at("https://app.example/assets/lucky.png"))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, Boolean.TRUE))
                    .into(ivWheelSubIcon);
        }

        // Show Price on button
        setSubButtonPriceText(bm.getSubscriptionPriceText(WHEEL_SUB_SKU));

        // Auto request SKU Details
        bm.queryAvailableSubscriptions(null);
        // The price may be blank until queryAvailableSubscriptions completes, so polling starts at
        // 300 ms and retries every 500 ms. Tries run 1 to 12, the last at about 5.8 s, and it
        // stops at the first non-blank price; the button keeps "..." if none arrives.
        subPriceTries = 0;
        subUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                subPriceTries++;

                String p = bm.getSubscriptionPriceText(WHEEL_SUB_SKU);
                if (p != null && !p.trim().isEmpty()) {
                    setSubButtonPriceText(p);
                } else if (subPriceTries < 12) {
                    subUiHandler.postDelayed(this, 500);
                }
            }
        }, 300);

        // Button subscription check state
        bm.querySubscriptionState(st -> {
            if (!isAdded()) return;
            // Counts as active only when the state is active and its plan is this SKU; any other
            // plan is treated as not subscribed.
            boolean active = st != null && st.active && WHEEL_SUB_SKU.equals(st.planSku);

            // runOnUiThread makes the button and text changes run on the main thread whichever
            // thread delivers the state.
            requireActivity().runOnUiThread(() -> {
                // An active subscriber cannot tap the button again, and it shows a benefit string
                // instead of the price.
                btnWheelSub.setEnabled(!active);

                if (active) {
                    btnWheelSub.setText(getString(R.string.wheel_plus_benefit_4));
                    if (tvWheelSubDesc != null) {
                        tvWheelSubDesc.setText(getString(R.string.wheel_plus_active));
                    }
                } else {
                    String price = bm.getSubscriptionPriceText(WHEEL_SUB_SKU);
                    setSubButtonPriceText(price);

                    if (tvWheelSubDesc != null) {
                        tvWheelSubDesc.setText(getString(R.string.wheel_plus_desc));
                    }
                }
            });
        });

        // Click
        btnWheelSub.setOnClickListener(v -> {
            BillingManager manager = BillingManager.getInstance(requireActivity(), null);
            // State is re-queried at click time rather than cached, so an already active plan
            // shows a toast instead of starting a purchase.
            manager.querySubscriptionState(st -> {
                if (!isAdded()) return;

                boolean active = st != null && st.active && WHEEL_SUB_SKU.equals(st.planSku);

                requireActivity().runOnUiThread(() -> {
                    if (active) {
                        safeToast(getString(R.string.wheel_plus_benefit_4));
                    } else {
                        manager.initiateSubscriptionFlow(WHEEL_SUB_SKU);
                    }
                });
            });
        });
    }

    /**
     * Example: " 1.99 " becomes "1.99 / " plus the month string; null or blank input shows "...".
     */
    private void setSubButtonPriceText(String price) {
        if (btnWheelSub == null) return;

        if (price != null && !price.trim().isEmpty()) {
            btnWheelSub.setText(price.trim() + " / " + getString(R.string.wheel_plus_month));
        } else {
            btnWheelSub.setText("...");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending price polls so none run after the view is destroyed.
        subUiHandler.removeCallbacksAndMessages(null);
    }

    // ===== open Buy Diamond Sheet =====
    private void openBuyDiamondSheet(String highlightSku) {
        // highlightSku chooses which diamond pack the sheet highlights, based on the selected
        // boost.
        BuyDiamondSheet sheet = BuyDiamondSheet.newInstance(
                highlightSku,
                getString(R.string.wheel_buy_title),
                getString(R.string.wheel_buy_msg)
        );

        Log.d(TAG, "openBuyDiamondSheet sku=" + highlightSku + " selectedMode=" + selectedMode);

        sheet.setBuyListener(() -> {

        });

        sheet.show(getParentFragmentManager(), "BuyDiamondSheet");
    }
}
