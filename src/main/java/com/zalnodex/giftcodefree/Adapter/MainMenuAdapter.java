/*
 * Drives a main menu grid in which each MainMenuItem chooses its own row layout, and that layout
 * decides which of four holder kinds renders it. submitList keeps only visible, non-null items.
 * getItemViewType returns the item's layout resource or the default menu layout, and
 * onCreateViewHolder inflates that id, mapping the offerwall, survey and subscription layouts to
 * their holders and every other layout to the plain row. getSpanSize lets a grid layout manager
 * give an item one or two columns. Plain rows send taps through performItemClick, the survey
 * holder sets up the CPX Research SDK once per holder, and the subscription holder reads prices
 * and starts purchases through BillingManager.
 */
package com.zalnodex.giftcodefree.adapter;

import P1.h_2;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.makeopinion.cpxresearchlib.CPXResearch;
import com.makeopinion.cpxresearchlib.models.CPXCardConfiguration;
import com.makeopinion.cpxresearchlib.models.CPXCardStyle;
import com.makeopinion.cpxresearchlib.models.CPXConfiguration;
import com.makeopinion.cpxresearchlib.models.CPXConfigurationBuilder;
import com.makeopinion.cpxresearchlib.models.CPXStyleConfiguration;
import com.makeopinion.cpxresearchlib.models.SurveyPosition;
import com.zalnodex.giftcodefree.BillingApi.BillingManager;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.Models.MainMenuItem;
import com.zalnodex.giftcodefree.Models.StoreProduct;
import com.zalnodex.giftcodefree.ProductListView;
import com.zalnodex.giftcodefree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw RecyclerView.Adapter, so holders arrive as the base ViewHolder type and onBindViewHolder
 * tells them apart with instanceof.
 */
public class MainMenuAdapter extends RecyclerView.Adapter {

    /**
     * Callback for a plain-row tap; it runs after the item's own onClick Runnable.
     */
    public interface OnItemClick { void onClick(MainMenuItem item); }

    // CPX SurveyService
    public interface SurveyActions{ void onOpenSurveyList();}

    /**
     * Adapter-owned copy that only submitList refills, so later edits to the caller's list have no
     * effect until submitList is called again.
     */
    private final List<MainMenuItem> items = new ArrayList<>();
    private final OnItemClick listener;
    /**
     * May be null when the two-argument constructor is used; this class only stores it.
     */
    private final SurveyActions surveyActions;

    public MainMenuAdapter(List<MainMenuItem> list, OnItemClick listener) {
        this(list, listener, null);
    }

    public MainMenuAdapter(List<MainMenuItem> list, OnItemClick listener, SurveyActions surveyActions) {
        this.listener = listener;
        this.surveyActions = surveyActions;
        submitList(list);
    }

    /**
     * Replaces the whole content and redraws every row. newList must not be null; null and
     * non-visible items are dropped, so positions index the filtered list, not newList.
     */
    public void submitList(List<MainMenuItem> newList) {
        items.clear();
        for (MainMenuItem i : newList) if (i != null && i.visible) items.add(i);
        notifyDataSetChanged();
    }

    @Override public int getItemCount() { return items.size(); }

    /**
     * The view type is the item's layout resource id, falling back to the default menu layout when
     * layoutRes is 0; onCreateViewHolder relies on this to inflate vt directly.
     */
    @Override
    public int getItemViewType(int position) {
        int lr = items.get(position).layoutRes;
        return (lr != 0) ? lr : R.layout.view_main_menu_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        // vt is a layout id here, so it can be inflated as is.
        View v = LayoutInflater.from(parent.getContext()).inflate(vt, parent, false);
        // Strip (Teklif Duvarı)
        if (vt == R.layout.view_main_menu_offerwall_item) {
            return new StripVH(v);
        }
        if (vt == R.layout.view_main_menu_survey_item) {
            return new SurveyVH(v);
        }
        // === Abonelik Kartı ===
        if (vt == R.layout.view_main_menu_subscription_item) {
            return new SubVH(v);
        }
        // Normal
        return new VH(v);
    }

    /**
     * Span 0 or 1 gives one column and any larger span gives two; an out-of-range position also
     * gets the full width of 2.
     */
    public int getSpanSize(int position) {
        if (position < 0 || position >= items.size()) return 2;
        return items.get(position).span <= 1 ? 1 : 2;
    }

