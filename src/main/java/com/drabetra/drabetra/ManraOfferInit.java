package com.drabetra.drabetra;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;

import com.drabetra.drabetra.models.MOffer;
import com.drabetra.drabetra.models.MOfferDash;
import com.drabetra.drabetra.sub.OfferControlReceiver;
import com.zalnodex.giftcodefree.helper.Hosts;

import java.util.ArrayList;
import java.util.List;

import app.offers.BaseOfferWall;
import app.offers.DashResultHandler;
import app.offers.ErrorLogCallback;
import app.offers.RequestBuilder;
import app.offers.UpdateListener;

/**
 * The offer wall's entry: {@code new ManraOfferInit(context).init(appId, appToken, userId, listener)}
 * registers the user, loads the offers and, once loaded, makes this the instance that
 * getInstance and isInited report.
 */
public class ManraOfferInit extends BaseOfferWall {
    private UpdateListener updateListener;
    private int nextOffer = 0;

    public ManraOfferInit(Context context) {
        super(context);
    }

    public static ManraOfferInit getInstance() {
        return offerWall;
    }

    public static boolean isInited() {
        return isInited(false);
    }

    /**
     * The loaded wall, or, when the app was started by a broadcast, a wall built from the stored
     * connection info and local lists; null when the wall was never initialised.
     */
    public static BaseOfferWall getBackground(Context context) {
        if (isInited()) return getInstance();
        ManraOfferInit wall = new ManraOfferInit(context.getApplicationContext());
        if (!wall.getApiConnect().isValid()) return null;
        wall.syncLocals();
        wall.controlUsageStatsPerms();
        return wall;
    }

    public void init(int appId, String appToken, String userId, ManraOfferListener listener) {
        getApiConnect().setAppId(appId);
        getApiConnect().setAppToken(appToken);
        getApiConnect().setUserId(userId);
        _init(listener, this);
    }

    /**
     * Reports the start of an offer; the server answers with the offer in progress and its first
     * task.
     */
    public void clickOffer(MOffer offer) {
        RequestBuilder builder = new RequestBuilder().withCallback(MOfferDash.class, new DashResultHandler(this));
        builder.errorCallback = new ErrorLogCallback();
        builder.addParams(getDefParams());
        builder.withHeaders(getDefHeaders());
        builder.params.put("offer_id", String.valueOf(offer.getId()));
        builder.urlEncoded = true;
        builder.doRequest(Hosts.at("https://offers.example/api/clickOffer"));
    }

    public void showUsageStatsPerms(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 55);
    }

    public List<MOffer> getNewOffers() {
        return mOfferDash == null ? new ArrayList<>() : mOfferDash.getOffers();
    }

    public boolean offerIsNew(MOffer offer) {
        return containsOffer(getNewOffers(), offer);
    }

    /**
     * The new offers in turn, or null when there is none.
     */
    public MOffer getNextOffer() {
        List<MOffer> offers = getNewOffers();
        if (offers.isEmpty()) return null;
        return offers.get(nextOffer++ % offers.size());
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    @Override
    public int getTimeSpent(Context context, String packageName, long localFirstTime) {
        return getTimeSpent(context, packageName, localFirstTime, System.currentTimeMillis() / 1000L);
    }

    /**
     * Checks usage access afresh, the way controlUsageStatsPerms does.
     */
    @Override
    public boolean isUsageStatsPerms() {
        isControlledusageStatsPerms = false;
        controlUsageStatsPerms();
        return usageStatsPerms;
    }

    @Override
    public ManraOfferListener getListener() {
        return listener;
    }

    @Override
    public MOfferDash getManraOfferDash() {
        return mOfferDash;
    }

    @Override
    public String getAppName() {
        if (appName.isEmpty()) appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        return appName;
    }

    /**
     * While offers are in progress, OfferControlReceiver checks them every 15 minutes.
     */
    @Override
    public void startAllBackground() {
        if (local_in_progress.isEmpty()) return;
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, controlIntent());
    }

    @Override
    public void cancelAllBackground() {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(controlIntent());
    }

    private PendingIntent controlIntent() {
        Intent intent = new Intent(context, OfferControlReceiver.class).putExtra("code", 1);
        return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
