package com.fentavio.appsprize.ui.offers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i2.Dimens;

import java.util.List;

import kb.l_2;

import l2.AppItem;

import lb.r_2;

import s2.OfferAdapterHelper;
import s2.OfferAppItemView;

import v2.SpacingItemDecoration;

import ya.g0_2;

/**
 * RecyclerView that lists the offered {@link AppItem}s.
 */
public final class OfferAppsRecyclerView extends RecyclerView {
    /**
     * The only listener this view exposes. It is null until setOnItemClick is called.
     */
    public l_2<? super AppItem, g0_2> itemClickListener;

    public final l_2<AppItem, g0_2> getOnItemClick() {
        return (l_2<AppItem, g0_2>) itemClickListener;
    }

    public final void setOnItemClick(l_2<? super AppItem, g0_2> action) {
        itemClickListener = action;
    }

    public OfferAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        r_2.e(context, "context");

        setAdapter(new Adapter());
        setLayoutManager(new LinearLayoutManager(context));

        addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(Dimens.item_spacing)));
    }

    /**
     * Does nothing when the current adapter is not this view's Adapter, because the list is only
     * handed to that type.
     */
    public final void setData(List<AppItem> data) {
        r_2.e(data, "data");
        RecyclerView.Adapter adapter = getAdapter();

        var viewAdapter = adapter instanceof Adapter
                ? (Adapter) adapter
                : null;

        if (viewAdapter != null) viewAdapter.setData(data);
    }

    public final class Adapter extends RecyclerView.Adapter {
        public static final rb.h[] $$delegatedProperties = {
                lb.c0.d(new lb.v_2(Adapter.class, "data", "getData()Ljava/util/List;", 0))
        };
        /**
         * Starts with the list given here as the default. Each later assignment passes through
         * DataProperty.a, which forwards the old and new lists to
         * OfferAdapterHelper.notifyChanges.
         */
        public final DataProperty dataProperty = new DataProperty(za.o_2.h(), this);

        public static void onDataChanged(Adapter adapter, List oldList, List newList) {
            OfferAdapterHelper.notifyChanges(adapter, oldList, newList);
        }

        /**
         * Rows update only when a new list is assigned here, since notifications come from the
         * property setter and not from changes to a list's contents.
         */
        public final void setData(List<AppItem> data) {
            r_2.e(data, "<set-?>");
            dataProperty.d(this, $$delegatedProperties[0], data);
        }

        public final List<AppItem> getData() {
            return (List<AppItem>) dataProperty.c(this, $$delegatedProperties[0]);
        }

        @Override
        public final int getItemCount() {
            return getData().size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders only ever come from onCreateViewHolder below, so the cast to this ViewHolder
            // always holds.
            var offerItemViewHolder = (ViewHolder) holder;
            r_2.e(offerItemViewHolder, "holder");
            // RecyclerView passes positions below getItemCount, which is getData().size(), so the
            // get stays in range.
            offerItemViewHolder.getAppView().setItem(getData().get(position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            r_2.e(parent, "parent");
            var context = OfferAppsRecyclerView.this.getContext();
            r_2.d(context, "context");
            var appView = new OfferAppItemView(context);
            var view = OfferAppsRecyclerView.this;
            // Only the row's button gets a callback here. Unlike the active list, no callback is
            // set for a tap on the rest of the row.
            appView.setOnButtonClicked(new ButtonClickCallback(view));

            return new ViewHolder(appView);
        }

        /**
         * Observable holder of the adapter's data; notifies the adapter when the list is replaced.
         */
        public final class DataProperty extends nb.b {
            public final Adapter owner;
            @Override
            public final void a(rb.h property, Object oldValue, Object newValue) {
                r_2.e(property, "property");

                Adapter.onDataChanged(owner, (List) oldValue, (List) newValue);
            }

            public DataProperty(List<AppItem> defaultValue, Adapter owner) {
                super(defaultValue);

                this.owner = owner;
            }
        }

        public final class ViewHolder extends RecyclerView.ViewHolder {
            public final OfferAppItemView appView;

            public final OfferAppItemView getAppView() { return this.appView; }

            public ViewHolder(OfferAppItemView appItemView) {
                super(appItemView);
                r_2.e(appItemView, "appItemView");
                this.appView = appItemView;
            }
        }
    }
}
