/*
 * Callback through which GoldHelper pushes gold, right and key totals.
 */
package com.zalnodex.giftcodefree.helper;

public interface GoldSync {
    public void onGold(int gold);

    public void onRight(int right);

    void onKey(int key);
}
