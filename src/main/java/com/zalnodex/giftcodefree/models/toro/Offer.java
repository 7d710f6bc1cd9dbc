package com.zalnodex.giftcodefree.models.toro;

import F5.Exposed;
import F5.SerialName;

import java.util.List;

/**
 * Every field is a reference type, so any getter may return null. amount, lastModified and payout
 * need a null check before unboxing to a primitive.
 */
public class Offer {
    @SerialName("amount")
    @Exposed
    private Integer amount;
    @SerialName("banner_url")
    @Exposed
    private String bannerUrl;
    /**
     * The key keeps its exact case, "CPV_auto_redirect", even though the field name starts in
     * lowercase.
     */
    @SerialName("CPV_auto_redirect")
    @Exposed
    private String cPVAutoRedirect;
    @SerialName("call_to_action")
    @Exposed
    private String callToAction;
    /**
     * category may be null. Only a present Category object can be asked for getCats.
     */
    @SerialName("category")
    @Exposed
    private Category category;
    /**
     * Initialized to null, not to an empty list, so callers must check before iterating. The same
     * holds for verticals.
     */
    @SerialName("countries")
    @Exposed
    private List<String> countries = null;
    @SerialName("device")
    @Exposed
    private String device;
    @SerialName("disclaimer")
    @Exposed
    private String disclaimer;
    @SerialName("image_url")
    @Exposed
    private String imageUrl;
    @SerialName("image_url_220x124")
    @Exposed
    private String imageUrl220x124;
    @SerialName("last_modified")
    @Exposed
    private Integer lastModified;
    @SerialName("offer_desc")
    @Exposed
    private String offerDesc;
    @SerialName("offer_id")
    @Exposed
    private String offerId;
    @SerialName("offer_name")
    @Exposed
    private String offerName;
    @SerialName("offer_url")
    @Exposed
    private String offerUrl;
    @SerialName("offer_url_easy")
    @Exposed
    private String offerUrlEasy;
    @SerialName("payout")
    @Exposed
    private Float payout;
    @SerialName("payout_type")
    @Exposed
    private String payoutType;
    @SerialName("platform")
    @Exposed
    private String platform;
    /**
     * Declared as Object, so callers must test the runtime type before casting.
     */
    @SerialName("rv_display_full_banner")
    @Exposed
    private Object rvDisplayFullBanner;
    @SerialName("verticals")
    @Exposed
    private List<Vertical> verticals = null;
    @SerialName("video_url")
    @Exposed
    private String videoUrl;

    public Integer getAmount() {
        return this.amount;
    }

    public String getBannerUrl() {
        return this.bannerUrl;
    }

    public String getCPVAutoRedirect() {
        return this.cPVAutoRedirect;
    }

    public String getCallToAction() {
        return this.callToAction;
    }

    public Category getCategory() {
        return this.category;
    }

    public List<String> getCountries() {
        return this.countries;
    }

    public String getDevice() {
        return this.device;
    }

    public String getDisclaimer() {
        return this.disclaimer;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getImageUrl220x124() {
        return this.imageUrl220x124;
    }

    public Integer getLastModified() {
        return this.lastModified;
    }

    public String getOfferDesc() {
        return this.offerDesc;
    }

    public String getOfferId() {
        return this.offerId;
    }

    public String getOfferName() {
        return this.offerName;
    }

    public String getOfferUrl() {
        return this.offerUrl;
    }

    public String getOfferUrlEasy() {
        return this.offerUrlEasy;
    }

    public Float getPayout() {
        return this.payout;
    }

    public String getPayoutType() {
        return this.payoutType;
    }

    public String getPlatform() {
        return this.platform;
    }

    public Object getRvDisplayFullBanner() {
        return this.rvDisplayFullBanner;
    }

    public List<Vertical> getVerticals() {
        return this.verticals;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCPVAutoRedirect(String cPVAutoRedirect) {
        this.cPVAutoRedirect = cPVAutoRedirect;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Stores the given list reference itself. Later changes to that list show through
     * getCountries.
     */
    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrl220x124(String imageUrl220x124) {
        this.imageUrl220x124 = imageUrl220x124;
    }

    public void setLastModified(Integer lastModified) {
        this.lastModified = lastModified;
    }

    public void setOfferDesc(String offerDesc) {
        this.offerDesc = offerDesc;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setOfferUrlEasy(String offerUrlEasy) {
        this.offerUrlEasy = offerUrlEasy;
    }

    public void setPayout(Float payout) {
        this.payout = payout;
    }

    public void setPayoutType(String payoutType) {
        this.payoutType = payoutType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRvDisplayFullBanner(Object rvDisplayFullBanner) {
        this.rvDisplayFullBanner = rvDisplayFullBanner;
    }

    /**
     * As with setCountries, the list reference is kept, not copied.
     */
    public void setVerticals(List<Vertical> verticals) {
        this.verticals = verticals;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
