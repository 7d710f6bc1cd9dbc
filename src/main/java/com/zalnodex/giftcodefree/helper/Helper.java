package com.zalnodex.giftcodefree.helper;

import android.content.Context;

import com.zalnodex.giftcodefree.MainActivity;
import com.zalnodex.giftcodefree.Models.UserData;
import com.zalnodex.giftcodefree.models.User;

/**
 * The signed-in user as the Retrofit calls and the WebSocket see it (Models.UserData), read from
 * and written to the one stored user of com.zalnodex.giftcodefree.Helper; the diamond balance is
 * that user's tip count (the toolbar shows both as the diamond balance).
 */
public class Helper {

    /** Null while nobody is signed in. */
    public static UserData getUser(Context context) {
        User user = com.zalnodex.giftcodefree.Helper.getUser(context);
        if (user == null)
            return null;
        UserData data = new UserData();
        data.setUser_id(user.getId());
        data.setName(user.getName());
        data.setEmail(user.getEmail());
        data.setPhoto_url(user.getPhotoUrl());
        data.setGold(user.getGold());
        data.setDiamond(user.getTip());
        data.setToken(user.getToken());
        data.setCountry(user.getCt());
        data.setPush_token(MainActivity.getPushToken());
        return data;
    }

    /** Groups thousands the way the rest of the app shows balances. */
    public static String NumberFormat(long number) {
        return com.zalnodex.giftcodefree.Helper.getDecimalFormat().format(number);
    }

    public static void updateUserGold(Context context, int gold) {
        if (com.zalnodex.giftcodefree.Helper.getUser(context) != null)
            com.zalnodex.giftcodefree.Helper.setUserGG(gold);
    }

    public static void updateUserDiamond(Context context, int diamond) {
        User user = com.zalnodex.giftcodefree.Helper.getUser(context);
        if (user == null)
            return;
        user.setTip(diamond);
        com.zalnodex.giftcodefree.Helper.setUser(context, user);
        MainActivity activity = com.zalnodex.giftcodefree.Helper.getActivity();
        if (activity != null && activity.getGoldHelper() != null)
            activity.getGoldHelper().syncGoldUi();
    }
}
