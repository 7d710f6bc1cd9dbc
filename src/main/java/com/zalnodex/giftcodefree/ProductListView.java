/*
 * A frame layout that inflates a layout holding a RecyclerView and shows store products through a
 * StoreAdapter. The list scrolls vertically or horizontally depending on the viewMode XML
 * attribute. Callers push data with setProducts and setSkuMap, which forward straight to the
 * adapter. Callers receive item taps through the OnProductClickListener they register.
 */
package com.zalnodex.giftcodefree;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.zalnodex.giftcodefree.Models.StoreProduct;
import com.zalnodex.giftcodefree.adapter.StoreAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductListView extends FrameLayout {

    public interface OnProductClickListener {
        void onProductClick(StoreProduct product);
    }

    private RecyclerView recyclerView;
    private StoreAdapter adapter;
    private OnProductClickListener clickListener;
    /**
     * Read once in init. A value of 1 selects horizontal scrolling; any other value, including the
     * default 0, selects vertical.
     */
    private int viewMode; // 0: vertical, 1: horizontal

    public ProductListView(Context context) {
        this(context, null);
    }

    public ProductListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_product_list, this, true);
        recyclerView = findViewById(R.id.recyclerView);

        // Parse XML Attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProductListView);
        viewMode = a.getInt(R.styleable.ProductListView_viewMode, 0);
        // The TypedArray must be recycled after use; viewMode has already been copied out, so
        // nothing reads it afterwards.
        a.recycle();

        // Set LayoutManager based on viewMode
        LinearLayoutManager layoutManager;
        if (viewMode == 1) { // horizontal
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        } else {
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);

        // Initialize Adapter
        adapter = new StoreAdapter(context, new ArrayList<>(), product -> {
            if (clickListener != null) {
                clickListener.onProductClick(product);
            }
        });
        adapter.setFilterType(2);
        recyclerView.setAdapter(adapter);
    }

    public void setProducts(List<StoreProduct> products) {
        adapter.updateList(products);
    }

    public void setSkuMap(Map<String, SkuDetails> skuMap) {
        adapter.setSkuMap(skuMap);
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.clickListener = listener;
    }
}
