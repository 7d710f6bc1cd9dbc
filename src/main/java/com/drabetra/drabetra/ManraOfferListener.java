package com.drabetra.drabetra;

/**
 * What the host app hears from the offer wall: load results, reports (messages for the developer)
 * and the wall being shown.
 */
public interface ManraOfferListener {
    void onOfferWallLoadSuccess();

    void onOfferWallLoadFailed();

    void onReportListener(String report);

    void onShowOfferWall();
}
