/*
 * Gson model of the signed-in user's profile, parsed from the reply's user object and then changed
 * locally through setters and the add methods. Some getters derive their result instead of
 * returning a field. getAppDeviceId caches a number parsed from id, getName replaces blank names
 * and stores the replacement, isMulti is overridden by auth, and getDailyRewardDay maps dailyLogin
 * onto the length of the daily reward list that Helper.getOdul() returns. The list fields start
 * empty so that they can be read and appended to before any parse has filled them.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalnodex.giftcodefree.Helper;

import java.util.ArrayList;
import java.util.List;

public class User {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("gold")
    @Expose
    private int gold;
    @SerializedName("xp")
    @Expose
    private int xp;
    @SerializedName("lvl")
    @Expose
    private int lvl;
    /**
     * Starts at 0 when the reply has no auth; the value 99 makes isMulti return false whatever
     * is_multi says.
     */
    @SerializedName("auth")
    @Expose
    private int auth = 0;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("ct")
    @Expose
    private String ct;
    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("ref_count")
    @Expose
    private int refCount;
    @SerializedName("referrer")
    @Expose
    private String referrer;
    @SerializedName("google_verified")
    @Expose
    private boolean googleVerified;
    @SerializedName("discord_verified")
    @Expose
    private boolean discordVerified;
    @SerializedName("facebook_verified")
    @Expose
    private boolean facebookVerified;
    @SerializedName("verified")
    @Expose
    private int verified;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("dis_name")
    @Expose
    private String disName;
    @SerializedName("reg_day")
    @Expose
    private int regDay;
    @SerializedName("last_login")
    @Expose
    private int lastLogin;
    @SerializedName("is_multi")
    @Expose
    private boolean isMulti;
    /**
     * Defaults to 0 when the _key key is missing.
     */
    @SerializedName("_key")
    @Expose
    private int key = 0;
    @SerializedName("vpn")
    @Expose
    private boolean vpn;
    @SerializedName("offer_chest")
    @Expose
    private boolean offerChest = false;
    @SerializedName("taked_daily_gift")
    @Expose
    private boolean takedDailyGift;
    @SerializedName("daily_login")
    @Expose
    private int dailyLogin;
    @SerializedName("face_mail")
    @Expose
    private String faceMail;
    @SerializedName("face_id")
    @Expose
    private String faceId;
    /**
     * Starts empty, so addExtras and isOwnedExtra work before parsing or when the key is absent.
     */
    @SerializedName("extras")
    @Expose
    private List<String> extras = new ArrayList<>();
    @SerializedName("iron_src_id")
    @Expose
    private String ironSrcId;
    /**
     * A String here, while the count in ResponseMessage is an int.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("tip")
    @Expose
    private int tip;
    @SerializedName("photo_url")
    @Expose
    private String photoUrl;
    @SerializedName("steam_id")
    @Expose
    private String steamId = null;
    /**
     * The three id lists start empty and are returned live by their getters.
     */
    @SerializedName("friend_ids")
    @Expose
    private List<Integer> friendIds = new ArrayList<>();
    @SerializedName("reference_ids")
    @Expose
    private List<Integer> referenceIds = new ArrayList<>();
    @SerializedName("pending_friend_ids")
    @Expose
    private List<Integer> pendingFriendIds = new ArrayList<>();
    @SerializedName("friend_count")
    @Expose
    private int friendCount;
    @SerializedName("friend_info")
    @Expose
    private FriendInfo friendInfo;
    @SerializedName("removable_ref")
    @Expose
    private boolean removableRef = false;
    /**
     * 0 acts as "not yet known": getAppDeviceId fills it from id on first use, and
     * getAppDeviceIdString falls back to id while it is 0.
     */
    @SerializedName("app_device_id")
    @Expose
    private int appDeviceId = 0;
    @SerializedName("wish_id")
    @Expose
    private int wishId;

    /**
     * Appends without checking for duplicates, so the same extra can appear more than once;
     * isOwnedExtra still matches it.
     */
    public void addExtras(String s) {
        this.extras.add(s);
    }

    /**
     * Adds to the local total only; a negative value subtracts, and a sum beyond the int range
     * wraps around.
     */
    public void addGold(int gold) {
        this.gold += gold;
    }

    public void addTip(int tip) {
        this.tip += tip;
    }


    /**
     * Lazily parses id and caches it, so with id "1234" the first call stores 1234 and later calls
     * return it without parsing. A null or non-numeric id prints the stack trace and returns 0,
     * and because the field stays 0 the parse is retried on every call, as it is for id "0".
     */
    public int getAppDeviceId() {
        if (appDeviceId == 0) {
            try {
                appDeviceId = Integer.parseInt(this.id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return appDeviceId;
    }

    /**
     * While appDeviceId is still 0, returns the raw id, which may be null or non-numeric; once
     * getAppDeviceId has cached a number, returns that number as text, so the result can change
     * after that call.
     */
    public String getAppDeviceIdString() {
        if (appDeviceId == 0) {
            return id;
        } else {
            return appDeviceId + "";
        }
    }

    public int getAuth() {
        return auth;
    }

    public String getCount() {
        return count;
    }

    public String getCt() {
        return ct;
    }

    public int getDailyLogin() {
        return dailyLogin;
    }

    /**
     * Maps dailyLogin onto a cycle of 1 to N, where N is the size of the daily reward list. With N
     * = 7, dailyLogin 7 gives 7, 8 gives 1 and 14 gives 7, since a remainder of 0 is turned into
     * N. Zero or negative logins give 0, and the list must not be empty, or the modulo throws
     * ArithmeticException.
     */
    public int getDailyRewardDay() {
        if (getDailyLogin() > 0) {
            int gg = getDailyLogin() % Helper.getOdul().getDailyRewards().size();
            if (gg == 0) {
                gg = Helper.getOdul().getDailyRewards().size();
            }
            return gg;
        } else {
            return 0;
        }
    }


    public String getDisName() {
        return disName;
    }

    public String getEmail() {
        return email;
    }


    public List<String> getExtras() {
        return extras;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getFaceMail() {
        return faceMail;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public List<Integer> getFriendIds() {
        return friendIds;
    }

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    public int getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    /**
     * Parses on every call with no caching, and unlike getAppDeviceId lets NumberFormatException
     * from a null or non-numeric id reach the caller.
     */
    public int getIntegerId() {
        return Integer.parseInt(id);
    }
    public String getIronSrcId() {
        return ironSrcId;
    }

    public int getKey() {
        return key;
    }

    public String getLang() {
        return lang;
    }

    public int getLastLogin() {
        return lastLogin;
    }

    public int getLvl() {
        return lvl;
    }

    /**
     * Replaces null, the literal text "null" or an empty name with "No Name" and stores it, so
     * reading the name also changes the field.
     */
    public String getName() {
        if (name == null || name.equals("null") || name.equals("")) {
            name = "No Name";
        }
        return name;
    }

    public List<Integer> getPendingFriendIds() {
        return pendingFriendIds;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getRefCount() {
        return refCount;
    }

    public List<Integer> getReferenceIds() {
        return referenceIds;
    }

    public String getReferrer() {
        return referrer;
    }

    public int getRegDay() {
        return regDay;
    }

    public String getSteamId() {
        return steamId;
    }

    public int getTip() {
        return tip;
    }

    public String getToken() {
        return token;
    }

    public int getVerified() {
        return verified;
    }

    public int getWishId() {
        return wishId;
    }

    public int getXp() {
        return xp;
    }

    public boolean isDiscordVerified() {
        return discordVerified;
    }

    public boolean isFacebookVerified() {
        return facebookVerified;
    }

    public boolean isGoogleVerified() {
        return googleVerified;
    }

    /**
     * auth 99 takes priority over the parsed is_multi flag.
     */
    public boolean isMulti() {
        if (getAuth() == 99) {
            return false;
        }
        return isMulti;
    }


    public boolean isOfferChest() {
        return offerChest;
    }

    /**
     * Linear scan using extra.equals, so a null argument throws NullPointerException, while null
     * entries in the list never match.
     */
    public boolean isOwnedExtra(String extra) {
        for (int i = 0; i < extras.size(); i++) {
            if (extra.equals(extras.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean isRemovableRef() {
        return removableRef;
    }

    public boolean isTakedDailyGift() {
        return takedDailyGift;
    }

    public boolean isVpn() {
        return vpn;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setFaceMail(String faceMail) {
        this.faceMail = faceMail;
    }

    /**
     * Replaces the total outright, unlike addGold, which adds to it.
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Does not reset a cached appDeviceId, so after a change getAppDeviceId keeps returning the
     * number parsed from the old id unless that number was 0.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferChest(boolean offerChest) {
        this.offerChest = offerChest;
    }

    public void setTakedDailyGift(boolean takedDailyGift) {
        this.takedDailyGift = takedDailyGift;
    }

    /**
     * Replaces the tip total outright, while addTip adds to it.
     */
    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVpn(boolean vpn) {
        this.vpn = vpn;
    }

    public void setWishId(int wishId) {
        this.wishId = wishId;
    }
}
