/*
 * Holds the four values found under the query key of the offer response: an app id, a publisher
 * id, a country and a platform. Gson fills them, and the setters allow changing them by hand.
 */
package com.zalnodex.giftcodefree.models.toro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Query {
    /**
     * appid is a boxed Integer, so it is null when the key is absent, while the other three fields
     * are strings.
     */
    @SerializedName("appid")
    @Expose
    private Integer appid;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("pubid")
    @Expose
    private String pubid;

    public Integer getAppid() {
        return this.appid;
    }

    public String getCountry() {
        return this.country;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getPubid() {
        return this.pubid;
    }

    public void setAppid(Integer appid) {
        this.appid = appid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPubid(String pubid) {
        this.pubid = pubid;
    }
}
