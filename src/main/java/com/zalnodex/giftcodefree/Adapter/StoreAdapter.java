/*
 * Displays store products in a RecyclerView with five card layouts and starts each purchase path
 * from the card's buttons. For each row, getItemViewType first checks whether the product is a
 * subscription, then applies the current filter or, under FILTER_ALL, the product's own fields.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder
 * class. Binding reads the shared productList, the two SkuDetails price maps and currentFilter,
 * which only the setters change, and each setter redraws every row. Real-money buttons go to
 * BillingManager. Gold buttons show a confirmation dialog and then call sendBuyGoldRequest, whose
 * HTTP status picks the success navigation, the daily-limit sheet, the contribution dialog or a
 * generic error.
 */
package com.zalnodex.giftcodefree.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalnodex.giftcodefree.BillingApi.BillingManager;
import com.zalnodex.giftcodefree.Fragments.InventoryFagment;
import com.zalnodex.giftcodefree.Fragments.OfferWallFragment;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.Models.BuyGoldRequest;
import com.zalnodex.giftcodefree.Models.BuyGoldResponse;
import com.zalnodex.giftcodefree.Models.StoreProduct;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.WebSocketSender;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The single adapter type parameter is the abstract StoreViewHolder, so all five holder subclasses
 * can be returned and bound through one adapter.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    /**
     * Values accepted by setFilterType. Any other value falls to the default branch and behaves
     * like FILTER_ALL.
     */
    public static final int FILTER_ALL = 0;
    public static final int FILTER_PREMIUM = 1;
    public static final int FILTER_DIAMOND = 2;
    public static final int FILTER_DIAMOND_CUSTOM = 3;

    /**
     * Row layout ids returned by getItemViewType. The switch maps filters to these explicitly, so
     * matching numbers are not relied on.
     */
    private static final int VT_NORMAL = 0;
    private static final int VT_PREMIUM = 1;
    private static final int VT_DIAMOND = 2;
    private static final int VT_DIAMOND_CUSTOM = 3;

    // Abonelik view type
    private static final int VT_SUBSCRIPTION = 4;

    private static final String TAG = "StoreAdapter";

    /**
     * Click handlers cast this to Activity for billing and to FragmentActivity for screen changes,
     * so it must be an Activity for those buttons to work.
     */
    private final Context context;
    private final OnProductClickListener listener;
    /**
     * Kept by reference and replaced by updateList. It must not be null because getItemCount and
     * both bind paths read it directly.
     */
    private List<StoreProduct> productList;

    // Hızlı eşleme: sku -> SkuDetails (fiyat etiketi için)
    private Map<String, SkuDetails> skuMap = new HashMap<>();
    /**
     * Kept separate from skuMap and read only when binding subscription rows.
     */
    private Map<String, SkuDetails> subsSkuMap = new HashMap<>();

    /**
     * Under any value other than FILTER_ALL, this forces one layout on every non-subscription row,
     * whatever that product's fields are.
     */
    private int currentFilter = FILTER_ALL;

    /**
     * The list is stored as given, without copying, so a caller that changes it later must notify
     * the adapter itself.
     */
    public StoreAdapter(Context context, List<StoreProduct> productList, OnProductClickListener listener) {
        this.context = context;
        this.productList = productList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * A product counts as a subscription only when its type is 2 and it has a non-empty sku. For
     * example, type 2 with sku "" returns false and goes through the filter logic. Any exception
     * from a getter also counts as not a subscription.
     */
    private boolean isSubscription(StoreProduct product) {
        try {
            return product != null
                    && product.getType() == 2
                    && product.getSku() != null
                    && !product.getSku().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Precedence is subscription first, then the current filter, then the product's fields. Under
     * FILTER_ALL, category_id -1 wins even when the product also has a gold price. A sku "x" with
     * gold price 50 gives premium, and a gold price of 0 or null gives a normal row.
     */
    @Override
    public int getItemViewType(int position) {
        StoreProduct product = productList.get(position);

        if (isSubscription(product)) {
            return VT_SUBSCRIPTION;
        }

        switch (currentFilter) {
            case FILTER_DIAMOND_CUSTOM:
                return VT_DIAMOND_CUSTOM;

            case FILTER_DIAMOND:
                return VT_DIAMOND;

            case FILTER_PREMIUM:
                return VT_PREMIUM;

            case FILTER_ALL:
            default:
                // The null check comes first because comparing the Integer to -1 unboxes it.
                if (product.getCategory_id() != null && product.getCategory_id() == -1) {
                    return VT_DIAMOND_CUSTOM;
                }
                if (product.getSku() != null && !product.getSku().isEmpty()
                        && product.getGold_price() != null && product.getGold_price() > 0) {
                    return VT_PREMIUM;
                }
                return VT_NORMAL;
        }
    }

    /**
     * The whole list is redrawn because changing the filter can change the view type of every
     * non-subscription row.
     */
    public void setFilterType(int filterType) {
        this.currentFilter = filterType;
        notifyDataSetChanged();
    }

    /**
     * A null map is replaced by an empty one so that the skuMap.get calls in onBindViewHolder
     * never meet a null map. A full refresh is needed because any row may show a price from it.
     */
    public void setSkuMap(Map<String, SkuDetails> skuMap) {
        if (skuMap == null) skuMap = new HashMap<>();
        this.skuMap = skuMap;
        notifyDataSetChanged();
    }
    /**
     * Same null handling as setSkuMap. Only subscription rows read this map.
     */
    public void setSubsSkuMap(Map<String, SkuDetails> map) {
        if (map == null) map = new HashMap<>();
        this.subsSkuMap = map;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and redraws everything. No diffing is done.
     */
    public void updateList(List<StoreProduct> newList) {
        this.productList = newList;
        notifyDataSetChanged();
    }

    @androidx.annotation.NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Any view type other than the four checked here gets the plain product layout.
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == VT_SUBSCRIPTION) {
            View v = inflater.inflate(R.layout.item_subscription_store, parent, false);
            return new SubscriptionViewHolder(v);
        } else if (viewType == VT_DIAMOND_CUSTOM) {
            View v = inflater.inflate(R.layout.item_diamond_custom, parent, false);
            return new DiamondCustomViewHolder(v);
        } else if (viewType == VT_DIAMOND) {
            View v = inflater.inflate(R.layout.item_diamond_store, parent, false);
            return new DiamondViewHolder(v);
        } else if (viewType == VT_PREMIUM) {
            View v = inflater.inflate(R.layout.item_premium_store, parent, false);
            return new PremiumViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_store_product, parent, false);
            return new NormalViewHolder(v);
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        // Holders are recycled, so every text, visibility, background and click listener set below
        // is reassigned on each bind to avoid showing another row's state.
        StoreProduct product = productList.get(position);

        // LOG: gelen alanlar (debug için)
        try {
            // Logging sits inside its own try so that a getter failure here cannot stop the row
            // from binding.
            Log.d(TAG, "STORE_ITEM"
                    + " id=" + product.getId()
                    + " sku=" + product.getSku()
                    + " type=" + product.getType()
                    + " category_id=" + product.getCategory_id()
                    + " gold_price=" + product.getGold_price()
                    + " title_tr=" + product.getTitle_tr());
        } catch (Exception e) {
            Log.e(TAG, "STORE_ITEM log error", e);
        }

        // Language here comes from the resources configuration. The daily-limit sheet uses
        // Locale.getDefault instead, and the generic error dialog uses the stored user's country.
        boolean isTr = context.getResources().getConfiguration().locale.getLanguage().equals("tr");

        // ============================
        // ABONELİK
        // ============================
        if (holder instanceof SubscriptionViewHolder) {
            SubscriptionViewHolder sh = (SubscriptionViewHolder) holder;

            sh.title.setText(isTr ? product.getTitle_tr() : product.getTitle_en());
            String info = isTr ? product.getInfo_tr() : product.getInfo_en();
            sh.description.setText(info == null ? "" : info);
            Glide.with(context).load(product.getImage_url()).into(sh.image);

            // SKU’dan abonelik fiyatını al
            SkuDetails details = (product.getSku() == null) ? null : subsSkuMap.get(product.getSku());
            // A missing sku or price leaves the price empty, so the button reads "Subscribe"
            // alone. A price of "$4.99" gives "Subscribe • $4.99".
            String price = (details != null) ? details.getPrice() : "";

            // Buton metni: "Subscribe • <fiyat>"
            if (isTr) {
                sh.subPrice.setText(price.isEmpty() ? "Abone Ol" : ("Abone Ol • " + price));
            } else {
                sh.subPrice.setText(price.isEmpty() ? "Subscribe" : ("Subscribe • " + price));
            }

            sh.subscribeButton.setOnClickListener(v -> {
                if (product.getSku() == null || product.getSku().isEmpty()) {
                    Toast.makeText(context, "SKU boş", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The subscription flow gets the row's sku, and context is cast to Activity here
                // at click time.
                BillingManager.getInstance((Activity) context, null).initiateSubscriptionFlow(product.getSku());
            });

            // The return keeps subscription rows out of the one-time price lookup and the other
            // holder branches below.
            return;
        }

        // Normal ürün: SKU olmayabilir -> null olabilir
        SkuDetails skuDetails = (product.getSku() == null) ? null : skuMap.get(product.getSku());

        // Dispatch uses the holder's class, which onCreateViewHolder chose from getItemViewType.
        if (holder instanceof DiamondCustomViewHolder) {
            DiamondCustomViewHolder dh = (DiamondCustomViewHolder) holder;

            dh.title.setText(isTr ? product.getTitle_tr() : product.getTitle_en());
            Glide.with(context).load(product.getImage_url()).into(dh.image);

            // With no SkuDetails for this sku, the cash price label is left empty.
            String priceText = (skuDetails != null) ? skuDetails.getPrice() : "";
            dh.cashPrice.setText(priceText);

            dh.buyCash.setOnClickListener(view -> {
                BillingManager.getInstance((Activity) context, null).initiatePurchaseFlow(product.getSku());
            });

            // Bu view’da açıklama alanı görünmesin
            dh.product_description.setVisibility(View.GONE);

        } else if (holder instanceof DiamondViewHolder) {
            DiamondViewHolder dh = (DiamondViewHolder) holder;

            dh.title.setText(isTr ? product.getTitle_tr() : product.getTitle_en());

            // Unlike the other layouts, a missing price falls back to the real_money string
            // instead of an empty label.
            String priceText = (skuDetails != null)
                    ? skuDetails.getPrice()
                    : context.getString(R.string.real_money);
            dh.priceText.setText(priceText);

            Glide.with(context).load(product.getImage_url()).into(dh.image);

            dh.buyButton.setOnClickListener(view -> {
                BillingManager.getInstance((Activity) context, null).initiatePurchaseFlow(product.getSku());
            });

        } else if (holder instanceof PremiumViewHolder) {
            PremiumViewHolder ph = (PremiumViewHolder) holder;

            ph.title.setText(isTr ? product.getTitle_tr() : product.getTitle_en());
            ph.description.setText(isTr ? product.getInfo_tr() : product.getInfo_en());

            ph.goldPrice.setText(Helper.NumberFormat(product.getGold_price()));

            // The cash label is empty when this sku has no SkuDetails, while the gold price is
            // always formatted.
            String priceText = (skuDetails != null) ? skuDetails.getPrice() : "";
            ph.cashPrice.setText(priceText);

            Glide.with(context).load(product.getImage_url()).into(ph.image);

            // The user's gold is read from stored user data once per bind and captured for the
            // click. A later balance change is not seen until the row is bound again. If parsing
            // fails, the value stays 0, so any positive price gets the not-enough-gold toast.
            int currentGold = 0;
            try {
                currentGold = Integer.parseInt(Helper.getUser(context).getGold());
            } catch (Exception ignored) {}

            // The lambda needs an effectively final copy of the value assigned inside the try.
            int finalCurrentGold = currentGold;
            ph.buyGold.setOnClickListener(view -> handlePremiumGoldClick(finalCurrentGold, product, isTr, view));

            ph.buyCash.setOnClickListener(view -> handlePremiumCashClick(product, view));

        } else {
            // NORMAL
            NormalViewHolder nh = (NormalViewHolder) holder;

            nh.title.setText(isTr ? product.getTitle_tr() : product.getTitle_en());

            // Açıklamayı gizle
            nh.description.setVisibility(View.GONE);

            // A null gold price shows a blank label, and handleNormalGoldClick then ignores taps.
            nh.goldPrice.setText(product.getGold_price() == null ? "" : Helper.NumberFormat(product.getGold_price()));

            Glide.with(context).load(product.getImage_url()).into(nh.image);

            // The background is reset on every bind because recycled holders may carry an earlier
            // state.
            nh.buyButton.setBackgroundResource(R.drawable.rounded_store_button);

            int currentGold = 0;
            try {
                currentGold = Integer.parseInt(Helper.getUser(context).getGold());
            } catch (Exception ignored) {}

            int finalCurrentGold = currentGold;
            nh.buyButton.setOnClickListener(view -> handleNormalGoldClick(finalCurrentGold, product, isTr, view));
        }
    }

    /**
     * The comparison is strictly less-than, so having exactly the price is allowed. For example,
     * gold 500 against price 500 opens the dialog, while 499 shows the toast. Only the dialog's
     * positive button sends the request.
     */
    private void handleNormalGoldClick(int currentGold, StoreProduct product, boolean isTr, View view) {
        if (product.getGold_price() == null) return;
        if (currentGold < product.getGold_price()) {
            Toast toast = Toast.makeText(context, R.string.not_enough_gold, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(isTr ? product.getTitle_tr() : product.getTitle_en())
                    .setMessage(context.getString(R.string.sure_buy_gold, product.getGold_price()))
                    .setPositiveButton(R.string.buy, (dialog, which) -> handleNormalGoldConfirm(product, dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Forwards the confirmed purchase to the request, so the server call happens only after the
     * user agrees.
     */
    private void handleNormalGoldConfirm(StoreProduct product, DialogInterface dialog, int which) {
        sendBuyGoldRequest(product);
    }

    /**
     * Cash purchases skip any gold check and pass the sku straight to the billing purchase flow.
     */
    private void handlePremiumCashClick(StoreProduct product, View view) {
        BillingManager.getInstance((Activity) context, null).initiatePurchaseFlow(product.getSku());
    }

    /**
     * Same balance rule as the normal path: buying is refused only when the gold is strictly below
     * the price.
     */
    private void handlePremiumGoldClick(int currentGold, StoreProduct product, boolean isTr, View view) {
        if (currentGold < product.getGold_price()) {
            Toast toast = Toast.makeText(context, R.string.not_enough_gold, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(isTr ? product.getTitle_tr() : product.getTitle_en())
                    .setMessage(context.getString(R.string.sure_buy_gold, product.getGold_price()))
                    .setPositiveButton(R.string.buy, (dialog, which) -> handlePremiumGoldConfirm(product, dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    private void handlePremiumGoldConfirm(StoreProduct product, DialogInterface dialog, int which) {
        sendBuyGoldRequest(product);
    }

    /**
     * Replaces whatever fragment is in contentFrame with the offer wall. The transaction is not
     * added to the back stack. Any exception, such as a context that is not a FragmentActivity, is
     * swallowed, so nothing happens.
     */
    private void openTasksScreen() {
        try {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.replace(R.id.contentFrame, new OfferWallFragment());
            tx.commit();
        } catch (Exception ignored) { }
    }


    /**
     * Holds the error code and retry delay taken from the detail object of a 429 response.
     */
    public static class DailyLimitInfo {
        String code;
        long retryAfterSec;
        public DailyLimitInfo(String code, long retryAfterSec) {
            this.code = code;
            this.retryAfterSec = retryAfterSec;
        }
    }

    /**
     * Holds the two amounts that parseEligibility finds in a 403 message.
     */
    public static class EligibilityInfo {
        double netUsd;
        double requiredUsd;
        public EligibilityInfo(double netUsd, double requiredUsd) {
            this.netUsd = netUsd;
            this.requiredUsd = requiredUsd;
        }
    }

    /**
     * Negative input is clamped to 0, and leftover seconds below a minute are dropped. For
     * example, 3725 gives 1 hour and 125 seconds, which becomes "1 hours 2 minutes". 59 gives "0
     * minutes", and 7200 gives "2 hours".
     */
    private String formatWait(long seconds, boolean tr) {
        if (seconds < 0) seconds = 0;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours <= 0 && minutes <= 0) return tr ? "0 dakika" : "0 minutes";
        if (hours <= 0) return tr ? (minutes + " dakika") : (minutes + " minutes");
        if (minutes <= 0) return tr ? (hours + " saat") : (hours + " hours");
        return tr ? (hours + " saat " + minutes + " dakika") : (hours + " hours " + minutes + " minutes");
    }


    /**
     * The strings are resolved before the context check, and a context that is not a
     * FragmentActivity returns silently with no dialog. The positive button leads to the offer
     * wall through openTasksScreen.
     */
    private void showContributionDialog(EligibilityInfo info) {
        String title = context.getString(R.string.contribution_requirement_title);
        String msg = context.getString(R.string.contribution_requirement_message);

        String goToTasks = context.getString(R.string.go_to_tasks);
        String later = context.getString(R.string.cancel);

        if (!(context instanceof FragmentActivity)) return;

        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(goToTasks, (dialog, which) -> {
                    openTasksScreen();
                })
                .setNegativeButton(later, null)
                .show();
    }

    /**
     * A null info gives a wait of 0 and an empty code, and the empty code selects the spacing
     * message.
     */
    private void showDailyLimitBottomSheet(DailyLimitInfo info) {
        boolean isTr = java.util.Locale.getDefault().getLanguage().equals("tr");
        String waitText = formatWait(info != null ? info.retryAfterSec : 0, isTr);

        String title = context.getString(R.string.daily_limit_title);
        String code = info != null ? info.code : "";

        String msg;
        // Only the two known codes get specific messages. Any other code, including an empty one,
        // falls to daily_limit_spacing.
        if ("DAILY_SAME_PRODUCT".equals(code)) {
            msg = context.getString(R.string.daily_limit_same_product, waitText);
        } else if ("DAILY_DISTINCT_LIMIT".equals(code)) {
            msg = context.getString(R.string.daily_limit_distinct_limit, waitText);
        } else {
            msg = context.getString(R.string.daily_limit_spacing, waitText);
        }

        // If the sheet cannot be inflated or shown, the same message appears as a long toast.
        try {
            BottomSheetDialog sheet = new BottomSheetDialog(context, 0);

            // The layout is inflated with a null parent because setContentView attaches it
            // afterwards.
            View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_daily_limit, null);
            TextView titleView = view.findViewById(R.id.text_title);
            TextView msgView = view.findViewById(R.id.text_message);
            TextView okBtn = view.findViewById(R.id.btn_ok);

            titleView.setText(title);
            msgView.setText(msg);
            okBtn.setText(context.getString(R.string.ok));
            okBtn.setOnClickListener(v -> sheet.dismiss());

            sheet.setContentView(view);
            sheet.show();
        } catch (Exception e) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The language is the stored user's country, compared without case, so "TR" and "tr" both
     * select Turkish text.
     */
    private void showGenericErrorDialog(String trMsg, String enMsg) {
        boolean isTr = Helper.getUser(context)
                .getCountry()
                .equalsIgnoreCase("tr");

        String title = isTr ? "Bilgi" : "Info";
        String msg = isTr ? trMsg : enMsg;
        String positive = isTr ? "Tamam" : "OK";

        // A context that is not a FragmentActivity shows the message as a toast instead of a
        // dialog.
        if (!(context instanceof FragmentActivity)) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            return;
        }

        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, null)
                .show();
    }

    /**
     * Returns the "detail" field when the body is a JSON object that has one, and otherwise the
     * whole body. For example, {"detail":"x"} gives "x", and non-JSON text is returned unchanged.
     * A null body gives an empty string.
     */
    private String extractDetailFromJson(String body) {
        if (body == null) return "";
        try {
            JSONObject obj = new JSONObject(body);
            return obj.optString("detail", body);
        } catch (Exception ignored) {
            return body;
        }
    }


    /**
     * Returns info only when "detail" is itself a JSON object. For example,
     * {"detail":{"code":"DAILY_SAME_PRODUCT","retry_after_sec":5400}} gives that code and 5400
     * seconds, shown as "1 hours 30 minutes". A string detail, an empty body or bad JSON gives
     * null.
     */
    private DailyLimitInfo parseDailyLimit(String json) {
        if (json == null) return null;
        try {
            JSONObject root = new JSONObject(json);
            JSONObject detail = root.opt("detail") instanceof JSONObject
                    ? root.getJSONObject("detail") : null;
            if (detail == null) return null;
            String code = detail.optString("code", "");
            long sec = detail.optLong("retry_after_sec", 0);
            return new DailyLimitInfo(code, sec);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Looks for two numbers, whole or decimal, in the message. For example, "Net USD 3.5, Gerekli
     * USD 10" gives net 3.5 and required 10. No match, or a null message, returns null.
     */
    private EligibilityInfo parseEligibility(String message) {
        if (message == null) return null;
        try {
            Pattern p = Pattern.compile(
                "Net USD\\s*([0-9]+(?:\\.[0-9]+)?)\\s*,\\s*Gerekli USD\\s*([0-9]+(?:\\.[0-9]+)?)");
            Matcher m = p.matcher(message);
            if (m.find()) {
                double net = Double.parseDouble(m.group(1));
                double req = Double.parseDouble(m.group(2));
                return new EligibilityInfo(net, req);
            }
        } catch (Exception ignored) {}
        return null;
    }

    private void sendBuyGoldRequest(StoreProduct product) {
        // The progress dialog is indeterminate and cannot be cancelled, so each callback dismisses
        // it first.
        ProgressDialog pd = ProgressDialog.show(context, null, context.getString(R.string.get_data), true, false);


        // A client is built on every request with the stored user's token.
        String authToken = Helper.getUser(context).getToken();
        ApiService apiService = RetrofitClient
                .getInstance(Hosts.at("https://store.example/api/buy_gold"), authToken)
                .create(ApiService.class);

        // Only the product id is sent. The price and the balance check live on the server side of
        // this call.
        BuyGoldRequest request = new BuyGoldRequest(product.getId());

        Call<BuyGoldResponse> call = apiService.buyProductWithGold(request);
        call.enqueue(new Callback<BuyGoldResponse>() {
            @Override
            public void onFailure(Call<BuyGoldResponse> call, Throwable t) {
                // A transport failure, meaning no HTTP response, always shows the connection-error
                // message.
                pd.dismiss();
                showGenericErrorDialog(
                        "Bağlantı hatası. İnternetinizi kontrol edip tekrar deneyin.",
                        "Connection error. Please check your internet and try again."
                );
            }

            @Override
            public void onResponse(Call<BuyGoldResponse> call, Response<BuyGoldResponse> response) {
                pd.dismiss();
                // Success needs both a 2xx status and a parsed body. A 2xx with no body falls to
                // the status mapping below and shows the generic error.
                if (response.isSuccessful() && response.body() != null) {
                    // After a purchase, gold and diamond updates are pushed for the current user
                    // id, then the inventory screen replaces contentFrame. Navigation failures are
                    // swallowed.
                    WebSocketSender ws = WebSocketSender.getInstance();
                    ws.updateGold(Helper.getUser(context).getUser_id(), 0);
                    ws.updateDiamond(Helper.getUser(context).getUser_id(), 0);

                    try {
                        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                        FragmentTransaction tx = fm.beginTransaction();
                        tx.replace(R.id.contentFrame, new InventoryFagment());
                        tx.commit();
                    } catch (Exception ignored) { }

                } else {
                    // 429 leads to the daily-limit sheet, 403 to the contribution dialog, and
                    // every other status to the generic message.
                    int code = response.code();
                    if (code == 429) {
                        String body = "";
                        // If the error body cannot be read, it stays empty. parseDailyLimit then
                        // returns null, and the sheet shows the spacing message with 0 minutes.
                        try { if (response.errorBody() != null) body = response.errorBody().string(); } catch (Exception ignored) {}
                        DailyLimitInfo dlimit = parseDailyLimit(body);
                        showDailyLimitBottomSheet(dlimit);
                    } else if (code == 403) {
                        String err = "";
                        try { if (response.errorBody() != null) err = response.errorBody().string(); } catch (Exception ignored) {}
                        // The 403 body is reduced to its detail text before the USD amounts are
                        // matched in it.
                        String msg = extractDetailFromJson(err);
                        EligibilityInfo einfo = parseEligibility(msg);
                        showContributionDialog(einfo);

                    } else {
                        StoreAdapter.this.showGenericErrorDialog(
                                "İşlem şu anda gerçekleştirilemedi. Lütfen tekrar deneyin.",
                                "The transaction could not be completed right now. Please try again."
                        );
                    }
                }
            }
        });
    }

    // ========= ViewHolder sınıfları =========

    public static abstract class StoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * The common base lets onCreateViewHolder return any of the five layouts through one
         * adapter type.
         */
        public StoreViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the plain card's views once per inflated view. Its description is hidden on every
     * bind.
     */
    public static class NormalViewHolder extends StoreViewHolder {
        ImageView image;
        TextView title, description, goldPrice;
        LinearLayout buyButton;

        public NormalViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.store_image);
            title = itemView.findViewById(R.id.store_title);
            description = itemView.findViewById(R.id.store_desc);
            buyButton = itemView.findViewById(R.id.buy_button);
            goldPrice = itemView.findViewById(R.id.gold_price);
        }
    }

    /**
     * The only layout with both a gold price and a cash price, each with its own button.
     */
    public static class PremiumViewHolder extends StoreViewHolder {
        ImageView image;
        TextView title, description, goldPrice, cashPrice;
        LinearLayout buyGold, buyCash;

        public PremiumViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.store_image);
            title = itemView.findViewById(R.id.store_title);
            description = itemView.findViewById(R.id.store_desc);
            buyGold = itemView.findViewById(R.id.buy_with_gold);
            buyCash = itemView.findViewById(R.id.buy_with_money);
            goldPrice = itemView.findViewById(R.id.gold_price);
            cashPrice = itemView.findViewById(R.id.money_price);
        }
    }

    /**
     * A single price label, showing the store price or the real_money fallback, and one buy
     * button.
     */
    public static class DiamondViewHolder extends StoreViewHolder {
        ImageView image;
        TextView title;
        TextView priceText;
        LinearLayout buyButton;

        public DiamondViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.store_image);
            title = itemView.findViewById(R.id.store_title);
            priceText = itemView.findViewById(R.id.store_price);
            buyButton = itemView.findViewById(R.id.buy_button);
        }
    }

    /**
     * The cash button here is a MaterialCardView rather than the LinearLayout used by the other
     * holders, so it matches the custom diamond layout's button type.
     */
    public static class DiamondCustomViewHolder extends StoreViewHolder {
        ImageView image;
        TextView title, cashPrice, product_description;
        MaterialCardView buyCash;

        public DiamondCustomViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.store_image);
            title = itemView.findViewById(R.id.store_title);
            cashPrice = itemView.findViewById(R.id.money_price);
            buyCash = itemView.findViewById(R.id.buy_with_money);
            product_description = itemView.findViewById(R.id.store_desc);
        }
    }

    /**
     * The button label holds both the subscribe text and the price, which onBindViewHolder builds.
     */
    public static class SubscriptionViewHolder extends StoreViewHolder {
        ImageView image;
        TextView title, description, subPrice;
        LinearLayout subscribeButton;

        public SubscriptionViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.store_image);
            title = itemView.findViewById(R.id.store_title);
            description = itemView.findViewById(R.id.store_desc);
            subPrice = itemView.findViewById(R.id.subscribe_price);
            subscribeButton = itemView.findViewById(R.id.subscribe_button);
        }
    }

    /**
     * Callback type that the constructor receives and stores.
     */
    public interface OnProductClickListener {
        void onBuyClicked(StoreProduct product);
    }
}
