/*
 * Bottom sheet that shows one in-app product's price and title and starts its purchase.
 * newInstance stores the SKU and texts as fragment arguments; onCreateView reads them, gets the
 * BillingManager with an anonymous listener, queries products to fill in the price and title, and
 * wires the buy button to the purchase flow. A completed purchase dismisses the sheet and then
 * notifies the optional BuyListener.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.zalnodex.giftcodefree.BillingApi.BillingManager;
import com.zalnodex.giftcodefree.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BuyDiamondSheet extends BottomSheetDialogFragment {

    private static final String ARG_SKU = "arg_sku";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_DESC = "arg_desc";

    private String sku;
    private TextView tvPrice, tvClose, tvPackTitle, tvTitle;
    /**
     * Optional; when it is null, a completed purchase only dismisses the sheet.
     */
    private BuyListener buyListener;

    public interface BuyListener {
        void onPurchaseSuccess();
    }

    public void setBuyListener(BuyListener listener) {
        this.buyListener = listener;
    }

    /**
     * Values go into the arguments bundle instead of fields, so the framework can restore them
     * when it recreates the fragment.
     */
    public static BuyDiamondSheet newInstance(String sku, String title, String desc) {
        BuyDiamondSheet fragment = new BuyDiamondSheet();
        Bundle args = new Bundle();
        args.putString(ARG_SKU, sku);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESC, desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.bottom_sheet_buy_diamond, container, false);
        tvPrice = v.findViewById(R.id.tvPrice);
        tvClose = v.findViewById(R.id.tvClose);

        tvPackTitle = v.findViewById(R.id.tvPackTitle);
        tvTitle = v.findViewById(R.id.tvTitle);
        // "tips_50" is used when there are no arguments or the SKU key is absent.
        sku = getArguments() != null ? getArguments().getString(ARG_SKU, "tips_50") : "tips_50";

        if (tvTitle != null && getArguments() != null) {
            tvTitle.setText(getArguments().getString(ARG_TITLE, ""));
        }

        // A new listener is passed each time the view is created; only purchase completion is
        // handled, and the other callbacks do nothing.
        BillingManager billingManager = BillingManager.getInstance(requireActivity(), new BillingManager.BillingUpdatesListener() {


            @Override
            public void onPurchaseCompleted(Purchase purchase) {
                // Dismisses first, then reports success to the host.
                dismiss();
                if (buyListener != null) {
                    buyListener.onPurchaseSuccess();
                }


            }
                @Override
                public void onPurchaseConsumed(Purchase purchase) {
                }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onPurchaseFailed(int responseCode) {

            }
        });

        // Placeholder until the product query returns; it stays if the SKU is not in the result.
        tvPrice.setText("..."); // ilk açılışta yükleme göstergesi

        billingManager.queryAvailableProducts(skuMap -> {
            SkuDetails details = skuMap.get(sku);
            // The query answers asynchronously, so the sheet may already be closed; isAdded skips
            // the update then.
            if (details != null && isAdded()) {
                // post queues the price update on the view's UI thread.
                tvPrice.post(() -> {
                    tvPrice.setText(details.getPrice());
                });
                tvPackTitle.setText(details.getTitle());
            }
        });
        (v.findViewById(R.id.btnBuy)).setOnClickListener(view -> {
            // GP başlatma akışı
            billingManager.initiatePurchaseFlow(sku);
        });
        (v.findViewById(R.id.btnCancel)).setOnClickListener((view) -> {
            // Cancel and the close text both just dismiss, with no purchase started.
            dismiss();
        });
        tvClose.setOnClickListener(view -> dismiss());
        return v;
    }


}
