package com.zalnodex.giftcodefree.models;

/**
 * One daily offer, built by the app from an offer-wall entry (MainMenuFragment's chips,
 * OfferWallFragment's rows) and shown by OfferDialogFragment. otherId is the offer's own id, under
 * which Helper marks it gone; url is the action that goAction opens.
 */
public class DailyOffer {
    private String otherId;
    private String title;
    private String buttonTitle;
    private String image;
    private String info;
    private String url;

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
