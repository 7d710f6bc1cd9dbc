/*
 * Holds the remote app configuration that Gson maps from JSON: offer-provider switches and keys,
 * feature flags, game prices, chat settings, level thresholds and daily rewards. Fields with
 * initializers keep those values when a key is missing, because Gson builds the object through the
 * implicit no-argument constructor. A key that is present but null still overwrites the list
 * fields; the two privonor getters repair such nulls, while getLevels and getDailyRewards return
 * whatever was parsed. setMMWall is the only setter, so that flag alone can change after parsing.
 */
package com.zalnodex.giftcodefree.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("iron_source_app_key")
    @Expose
    private String ironSourceAppKey;
    @SerializedName("offer_iron_source")
    @Expose
    private boolean offerIronSource;
    @SerializedName("offer_iron_id")
    @Expose
    private String offerIronId;
    @SerializedName("offer_adgem_id")
    @Expose
    private String offerAdgemId;
    @SerializedName("offer_adgem")
    @Expose
    private boolean offerAdgem;
    @SerializedName("offer_tapjoy_key")
    @Expose
    private String  offerTapjoyKey;
    @SerializedName("offer_tapjoy")
    @Expose
    private boolean offerTapjoy;
    @SerializedName("offer_bitlabs_token")
    @Expose
    private String offerBitlabsToken;
    @SerializedName("offer_bitlabs")
    @Expose
    private boolean offerBitlabs;
    @SerializedName("offer_ayet_id")
    @Expose
    private String offerAyetId;
    @SerializedName("offer_ayet")
    @Expose
    private boolean offerAyet;
    @SerializedName("offer_ad_gate_id")
    @Expose
    private String offerAdGateId;
    @SerializedName("offer_ad_gate")
    @Expose
    private boolean offerAdGate;
    @SerializedName("offer_ad_scend_id")
    @Expose
    private String offerAdScendId;
    @SerializedName("offer_ad_scend_publisher_id")
    @Expose
    private String offerAdScendPublisherId;
    @SerializedName("offer_ad_scend")
    @Expose
    private boolean offerAdScend;
    @SerializedName("offer_pollfish_id")
    @Expose
    private String offerPollfishId;
    @SerializedName("offer_pollfish")
    @Expose
    private boolean offerPollfish;
    @SerializedName("offer_toro_id")
    @Expose
    private String offerToroId;
    @SerializedName("offer_toro_secret_id")
    @Expose
    private String offerToroSecretId;
    /**
     * The JSON key is offer_offer_toro, read through isOfferToro.
     */
    @SerializedName("offer_offer_toro")
    @Expose
    private boolean offerToro;
    @SerializedName("offer_manra_offer")
    @Expose
    private boolean offerManraOffer;
    @SerializedName("app_ver")
    @Expose
    private int appVer;
    @SerializedName("app_url")
    @Expose
    private String appUrl;
    @SerializedName("server_time")
    @Expose
    private int serverTime;
    @SerializedName("mining")
    @Expose
    private boolean mining;
    @SerializedName("referans_eden")
    @Expose
    private int referansEden;
    @SerializedName("referans_edilen")
    @Expose
    private int referansEdilen;
    @SerializedName("show_manra_offer_main_screen")
    @Expose
    private boolean showManraOfferMainScreen;
    @SerializedName("privonor_blocked_network")
    @Expose
    private List<String> privonorBlockedNetwork = new ArrayList<>();
    @SerializedName("privonor_blocked_channel")
    @Expose
    private List<String> privonorBlockedChannel = new ArrayList<>();
    @SerializedName("offer_privonor")
    @Expose
    private boolean offerPrivonor;
    @SerializedName("app_back")
    @Expose
    private boolean appBack = false;
    @SerializedName("store")
    @Expose
    private boolean store;
    @SerializedName("game_1")
    @Expose
    private boolean game1;
    @SerializedName("game_sell")
    @Expose
    private boolean gameSell;
    @SerializedName("slot")
    @Expose
    private boolean slot;
    /**
     * The default of 10 applies only when slot_pay is absent. A null value leaves it too, because
     * Gson does not assign null to a primitive.
     */
    @SerializedName("slot_pay")
    @Expose
    private int slotPay = 10;
    @SerializedName("wheel")
    @Expose
    private boolean wheel;
    /**
     * Read from wheel_key_1 although the field is named for a payment, so search by the key when
     * tracing server data. It defaults to 5, and wheel_key_2 below defaults to 1.
     */
    @SerializedName("wheel_key_1")
    @Expose
    private int wheelPayNormal = 5;
    @SerializedName("wheel_key_2")
    @Expose
    private int wheelPayDiamond = 1;
    @SerializedName("show_tickets")
    @Expose
    private boolean showTickets = false;
    /**
     * The key is offer_mmwall. This is the one field that callers can also overwrite through
     * setMMWall.
     */
    @SerializedName("offer_mmwall")
    @Expose
    private boolean MMWall;
    @SerializedName("number_war")
    @Expose
    private boolean numberWar;
    @SerializedName("chat")
    @Expose
    private boolean chat;
    /**
     * The key is chat_config, exposed through getChatConfig; it is null when the key is absent.
     */
    @SerializedName("chat_config")
    @Expose
    private ConfigChat configChat;
    @SerializedName("winners")
    @Expose
    private boolean winners;
    /**
     * The key is lvls. getLevelXp matches each entry's level number to find its XP value.
     */
    @SerializedName("lvls")
    @Expose
    private List<Level> levels = new ArrayList<>();
    @SerializedName("daily_rewards")
    @Expose
    private List<DailyReward> dailyRewards = new ArrayList<>();
    @SerializedName("chests")
    @Expose
    private boolean chests;
    @SerializedName("pass_decode")
    @Expose
    private boolean passDecode;

    /**
     * Replaces a null list with a new empty one and stores it, so later calls return the same list
     * and any items a caller adds persist.
     */
    public List<String> getPrivonorBlockedChannel() {
        if (privonorBlockedChannel == null)
            privonorBlockedChannel = new ArrayList<>();
        return privonorBlockedChannel;
    }

    public List<String> getPrivonorBlockedNetwork() {
        if (privonorBlockedNetwork == null)
            privonorBlockedNetwork = new ArrayList<>();
        return privonorBlockedNetwork;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getAppVer() {
        return appVer;
    }

    public ConfigChat getChatConfig() {
        return configChat;
    }

    /**
     * Boolean and Integer getters box primitive fields, so they never return null, even when the
     * key was missing from the JSON.
     */
    public Boolean getChests() {
        return chests;
    }

    /**
     * Unlike the privonor getters, returns null if the JSON held an explicit null for
     * daily_rewards; getLevels behaves the same way.
     */
    public List<DailyReward> getDailyRewards() {
        return dailyRewards;
    }

    public Integer getId() {
        return id;
    }

    public String getIronSourceAppKey() {
        return ironSourceAppKey;
    }

    /**
     * Scans levels in order and returns the XP of the first entry whose level equals lvl. With
     * entries (1, 100) and (2, 250), lvl 2 gives 250 and lvl 5 falls through to 10000. With
     * duplicate levels the earliest entry wins, and levels must not be null.
     */
    public int getLevelXp(int lvl) {
        for (int i = 0; i < levels.size(); i++) {
            if (lvl == levels.get(i).getLvl()) {
                return levels.get(i).getXp();
            }
        }
        return 10000;
    }

    public List<Level> getLevels() {
        return levels;
    }

    public Boolean getMining() {
        return mining;
    }

    public Boolean getNumberWar() {
        return numberWar;
    }

    public String getOfferAdGateId() {
        return offerAdGateId;
    }

    public String getOfferAdScendId() {
        return offerAdScendId;
    }

    public String getOfferAdScendPublisherId() {
        return offerAdScendPublisherId;
    }

    public String getOfferAdgemId() {
        return offerAdgemId;
    }

    public String getOfferAyetId() {
        return offerAyetId;
    }

    public String getOfferBitlabsToken() {
        return offerBitlabsToken;
    }

    public String getOfferIronId() {
        return offerIronId;
    }

    public Boolean getOfferIronSource() {
        return offerIronSource;
    }

    public String getOfferPollfishId() {
        return offerPollfishId;
    }

    public String getOfferTapjoyKey() {
        return offerTapjoyKey;
    }

    public String getOfferToroId() {
        return offerToroId;
    }

    public String getOfferToroSecretId() {
        return offerToroSecretId;
    }

    public Boolean getPassDecode() {
        return passDecode;
    }

    public Integer getReferansEden() {
        return referansEden;
    }

    public Integer getReferansEdilen() {
        return referansEdilen;
    }

    public Integer getServerTime() {
        return serverTime;
    }

    public Boolean getSlot() {
        return slot;
    }

    public int getSlotPay() {
        return slotPay;
    }

    public Boolean getStore() {
        return store;
    }

    public Boolean getWheel() {
        return wheel;
    }

    public int getWheelPayDiamond() {
        return wheelPayDiamond;
    }

    public int getWheelPayNormal() {
        return wheelPayNormal;
    }


    public boolean isAppBack() {
        return appBack;
    }

    public boolean isChat() {
        return chat;
    }

    public boolean isGame1() {
        return game1;
    }

    public boolean isGameSell() {
        return gameSell;
    }

    public boolean isMMWall() {
        return MMWall;
    }

    public boolean isOfferAdGate() {
        return offerAdGate;
    }

    public boolean isOfferAdScend() {
        return offerAdScend;
    }

    public boolean isOfferAdgem() {
        return offerAdgem;
    }

    public boolean isOfferPrivonor() {
        return offerPrivonor;
    }

    public boolean isOfferAyet() {
        return offerAyet;
    }

    public boolean isOfferBitlabs() {
        return offerBitlabs;
    }

    public boolean isOfferManraOffer() {
        return offerManraOffer;
    }

    public boolean isOfferPollfish() {
        return offerPollfish;
    }

    public boolean isOfferTapjoy() {
        return offerTapjoy;
    }

    public boolean isOfferToro() {
        return offerToro;
    }

    public boolean isShowManraOfferMainScreen() {
        return showManraOfferMainScreen;
    }

    public boolean isShowTickets() {
        return showTickets;
    }


    public boolean isWinners() {
        return winners;
    }

    public void setMMWall(boolean MMWall) {
        this.MMWall = MMWall;
    }

}
