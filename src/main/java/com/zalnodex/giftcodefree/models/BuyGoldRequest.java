package com.zalnodex.giftcodefree.Models;

/**
 * Body of POST /api/buy_gold: only the product id; the server decides the price.
 */
public class BuyGoldRequest {
    private int product_id;

    public BuyGoldRequest(int product_id) {
        this.product_id = product_id;
    }

    public int getProduct_id() {
        return product_id;
    }
}
