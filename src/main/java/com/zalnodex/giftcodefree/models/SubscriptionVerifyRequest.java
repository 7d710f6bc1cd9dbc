/*
 * Holds a package name, SKU, purchase token and user id, all set together in the constructor. The
 * fields are public and can still be reassigned afterward.
 */
package com.zalnodex.giftcodefree.Models;

public class SubscriptionVerifyRequest {
    public String packageName;
    public String sku;
    public String purchaseToken;
    public String userId;

    public SubscriptionVerifyRequest(String packageName, String sku, String purchaseToken, String userId) {
        this.packageName = packageName; this.sku = sku; this.purchaseToken = purchaseToken; this.userId = userId;
    }
}
