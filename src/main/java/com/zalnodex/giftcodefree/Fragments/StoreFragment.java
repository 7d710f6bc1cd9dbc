/*
 * Shows a grid of store products, one row per list entry, where a null entry becomes an ad row
 * whose click calls Helper.goDiscord. newInstance hands over the product list, the bookmark flag,
 * the column count and an optional row layout; onCreate reads these back from the arguments, and
 * onCreateView builds the grid and calls setItems. setItems fills each product's display prices
 * from ProductHelper by SKU and then rebinds the list. StoreAdapter reads the fragment's items,
 * grid and layoutID fields directly, and its buttons either start a cash purchase through
 * ProductHelper's billing helper or open BuyProductFragment. setWisdId changes the user's wish id,
 * redraws the affected rows and posts the new id to the server.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.ProductHelper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Product;
import com.zalnodex.giftcodefree.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Product grid for one store tab. The product list is set on the instance by newInstance and is
 * also stored in the Bundle as JSON, from which a fragment rebuilt by the system reads it. A null
 * entry marks an ad row.
 */
public class StoreFragment extends Fragment {
    private static String ARG_URL = "url";
    private static String ARG_TYPES = "types";
    private static String ARG_BOOKMARK = "bookmark";
    private static String ARG_GRID = "grid";
    private static String ARG_LID = "layoutID";
    private static String ARG_ITEMS = "items";
    String TAG = "StoreFragment";
    /**
     * Static, so once any StoreFragment sets it, every later instance in the process sees it as
     * set; nothing in this class resets it.
     */
    private static boolean showedWishInfo = false;
    private String url;
    private String types;
    private boolean bookmark;
    private int grid;
    private int layoutID;
    /**
     * StoreAdapter reads rows straight from this list, and null entries are ad rows. It starts
     * empty, so a fragment made without newInstance and not restored shows no rows.
     */
    private List<Product> items = new ArrayList<>();
    /**
     * A fresh StoreAdapter replaces this each time the rows are rebuilt, so do not keep another
     * reference to it.
     */
    private StoreAdapter adapter;
    private InfoFragment infoFragment;
    private WishFragment wishFragment;
    private RecyclerView list;
    public StoreFragment() {
    }

    @SuppressWarnings("unused")
    public static StoreFragment newInstance(List<Product> items, boolean bookmark, int grid, int layoutID) {
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_BOOKMARK, bookmark);
        args.putInt(ARG_GRID, grid);
        args.putInt(ARG_LID, layoutID);
        args.putString(ARG_ITEMS, Helper.getGson().toJson(items));
        fragment.setArguments(args);
        // Set directly so the first creation uses this same list without a JSON round trip; the
        // copy in the arguments is read only when savedInstanceState is non-null.
        fragment.items = items;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // newInstance puts neither ARG_URL nor ARG_TYPES, so url and types are null for
            // fragments it builds.
            url = getArguments().getString(ARG_URL);
            types = getArguments().getString(ARG_TYPES);
            bookmark = getArguments().getBoolean(ARG_BOOKMARK);
            // grid is the GridLayoutManager span count and also picks the row layout, where 1
            // selects the small layout; getInt gives 0 when the key is absent.
            grid = getArguments().getInt(ARG_GRID);
            layoutID = getArguments().getInt(ARG_LID);
            // A fragment recreated by the system reads its products back from the arguments.
            if (savedInstanceState != null && getArguments().containsKey(ARG_ITEMS))
                items = new ArrayList<>(Arrays.asList(Helper.getGson().fromJson(getArguments().getString(ARG_ITEMS), Product[].class)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_list, container, false);

        list = (RecyclerView) view.findViewById(R.id.list);

        // GridLayoutManager rejects a span count below 1, so grid must be at least 1 here.
        list.setLayoutManager(new GridLayoutManager(getContext(), grid));
        adapter = new StoreAdapter();
        list.setAdapter(adapter);
        // Must run after the adapter is attached, because setItems notifies the current adapter
        // and then replaces it.
        setItems(items);
        return view;
    }

    /**
     * Reloads products from url with the types parameter. The list is emptied and shown empty
     * first, and the response array is then handed to setItems. The request is cached under url.
     */
    private void get() {
        items.clear();
        adapter.notifyDataSetChanged();
        adapter = new StoreAdapter();
        list.setAdapter(adapter);
        new RequestBuilder(getContext())
                .withTypeAndListener(Product[].class, new DataListener<Product[]>() {
                    @Override
                    public boolean onData(Product[] data) {
                        setItems(Arrays.asList(data));
                        return false;
                    }
                })
                .addParam("types", types)
                .runWithCacheKey(url);
    }

