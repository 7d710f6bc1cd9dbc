/*
 * Holds the body of the offer response: a currency name, the list of offers and an offer count,
 * each read by Gson and each settable.
 */
package com.zalnodex.giftcodefree.models.toro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {
    @SerializedName("currency_name")
    @Expose
    private String currencyName;
    @SerializedName("offers")
    @Expose
    private List<Offer> offers = null;
    /**
     * offers_count is read as a separate value that nothing here ties to the size of offers, so
     * the two can differ.
     */
    @SerializedName("offers_count")
    @Expose
    private Integer offersCount;

    public String getCurrencyName() {
        return this.currencyName;
    }

    public List<Offer> getOffers() {
        return this.offers;
    }

    public Integer getOffersCount() {
        return this.offersCount;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public void setOffersCount(Integer offersCount) {
        this.offersCount = offersCount;
    }
}
