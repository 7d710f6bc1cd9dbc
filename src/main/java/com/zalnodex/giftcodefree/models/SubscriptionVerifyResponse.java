/*
 * Public fields for a subscription check result: a status, an expiry string, auto-renewal and
 * active flags, and detail text.
 */
package com.zalnodex.giftcodefree.Models;

public class SubscriptionVerifyResponse {
    public String status;
    public String expiry_at;
    public boolean auto_renewing;
    public boolean is_active;
    public String detail;
}
