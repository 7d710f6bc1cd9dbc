package com.zalnodex.giftcodefree.Models;

/**
 * Answer of GET /api/referrer (ApiService.applyReferral); nothing reads its fields.
 */
public class ReferrerResponse {
}
