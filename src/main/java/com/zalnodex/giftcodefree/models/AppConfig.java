package com.zalnodex.giftcodefree.models;

import F5.a_2;
import F5.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only configuration holder; setMMWall is the only setter.
 */
public class AppConfig {
    @c_2("id")
    @a_2
    private int id;
    @c_2("iron_source_app_key")
    @a_2
    private String ironSourceAppKey;
    @c_2("offer_iron_source")
    @a_2
    private boolean offerIronSource;
    @c_2("offer_iron_id")
    @a_2
    private String offerIronId;
    @c_2("offer_adgem_id")
    @a_2
    private String offerAdgemId;
    @c_2("offer_adgem")
    @a_2
    private boolean offerAdgem;
    @c_2("offer_tapjoy_key")
    @a_2
    private String  offerTapjoyKey;
    @c_2("offer_tapjoy")
    @a_2
    private boolean offerTapjoy;
    @c_2("offer_bitlabs_token")
    @a_2
    private String offerBitlabsToken;
    @c_2("offer_bitlabs")
    @a_2
    private boolean offerBitlabs;
    @c_2("offer_ayet_id")
    @a_2
    private String offerAyetId;
    @c_2("offer_ayet")
    @a_2
    private boolean offerAyet;
    @c_2("offer_ad_gate_id")
    @a_2
    private String offerAdGateId;
    @c_2("offer_ad_gate")
    @a_2
    private boolean offerAdGate;
    @c_2("offer_ad_scend_id")
    @a_2
    private String offerAdScendId;
    @c_2("offer_ad_scend_publisher_id")
    @a_2
    private String offerAdScendPublisherId;
    @c_2("offer_ad_scend")
    @a_2
    private boolean offerAdScend;
    @c_2("offer_pollfish_id")
    @a_2
    private String offerPollfishId;
    @c_2("offer_pollfish")
    @a_2
    private boolean offerPollfish;
    @c_2("offer_toro_id")
    @a_2
    private String offerToroId;
    @c_2("offer_toro_secret_id")
    @a_2
    private String offerToroSecretId;
    /**
     * The key repeats "offer", while the field and its getter use the shorter name.
     */
    @c_2("offer_offer_toro")
    @a_2
    private boolean offerToro;
    @c_2("offer_manra_offer")
    @a_2
    private boolean offerManraOffer;
    @c_2("app_ver")
    @a_2
    private int appVer;
    @c_2("app_url")
    @a_2
    private String appUrl;
    @c_2("server_time")
    @a_2
    private int serverTime;
    @c_2("mining")
    @a_2
    private boolean mining;
    @c_2("referans_eden")
    @a_2
    private int referansEden;
    @c_2("referans_edilen")
    @a_2
    private int referansEdilen;
    @c_2("show_manra_offer_main_screen")
    @a_2
    private boolean showManraOfferMainScreen;
    @c_2("privonor_blocked_network")
    @a_2
    private List<String> privonorBlockedNetwork = new ArrayList<>();
    @c_2("privonor_blocked_channel")
    @a_2
    private List<String> privonorBlockedChannel = new ArrayList<>();
    @c_2("offer_privonor")
    @a_2
    private boolean offerPrivonor;
    @c_2("app_back")
    @a_2
    private boolean appBack = false;
    @c_2("store")
    @a_2
    private boolean store;
    @c_2("game_1")
    @a_2
    private boolean game1;
    @c_2("game_sell")
    @a_2
    private boolean gameSell;
    @c_2("slot")
    @a_2
    private boolean slot;
    /**
     * Starts at 10 and keeps that value until something assigns the field.
     */
    @c_2("slot_pay")
    @a_2
    private int slotPay = 10;
    @c_2("wheel")
    @a_2
    private boolean wheel;
    /**
     * The annotation key and the field name differ here and for wheel_key_2. Renaming the field
     * leaves the key unchanged.
     */
    @c_2("wheel_key_1")
    @a_2
    private int wheelPayNormal = 5;
    /**
     * Starts at 1 until assigned.
     */
    @c_2("wheel_key_2")
    @a_2
    private int wheelPayDiamond = 1;
    @c_2("show_tickets")
    @a_2
    private boolean showTickets = false;
    @c_2("offer_mmwall")
    @a_2
    private boolean MMWall;
    @c_2("number_war")
    @a_2
    private boolean numberWar;
    @c_2("chat")
    @a_2
    private boolean chat;
    @c_2("chat_config")
    @a_2
    private ConfigChat configChat;
    @c_2("winners")
    @a_2
    private boolean winners;
    /**
     * The key is "lvls" although the field is named levels.
     */
    @c_2("lvls")
    @a_2
    private List<Level> levels = new ArrayList<>();
    @c_2("daily_rewards")
    @a_2
    private List<DailyReward> dailyRewards = new ArrayList<>();
    @c_2("chests")
    @a_2
    private boolean chests;
    @c_2("pass_decode")
    @a_2
    private boolean passDecode;

    /**
     * Replaces a null list with a new empty one stored in the field. Later calls then return that
     * same list, and additions to it persist here.
     */
    public List<String> getPrivonorBlockedChannel() {
        if (privonorBlockedChannel == null)
            privonorBlockedChannel = new ArrayList<>();
        return privonorBlockedChannel;
    }

    /**
     * Same null-to-empty rule as the channel list.
     */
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
     * Boxes a primitive, so it is never null. The same holds for every Boolean and Integer getter
     * below.
     */
    public Boolean getChests() {
        return chests;
    }

    /**
     * Unlike the blocked-channel and blocked-network lists, there is no null fallback here.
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
     * Returns the xp of the first level whose lvl equals the argument, so a repeated lvl uses its
     * first entry. An unknown lvl or an empty list gives 10000.
     */
    public int getLevelXp(int lvl) {
        for (int i = 0; i < levels.size(); i++) {
            if (lvl == levels.get(i).getLvl()) {
                return levels.get(i).getXp();
            }
        }
        return 10000;
    }

    /**
     * No null fallback, unlike the blocked-channel and blocked-network lists.
     */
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
