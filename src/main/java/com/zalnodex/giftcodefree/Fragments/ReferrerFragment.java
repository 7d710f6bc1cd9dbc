/*
 * Shows the user's referral link with copy and share actions, referral earnings fetched from the
 * server, and a card for buying the "ref" subscription. onCreateView binds the views, fills the
 * stats with zeros, builds the link from the stored user id and wires the clicks. After that,
 * onResume loads the stats, and both onCreateView and onResume refresh the subscription card. The
 * card asks the billing manager for a price and polls on a main-thread handler until one appears.
 * It switches the button to a subscribed state when the active plan's sku is "ref".
 */
package com.zalnodex.giftcodefree.Fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zalnodex.giftcodefree.BillingApi.BillingManager;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.Models.ReferralStats;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferrerFragment extends Fragment {

    private static final String TAG = "ReferrerFragment";

    private TextView tvReferralCode;
    private ImageView btnCopyReferral;
    private MaterialButton btnShareReferral;

    private TextView tvInvitedCount, tvReferralGold, tvReferralDiamond;
    private TextView tvEarnBase, tvEarnTasks, tvEarnDiamonds;

    // Sub UI
    private MaterialCardView cardWheelSub;
    private TextView tvWheelSubTitle, tvWheelSubDesc;
    private MaterialButton btnWheelSub;
    private ImageView ivWheelSubIcon;
    /**
     * Product id compared against the active plan's sku and passed to billing for the price lookup
     * and the purchase flow.
     */
    private static final String REF_SUB_SKU = "ref";

    // Icon url
    private static final String REF_ICON_URL =
            Hosts.at("https://app.example/assets/community.png");

    /**
     * Main-looper handler that runs the price polling; onDestroyView clears all its pending
     * callbacks so polling stops with the view.
     */
    private final Handler subUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Number of price checks made since the last bindRefSubUI call, which resets it; polling stops
     * once it reaches 12.
     */
    private int subPriceTries = 0;

    /**
     * Starts empty so copy and share get a string even if buildReferralLink returns early without
     * a context.
     */
    private String referralLink = "";

    public ReferrerFragment() {}

    public static ReferrerFragment newInstance() {
        return new ReferrerFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_referral, container, false);

        // Top
        tvReferralCode = view.findViewById(R.id.tvReferralCode);
        btnCopyReferral = view.findViewById(R.id.btnCopyReferral);
        btnShareReferral = view.findViewById(R.id.btnShareReferral);

        // Stats
        tvInvitedCount = view.findViewById(R.id.tvInvitedCount);
        tvReferralGold = view.findViewById(R.id.tvReferralGold);
        tvReferralDiamond = view.findViewById(R.id.tvReferralDiamond);

        tvEarnBase = view.findViewById(R.id.tvEarnBase);
        tvEarnTasks = view.findViewById(R.id.tvEarnTasks);
        tvEarnDiamonds = view.findViewById(R.id.tvEarnDiamonds);

        // Sub UI bind
        cardWheelSub = view.findViewById(R.id.cardRemoveAds);
        tvWheelSubTitle = view.findViewById(R.id.tvWheelSubTitle);
        tvWheelSubDesc = view.findViewById(R.id.tvWheelSubDesc);
        btnWheelSub = view.findViewById(R.id.btnWheelSub);
        ivWheelSubIcon = view.findViewById(R.id.ivWheelSubIcon);

        // Zeros stay until loadReferrals, called from onResume, replaces them with server values;
        // the link must be built before it is bound to the text view.
        bindDefaultStats();
        buildReferralLink();
        bindReferralLink();
        setupClicks();

        // Runs again from onResume, so the card's price and subscribed state are refreshed each
        // time the screen comes back.
        bindRefSubUI();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches stats on every resume, so returning to the screen shows current counts.
        loadReferrals();
        bindRefSubUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending price polls, whose runnable writes to the button bound to this view.
        subUiHandler.removeCallbacksAndMessages(null);
    }

    private void bindDefaultStats() {
        if (tvInvitedCount != null) tvInvitedCount.setText("0");
        if (tvReferralGold != null) tvReferralGold.setText("0");
        if (tvReferralDiamond != null) tvReferralDiamond.setText("0");
        if (tvEarnBase != null) tvEarnBase.setText("0");
        if (tvEarnTasks != null) tvEarnTasks.setText("0");
        if (tvEarnDiamonds != null) tvEarnDiamonds.setText("0");
    }

    /**
     * Builds the link as the host link plus "?ref=" and the stored user's id; any exception, such
     * as a missing user, falls back to the host link without a ref parameter.
     */
    private void buildReferralLink() {
        try {
            if (getContext() == null) return;
            String ref =
                    Helper.getUser(getContext()).getUser_id();
            referralLink = Hosts.at("https://app.example?ref=") + ref;
        } catch (Exception e) {
            referralLink = Hosts.at("https://app.example");
        }
    }

    private void bindReferralLink() {
        if (tvReferralCode != null) tvReferralCode.setText(referralLink);
    }

    private void setupClicks() {
        if (btnCopyReferral != null) {
            btnCopyReferral.setOnClickListener(v -> copyReferralLink());
        }
        if (btnShareReferral != null) {
            btnShareReferral.setOnClickListener(v -> shareReferralLink());
        }
    }

    private void copyReferralLink() {
        copyToClipboard(referralLink);
    }

    private void shareReferralLink() {
        shareReferral(referralLink);
    }

    /**
     * Fills the subscription card, starts a price poll, asks for the subscription state and wires
     * the buy button. It returns early when the fragment is detached or a key view is missing,
     * because getString and requireActivity need an attached fragment.
     */
    private void bindRefSubUI() {
        if (!isAdded()) return;
        if (btnWheelSub == null || tvWheelSubTitle == null || tvWheelSubDesc == null) return;

        BillingManager bm = BillingManager.getInstance(requireActivity(), null);

        tvWheelSubTitle.setText(getString(R.string.sub_title_ref));
        tvWheelSubDesc.setText(getString(R.string.sub_desc));

        // icon
        if (ivWheelSubIcon != null) {
            Glide.with(this)
                    .load(REF_ICON_URL)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontAnimate()
                    .into(ivWheelSubIcon);
        }

        // Shows a cached price at once if billing already has one, otherwise "..." until the poll
        // below finds it.
        setSubButtonPriceText(bm.getSubscriptionPriceText(REF_SUB_SKU));
        // Asks billing to query the subscriptions; with a null callback the price is read back by
        // the polling runnable instead.
        bm.queryAvailableSubscriptions(null);
        // Restarting the count gives this bind 12 checks; a loop still pending from an earlier
        // bind shares the same counter.
        subPriceTries = 0;
        // Poll for the price until billing has loaded it
        subUiHandler.postDelayed(new Runnable() {
            // The first check runs after 250 ms and later ones every 500 ms, so 12 checks span
            // about 250 + 11 × 500 = 5750 ms; if no price arrives, the button keeps "...".
            @Override public void run() {
                // Ends the loop once the fragment is detached, since setting the price text calls
                // getString.
                if (!isAdded()) return;

                subPriceTries++;

                String priceText = bm.getSubscriptionPriceText(REF_SUB_SKU);

                // A blank or whitespace-only price counts as not loaded yet.
                if (priceText != null && !priceText.trim().isEmpty()) {
                    setSubButtonPriceText(priceText);
                    return;
                }

                // After the 12th check subPriceTries equals 12, so nothing more is posted.
                if (subPriceTries < 12) {
                    subUiHandler.postDelayed(this, 500);
                }
            }
        }, 250);


        // The state result goes through runSubscriptionUiUpdate, which moves the view changes onto
        // the UI thread.
        bm.querySubscriptionState(state -> {
            runSubscriptionUiUpdate(bm, state);
        });

        // The state is queried again on each click, so a user who became subscribed after binding
        // gets a toast instead of a second purchase flow.
        btnWheelSub.setOnClickListener(v -> {
            BillingManager bm2 = BillingManager.getInstance(requireActivity(), null);

            bm2.querySubscriptionState(state -> {
                if (!isAdded()) return;
                // Being active is not enough; the active plan must be this card's sku, so a
                // different active plan still lets the user buy "ref".
                boolean alreadyActive = state != null && state.active && REF_SUB_SKU.equals(state.planSku);
                requireActivity().runOnUiThread(() -> {
                    if (alreadyActive) {
                        Toast.makeText(getContext(), getString(R.string.already_subscribed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The purchase flow starts on the UI thread, only after the state query has
                    // answered.
                    bm2.initiateSubscriptionFlow(REF_SUB_SKU);
                });
            });
        });
    }

    /**
     * Formats the button as the trimmed price, " / " and the month string, e.g. " 1.99 " becomes
     * "1.99 / " plus the month text; a null or blank price shows "...".
     */
    private void setSubButtonPriceText(String price) {
        if (btnWheelSub == null) return;
        if (price == null || price.trim().isEmpty()) {
            btnWheelSub.setText("...");
            return;
        }
        btnWheelSub.setText(price.trim() + " / " + getString(R.string.month));
    }

    private void runSubscriptionUiUpdate(BillingManager bm, SubscriptionState state) {
        // The state callback can come after the fragment is detached, when requireActivity would
        // throw, so it returns first.
        if (!isAdded()) return;
        requireActivity().runOnUiThread(() -> updateSubscriptionUi(state, bm));
    }


    /**
     * Disables the button while the "ref" plan is active; otherwise it restores the price text and
     * the default description, undoing an earlier subscribed display.
     */
    private void updateSubscriptionUi(SubscriptionState state, BillingManager bm) {
        boolean alreadyActive = state != null && state.active && REF_SUB_SKU.equals(state.planSku);

        btnWheelSub.setEnabled(!alreadyActive);

        if (alreadyActive) {
            btnWheelSub.setText(getString(R.string.already_subscribed));
            tvWheelSubDesc.setText(getString(R.string.already_subscribed_more_info));
        } else {
            setSubButtonPriceText(bm.getSubscriptionPriceText(REF_SUB_SKU));
            tvWheelSubDesc.setText(getString(R.string.sub_desc));
        }
    }

    /**
     * Copies the text as a plain-text clip labelled referral_link; a missing clipboard service or
     * any exception shows a failure toast instead of the copied toast.
     */
    private void copyToClipboard(String text) {
        if (!isAdded() || getContext() == null) return;
        try {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                Toast.makeText(getContext(), "Kopyalama işlemi başarısız.", Toast.LENGTH_SHORT).show();
                return;
            }
            ClipData clip = ClipData.newPlainText("referral_link", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), getString(R.string.referral_copied), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getContext(), "Kopyalama işlemi başarısız.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a chooser for a text/plain ACTION_SEND whose text is the share message, a space, then
     * the link; if starting it throws, a toast reports the failure.
     */
    private void shareReferral(String link) {
        if (!isAdded() || getContext() == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_share_text) + " " + link);
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        } catch (Exception e) {
            Toast.makeText(getContext(), "Paylaşım açılamadı.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the referral stats for the stored user and writes them into the stat views; if there
     * is no user it logs and keeps the current values.
     */
    public void loadReferrals() {
        if (!isAdded() || getContext() == null) return;

        String userId;
        try {
            userId = Helper.getUser(getContext()).getUser_id();
        } catch (Exception e) {
            Log.e(TAG, "loadReferrals: user not found");
            return;
        }

        String baseUrl = Hosts.at("https://app.example/api/");

        ApiService apiService = RetrofitClient
                .getInstance(baseUrl, "")
                .create(ApiService.class);

        apiService.getReferralStats(userId).enqueue(new Callback<ReferralStats>() {
            @Override
            public void onResponse(@NonNull Call<ReferralStats> call,
                                   @NonNull Response<ReferralStats> response) {
                // The response arrives asynchronously, so it is ignored if the fragment has been
                // detached in the meantime.
                if (!isAdded()) return;

                // A non-2xx code or an empty body only logs the code, leaving the zeros or earlier
                // values on screen.
                if (response.isSuccessful() && response.body() != null) {
                    ReferralStats stats = response.body();

                    // Gold amounts go through Helper.NumberFormat, while the invited count and
                    // diamond values are shown as plain numbers; the two earnings rows add a "
                    // Gold" suffix.
                    if (tvInvitedCount != null) tvInvitedCount.setText(String.valueOf(stats.getInvitedCount()));
                    if (tvReferralGold != null)
                    {
                        tvReferralGold.setText(Helper.NumberFormat(stats.getTotalGold()));
                    }
                    if (tvReferralDiamond != null) tvReferralDiamond.setText(String.valueOf(stats.getTotalDiamond()));
                    if (tvEarnBase != null)     tvEarnBase.setText(Helper.NumberFormat(stats.getBaseGold()) + " Gold");
                    if (tvEarnTasks != null)    tvEarnTasks.setText(Helper.NumberFormat(stats.getTaskBonusGold()) + " Gold");
                    if (tvEarnDiamonds != null) tvEarnDiamonds.setText(String.valueOf(stats.getDiamondBonus()));

                } else {
                    Log.e(TAG, "Referral stats error: " + response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReferralStats> call, @NonNull Throwable t) {
                // Network failures are only logged; the views keep their current values.
                Log.e(TAG, "Referral stats fail: " + t.getMessage());
            }
        });
    }

}
