/*
 * Plain holder of a subscription's active flag, plan sku and auto-renew flag.
 */
package com.zalnodex.giftcodefree.Fragments;

public class SubscriptionState {
    public boolean active;
    public String planSku;
    public boolean autoRenew;
}
