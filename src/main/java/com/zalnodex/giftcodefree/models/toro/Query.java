package com.zalnodex.giftcodefree.models.toro;

import F5.Exposed;
import F5.SerialName;

/**
 * appid is a boxed Integer while pubid is a String. Any of the four fields may be null when unset.
 */
public class Query {
    @SerialName("appid")
    @Exposed
    private Integer appid;
    @SerialName("country")
    @Exposed
    private String country;
    @SerialName("platform")
    @Exposed
    private String platform;
    @SerialName("pubid")
    @Exposed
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
