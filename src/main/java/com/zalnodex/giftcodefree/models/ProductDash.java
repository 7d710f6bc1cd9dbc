package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of api/getStore: its products and the tabs that group them.
 */
public class ProductDash {
    @SerializedName("products")
    @Expose
    private List<Product> products = new ArrayList<>();
    @SerializedName("tabs")
    @Expose
    private List<ProductTab> tabs = new ArrayList<>();

    public List<Product> getProducts() {
        return this.products;
    }

    public List<ProductTab> getTabs() {
        return this.tabs;
    }
}