    /**
     * Only calls the default, so holders keep their fields across recycling, including SurveyVH's
     * setup flag.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder h) {
        super.onViewRecycled(h);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int pos) {
        MainMenuItem item = items.get(pos);

        if (h instanceof SubVH) { // ← ÖNCE!
            ((SubVH) h).bind(item);
            return;
        }

        if (h instanceof StripVH) {
            ((StripVH) h).bind(item);
            return;
        }

        if (h instanceof SurveyVH) {
            ((SurveyVH) h).bind(item);
            return;
        }

        // Normal kart (en sonda)
        VH vh = (VH) h;
        // Reaching here means the holder is a VH, since onCreateViewHolder creates only the four
        // holder kinds and the other three return above. Each view is null-checked because the
        // layout chosen by layoutRes may lack some ids.
        if (vh.icon != null && item.iconRes != 0) vh.icon.setImageResource(item.iconRes);
        if (vh.title != null) vh.title.setText(item.title != null ? item.title : "");
        if (vh.subTitle != null) vh.subTitle.setText(Html.fromHtml(item.subTitle != null ? item.subTitle : "", Html.FROM_HTML_MODE_LEGACY));
        // A disabled item is only dimmed to 45% opacity; the row stays enabled so it still
        // receives taps, and performItemClick ignores them.
        vh.itemView.setAlpha(item.enabled ? 1f : 0.45f);
        vh.itemView.setEnabled(true);
        View.OnClickListener l = v -> performItemClick(item, v);
        vh.itemView.setOnClickListener(l);
        // When the layout has a store call-to-action bar, it shares the handler, so tapping it
        // acts like tapping the row.
        if (vh.storeCtaBar != null) vh.storeCtaBar.setOnClickListener(l);
    }


    /**
     * Static entry into the same click path, so the enabled check and both callbacks still apply.
     */
    public static void handleItemClick(MainMenuAdapter adapter, MainMenuItem item, View clicked) {
        adapter.performItemClick(item, clicked);
    }
    //Normal Row Click
    private void performItemClick(MainMenuItem item, View clicked) {
        // A disabled item does nothing. Otherwise the item's Runnable runs first and then the
        // adapter listener, and either may be null.
        if (!item.enabled) return;
        if (item.onClick != null) item.onClick.run();
        if (listener != null) listener.onClick(item);
    }
    // SurveyVH -> SurveyService
    public static class SurveyVH extends RecyclerView.ViewHolder {
        ViewGroup parentView; // CPX kartlarının ekleneceği kapsayıcı
        View btnSurvey;
        LottieAnimationView lottie;
        TextView referralTitle;
        /**
         * Tracked per holder, not per item: once a holder has set up CPX, binding it to another
         * item skips setup, and the flag survives recycling.
         */
        boolean isCpxInited;
        public SurveyVH(@NonNull View v) {
            super(v);
            parentView = v.findViewById(R.id.parentSurveyView);
            btnSurvey  = v.findViewById(R.id.btnSurvey);
            lottie  = v.findViewById(R.id.txtExchange);
            referralTitle  = v.findViewById(R.id.referral_title);
        }

        /**
         * Static wrapper that opens the survey list through the given holder.
         */
        public static void handleSurveyClick(SurveyVH holder, CPXResearch cpx, View clicked) {
            holder.showSurvey(cpx, clicked);
        }

        private void showSurvey(CPXResearch cpx,View v) {
             CPXResearch cpxLocal = cpx;
            // The holder's context must be an Activity, or this cast throws ClassCastException.
            cpxLocal.openSurveyList((Activity) itemView.getContext());
        }

