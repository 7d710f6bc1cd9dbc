/*
 * Screen for redeeming coupon codes and listing past redemptions alongside the user's diamond and
 * gold balances. onCreateView builds a Retrofit coupon service authorised with the stored user
 * token, attaches an adapter over redemptionList and starts loadUsedCoupons. tryRedeem sends the
 * entered code and, on success, prepends the new redemption, updates balances, asks for an in-app
 * review and requests balances over the WebSocket. Both flows change redemptionList in place,
 * notify the adapter and then call updateEmptyView to switch between list and empty text. The
 * response callbacks return early when the fragment is detached or its view is gone.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.helper.InAppReviewHelper;
import com.zalnodex.giftcodefree.Models.RedeemRequest;
import com.zalnodex.giftcodefree.Models.RedeemResponse;
import com.zalnodex.giftcodefree.Models.Redemption;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.WebSocketSender;
import com.zalnodex.giftcodefree.adapter.RedemptionAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CouponFragment extends Fragment {
    private EditText etCode;
    private Button btnRedeem;
    private ProgressBar progress;
    private RecyclerView rvRedemptions;
    private TextView tvEmpty,tvHowToGet,tvGold,tvDiamond;
    /**
     * Changed in place by both network flows and followed by adapter notify calls; updateEmptyView
     * decides visibility from it.
     */
    private final List<Redemption> redemptionList = new ArrayList<>();
    private RedemptionAdapter adapter;
    /**
     * Set only in onCreateView after the context check; loadUsedCoupons and tryRedeem both depend
     * on it.
     */
    private ApiService.CouponService couponService;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_coupon, container, false);

        etCode         = v.findViewById(R.id.etCode);
        btnRedeem      = v.findViewById(R.id.btnRedeem);
        progress       = v.findViewById(R.id.progress);
        rvRedemptions  = v.findViewById(R.id.rvRedemptions);
        tvEmpty        = v.findViewById(R.id.tvEmpty);
        tvHowToGet = v.findViewById(R.id.tvHowToGet);
        tvGold = v.findViewById(R.id.tvGold);
        tvDiamond = v.findViewById(R.id.tvDiamond);

        Context ctx = getContext();
        // Returning here skips all setup, including the redeem click listener and the initial
        // load.
        if (ctx == null) return v; // güvenlik

        Retrofit retrofit = RetrofitClient.getInstance(
                Hosts.at("https://coupons.example/api/"), Helper.getUser(ctx).getToken());
        couponService = retrofit.create(ApiService.CouponService.class);
        InAppReviewHelper.initialize(getActivity());
        // The parsed text is reused as the dialog title below.
        Spanned s = Html.fromHtml(getString(R.string.coupon_how_to_get), Html.FROM_HTML_MODE_LEGACY);
        tvHowToGet.setText(s);

        tvHowToGet.setOnClickListener(vv ->
                new AlertDialog.Builder(requireContext())
                        .setTitle(s)
                        .setMessage(getString(R.string.coupon_how_to_get_details)) // detaylı açıklama
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
        );
        adapter = new RedemptionAdapter(redemptionList);
        rvRedemptions.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvRedemptions.setAdapter(adapter);

        // Runs before any data arrives, so the empty text shows until the first load fills the
        // list.
        updateEmptyView();

        btnRedeem.setOnClickListener(vv -> tryRedeem());
        loadUsedCoupons();
        return v;
    }



    private void loadUsedCoupons() {
        progress.setVisibility(View.VISIBLE);

        String userId;
        // Falls back to id "1" when the user or its id is null or reading them throws.
        try {
            userId = (Helper.getUser(getContext()) != null
                    && Helper.getUser(getContext()).getUser_id() != null)
                    ? Helper.getUser(getContext()).getUser_id() : "1";
        } catch (Exception e) {
            userId = "1";
        }

        couponService.getUsedCoupons(userId).enqueue(new Callback<List<RedeemResponse>>() {
            @Override
            public void onResponse(Call<List<RedeemResponse>> call, Response<List<RedeemResponse>> resp) {

                // A late response after the view is destroyed is dropped, so no stale views are
                // touched.
                if (!isAdded() || getView() == null) return;

                progress.setVisibility(View.GONE);

                if (resp.isSuccessful() && resp.body() != null) {

                    // Cleared before refilling so that repeated loads do not duplicate entries.
                    redemptionList.clear();
                    for (RedeemResponse item : resp.body()) {
                        Date usedDate = parseDate(item.getUsedAt());
                        // For example, amount 50 and type "diamond" give "+50 DIAMOND".
                        String rewardText = String.format(
                                "+%d %s",
                                item.getRewardAmount(),
                                item.getRewardType().toUpperCase()
                        );
                        // Overwritten on every item, so the last item in the response decides the
                        // balances shown; an empty response leaves them unchanged.
                        tvDiamond.setText(Helper.NumberFormat(item.getDiamondAfter()));
                        tvGold.setText(Helper.NumberFormat(item.getGoldAfter()));
                        redemptionList.add(
                                new Redemption(
                                        item.getId(),
                                        item.getCouponCode(),
                                        rewardText,
                                        usedDate
                                )
                        );
                    }

                    // Full refresh, since the whole list was replaced.
                    adapter.notifyDataSetChanged();
                    updateEmptyView();

                } else {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.coupon_load_failed, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<List<RedeemResponse>> call, Throwable t) {

                if (!isAdded() || getView() == null) return;

                progress.setVisibility(View.GONE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.coupon_load_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Missing or unparseable values become the current time. Everything from the first '.' on,
     * such as fractional seconds, is cut. The pattern sets no zone, so the text is read in the
     * device's default time zone, and parse ignores any trailing text after the seconds.
     */
    private Date parseDate(String s) {
        if (s == null) return new Date();
        try {
            if (s.contains(".")) {
                s = s.substring(0, s.indexOf('.'));
            }
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    .parse(s);
        } catch (ParseException e) {
            return new Date();
        }
    }

    private void tryRedeem() {
        String code = etCode.getText().toString().trim();
        // A code that is blank after trimming shows a field error, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            etCode.setError(getString(R.string.coupon_code_empty));
            return;
        }

        // Disabled while the request is in flight to prevent double submits; both callbacks enable
        // it again.
        btnRedeem.setEnabled(false);
        progress.setVisibility(View.VISIBLE);

        // The user id is read here without the "1" fallback used when loading.
        RedeemRequest req = new RedeemRequest(Helper.getUser(getContext()).getUser_id(), code);
        couponService.redeemCoupon(req).enqueue(new Callback<RedeemResponse>() {
            @Override public void onResponse(Call<RedeemResponse> call, Response<RedeemResponse> resp) {

                if (!isAdded() || getView() == null) return;

                progress.setVisibility(View.GONE);
                btnRedeem.setEnabled(true);

                if (resp.isSuccessful() && resp.body() != null) {
                    final RedeemResponse body = resp.body();
                    WebSocketSender websocket= WebSocketSender.getInstance();
                    InAppReviewHelper.requestReview(CouponFragment.this.getActivity());
                    // Connects only when needed, before the balance request further down.
                    if (!websocket.isConnected()) {
                        websocket.connect( getContext());
                    }
                    String display =
                            String.format("+%d %s",
                                    body.getRewardAmount(),
                                    body.getRewardType().toUpperCase());
                    Toast.makeText(requireContext(), display, Toast.LENGTH_LONG).show();
                    // Index 0 keeps the newest redemption first; notifyItemInserted(0) and
                    // scrolling to the top make it visible.
                    redemptionList.add(0,
                            new Redemption(
                                    body.getId(),
                                    body.getCouponCode(),
                                    display,
                                    parseDate(body.getUsedAt())));
                    adapter.notifyItemInserted(0);
                    rvRedemptions.scrollToPosition(0);

                    etCode.setText("");
                    tvDiamond.setText(Helper.NumberFormat(body.getDiamondAfter()));
                    tvGold.setText(Helper.NumberFormat(body.getGoldAfter()));
                    websocket.getBalances(Helper.getUser(getContext()).getUser_id());
                    updateEmptyView();
                }else { Toast.makeText(requireContext(), getString(R.string.coupon_redeem_failed),Toast.LENGTH_LONG).show();}
            }
            // A network failure only restores the controls; no message is shown.
            @Override public void onFailure(Call<RedeemResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                btnRedeem.setEnabled(true);
            }
        });
    }

    /**
     * Exactly one of the list and the empty text is visible at a time.
     */
    private void updateEmptyView() {
        boolean isEmpty = redemptionList.isEmpty();
        rvRedemptions.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
