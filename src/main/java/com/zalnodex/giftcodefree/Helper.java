/*
 * Keeps the app's process-wide state in static fields: the logged-in user, the server-sent config,
 * cached content lists, the current activity and a Shared store, plus helpers for formatting,
 * device data and outside links. init must run first, because it stores the context and Shared
 * instance that most methods read and fills the default parameters that RequestConfig sends with
 * every request. After that, a header listener decodes each server response header and applies it:
 * setting the server clock, running activity actions, or changing user fields. Changed user fields
 * are saved through setUser, which also refreshes the request parameters. The user is loaded
 * lazily from Shared under one key, and clearing it also wipes the stored data and the request
 * cache.
 */
package com.zalnodex.giftcodefree;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnenor.request.RequestConfig;
import com.telnenor.request.RequestCache;
import com.telnenor.request.DataListener;
import com.telnenor.request.ServerClock;
import com.telnenor.request.RequestBuilder;
import com.telnenor.request.RequestMode;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.AppConfig;
import com.zalnodex.giftcodefree.models.AppsArray;
import com.zalnodex.giftcodefree.models.InboxArray;
import com.zalnodex.giftcodefree.models.ResponseMessage;
import com.zalnodex.giftcodefree.models.Reward;
import com.zalnodex.giftcodefree.models.SoruArray;
import com.zalnodex.giftcodefree.models.StoreArray;
import com.zalnodex.giftcodefree.models.StoreCashArray;
import com.zalnodex.giftcodefree.models.TopListArray;
import com.zalnodex.giftcodefree.models.User;
import com.zalnodex.giftcodefree.socket.RoomUser;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Helper {
    /**
     * Set by setContext; getDeviceId, getGAID, saveUser and the header listener read it, so those
     * calls need init to have run.
     */
    public static Context context;
    /**
     * Built over the same context in setContext; stays null until then, so shared-backed reads
     * before init fail or are skipped.
     */
    public static Shared shared = null;
    public static AppsArray apps;
    public static InboxArray inboxArray;
    public static TopListArray topListArray;
    public static SoruArray soruArray;
    public static StoreArray urunArray;
    public static StoreCashArray storeCashArray;

    public static AppConfig appConfig;


    /**
     * One shared Gson with a fixed date pattern, used both to write the user to Shared and to read
     * it back, so the two sides agree on date fields.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
    /**
     * In-memory copy of the logged-in user; null means either not loaded yet or no session, and
     * getUser tells the two apart by reading Shared.
     */
    private static User user;

    private static MainActivity activity = null;
    private static String deviceName = null;
    private static String deviceId = null;
    /**
     * Shared key holding the user as JSON; setUser, saveUser and setUserToken write it and getUser
     * reads it.
     */
    private static final String USER_KEY = "user_keyyyyy";

    /**
     * Fixed list compared by isAdmin(String); separate from the auth-level check in
     * isAdmin(Context).
     */
    private static String[] adminIds = {"1", "2"};
    private static String TAG = "Helper____";

    /**
     * Grouping-only pattern with no decimals, so 1234567 formats as 1,234,567 under an English
     * default locale; other locales use their own grouping separator.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,###");


    /**
     * Daily offer ids dismissed in this process; it is not cleared and may hold duplicates, and
     * isDailyOfferShowedSoft consults only this list.
     */
    private static List<String> notInDailys = new ArrayList<>();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Copies id, name and photo of the current user into a RoomUser; needs a session, since a null
     * user fails on the first getter.
     */
    public static RoomUser getMe() {
        User user = getUser();
        RoomUser me = new RoomUser();
        me.setUserId(user.getId());
        me.setName(user.getName());
        me.setPhotoUrl(user.getPhotoUrl());
        return me;
    }


    /**
     * When no config is held, this starts a load through getOdul(null) and returns right away, so
     * the result is the Shared copy if one exists or null until the network reply arrives.
     */
    public static AppConfig getOdul() {
        if (appConfig == null)
            getOdul(null);
        return appConfig;
    }

    public static User getUser() {
        return getUser(context);
    }

    /**
     * Reads the session user, loading it from Shared if needed, and treats auth level 99 as admin;
     * with no session it returns false.
     */
    public static boolean isAdmin(Context context) {

        return getUser(context) != null && getUser(context).getAuth() == 99;
    }

    public static RoomUser getMe(Context context) {
        User user = getUser(context);
        RoomUser me = new RoomUser();
        me.setUserId(user.getId());
        me.setName(user.getName());
        me.setPhotoUrl(user.getPhotoUrl());
        return me;
    }


    /**
     * When no config is in memory, the stored copy is loaded first and returned at once, and a
     * request is still sent every time to replace it. On reply, the new config is written to
     * Shared and memory and then handed to classListener. The request takes its context from
     * getActivity(), so setActivity must already have run. Once a config is held, neither a
     * request nor the listener call happens.
     */
    public static AppConfig getOdul(DataListener<AppConfig> classListener) {
        if (appConfig == null) {
            try {
                // A read failure is only logged, leaving appConfig null while the network request
                // still goes out.
                appConfig = shared.get("app_config", AppConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new RequestBuilder(getActivity().getApplicationContext(), RequestMode.NO_CACHE)
                    .withTypeAndListener(AppConfig.class, new DataListener<AppConfig>() {
                        @Override
                        public boolean onData(AppConfig t) {
                            try {
                                shared.newEntry("app_config", t);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            appConfig = t;
                            if (classListener != null)
                                classListener.onData(t);
                            // Returns false to the request library after the config is stored and
                            // forwarded.
                            return false;
                        }
                    })
                    .runWithCacheKey(AppUrl.APP_CONFIG);
        }
        return appConfig;
    }


    /**
     * Parses the stored JSON only while the in-memory user is null. If nothing usable is stored,
     * the parse yields null and allCacheRemove clears Shared and the request cache. Every call
     * made while logged out therefore wipes stored data again.
     */
    public static User getUser(Context context) {
        if (user == null) {
            user = Helper.gson.fromJson(new Shared(context).getString(USER_KEY), User.class);
        }
        if (user == null)
            allCacheRemove(context);

        return user;
    }

    /**
     * Plain string comparison against adminIds, so "1" matches but "01" does not; a null userId
     * throws.
     */
    public static boolean isAdmin(String userId) {
        for (int i = 0; i < adminIds.length; i++) {
            if (userId.equals(adminIds[i]))
                return true;
        }
        return false;
    }

    public static void activityNull() {
        activity = null;
    }

    /**
     * Drops the config and user from memory, then empties Shared and the request cache. Any
     * failure along the way is logged and the remaining steps are skipped.
     */
    public static void allCacheRemove(Context context) {
        try {
            appConfig = null;
            user = null;
            if (shared != null) {
                shared.removeAll();
            }
            new RequestCache(context).clearAll();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the view's text from animationFrom to animationTo over duration milliseconds, writing
     * each interpolated integer. From 0 to 100 the view shows rising whole numbers and ends on
     * 100.
     */
    public static void animationTextView(TextView textView, int animationFrom, int animationTo, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(animationFrom, animationTo);
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                textView.setText(String.valueOf(value));
            }
        });
        animator.start();
    }

    public static MainActivity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Lower-cased country of the default locale, for example "us" for en_US; empty when the locale
     * has no country.
     */
    public static String getCt() {
        return Locale.getDefault().getCountry().toLowerCase();
    }

    public static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    /**
     * Formats through the shared pattern, so 2500000 becomes 2,500,000 in an English locale.
     */
    public static String getDecimalString(int yazi) {
        return decimalFormat.format(yazi);
    }


    // Response header values arrive Base64-encoded
    private static String getDecodeHeader(String veri) {
        byte[] data = new byte[0];
        try {
            data = Base64.decode(veri.getBytes("CP1252"), Base64.DEFAULT);
            return new String(data, "CP1252");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The ANDROID_ID lookup happens once and the result is cached in the static field. If the
     * lookup fails, the field stays null and later calls try again.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        if (deviceId == null) {
            String deviceId = null;
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                Helper.deviceId = deviceId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;

    }

    /**
     * Build.MODEL is used first; the "bluetooth_name" secure setting is read only when the model
     * is null. Once a name is found it is cached for later calls.
     */
    public static String getDeviceName(Context context) {
        if (deviceName == null) {
            try {
                deviceName = Build.MODEL;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (deviceName == null) {
                String bluetoothName = null;
                try {
                    bluetoothName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bluetoothName != null)
                    deviceName = bluetoothName;
            }

        }
        return deviceName;
    }


    /**
     * Returns the GAID stored in Shared right away. When that value is missing or shorter than 5
     * characters, a background task fetches the advertising id, because that lookup must not run
     * on the main thread. The task's result is stored and pushed into RequestConfig only later, so
     * the caller never sees it. Failures are stored as short markers: "1" when Play services is
     * unavailable, "3" for other lookup errors and "4" when reading the id fails. Being under 5
     * characters, any of these triggers another fetch on the next call.
     */
    public static String getGAID() {
        String gaid = "0";
        try {
            gaid = getShared().getString("GAID");
            if (gaid == null || gaid.length() < 5) {
                new AsyncTask<Void, Void, String>() {

                    @Override
                    protected String doInBackground(Void... voids) {
                        AdvertisingIdClient.Info adInfo = null;
                        String adId = "0";
                        try {
                            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getContext().getApplicationContext());
                        } catch (GooglePlayServicesNotAvailableException e) {
                            e.printStackTrace();
                            adId = "1";
                        } catch (Exception e) {
                            e.printStackTrace();
                            adId = "3";
                        }
                        try {
                            // A null adInfo keeps whatever marker the first try set, or "0" when
                            // no exception occurred.
                            if (adInfo != null) {
                                adId = adInfo.getId();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            adId = "4";
                        }
                        return adId;
                    }

                    @Override
                    protected void onPostExecute(String gaid) {
                        Helper.getShared().newEntry("GAID", gaid);
                        RequestConfig.putParam("Gaid", gaid);
                    }
                }.execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return gaid;
    }

    /**
     * Keeps, in list order, rewards whose game type equals gameType and whose item type is one of
     * ITEM_TIP, ITEM_GG or ITEM_KEY; an empty input gives an empty list.
     */
    public static List<Reward> getGameLucky(List<Reward> list, int gameType) {
        List<Reward> gameLuckies = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (gameType == list.get(i).getGameType() && (list.get(i).getItemType() == AllTypes.ITEM_TIP || list.get(i).getItemType() == AllTypes.ITEM_GG || list.get(i).getItemType() == AllTypes.ITEM_KEY))
                gameLuckies.add(list.get(i));
        }

        return gameLuckies;
    }

    public static String getLang() {
        return Locale.getDefault().getLanguage().toLowerCase();
    }

    /**
     * Returns the last country value stored by setLastCt, or "" when Shared is not set up yet.
     */
    public static String getLastCt() {
        if (getShared() != null)
            return getShared().getString("LastCt");
        else return "";

    }

    /**
     * Appends the user id as a ref query value to the app domain; needs a session.
     */
    public static String getShareLink() {
        return AppUrl.APP_DOMAIN + "?ref=" + getUser().getId();
    }

    public static Shared getShared() {
        return shared;
    }

    public static void goDiscord(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://discord.gg/exampleinvite")));
        } catch (ActivityNotFoundException e) {
            //not installed
        }
    }

    /**
     * Opens this app's store page through the application context. FLAG_ACTIVITY_NEW_TASK is
     * required because the start happens outside an activity context.
     */
    public static void goFF(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Helper.getContext().getApplicationContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //not installed
        }
    }

    /**
     * setPackage limits the intent to the Instagram app, so without that app installed the start
     * throws ActivityNotFoundException, which is ignored.
     */
    public static void goInstagram(Context context) {
        try {
            Uri uri = Uri.parse("http://instagram.com/_u/" + "example_profile");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            intent.setPackage("com.instagram.android");

            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //not installed
        }
    }


    /**
     * The context and Shared must be set before setHeaders, because setHeaders reads Shared for
     * the GAID and last country.
     */
    public static void init(Context context) {
        Helper.setContext(context);
        setHeaders(context);

        // Server response headers update the cached user and trigger client actions
        RequestConfig.setListener(new RequestConfig.ResponseListener() {

            @Override
            public void headers(String key, String response) {
                if (key.equals("mina")) {
                    try {
                        ServerClock.setServerTime(getDecodeHeader(response));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (key.equals("action")) {
                    try {
                        // Needs a registered activity; with none, the failure is logged and the
                        // header is otherwise ignored.
                        getActivity().goAction(getDecodeHeader(response));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (key.equals("cip")) {
                    IpHelper.controlIp(getDecodeHeader(response));
                }

                // degisti means the user changed and must be saved. goldDegisti additionally means
                // the balance views need refreshing.
                if (user != null) {
                    boolean degisti = false;
                    boolean goldDegisti = false;
                    if (key.equals("token")) {
                        // A token that cannot be decoded leaves the user untouched and ends
                        // handling, so nothing is saved.
                        String userData = getDecodeHeader(response);
                        if (userData != null)
                            user.setToken(userData);
                        else
                            return;
                        degisti = true;
                    } else if (key.equals("gold")) {
                        String userData = getDecodeHeader(response);
                        if (userData != null) {

                            Integer deger = null;
                            try {
                                // A value that is not an integer, such as "12a", leaves deger null
                                // and the header is ignored.
                                deger = Integer.parseInt(userData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (deger != null)
                                user.setGold(deger);
                            else
                                return;
                            goldDegisti = true;
                            degisti = true;
                        } else
                            return;
                    } else if (key.equals("tip")) {
                        String userData = getDecodeHeader(response);
                        if (userData != null) {
                            Integer deger = null;
                            try {
                                deger = Integer.parseInt(userData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (deger != null)
                                user.setTip(deger);
                            else
                                return;
                        } else
                            return;
                        goldDegisti = true;
                        degisti = true;
                    } else if (key.equals("key")) {
                        String userData = getDecodeHeader(response);
                        if (userData != null) {
                            Integer deger = null;
                            try {
                                deger = Integer.parseInt(userData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (deger != null)
                                user.setKey(deger);
                            else
                                return;
                        } else
                            return;
                        goldDegisti = true;
                        degisti = true;
                    } else if (key.equals("auth")) {
                        String userData = getDecodeHeader(response);
                        if (userData != null) {
                            Integer deger = null;
                            try {
                                deger = Integer.parseInt(userData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (deger != null)
                                user.setAuth(deger);
                            else
                                return;
                        } else
                            return;
                        degisti = true;
                    } else if (key.equals("set_vpn")) {
                        String userData = getDecodeHeader(response);
                        if (userData != null) {
                            // Unlike the numeric branches above, a value that cannot be parsed
                            // falls back to 0 here, so set_vpn turns the flag off instead of being
                            // ignored; only "1" turns it on.
                            Integer deger = 0;
                            try {
                                deger = Integer.parseInt(userData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            boolean degerson = deger == 1;

                            user.setVpn(degerson);
                        } else
                            return;
                        degisti = true;
                    } else if (key.equals("add_user_extra")) {
                        String userData = getDecodeHeader(response);
                        // An extra the user already owns ends handling, so repeating the header
                        // neither adds a duplicate nor saves again.
                        if (userData != null && !user.isOwnedExtra(userData)) {
                            user.addExtras(userData);
                            degisti = true;

                        } else
                            return;
                    }

                    if (degisti)
                        try {

                            // A negative auth value closes the activity before saving. setUser
                            // still stores the user and refreshes the request parameters with the
                            // new token or id.
                            if (user.getAuth() < 0) {
                                try {
                                    getActivity().finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            Helper.setUser(context, user);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    try {
                        // Runs even when saving failed, so the balance views follow the in-memory
                        // values.
                        if (goldDegisti && getActivity() != null)
                            getActivity().getGoldHelper().syncGoldUi();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void statusCode(int code) {

            }
        });


    }

    public static boolean isAdBlcok() {
        // True with no user in memory or with auth 66 or 10; it reads the field directly and never
        // loads from Shared.
        return user == null || user.getAuth() == 66 || user.getAuth() == 10;
    }

    /**
     * The in-memory list answers first; otherwise the persisted "daily_offer_" flag decides, so a
     * dismissal outlives the process.
     */
    public static boolean isDailyOfferShowed(String dailyOfferId) {
        for (int i = 0; i < notInDailys.size(); i++)
            if (dailyOfferId.equals(notInDailys.get(i)))
                return true;
        return shared.getBoolean("daily_offer_" + dailyOfferId, false);
    }

    public static boolean isDailyOfferShowedSoft(String dailyOfferId) {
        for (int i = 0; i < notInDailys.size(); i++)
            if (dailyOfferId.equals(notInDailys.get(i)))
                return true;
        return false;
    }

    /**
     * Goes through getUser, so checking while logged out also clears cached data.
     */
    public static boolean isSession() {
        return getUser() != null;
    }

    public static boolean isShowed(Context context, String key) {
        Shared shared = new Shared(context);
        return shared.getBoolean(key, false);
    }

    /**
     * True for Turkish and Azerbaijani default languages.
     */
    public static boolean langIsTr() {
        return getLang().equals("tr") || getLang().equals("az");
    }

    public static boolean limitedApp() {
        return true;

    }

    /**
     * Under one day the result is just a time. For example, 3,723,000 ms gives 01:02:03. From one
     * day on, the day count comes first with the localized day word: 90,061,000 ms gives " 1",
     * that word, then 01:01:01. That second form needs a registered activity to read the string.
     */
    public static String millistoHour(Long millisUntilFinished) {
        if (TimeUnit.MILLISECONDS.toDays(millisUntilFinished) == 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            );
        }
        return String.format(Locale.getDefault(), "%2d " + getActivity().getString(R.string.gun) + " %02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toDays(millisUntilFinished),
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24,
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        );
    }

    /**
     * Writes the in-memory user with the stored context and refreshes the request parameters
     * first; it does nothing if either the user or the context is missing.
     */
    public static void saveUser() {
        Log.d(TAG, "setUser: user is null " + (user == null));
        if (user != null && Helper.context != null) {
            setHeaders(Helper.context);
            new Shared(Helper.context).newEntry(USER_KEY, gson.toJson(user));
        }
    }

    public static void setActivity(MainActivity activity) {
        Helper.activity = activity;
    }

    /**
     * Each call replaces the Shared instance, so all later shared reads use this context.
     */
    public static void setContext(Context context) {
        Helper.context = context;
        shared = new Shared(context);
    }

    /**
     * Marks the offer both for this session and persistently; the matching check methods read
     * these two places.
     */
    public static void setDailyOfferGone(String currentDailyOfferId) {
        notInDailys.add(currentDailyOfferId);
        shared.newEntry("daily_offer_" + currentDailyOfferId, true);
    }

    /**
     * Refreshes the default parameters sent with requests. Each value is recomputed on every call,
     * so changes to locale, GAID, last country or user are picked up. The user token, id and app
     * device id are added only when a session exists, and they are not removed once the user logs
     * out.
     */
    public static void setHeaders(Context context) {
        if (context != null)
            RequestConfig.setContext(context);
        RequestConfig.putParam("AppId", context.getString(R.string.app_id));
        RequestConfig.putParam("AppToken", context.getString(R.string.app_token));
        RequestConfig.putParam("Lang", getLang());
        RequestConfig.putParam("Ct", getCt());
        RequestConfig.putParam("Gaid", getGAID());
        RequestConfig.putParam("DManufacturer", Build.MANUFACTURER);
        RequestConfig.putParam("AND-API-VER", Build.VERSION.SDK_INT);
        RequestConfig.putParam("LastCt", getLastCt());
        try {

            PackageInfo pInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Falls back to -1 when no package info comes back and to -2 when the lookup throws.
            RequestConfig.putParam("AppVer", pInfo != null ? pInfo.versionCode : -1);
        } catch (Exception e) {
            e.printStackTrace();
            RequestConfig.putParam("AppVer", -2);
        }
        RequestConfig.putParam("AppPackage", context.getPackageName());
        try {
            RequestConfig.putParam("DeviceId", getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RequestConfig.putParam("DName", getDeviceName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getUser() != null) {
            RequestConfig.putParam("UserToken", getUser().getToken());
            RequestConfig.putParam("UserId", getUser().getId());
            RequestConfig.putParam("AppDeviceId", getUser().getAppDeviceIdString());
        }
    }

    /**
     * Updates the live request parameter at once and persists the value for the next setHeaders
     * call, after restart.
     */
    public static void setLastCt(String current) {
        RequestConfig.putParam("LastCt", current);
        if (getShared() != null)
            getShared().newEntry("LastCt", current);
    }

    public static void setShowed(Context context, String key) {
        new Shared(context).newEntry(key, true);
    }

    /**
     * A null user clears all caches and then stores Gson's "null" JSON, which getUser parses back
     * to null. A non-null user refreshes the request parameters before the JSON is written.
     */
    public static void setUser(Context context, User user) {

        Log.d(TAG, "setUser: user is null " + (user == null));
        Helper.user = user;
        if (user == null)
            Helper.allCacheRemove(context);

        if (user != null)
            setHeaders(context);
        new Shared(context).newEntry(USER_KEY, gson.toJson(user));
    }

    /**
     * Changes only the gold field, then saves and refreshes the balance views; with no user in
     * memory it does nothing.
     */
    public static void setUserGG(int gold) {
        if (user != null) {
            user.setGold(gold);
            Helper.saveUser();

            try {
                if (getActivity() != null)
                    getActivity().getGoldHelper().syncGoldUi();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Saves first and then refreshes the headers, so the next request sends the new token.
     */
    public static void setUserToken(Context context, String token) {
        if (user != null) {
            user.setToken(token);
            new Shared(context).newEntry(USER_KEY, gson.toJson(user));
            setHeaders(context);
        }
    }

    /**
     * Builds the share text from the config's referral value and the user id, and adds the share
     * link. It needs a registered activity, a loaded config and a session. Failures while starting
     * the chooser are ignored.
     */
    public static void shareApp() {
        String shareBody = getActivity().getString(R.string.paylasCoin, Helper.getOdul().getReferansEden(), Helper.getUser(getActivity()).getId());

        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n\n" + Helper.getShareLink() + "\n\n");
            getActivity().startActivity(Intent.createChooser(sharingIntent, getActivity().getString(R.string.share_header)));
        } catch (Exception e) {

        }
    }

    public static void showInterstitialDrabeTra(String type) {
    }

    /**
     * Sends the five arguments as POST parameters to the block endpoint and shows a short toast
     * when any response arrives.
     */
    public static void userStoreBlock(String blockKey, int time, int timeType, String timeTypeId, String message) {
        new RequestBuilder()
                .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                    @Override
                    public boolean onData(ResponseMessage t) {
                        Toast.makeText(Helper.getContext(), Helper.getContext().getString(R.string.hesabinizkalicilister), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                })
                .addParam("key", blockKey)
                .addParam("user_id", time)
                .addParam("time", timeType)
                .addParam("time_type", timeTypeId)
                .addParam("other_id", message)
                .sendAsPost(AppUrl.USER_BLOCK_VARIABLE);
    }

    /**
     * True only when the active network has a VPN transport. With no active network the
     * capabilities are null, the resulting exception is caught, and the method returns false.
     */
    public static boolean vpnActive(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities ncs = connectivityManager.getNetworkCapabilities(network);
            return ncs.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
