/*
 * Groups shared integer codes and string keys as interface fields, which Java makes public static
 * final, so an implementing class can use the names unqualified.
 */
package com.zalnodex.giftcodefree;

public interface AllTypes {


    /**
     * Chat kinds take the codes 0 to 5, one each; CHAT_PUBLIC, not CHAT_PRIVATE, is 0.
     */
    public int CHAT_PRIVATE=1;
    public int CHAT_PUBLIC=0;
    public int CHAT_SUGGESTION=2;
    public int CHAT_PROBLEM=3;
    public int CHAT_PUBLISHER=4;
    public int CHAT_ADMIN_NOTI=5;


    public int CHAT_STATUS_END=0;
    public int CHAT_STATUS_CONTINUE=1;

    public int CHAT_STATUS_PENDING_USER=2;
    public int CHAT_STATUS_PENDING_ADMIN=3;

    int HEADER_NOTI_DAILY = 1;


    /**
     * Codes are sparse, from -1 to 99, with AUTH_BANNED the only negative one; test them by
     * equality with these names, since values such as 1, 3 or 4 have no name here.
     */
    public int AUTH_BANNED=-1;
    public int AUTH_FAKE=33;
    public int AUTH_NORMAL=0;
    public int AUTH_BLOCK_STORE=2;
    public int AUTH_PUBLISHER=5;
    public int AUTH_SUPER_ADMIN=99;
    public int AUTH_LEADERS=10;
    public int AUTH_TESTER=11;
    public int AUTH_DISCORD_ADMIN=20;
    public int AUTH_DISCORD_SUPPORT=21;


    /**
     * Value 2 has no message type named here.
     */
    public int CHAT_MESSAGE_TYPE_NORMAL=0;
    public int CHAT_MESSAGE_TYPE_SYSTEM=1;
    public int CHAT_MESSAGE_TYPE_LINK_IMAGE=3;


    int ITEM_GG=1;
    int ITEM_TIP=2;
    int ITEM_KEY=3;

    public int PREMIUM_BRONZE=1;
    public int PREMIUM_SILVER=2;
    public int PREMIUM_GOLD=3;
    public int PREMIUM_DIAMOND=4;

    public int COUNTER_ANIMATION_DURATION = 800;


    public int NORMAL_WHEEL = 1;
    public int DIAMOND_WHEEL = 2;
    public int REWARD_WHEEL = 3;


    /**
     * Plain string identifiers; nothing in this interface ties them to the integer codes.
     */
    public String AD_GATE = "ad_gate";
    public String AD_SCEND = "ad_scend";
    public String TERMS  = "terms_1";
    public String IRON_SOURCE  = "iron_source";
    public String POLLFISH  = "pollfish";
    public String ADGEM  = "adgem";
    public String OFFER_TORO  = "offer_toro";
    public String AYET  = "ayet";
    public String MANRA_OFFER  = "manra_offer";




    String BLOCK_USER_STORE_KEY = "user_stock_block";
    String BLOCK_USER_CHAT_KEY = "user_chat_block";
    public String BLOCK_USER_CREATE_SUPPORT_KEY = "user_create_support_block";
    public String FREE_FIRE_GAME_ID = "free_fire_game_id";

    public int FRIEND_STATUS_REQUEST_NONE = 0;
    public int FRIEND_STATUS_REQUEST_PENDING = 1;
    public int FRIEND_STATUS_REQUEST_SENT = 2;
    public int FRIEND_STATUS_OK = 3;
    public int FRIEND_STATUS_REMOVE = 4;


}
