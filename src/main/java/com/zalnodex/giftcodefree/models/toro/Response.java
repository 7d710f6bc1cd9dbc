package com.zalnodex.giftcodefree.models.toro;

import F5.Exposed;
import F5.SerialName;

import java.util.List;

public class Response {
    @SerialName("currency_name")
    @Exposed
    private String currencyName;
    @SerialName("offers")
    @Exposed
    private List<Offer> offers = null;
    /**
     * offersCount is stored on its own. Nothing here keeps it equal to offers.size(), and offers
     * may be null while the count is set.
     */
    @SerialName("offers_count")
    @Exposed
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