        /**
         * Sets the optional title and animation. Then, on this holder's first successful setup, it
         * builds the CPX style and configuration with the current user's id, initialises the SDK,
         * places its survey cards in parentView and sends both the button and the whole row to the
         * survey list.
         */
        public void bind(MainMenuItem item) {
            // Başlık varsa bağla (opsiyonel)
            if (referralTitle != null && item.title != null) {
                referralTitle.setText(item.title);
            }

            // Lottie ikon
            if (lottie != null) {
                // Animation errors are swallowed so they cannot stop the CPX setup below.
                try {
                    lottie.setAnimation("survey.json");
                    lottie.n.add(i1.f_2.PLAY_OPTION); // otomatik oynat
                    lottie.h.j();                      // animasyonu başlat
                } catch (Exception ignore) {}
            }

            // CPX init / yalnızca bir kez
            if (!isCpxInited && parentView != null) {
                // Any exception during setup is logged and leaves isCpxInited false, so the next
                // bind of this holder tries again.
                try {
                    // 1) STYLE
                    CPXStyleConfiguration styleConfig =
                            new CPXStyleConfiguration(
                                    SurveyPosition.SideLeftSmall, // istersen RightSmall/Left/Right da olabilir
                                    "",
                                    0,
                                    "#ffffff",
                                    "#000000",
                                    false
                            );

                    // 2) CONFIG
                    CPXConfiguration config =
                            new CPXConfigurationBuilder(
                                    "YOUR_CPX_APP_ID",
                                    Helper.getUser(itemView.getContext()).getUser_id(),
                                    "YOUR_CPX_SECURE_HASH",
                                    styleConfig
                            )
                                    .build();

                    // 3) INIT
                    CPXResearch cpx = CPXResearch.Companion.init(config);
                    // A null instance returns before the flag is set, so a later bind retries
                    // setup.
                    if (cpx == null) return;

                    // Surveyleri yükle ve mevcutsa göster
                    cpx.setSurveyVisibleIfAvailable(true, (Activity) itemView.getContext());

                    // 4) Kart görünümü istersen gömülü ekle: (buton yine de bizimki olacak)
                    CPXCardConfiguration cardCfg =
                            new CPXCardConfiguration.Builder()
                                    .accentColor(Color.parseColor("#4800AA"))
                                    .backgroundColor(Color.parseColor("#fafafa"))
                                    .starColor(Color.parseColor("#FFAA00"))
                                    .inactiveStarColor(Color.parseColor("#838393"))
                                    .textColor(Color.parseColor("#8E8E93"))
                                    .dividerColor(Color.parseColor("#5A7DFE"))
                                    .cornerRadius(4f)
                                    .cpxCardStyle(CPXCardStyle.DEFAULT)
                                    .fixedCPXCardWidth(146)
                                    .showCurrencyBeforeValue(true)
                                    .hideCurrencyName(false)
                                    .build();

                    // The cards go into parentView, which is why setup requires it to be non-null.
                    cpx.insertCPXResearchCardsIntoContainer(
                            (Activity) itemView.getContext(),
                            parentView,
                            cardCfg);

                    // 5) Senin butonun ana action olsun
                    if (btnSurvey != null) {
                        btnSurvey.setOnClickListener(v -> showSurvey(cpx, v));
                    }

                    // Row taps open the list too, so the whole card acts as the survey entry
                    // point.
                    itemView.setOnClickListener(v -> {
                        // Survey listesini aç
                        cpx.openSurveyList((Activity) itemView.getContext());
                    });
                    // Marks the item as well as the holder, but this class only reads the holder's
                    // flag.
                    item.isCpxInited = true;
                    isCpxInited = true;
                } catch (Exception e) {
                    Log.e("CPX", "SurveyVH init error: " + e.getMessage());
                }
            }
        }
    }
    // offerWall (Teklif Duvarı) satırı
    public static class StripVH extends RecyclerView.ViewHolder {
        ProductListView plv; TextView offerwallTitle;
        TextView cash_price_text;
        public StripVH(@NonNull View v) {
            super(v);
            offerwallTitle = v.findViewById(R.id.offerwall_title);
            plv = v.findViewById(R.id.plv);
            cash_price_text = v.findViewById(R.id.cash_price_text);
        }

