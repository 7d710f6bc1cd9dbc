/*
 * Integer codes 1 to 25 for activity types; DailyHelper uses them as map keys, so each value must
 * stay distinct.
 */
package com.zalnodex.giftcodefree.daily;

public interface DailyType {
    int LOGIN = 1;
    int LOGOUT = 2;
    int WHELL_NORMAL_WIN = 3;
    int WHELL_VIP_WIN = 4;
    int QUIZ_WIN = 5;
    int NUMBER_WARS_PLAY =6;
    int NUMBER_WARS_WIN =7;
    int APP_DOWNLOAD = 8;
    int YOUTUBE_FOLLOW = 9;
    int INSTA_FOLLOW =10;
    int BUY_WITH_CASH =11;
    int BUY_WITH_GG =12;
    int BUY_WITH_TIP =13;
    int TIP_OPEN =14;
    int TIP_ITEM_OPEN =15;
    int TIP_CREATE =16;
    int SLOT_MACHINE_WIN =17;
    int GG_MACHINE_BUY =18;
    int GG_MACHINE_COLLECT =19;
    int PASS_DECODE_PLAY =20;
    int PASS_DECODE_WIN =21;
    int REFERENCE =22;
    int TAKE_MISSION =23;
    int DELIVER_MISSION =24;
    int REVIEW_MANAGER =25;
    /**
     * Ten of the codes grouped in one array.
     */
    int[] defControlSizer = {WHELL_NORMAL_WIN,WHELL_VIP_WIN,QUIZ_WIN,APP_DOWNLOAD,YOUTUBE_FOLLOW,INSTA_FOLLOW,TIP_OPEN,TIP_ITEM_OPEN,TIP_CREATE,SLOT_MACHINE_WIN};

}
