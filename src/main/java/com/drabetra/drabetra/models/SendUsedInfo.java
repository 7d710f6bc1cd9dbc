/*
 * Request body reporting the total time an app package was used for an offer click. The
 * constructor sets all four values, and the setters allow changing them before the object is
 * serialized under the JSON keys package, click_id, offer_id and total_used_time.
 */
package com.drabetra.drabetra.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendUsedInfo {
    @Expose
    @SerializedName("package")
    private String _package;

    @Expose
    @SerializedName("click_id")
    private int clickId;

    @Expose
    @SerializedName("offer_id")
    private int offerId;

    /**
     * An int whose unit is not fixed here; it is sent as given.
     */
    @Expose
    @SerializedName("total_used_time")
    private int totalUsedTime;

    /**
     * The usedTime argument is stored as totalUsedTime and serialized under "total_used_time".
     */
    public SendUsedInfo(String _package,int clickId,int offerId, int usedTime) {
        this._package = _package;
        this.clickId=clickId;
        this.offerId=offerId;
        this.totalUsedTime=usedTime;
    }

    public int getClickId() {
        return clickId;
    }

    public int getOfferId() {
        return offerId;
    }

    public int getTotalUsedTime() {
        return totalUsedTime;
    }

    public String get_package() {
        return _package;
    }

    public void setClickId(int clickId) {
        this.clickId = clickId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public void setTotalUsedTime(int totalUsedTime) {
        this.totalUsedTime = totalUsedTime;
    }

    public void set_package(String _package) {
        this._package = _package;
    }
}