    /**
     * For each non-null product in the fragment's items field, sets price and reducedPrice by
     * looking up sku and skuReduced in ProductHelper, so the adapter can show them. With bookmark
     * set, missing stays true unless some product's group id equals the user's wish id; for
     * example, a wish id of 7 and a product with group id 7 clear it.
     */
    private void setItems(List<Product> items) {
        Log.d(TAG, "setItems: " + types + " " + Helper.getUser().getWishId());
        boolean missing = true;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null) {
                this.items.get(i).setReducedPrice(ProductHelper.getPrice(this.items.get(i).getSkuReduced()));
                this.items.get(i).setPrice(ProductHelper.getPrice(this.items.get(i).getSku()));
                if(bookmark) {
                    if(this.items.get(i).getGroupId() == Helper.getUser().getWishId()){
                        Log.d(TAG, "setItems: false" + types + " ");
                        missing = false;
                    }
                }
            }
        }

        // Sets the shared flag the first time a bookmark tab holds no wish-list product; later
        // calls leave it alone.
        if(bookmark && missing && !showedWishInfo) {
            showedWishInfo = true;
        }
        adapter.notifyDataSetChanged();

        // The new adapter makes the RecyclerView bind every position again, which picks up the
        // prices just set and the per-position layout choice.
        adapter = new StoreAdapter();
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Switches the user's wish id to gg, a product group id, and does nothing if gg is already the
     * wish id. A wish id of 0 counts as none, so no old rows are redrawn for it. Example: with
     * wish id 7 and gg 12, rows with group 7 are redrawn, the id becomes 12, rows with group 12
     * are redrawn, and wish_id=12 is posted to AppUrl.SET_WISH_ID.
     */
    private void setWisdId(int gg) {
        try {
            if(gg == Helper.getUser().getWishId()) return;

            if (Helper.getUser().getWishId() != 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (Helper.getUser().getWishId() == items.get(i).getGroupId()) {
                        try {
                            adapter.notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Set locally before the request so the rows redrawn next already see the new id
            // without waiting for the server.
            Helper.getUser().setWishId(gg);
            for (int i = 0; i < items.size(); i++) {
                if (gg == items.get(i).getGroupId()) {
                    try {
                        adapter.notifyItemChanged(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            // A non-null reply replaces the stored user through Helper.setUser; a null reply keeps
            // the local change.
            new RequestBuilder().withTypeAndListener(User.class, new DataListener<User>() {
                @Override
                public boolean onData(User data) {
                    if(data != null){
                        Helper.setUser(getContext(), data);
                    }
                    return false;
                }
            })
                    .addParam("wish_id", gg)
                    .sendAsPost(AppUrl.SET_WISH_ID);

        } catch (Exception e) {
            // Any exception from the steps above is printed, and the method returns without
            // rethrowing.
            e.printStackTrace();
        }
    }
    /**
     * Binds rows from the enclosing fragment's items list, so it must be notified whenever that
     * list changes.
     */
    public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;

            // viewType is the row position (see getItemViewType), so the layout is chosen per row:
            // a null entry gets the ad layout, grid 1 gets the small layout, and otherwise
            // layoutID is used when non-zero, falling back to the default store row.
            if(items.get(viewType) == null){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
            }else{
                if(grid == 1) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_small, parent, false);
                }else {
                    if (layoutID != 0) {
                        view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
                    } else {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
                    }
                }
            }


            return new ViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Product data = items.get(position);
            if (data != null) {


                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.getActivity().setFragment(BuyProductFragment.newInstance(data));
                    }
                });
                // A negative stock level hides the stock badge; 0 and above load the badge image
                // for that level.
                if (data.getStockLevel() >= 0) {
                    Glide.with(getContext())
                            .load(AppUrl.getStockLevel(data.getStockLevel()))
                            .placeholder(R.drawable.default_image)
                            .into(holder.stock_level);
                    holder.stock_level.setVisibility(View.VISIBLE);
                } else {
                    holder.stock_level.setVisibility(View.GONE);
                }

                Glide.with(getContext())
                        .load(AppUrl.getStoreImage(data.getImgUrl()))
                        .placeholder(R.drawable.default_image)
                        .into(holder.icon);

                String g = data.isGlobal() ? getString(R.string.description_diamonds_global) : getString(R.string.description_diamonds);
                if (data.getInfo() != null) {
                    g = data.getInfo();
                }


                //BUY GG
                holder.buy_gg.setVisibility(View.GONE);


                // The gg label first shows dia, and gold overwrites it when gold is positive. For
                // example, dia 50 with gold 20 shows the decimal string of 20, while dia 50 with
                // gold 0 shows 50.
                if (data.getDia() > 0) {
                    holder.buy_gg.setVisibility(View.VISIBLE);
                    holder.gg.setText(Helper.getDecimalString(data.getDia()));
                }
                if (data.getGold() > 0) {
                    holder.gg.setText(Helper.getDecimalString(data.getGold()));
                    holder.buy_gg.setVisibility(View.VISIBLE);
                }

                // With no price, the cash button and bos are hidden and buy_gg gets the
                // btn_green_full_gg background.
                if (data.getPrice() == null) {
                    holder.buy_cash.setVisibility(View.GONE);
                    holder.buy_gg.setBackgroundResource(R.drawable.btn_green_full_gg);
                    holder.bos.setVisibility(View.GONE);
                }

                // With a price set and gold not positive, the cash button takes the place of the
                // gg button, with 10 px side margins, since setMargins works in pixels.
                if (data.getPrice() != null && data.getGold() <= 0) {
                    holder.normal_price.setText(data.getPrice());
                    holder.buy_gg.setVisibility(View.GONE);
                    holder.buy_cash.setVisibility(View.VISIBLE);
                    holder.buy_cash.setBackgroundResource(R.drawable.btn_green_gg);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.buy_cash.getLayoutParams();
                    lp.setMargins(10, 0, 10, 0);
                    holder.buy_cash.setLayoutParams(lp);
                }

                Log.d(TAG, "onBindViewHolder: " +
                        data.getSku() + " " +
                        data.getSkuReduced() + " " +
                        data.getPrice() + " " +
                        data.getReducedPrice());
                // Both prices null hides the cash button. Otherwise the button is shown and
                // normal_price ends up visible, with its text set again below from getPrice.
                if ((data.getPrice() == null && data.getReducedPrice() == null)) {
                    holder.buy_cash.setVisibility(View.GONE);
                } else {
                    holder.buy_cash.setVisibility(View.VISIBLE);
                    if ((data.getReducedPrice() == null || !data.getIsReduced())) {
                        holder.normal_price.setVisibility(View.GONE);
                        holder.normal_price.setText("");
                    }
                    holder.normal_price.setVisibility(View.VISIBLE);
                }
                holder.title.setText(data.getTitle());
                String tt = "";
                if (data.getInfo() != null) {
                    tt = data.getInfo();
                }
                // Info may contain HTML, and null info is shown as empty text.
                // FROM_HTML_MODE_COMPACT needs API level 24 or higher.
                holder.info.setText(Html.fromHtml(tt, Html.FROM_HTML_MODE_COMPACT));
                holder.normal_price.setText(data.getPrice());
                // Subscriptions override the choices above: the price gets the subscription prefix
                // at 16 sp, buy_gg and bos are hidden, and the cash button gets 5 px top and
                // bottom margins.
                if (data.isSubs()) {
                    holder.normal_price.setVisibility(View.VISIBLE);
                    holder.buy_gg.setVisibility(View.GONE);
                    holder.normal_price.setText(getString(R.string.purchase_title_subs) + " " + data.getPrice());
                    holder.bos.setVisibility(View.GONE);
                    holder.normal_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    holder.buy_gg.setBackgroundResource(R.drawable.btn_green_blue);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.buy_cash.getLayoutParams();
                    lp.setMargins(10, 5, 10, 5);
                    holder.buy_cash.setLayoutParams(lp);
                }


                holder.buy_cash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buys the reduced SKU only while the product is flagged as reduced, and
                        // the normal SKU otherwise.
                        if (data.getIsReduced()) {
                            Log.d(TAG, "buyWithCash: " + data.getSkuReduced());
                            ProductHelper.getBillingHelper().buy(data.getSkuReduced());
                        } else {
                            Log.d(TAG, "buyWithCash: " + data.getSku());
                            ProductHelper.getBillingHelper().buy(data.getSku());
                        }
                    }
                });
                holder.buy_gg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.getActivity().setFragment(BuyProductFragment.newInstance(data, false));
                    }
                });
            } else {
                // Ad rows use only mView, so the ad layout need not contain the other ids the
                // ViewHolder looks up.
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.goDiscord(getContext());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        /**
         * Each position is its own view type, so holders are never shared between positions, and
         * onCreateViewHolder can look up the row through viewType.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * findViewById gives null for ids missing from the inflated layout; only non-ad rows touch
         * any field besides mView.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView gg;
            public final TextView normal_price;
            public final TextView title;
            public final LinearLayout buy_gg;
            public final LinearLayout buy_cash;
            public final ImageView icon;
            public final TextView info;
            public final ImageView stock_level;
            public final ImageView bookmark;
            public final LinearLayout bos;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                buy_cash = (LinearLayout) view.findViewById(R.id.buy_cash);
                buy_gg = (LinearLayout) view.findViewById(R.id.buy_gg);
                bookmark = (ImageView) view.findViewById(R.id.bookmark);
                bos = (LinearLayout) view.findViewById(R.id.bos);
                stock_level =  view.findViewById(R.id.stock_level);
                icon = (ImageView) view.findViewById(R.id.icon);
                gg = (TextView) view.findViewById(R.id.gg);
                normal_price = (TextView) view.findViewById(R.id.normal_price);
                info = view.findViewById(R.id.info);
                title = view.findViewById(R.id.title);

            }
        }
    }
}
