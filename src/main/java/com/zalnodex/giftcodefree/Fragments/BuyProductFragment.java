/*
 * Shows the purchase screen for one Product and drives its purchase through the server. The
 * product comes from a factory and lives in a field. onCreateView fills the views, shows the gold
 * or diamond price and an account number field for type 99 products, then calls getStockInfo.
 * getStockInfo asks whether the user gets a reduced price and whether stock remains, and
 * setCashButton then sets up the cash card. Gold, diamond and cash purchases all call showLoading
 * first and end in showResponse. A reply may carry an action string: it is kept in lastAction,
 * collected in actions without duplicates, sent with later purchase requests, and handled by the
 * action button.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.ProductHelper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.Product;
import com.zalnodex.giftcodefree.models.ResponseMessage;

import java.util.ArrayList;
import java.util.List;

public class BuyProductFragment extends Fragment {

    /**
     * Also passed to each RequestBuilder as its tag.
     */
    private static String TAG = "BuyProductFragment";
    /**
     * Account number input, shown only for products of type 99 and sent as var_1.
     */
    TextInputEditText acc_number;
    /**
     * Every factory sets this. onCreateView and the purchase methods dereference it, so the
     * fragment has to be created through a factory with a non-null product.
     */
    private Product data;

    public static BuyProductFragment newInstance(Product product) {
        BuyProductFragment fragment = new BuyProductFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.data = product;
        return fragment;
    }
    private MaterialCardView buy_cash;
    private MaterialCardView buy_gg;
    private MaterialCardView button;
    private TextView gg;
    private TextView normal_price;
    private ImageView icon;
    private TextView button_text;
    private TextView res_message;
    private TextView res_info;
    private TextView info;
    private TextView title;
    private ProgressBar progress;
    private TextView type_text;
    /**
     * Action from the most recent reply, or "go:back" after a null reply. It is sent as
     * last_action and checked by the action button.
     */
    private String lastAction = null;
    /**
     * Distinct action strings received so far; each one is sent with every gold or diamond
     * purchase. Reset in onCreateView.
     */
    private List<String> actions = new ArrayList<>();
    private boolean autoBuy;
    /**
     * When true and the product is in stock, setCashButton starts a cash purchase by itself.
     */
    private boolean autoBuyWithCash;

    public static BuyProductFragment newInstance(Product product, boolean autoBuy) {
        BuyProductFragment fragment = new BuyProductFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.data = product;
        fragment.autoBuy = autoBuy;
        return fragment;
    }

    /**
     * Posts a gold purchase to BUY_PRODUCT with the product id, buy_type gg and lastAction, plus
     * the account number and every collected action. The reply, null or not, goes to showResponse.
     */
    private void buyGG() {
        showLoading();

        RequestBuilder requestBuilder = new RequestBuilder(getContext(), TAG)
                .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage data) {
                        showResponse(data);
                        return false;
                    }
                })
                .addParam("product_id", data.getId())
                .addParam("buy_type", "gg")
                .addParam("last_action", lastAction);

        // The account number is attached only for type 99 products and only when it has at least 5
        // characters, so "1234" is left out and "12345" is sent.
        if (data.getType() == 99 && acc_number.getText().toString().length() >= 5) {
            requestBuilder.addParam("var_1", acc_number.getText().toString());

        }
        // Each action becomes a parameter whose name and value are both the action, e.g.
        // take_it_anyway=take_it_anyway.
        for (int i = 0; i < actions.size(); i++) {
            requestBuilder.addParam(actions.get(i), actions.get(i));
        }
        requestBuilder.sendAsPost(AppUrl.BUY_PRODUCT);
    }

    /**
     * Diamond purchase: the same request as buyGG, but with buy_type diamond and without the
     * account number.
     */
    private void buyTip() {
        showLoading();
        RequestBuilder requestBuilder = new RequestBuilder(getContext(), TAG)
                .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage data) {
                        showResponse(data);
                        return false;
                    }
                })
                .addParam("product_id", data.getId())
                .addParam("buy_type", "diamond")
                .addParam("last_action", lastAction);


        for (int i = 0; i < actions.size(); i++) {
            requestBuilder.addParam(actions.get(i), actions.get(i));
        }
        requestBuilder.sendAsPost(AppUrl.BUY_PRODUCT);
    }

    /**
     * Cash purchases go through ProductHelper. A non-null reply first re-runs getStockInfo, whose
     * request refreshes the stock and reduced flags and the cash card; then null and non-null
     * replies alike reach showResponse.
     */
    private void buyWithCash() {
        showLoading();
        ProductHelper.buyWithCash(data, new ProductHelper.ProductOkListener() {
            @Override
            public void onOK(ResponseMessage responseMessage) {
                Log.d(TAG, "onOK: ");

                if (responseMessage != null) {
                    getStockInfo();
                }

                showResponse(responseMessage);
            }
        });
    }

    /**
     * Without a normal or a reduced price there is nothing to sell for cash, so the card is hidden
     * and no request is made.
     */
    private void getStockInfo() {
        if (data.getPrice() == null && data.getReducedPrice() == null) {
            buy_cash.setVisibility(View.GONE);
            return;
        } else {
            buy_cash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyWithCash();
                }
            });
            // Asks GET_IS_REDUCED_FOR_USER about this product, with the URL as cache key. isSuc
            // goes into the reduced flag and isOneMore into haveStock. On a null reply the flags
            // keep their earlier values and setCashButton still runs.
            new RequestBuilder(getContext(), TAG)
                    .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                        @Override
                        public boolean onData(ResponseMessage data) {
                            if (data != null) {
                                BuyProductFragment.this.data.setReduced(data.isSuc());
                                BuyProductFragment.this.data.setHaveStock(data.isOneMore());
                            }

                            setCashButton();
                            return false;
                        }
                    }).addParam("product_id", data.getId()).runWithCacheKey(AppUrl.GET_IS_REDUCED_FOR_USER);
        }
    }

    /**
     * Factory whose product starts a cash purchase by itself once the stock check shows it in
     * stock.
     */
    public static BuyProductFragment newInstanceAutoBuyWithCash(Product product, boolean cashButton) {
        BuyProductFragment fragment = new BuyProductFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.data = product;
        fragment.autoBuyWithCash = cashButton;
        return fragment;
    }

    /**
     * Shows the cash card when any price exists and enlarges the normal price for subscriptions.
     * It then acts on stock: in stock with autoBuyWithCash set, it starts buyWithCash; out of
     * stock, it shows the no-stock message and hides both buy cards.
     */
    private void setCashButton() {
        normal_price.setText(data.getPrice());
        if (data.getPrice() == null && data.getReducedPrice() == null) {
            buy_cash.setVisibility(View.GONE);
        } else {
            Log.d(TAG, "setCashButton: " + data.getSku() + " " + data.getSkuReduced() + " " + data.getPrice() + " " + data.getReducedPrice());
            buy_cash.setVisibility(View.VISIBLE);
            if (data.isMonthly()) {
            }
            if (data.isSubs()) {
                normal_price.setVisibility(View.VISIBLE);
                normal_price.setText(data.getPrice());
                normal_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
        if (data.isHaveStock()) {
            if (autoBuyWithCash) {
                buyWithCash();
            }
        } else {
            res_message.setText(getString(R.string.no_stock));
            res_message.setVisibility(View.VISIBLE);
            buy_cash.setVisibility(View.GONE);
            buy_gg.setVisibility(View.GONE);
        }
        autoBuyWithCash = true;
    }


    /**
     * Puts the screen into a waiting state: only the progress bar stays visible, every buy and
     * action button is hidden, and old reply texts are cleared. showResponse later shows only the
     * action button and the texts the reply calls for.
     */
    private void showLoading() {
        progress.setVisibility(View.VISIBLE);
        res_message.setVisibility(View.GONE);
        res_info.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        buy_gg.setVisibility(View.GONE);
        buy_cash.setVisibility(View.GONE);

        res_message.setText("");
        res_info.setText("");
    }

    /**
     * Maps a purchase reply onto the views. A null reply counts as an error and turns the action
     * button into a go-back button.
     */
    private void showResponse(ResponseMessage data) {

        try {
            if (data == null) {
                progress.setVisibility(View.GONE);
                res_message.setVisibility(View.VISIBLE);
                res_message.setText(getString(R.string.error_sub));

                button.setVisibility(View.VISIBLE);
                lastAction = "go:back";
                button_text.setText(getString(R.string.go_back));
                buy_gg.setVisibility(View.GONE);
                buy_cash.setVisibility(View.GONE);
                return;
            }
            progress.setVisibility(View.GONE);
            // Without a product, the reply is dropped after the progress bar is hidden.
            if (this.data == null) {
                return;
            }

            // Overwritten even when the reply carries no action, so a later reply without one
            // clears it.
            lastAction = data.getAction();

            // Adds the action to actions only if it is not already there. With actions [a], a
            // reply with a leaves the list alone, and a reply with b makes it [a, b].
            if (lastAction != null) {
                boolean addAction = false;
                for (int i = 0; i < actions.size(); i++) {
                    if (lastAction.equals(actions.get(i))) {
                        addAction = true;
                    }
                }
                if (!addAction) {
                    actions.add(lastAction);
                }
            }
            Log.d(TAG, "onData: action:" + lastAction);

            // The action button and its reply-supplied label appear only when the reply carries an
            // action.
            if (data.getAction() != null) {

                this.button_text.setText(data.getButton());
                this.button.setVisibility(View.VISIBLE);
            } else {
                this.button.setVisibility(View.GONE);
            }

            if (data.getMessage() != null) {
                this.res_message.setText(data.getMessage());
                this.res_message.setVisibility(View.VISIBLE);
            } else {
                this.res_message.setVisibility(View.GONE);
            }

            if (data.getInfo() != null) {
                this.res_info.setText(data.getInfo());
                this.res_info.setVisibility(View.VISIBLE);
            } else {
                this.res_info.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Toast.makeText(getContext(), getString(R.string.error_sub), Toast.LENGTH_SHORT).show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
    }

    public BuyProductFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_buy_product_inner, container, false);

        gg = view.findViewById(R.id.gg);
        normal_price = view.findViewById(R.id.normal_price);
        buy_cash = view.findViewById(R.id.buy_cash);
        buy_gg = view.findViewById(R.id.buy_gg);
        button = view.findViewById(R.id.button);
        button_text = view.findViewById(R.id.button_text);
        type_text = view.findViewById(R.id.type_text);
        acc_number = view.findViewById(R.id.acc_number);
        icon = view.findViewById(R.id.icon);
        res_message = view.findViewById(R.id.res_message);
        res_info = view.findViewById(R.id.res_info);
        progress = view.findViewById(R.id.progress);
        info = view.findViewById(R.id.info);
        title = view.findViewById(R.id.title);

        // Cleared on every view creation, so actions from an earlier view of this fragment are not
        // sent again.
        actions = new ArrayList<>();

        acc_number.setVisibility(View.GONE);

        Glide.with(getContext()).load(AppUrl.getStoreImage(data.getImgUrl())).placeholder(R.drawable.default_image).into(icon);

        title.setText(data.getTitle());

        String infoString = data.getInfo() != null ? data.getInfo() : "";

        info.setText(Html.fromHtml(infoString, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_MODE_COMPACT));

        // Diamond is checked before gold, so a product with both shows the gold label and amount:
        // dia 100 and gold 50 display gold 50.
        buy_gg.setVisibility(View.GONE);
        if (data.getDia() > 0) {
            buy_gg.setVisibility(View.VISIBLE);
            type_text.setText(getString(R.string.diamond));
            gg.setText(Helper.getDecimalString(data.getDia()));
        }
        if (data.getGold() > 0) {
            type_text.setText(getString(R.string.gold));
            gg.setText(Helper.getDecimalString(data.getGold()));
            buy_gg.setVisibility(View.VISIBLE);
        }

        res_message.setVisibility(View.VISIBLE);
        res_info.setVisibility(View.GONE);
        button.setVisibility(View.GONE);

        progress.setVisibility(View.GONE);

        // Until a purchase reply arrives, the message line tells whether the product is for the
        // global server.
        res_message.setText(getString(data.isGlobal() ? R.string.only_global_server : R.string.not_global_server));

        // Type 99 products need an account number; product 1023 only gets a different hint.
        if (data.getType() == 99) {
            if (data.getId() == 1023) {
                acc_number.setHint(R.string.account_number_ps);
            }
            acc_number.setVisibility(View.VISIBLE);
            acc_number.requestFocus();
        }

        buy_gg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A failure while asking for notification permission is rethrown unchecked, so
                    // the purchase below does not run.
                    Helper.getActivity().askNotificationPermission();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                if (BuyProductFragment.this.data.getGold() > 0) {
                    // This check rejects 5 characters or fewer with an error on the field, so
                    // "12345" is refused and "123456" passes.
                    if ((data.getType() == 99 && BuyProductFragment.this.acc_number.getText().toString().length() <= 5) ) {
                        BuyProductFragment.this.acc_number.setError("Ge\u00e7ersiz Hesap Numaras\u0131");
                        return;
                    }
                    buyGG();
                } else if (BuyProductFragment.this.data.getDia() > 0) {
                    BuyProductFragment.this.buyTip();
                }

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replies with take_it_anyway or take_it_without_waiting repeat the gold purchase,
                // now carrying the collected actions. Any other action, including go:back, is
                // handed to the activity's goAction after its last fragment name is cleared.
                if (BuyProductFragment.this.lastAction != null && (BuyProductFragment.this.lastAction.equals("take_it_anyway") || BuyProductFragment.this.lastAction.equals("take_it_without_waiting"))) {
                    buyGG();
                } else {
                    Helper.getActivity().setLastFragmentName(null);
                    Helper.getActivity().goAction(BuyProductFragment.this.lastAction);
                }
            }
        });

        // Runs last, once all views are bound, because its reply callback and setCashButton write
        // to buy_cash, buy_gg, normal_price and res_message.
        getStockInfo();
        return view;
    }

}
