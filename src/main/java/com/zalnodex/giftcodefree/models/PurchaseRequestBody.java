/*
 * Request body describing a store purchase: package name, user and order ids, purchase token, SKU,
 * price and currency. No field has @SerializedName, so a serializer that names keys after fields
 * emits camelCase keys such as purchaseToken.
 */
package com.zalnodex.giftcodefree.Models;

public class PurchaseRequestBody {
    private String userId;
    private String orderId;
    private String purchaseToken;
    private String packageName;
    private String sku;
    private String price;
    private String currency;

    /**
     * packageName comes first in the argument list although it is declared fourth. All seven
     * parameters are Strings, so a swapped argument still compiles and callers must keep this
     * exact order.
     */
    public PurchaseRequestBody(String packageName,String userId,String orderId,String purchaseToken,String sku,String price,String currency) {
        this.userId = userId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
        this.sku = sku;
        this.price = price;
        this.currency = currency;
    }

    /**
     * The getters and setters allow reading or adjusting any field after construction.
     */
    public String getCurrency() {
        return currency;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrice() {
        return price;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getUserId() {
        return userId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
