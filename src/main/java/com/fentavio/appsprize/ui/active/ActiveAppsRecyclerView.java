package com.fentavio.appsprize.ui.active;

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

import q2.AppAdapterHelper;
import q2.AppItemView;

import v2.SpacingItemDecoration;

import ya.g0_2;

/**
 * RecyclerView that lists the active {@link AppItem}s.
 */
public final class ActiveAppsRecyclerView extends RecyclerView {
    /**
     * Both listeners are null until their setters are called.
     */
    public l_2<? super AppItem, g0_2> actionClickListener;
    public l_2<? super AppItem, g0_2> itemClickListener;

    public final l_2<AppItem, g0_2> getOnItemClick() {
        return (l_2<AppItem, g0_2>) itemClickListener;
    }

    public final void setOnItemClick(l_2<? super AppItem, g0_2> action) {
        itemClickListener = action;
    }

    public final l_2<AppItem, g0_2> getOnActionClick() {
        return (l_2<AppItem, g0_2>) actionClickListener;
    }

    public final void setOnActionClick(l_2<? super AppItem, g0_2> action) {
        actionClickListener = action;
    }

    public ActiveAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        r_2.e(context, "context");

        setAdapter(new Adapter());
        setLayoutManager(new LinearLayoutManager(context));

        // Gap between rows comes from the item_spacing dimension resource, rounded to whole
        // pixels.
        addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(Dimens.item_spacing)));
    }

    /**
     * Does nothing when the current adapter is not this view's Adapter, because the list is only
     * handed to that type.
     */
    public final void setData(List<AppItem> data) {
        r_2.e(data, "data");

        var adapter = getAdapter();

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
         * DataProperty.a, which forwards the old and new lists to AppAdapterHelper.notifyChanges.
         */
        public final DataProperty dataProperty = new DataProperty(za.o_2.h(), this);

        public static void onDataChanged(Adapter adapter, List oldList, List newList) {
            AppAdapterHelper.notifyChanges(adapter, oldList, newList);
        }

        public final List<AppItem> getData() {
            return (List<AppItem>) dataProperty.c(this, $$delegatedProperties[0]);
        }
        /**
         * Rows update only when a new list is assigned here, since notifications come from the
         * property setter and not from changes to a list's contents.
         */
        public final void setData(List<AppItem> data) {
            r_2.e(data, "<set-?>");
            dataProperty.d(this, $$delegatedProperties[0], data);
        }

        @Override
        public final int getItemCount() {
            return getData().size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders only ever come from onCreateViewHolder below, so the cast to this ViewHolder
            // always holds.
            var activeAppItemViewHolder = (ViewHolder) holder;
            r_2.e(activeAppItemViewHolder, "holder");
            // RecyclerView passes positions below getItemCount, which is getData().size(), so the
            // get stays in range.
            activeAppItemViewHolder.getAppView().setItem(getData().get(position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            r_2.e(parent, "parent");

            var context = ActiveAppsRecyclerView.this.getContext();
            r_2.d(context, "context");
            var appView = new AppItemView(context);

            var view = ActiveAppsRecyclerView.this;
            // Every row gets its own pair of callbacks bound to this RecyclerView: one for the
            // row's button and one for the row itself.
            appView.setOnButtonClicked(new ButtonClickCallback(view));
            appView.setOnParentClicked(new ParentClickCallback(view));

            return new ViewHolder(appView);
        }

        public final class ViewHolder extends RecyclerView.ViewHolder {

            public final AppItemView appView;


            public final AppItemView getAppView() {
                return this.appView;
            }

            public ViewHolder(AppItemView appItemView) {
                super(appItemView);
                r_2.e(appItemView, "appItemView");
                this.appView = appItemView;
            }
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
    }
}