        /**
         * Fills the offerwall strip with the product list, the optional SKU map and a tap toast
         * showing the product's getTitle_tr value, then sets the cash price label.
         */
        public void bind(MainMenuItem i) {
            if (offerwallTitle != null) offerwallTitle.setText(i.title != null ? i.title : "");
            if (plv != null && i.products != null) {
                plv.setProducts(i.products);
                // A null or empty map is not passed on, so the list keeps whatever map it already
                // had.
                if (i.skuMap != null && !i.skuMap.isEmpty()) plv.setSkuMap(i.skuMap);
                plv.setOnProductClickListener(p -> Toast.makeText(itemView.getContext(), p.getTitle_tr(), Toast.LENGTH_SHORT).show());
            }
            // Without products or a SKU map this block is skipped, and the label keeps the
            // visibility left by its previous bind.
            if (cash_price_text != null && i.products != null && !i.products.isEmpty() && i.skuMap != null) {
                SkuDetails sd = null;
                // Takes the price of the first product whose non-null SKU is in skuMap. For SKUs
                // null, "a" (absent) and "b" (present), b's price is shown. If none match, the
                // label is hidden.
                for (StoreProduct p : i.products) {
                    String sku = p.getSku();
                    if (sku != null) { sd = i.skuMap.get(sku); if (sd != null) break; }
                }
                if (sd != null) { cash_price_text.setText(sd.getPrice()); cash_price_text.setVisibility(View.VISIBLE); }
                else { cash_price_text.setVisibility(View.GONE); }
            }
        }
    }

    // normal row
    public static class VH extends RecyclerView.ViewHolder {
        ImageView icon; TextView title, subTitle; View storeCtaBar;
        public VH(@NonNull View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            title = v.findViewById(R.id.title);
            subTitle = v.findViewById(R.id.subTitle);
            storeCtaBar = v.findViewById(R.id.store_cta_bar);
        }
    }
    public static class SubVH extends RecyclerView.ViewHolder {
        ImageView iv; TextView title, desc, chip;
        MaterialButton btn;

        public SubVH(@NonNull View v) {
            super(v);
            iv   = v.findViewById(R.id.iv);
            title= v.findViewById(R.id.tvSubTitle);
            desc = v.findViewById(R.id.desc);
            chip = v.findViewById(R.id.badge_best);

            btn  = v.findViewById(R.id.btnSubBuy);
        }

        /**
         * Static wrapper that starts the purchase for item.subSku through the given
         * BillingManager.
         */
        public static void handleSubscriptionClick(BillingManager billingManager, MainMenuItem item, View clicked) {
            startSubscription(billingManager, item, clicked);
        }

        /**
         * Only item.subSku is used; the clicked view is ignored.
         */
        private static void startSubscription(BillingManager bm, MainMenuItem item, View clickedView) {
            bm.initiateSubscriptionFlow(item.subSku);
        }

        /**
         * Sets the title, the description and the fixed badge text, loads the icon, then labels
         * and wires the buy button from the subscription price.
         */
        public void bind(MainMenuItem i) {
            if (title != null) title.setText(i.title != null ? i.title : "");
            if (desc  != null) desc.setText(i.subTitle != null ? i.subTitle : "");
            if (chip  != null)
                chip.setText(itemView.getContext().getString(R.string.chip_best));

            if (iv != null) {
                try {
                    // A non-blank iconUrl takes priority over iconRes. With neither, the image is
                    // left as it was.
                    if (i.iconUrl != null && !i.iconUrl.trim().isEmpty()) {
                        // URL varsa öncelik onda
                        ((RequestBuilder) Glide
                                .with(itemView)
                                .load(i.iconUrl)
                                .set(h_2.b, Boolean.TRUE))
                                .into(iv);

                    } else if (i.iconRes != 0) {
                        iv.setImageResource(i.iconRes);
                    }
                } catch (Exception ignored) {}
            }

            if (btn != null) {
                // "..." stays as the label until a price is known, and remains if no price text
                // comes back.
                btn.setText("...");
                try {
                    // Needs an Activity context. Any failure here, including the cast, is
                    // swallowed, and the button then gets no new click listener from this bind.
                    BillingManager bm = BillingManager.getInstance((Activity) itemView.getContext(), null);
                    // abonelik fiyatı
                    String priceText = bm.getSubscriptionPriceText(i.subSku);
                    if (priceText != null && !priceText.trim().isEmpty()) {
                        // The label is the price plus a period: price " 4.99 " with no periodText
                        // gives "4.99 / " followed by the per_month string.
                        String period = (i.periodText != null && !i.periodText.trim().isEmpty())
                                ? i.periodText
                                : itemView.getContext().getString(R.string.per_month);
                        btn.setText(priceText.trim() + " / " + period);
                    }
                    bm.queryAvailableSubscriptions(null);

                    // The listener captures this bind's item, so a recycled button buys the
                    // subscription it now shows.
                    btn.setOnClickListener(v -> startSubscription(bm, i, v));
                } catch (Exception ignore) {}
            }

        }
    }
}
