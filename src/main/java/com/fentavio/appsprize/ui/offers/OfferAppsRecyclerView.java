/*
 * Lists offered AppsPrizeApp entries vertically with spacing, one OfferAppItemView per row.
 * setData on the view hands the list to the inner Adapter, whose data lives in an
 * ObservableProperty. Each replacement calls OfferAdapterHelper.notifyChanges with the old and new
 * lists. Unlike the active-apps list, rows get only a button callback built around this
 * RecyclerView, and there is a single nullable item listener.
 */
package com.fentavio.appsprize.ui.offers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i2.Dimens;

import java.util.List;

import kotlin.jvm.functions.Function1;

import model.AppsPrizeApp;

import kotlin.jvm.internal.Intrinsics;

import s2.OfferAdapterHelper;
import s2.OfferAppItemView;

import v2.SpacingItemDecoration;

import kotlin.Unit;

/**
 * RecyclerView that lists the offered {@link AppsPrizeApp}s.
 */
public final class OfferAppsRecyclerView extends RecyclerView {
    /**
     * Starts null and is only stored and returned here; setOnItemClick replaces it outright.
     */
    public Function1<? super AppsPrizeApp, Unit> itemClickListener;

    public final Function1<AppsPrizeApp, Unit> getOnItemClick() {
        // Unchecked cast that narrows the wildcard type; the returned value may be null.
        return (Function1<AppsPrizeApp, Unit>) itemClickListener;
    }

    public final void setOnItemClick(Function1<? super AppsPrizeApp, Unit> action) {
        itemClickListener = action;
    }

    public OfferAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        setAdapter(new Adapter());
        setLayoutManager(new LinearLayoutManager(context));

        // Spacing is given in whole pixels taken from the shared item_spacing dimension.
        addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(Dimens.item_spacing)));
    }

    /**
     * If another adapter type has been installed, the conditional yields null and the list is
     * dropped without error.
     */
    public final void setData(List<AppsPrizeApp> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        RecyclerView.Adapter adapter = getAdapter();

        var viewAdapter = adapter instanceof Adapter
                ? (Adapter) adapter
                : null;

        if (viewAdapter != null) viewAdapter.setData(data);
    }

    public final class Adapter extends RecyclerView.Adapter {
        /**
         * The single KProperty for "data", handed to getValue and setValue at index 0.
         */
        public static final kotlin.reflect.KProperty[] $$delegatedProperties = {
                kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(Adapter.class, "data", "getData()Ljava/util/List;", 0))
        };
        /**
         * Starts with the list given here as the default. Each later assignment passes through
         * DataProperty.afterChange, which forwards the old and new lists to
         * OfferAdapterHelper.notifyChanges.
         */
        public final DataProperty dataProperty = new DataProperty(kotlin.collections.CollectionsKt.emptyList(), this);

        /**
         * Receives the previous and replacement lists from DataProperty.afterChange and passes
         * them on unchanged.
         */
        public static void onDataChanged(Adapter adapter, List oldList, List newList) {
            OfferAdapterHelper.notifyChanges(adapter, oldList, newList);
        }

        public final void setData(List<AppsPrizeApp> data) {
            Intrinsics.checkNotNullParameter(data, "<set-?>");
            dataProperty.setValue(this, $$delegatedProperties[0], data);
        }

        public final List<AppsPrizeApp> getData() {
            return (List<AppsPrizeApp>) dataProperty.getValue(this, $$delegatedProperties[0]);
        }

        @Override
        public final int getItemCount() {
            // Returns 0 until the first setData, because the property starts with an empty list.
            return getData().size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only ViewHolders from onCreateViewHolder reach here, so the cast holds; any other
            // holder class would throw.
            var offerItemViewHolder = (ViewHolder) holder;
            Intrinsics.checkNotNullParameter(offerItemViewHolder, "holder");
            // Reads the current list at position; a position past its end throws
            // IndexOutOfBoundsException.
            offerItemViewHolder.getAppView().setItem(getData().get(position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Built from this RecyclerView's context; parent is only null-checked and viewType is
            // unused, so all rows share one type.
            var context = OfferAppsRecyclerView.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            var appView = new OfferAppItemView(context);
            var view = OfferAppsRecyclerView.this;
            // Attached once at creation; rebinding only calls setItem, so the callback stays with
            // the view across items.
            appView.setOnButtonClicked(new ButtonClickCallback(view));

            return new ViewHolder(appView);
        }

        /**
         * Observable holder of the adapter's data; notifies the adapter when the list is replaced.
         */
        public final class DataProperty extends kotlin.properties.ObservableProperty {
            public final Adapter owner;
            @Override
            public final void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
                Intrinsics.checkNotNullParameter(property, "property");

                Adapter.onDataChanged(owner, (List) oldValue, (List) newValue);
            }

            public DataProperty(List<AppsPrizeApp> defaultValue, Adapter owner) {
                super(defaultValue);

                this.owner = owner;
            }
        }

        public final class ViewHolder extends RecyclerView.ViewHolder {
            public final OfferAppItemView appView;

            public final OfferAppItemView getAppView() { return this.appView; }

            public ViewHolder(OfferAppItemView appItemView) {
                super(appItemView);
                Intrinsics.checkNotNullParameter(appItemView, "appItemView");
                this.appView = appItemView;
            }
        }
    }
}
