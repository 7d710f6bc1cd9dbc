package com.zalnodex.giftcodefree.Models;

/**
 * Constant names are lowercase, so name() gives "pending", "delivered" and "rejected" exactly.
 */
public enum InventoryStatus {
    pending,     // bekliyor
    delivered,   // kod teslim edildi
    rejected     // reddedildi
}
