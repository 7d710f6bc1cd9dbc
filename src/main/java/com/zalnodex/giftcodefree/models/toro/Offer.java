/*
 * Represents one offer from the offer-list JSON response, with Gson filling each field from the
 * key in its annotation. It carries identity and text (id, name, description, disclaimer, call to
 * action), links (offer, easy offer, image, banner, video), payout figures, targeting data
 * (countries, device, platform) and nested Category and Vertical objects. Every field has a plain
 * getter and setter, so code can also build or change an offer by hand. The getters return the
 * stored references themselves.
 */
package com.zalnodex.giftcodefree.models.toro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Offer {
    /**
     * A boxed Integer, like lastModified, and payout is a boxed Float, so a missing key reads as
     * null rather than 0 and callers must check before unboxing.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("banner_url")
    @Expose
    private String bannerUrl;
    /**
     * The JSON key is CPV_auto_redirect while the field keeps a lower-case c prefix; the
     * annotation, not the field name, decides the match.
     */
    @SerializedName("CPV_auto_redirect")
    @Expose
    private String cPVAutoRedirect;
    @SerializedName("call_to_action")
    @Expose
    private String callToAction;
    /**
     * A nested object whose getCats joins the category names into one string that starts with a
     * space.
     */
    @SerializedName("category")
    @Expose
    private Category category;
    /**
     * Explicitly null, so an offer whose JSON lacks the countries key has no list at all, not an
     * empty one; check for null before iterating.
     */
    @SerializedName("countries")
    @Expose
    private List<String> countries = null;
    @SerializedName("device")
    @Expose
    private String device;
    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Read from its own key, and nothing here derives it from imageUrl.
     */
    @SerializedName("image_url_220x124")
    @Expose
    private String imageUrl220x124;
    @SerializedName("last_modified")
    @Expose
    private Integer lastModified;
    @SerializedName("offer_desc")
    @Expose
    private String offerDesc;
    @SerializedName("offer_id")
    @Expose
    private String offerId;
    @SerializedName("offer_name")
    @Expose
    private String offerName;
    @SerializedName("offer_url")
    @Expose
    private String offerUrl;
    @SerializedName("offer_url_easy")
    @Expose
    private String offerUrlEasy;
    @SerializedName("payout")
    @Expose
    private Float payout;
    @SerializedName("payout_type")
    @Expose
    private String payoutType;
    @SerializedName("platform")
    @Expose
    private String platform;
    /**
     * Typed Object, so Gson fills it with its own generic form of whatever JSON value arrives,
     * such as a String, a Boolean, a Double for a number or a map for an object; callers must
     * check the runtime type before using it.
     */
    @SerializedName("rv_display_full_banner")
    @Expose
    private Object rvDisplayFullBanner;
    /**
     * Starts null like countries, and when present each entry is a Vertical holding an id and a
     * name.
     */
    @SerializedName("verticals")
    @Expose
    private List<Vertical> verticals = null;
    @SerializedName("video_url")
    @Expose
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
     * Stores the given list reference as it is, so later changes to that list show through this
     * offer.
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

    public void setVerticals(List<Vertical> verticals) {
        this.verticals = verticals;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
