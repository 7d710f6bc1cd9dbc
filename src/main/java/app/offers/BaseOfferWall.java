/*
 * Keeps the offer-wall state for one app. It registers the user or loads the offer dashboard from
 * the server, keeps three lists (in progress, completed, error) in the secure store, and watches
 * installed packages and usage-stats events to report task progress. continueInit either registers
 * the user or calls loadOffers. A loaded dashboard reaches set(), which filters offers through
 * prepareOffers and offerControl and then runs allTasksControl. allTasksControl walks
 * local_in_progress, and when an event is met it drops the offer, saves, and sends a report whose
 * reply dashboard is handled by applyDash. The static offerWall field holds the instance that
 * control(), isInited and sendReportListener read, and subclasses supply usage-stats access,
 * listener, dashboard and the background start and stop hooks.
 */
package app.offers;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.webkit.URLUtil;

import com.drabetra.drabetra.MOfferApp;
import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.ManraOfferListener;
import com.drabetra.drabetra.models.ApiConnect;
import com.drabetra.drabetra.models.MOffer;
import com.drabetra.drabetra.models.MOfferDash;
import com.drabetra.drabetra.models.MOfferEvent;
import com.drabetra.drabetra.models.MOfferTask;
import com.drabetra.drabetra.sub.ManraOfferActivity;
import com.zalnodex.giftcodefree.helper.Hosts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class BaseOfferWall {
    private static final String TAG = "_ManraOfferWall";
    /**
     * Assigned in set() once a dashboard reports suc, so getInstance, isInited and
     * sendReportListener see a wall only after a successful load.
     */
    public static ManraOfferInit offerWall;
    public Context context;
    public boolean debug = false;

    public String appToken;
    public int appId;

    public MOfferDash mOfferDash;
    public ApiConnect apiConnect;
    public ManraOfferListener listener;
    private UpdateListener updateListener;
    public String virtualCurrency = "Gold";
    public String userId;
    public String appName = "";
    public int offerUserId = 0;

    /**
     * Re-entry guard for allTasksControl: it is set on entry and cleared after the try, so a call
     * made while a pass is running returns at once, and an exception caught inside the pass still
     * releases it.
     */
    public boolean isCurrentlyControl = false;

    /**
     * Built on the first getDefHeaders call and reused afterwards, so every later request carries
     * the header values present at that first call.
     */
    private Map<String, Object> headers = null;
    /**
     * usageStatsPerms holds the result of the one-time probe in controlUsageStatsPerms;
     * isControlledusageStatsPerms records that the probe has already run, so later calls skip it.
     */
    public boolean usageStatsPerms = false;
    public boolean isControlledusageStatsPerms = false;


    /**
     * Mirrored to the secure store by saveLocals and reloaded by syncLocals, each list under its
     * own key. Membership checks across these lists go through containsOffer, which compares offer
     * ids.
     */
    public List<MOffer> local_in_progress = new ArrayList<>();
    public List<MOffer> completed = new ArrayList<>();
    public List<MOffer> error = new ArrayList<>();

    /**
     * OfferHelper.init runs first because getApiConnect reads OfferHelper.secureStore and
     * OfferHelper.gson.
     */
    public BaseOfferWall(Context context) {
        this.context = context;
        OfferHelper.init(context);
        getApiConnect();
    }

    // Registers the user when no offer user id is stored yet, otherwise loads the offers
    public static void continueInit(BaseOfferWall wall, ManraOfferInit init) {
        // getOfferUserId falls back to the stored user_id, so 0 here means no id was stored or the
        // stored one failed to parse; only then is a register request sent.
        if (wall.getOfferUserId() == 0) {
            RequestBuilder builder = new RequestBuilder()
                    .withCallback(MOfferDash.class, new DashInitHandler(wall, init));
            // Register failures go to ListenerErrorCallback, while DashInitHandler receives the
            // parsed MOfferDash along with the wall and init object.
            builder.errorCallback = new ListenerErrorCallback(wall);

            builder.addParams(wall.getDefParams());
            builder.withHeaders(wall.getDefHeaders());
            // Params are sent form-encoded, as in every request built in this class.
            builder.urlEncoded = true;

            builder.doRequest(Hosts.at("https://offers.example/api/register"));
        } else {
            loadOffers(wall, init);
        }
    }

    /**
     * Fetches the dashboard for a user who already has an offer user id; DashStoreHandler receives
     * the reply. Unlike the other requests here, it stores the built URL in builder.url and then
     * calls send() instead of doRequest.
     */
    public static void loadOffers(BaseOfferWall wall, ManraOfferInit init) {
        RequestBuilder builder = new RequestBuilder()
                .withCallback(MOfferDash.class, new DashStoreHandler(wall, init));
        builder.errorCallback = new ListenerErrorCallbackAlt(wall);

        builder.addParams(wall.getDefParams());
        builder.withHeaders(wall.getDefHeaders());
        builder.urlEncoded = true;

        builder.url = builder.buildUrl(Hosts.at("https://offers.example/api/getOffers"));
        builder.buildUrl(Hosts.at("https://offers.example/api/getOffers"));
        builder.send();
    }

    /**
     * Serialises the given list with the shared Gson and sends it as one JSON string in the infos
     * parameter, along with the default params and headers. A reply dashboard goes through
     * DashResultHandler.
     */
    public static void sendAllUsedInfo(BaseOfferWall wall, List list) {
        RequestBuilder builder = new RequestBuilder()
                .withCallback(MOfferDash.class, new DashResultHandler(wall));
        builder.errorCallback = new SendAllErrorCallback();

        builder.addParams(wall.getDefParams());
        builder.withHeaders(wall.getDefHeaders());

        String infos = OfferHelper.gson.toJson(list);
        builder.params.put("infos", String.valueOf(infos));
        builder.urlEncoded = true;

        builder.doRequest(Hosts.at("https://offers.example/api/allUsedInfo"));
    }

    /**
     * Applies a server reply to a report. It first refreshes the open offer screen when that
     * screen shows the same offer id. It then moves the offer between lists according to
     * offerAction. A reply without an offer skips both steps, but backGroundServiceControl still
     * runs for every non-null reply.
     */
    public static void applyDash(BaseOfferWall wall, MOfferDash data) {
        if (data == null) {
            Log.d(TAG, "syncOfferData: data  null");
            return;
        }

        Log.d(TAG, "syncOfferData: data.getMessage() " + data.getMessage());
        Log.d(TAG, "syncOfferData: data.getOfferAction() " + data.getOfferAction());

        if (data.getOffer() != null) {
            if (wall.getUpdateListener() != null) {
                // The cast assumes the registered update listener is a WallActivityHolder.
                // Any other type throws here.
                WallActivityHolder updateListener = (WallActivityHolder) wall.getUpdateListener();
                MOffer offer = data.getOffer();
                Log.d("_ManraOfferActivity", "setUpdateListener updateOffer: ");
                // Offers are compared by numeric id. The activity's offer field is replaced in
                // place, and its views are redrawn only while activity.isResumed is true.
                if (offer.getId() == updateListener.activity.offer.getId()) {
                    ManraOfferActivity activity = updateListener.activity;
                    activity.offer = offer;
                    if (activity.isResumed) {
                        activity.updateOfferViews();
                    }
                }
                Log.d(TAG, "syncOfferData: updateOffer not null ");
            } else {
                Log.d(TAG, "syncOfferData: updateOffer null");
            }

            if (data.getOfferAction() != null) {
                // add_to_local_in_progress replaces an earlier copy: the first entry with the same
                // id is removed from the dashboard and local in-progress lists before the new copy
                // is appended to each, so the new copy does not sit beside an older one with that
                // id.
                if (data.getOfferAction().equals("add_to_local_in_progress")) {
                    if (wall.mOfferDash != null) {
                        MOffer offer = data.getOffer();
                        if (containsOffer(wall.mOfferDash.getInProgress(), offer)) {
                            for (int j = 0; j < wall.mOfferDash.getInProgress().size(); j++) {
                                if (offer.getId() == wall.mOfferDash.getInProgress().get(j).getId()) {
                                    wall.mOfferDash.getInProgress().remove(j);
                                    break;
                                }
                            }
                        }
                    }
                    if (containsOffer(wall.local_in_progress, data.getOffer())) {
                        for (int j = 0; j < wall.local_in_progress.size(); j++) {
                            if (data.getOffer().getId() == wall.local_in_progress.get(j).getId()) {
                                wall.local_in_progress.remove(j);
                                break;
                            }
                        }
                    }
                    if (wall.mOfferDash != null) {
                        wall.mOfferDash.getInProgress().add(data.getOffer());
                    }
                    wall.local_in_progress.add(data.getOffer());
                    // saveLocals writes all three lists and then reloads them through syncLocals,
                    // so the lists afterwards hold freshly deserialised objects.
                    wall.saveLocals();
                } else if (data.getOfferAction().equals("add_to_local_completed")) {
                    if (wall.mOfferDash != null && containsOffer(wall.mOfferDash.getInProgress(), data.getOffer())) {
                        for (int j = 0; j < wall.mOfferDash.getInProgress().size(); j++) {
                            if (data.getOffer().getId() == wall.mOfferDash.getInProgress().get(j).getId()) {
                                wall.mOfferDash.getInProgress().remove(j);
                                break;
                            }
                        }
                    }
                    if (containsOffer(wall.local_in_progress, data.getOffer())) {
                        for (int j = 0; j < wall.local_in_progress.size(); j++) {
                            if (data.getOffer().getId() == wall.local_in_progress.get(j).getId()) {
                                wall.local_in_progress.remove(j);
                                break;
                            }
                        }
                    }
                    if (wall.mOfferDash != null) {
                        wall.mOfferDash.getCompleted().add(data.getOffer());
                    }
                    wall.completed.add(data.getOffer());
                    wall.saveLocals();
                }
            }
        }
        // Runs for every non-null reply, whether or not it carried an offer.
        wall.backGroundServiceControl();
    }


    /**
     * Stores the current ApiConnect as JSON first, under the key that getApiConnect later restores
     * from. A missing MOfferApp application class is only reported, and init goes on. An already
     * loaded wall stops here with a report. Otherwise the advertising id is refreshed, with
     * WallInitContext as the callback that carries this wall and the init object onward.
     */
    public void _init(final ManraOfferListener listener, ManraOfferInit offerWall) {
        this.listener = listener;
        OfferHelper.secureStore.putSecure("manra_offers_api_connect_info", OfferHelper.gson.toJson(apiConnect));

        if (!MOfferApp.isInited()) {
            sendReportListener("Define an Application class that inherits from MOfferApp.java in your application's manifest file");
        }
        // With false, isInited skips its specific reason, but it still passes its generic failure
        // text to sendReportListener. That text reaches a listener only once an instance has been
        // registered.
        if (isInited(false)) {
            sendReportListener("init: offerwall is already inited. Show or clear and re init");
            return;
        }

        WallInitContext callBack = new WallInitContext(this,offerWall);

        OfferHelper.refreshAdvertisingId(callBack);

    }

    /**
     * Marks a pending UsedTimeSender so that syncLocals starts at most one at a time. Within this
     * class it is cleared only when starting the sender throws.
     */
    boolean sendingAllTotalUsed = false;
    /**
     * Replaces the three in-memory lists with the stored copies. A missing key is read as an empty
     * JSON array. Each list has its own try, so a value that fails to parse leaves that list empty
     * while the others still load. Afterwards, for a registered user with usage-stats access, it
     * starts one UsedTimeSender unless one is already flagged as running.
     */
    public void syncLocals() {
        local_in_progress.clear();
        completed.clear();
        error.clear();

        try {
            String value = OfferHelper.secureStore.getSecure("manra_offers_in_progress");
            local_in_progress.addAll(Arrays.asList(OfferHelper.gson.fromJson(value == null ? "[]" : value, MOffer[].class)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String value = OfferHelper.secureStore.getSecure("manra_offers_completed");
            completed.addAll(Arrays.asList(OfferHelper.gson.fromJson(value == null ? "[]" : value, MOffer[].class)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String value = OfferHelper.secureStore.getSecure("manra_offers_error");
            error.addAll(Arrays.asList(OfferHelper.gson.fromJson(value == null ? "[]" : value, MOffer[].class)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "syncLocals: local in_progress " + local_in_progress.size());
        Log.d(TAG, "syncLocals: local completed " + completed.size());
        Log.d(TAG, "syncLocals: local error " + error.size());

        // Server counts are logged only once a dashboard is held.
        if(mOfferDash != null){
            Log.d(TAG, "syncLocals: server offers " + mOfferDash.getOffers().size());
            Log.d(TAG, "syncLocals: server in_progress " + mOfferDash.getInProgress().size());
            Log.d(TAG, "syncLocals: server completed " + mOfferDash.getCompleted().size());
        }

        Log.d(TAG, "SendAllTotalUsed: sendingAllTotalUsed " + sendingAllTotalUsed);

        // A zero offer user id means the user is not registered. The flag check keeps a second
        // sender from starting while the first one is still pending.
        if (getOfferUserId() != 0 && !sendingAllTotalUsed) {
            if (!isUsageStatsPerms()) {
                Log.d(TAG, "SendAllTotalUsed: perms error");
            } else {
                sendingAllTotalUsed = true;
                try {
                    new UsedTimeSender(this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    sendingAllTotalUsed = false;
                }
            }
        }
    }

    /**
     * Writes each list as JSON in its own try, so one failed write does not stop the others, and
     * then calls syncLocals. That reload swaps every element for a new object from Gson, so MOffer
     * references taken from these lists before the call are no longer their elements. Because
     * syncLocals may start a UsedTimeSender, each save can also trigger a usage upload.
     */
    public final void saveLocals() {
        try {
            OfferHelper.secureStore.putSecure("manra_offers_in_progress", OfferHelper.gson.toJson(local_in_progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            OfferHelper.secureStore.putSecure("manra_offers_completed", OfferHelper.gson.toJson(completed));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            OfferHelper.secureStore.putSecure("manra_offers_error", OfferHelper.gson.toJson(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
        syncLocals();
    }

    // Keeps only the offers that can still be taken, then checks the tasks in progress
    public final void prepareOffers() {
        // The load-and-save round trip brings in the stored error and completed lists before
        // filtering, so offerControl checks against them.
        syncLocals();
        saveLocals();

        ArrayList<MOffer> offers = new ArrayList<>();
        // mOfferDash must be set here. A null dashboard throws, and set() catches that around
        // prepareOffers.
        for (int i = 0; i < mOfferDash.getOffers().size(); i++) {
            MOffer offer = mOfferDash.getOffers().get(i);
            // offerControl already catches its own errors; this extra try only keeps one bad entry
            // from ending the loop.
            try {
                if (offerControl(offer)) {
                    offers.add(offer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Local in-progress is rebuilt from the server's in-progress list, discarding entries that
        // exist only locally. The filtered offers then replace the dashboard's offer list. This
        // save also persists any offers that offerControl moved into error.
        local_in_progress.clear();
        local_in_progress.addAll(mOfferDash.getInProgress());
        mOfferDash.setOffers(offers);
        saveLocals();

        Log.d(TAG, "_control: local_in_progress.size() " + local_in_progress.size());
        // false makes the pass finish with backGroundServiceControl.
        allTasksControl(false);
    }

    /**
     * Reads mOfferDash after a load. The usage-stats probe runs first so that prepareOffers and
     * allTasksControl see its result. With no listener, the method only logs and does not register
     * the wall. Only a dashboard with suc true registers this wall as the static instance, and the
     * listener hears load success even if prepareOffers threw.
     */
    public void set(ManraOfferInit offerWall) {
        controlUsageStatsPerms();

        ManraOfferListener listener = this.listener;
        if (listener == null) {
            Log.e(TAG, "sync: listener is null", null);
        } else if (mOfferDash == null) {
            listener.onReportListener("Unknow error");
        } else {
            if (mOfferDash.isDebug()) {
                this.listener.onReportListener("Debug is active");
            }
            if (mOfferDash.isSuc()) {
                BaseOfferWall.offerWall = offerWall;
                try {
                    prepareOffers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.listener.onOfferWallLoadSuccess();
            } else {
                this.listener.onOfferWallLoadFailed();
                this.listener.onReportListener("Unknow error, suc is false");
            }
            if (mOfferDash.getMessage() != null) {
                this.listener.onReportListener(mOfferDash.getMessage());
            }
        }
    }

    /**
     * Sends an install or uninstall report for every in-progress offer whose package equals the
     * given name. The list is left unchanged, so matching offers stay in progress. An offer with a
     * null package ends the loop through the caught exception.
     */
    public void taskControlPackageInstall(String packageName) {
        try {
            for (int i = 0; i < local_in_progress.size(); i++) {
                if (local_in_progress.get(i).getPackage().equals(packageName)) {
                    sendOfferDownloadTask(local_in_progress.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "taskControlPackageInstall: e", e);
        }
    }

    /**
     * A pass with inBack true, which skips the closing backGroundServiceControl call.
     */
    public void backControl() {
        Log.d(TAG, "backControl: ");

        allTasksControl(true);
    }

    /**
     * Callers in this class pass a task's local first time in epoch seconds, the same unit the
     * four-argument overload takes. They compare the result with event.getPeriodStackTime() or
     * send it as total_used_time.
     */
    public abstract int getTimeSpent(Context context, String packageName, long localFirstTime);

    /**
     * One pass over local_in_progress that reports at most one event per offer. An offer whose
     * download task succeeded but whose package is now absent is reported and dropped. Offers
     * found in error or completed are skipped. Otherwise each status-0 task is matched to its
     * event: download reports once the package is installed, using once usage exceeds the period
     * stack time, and active once 24 hours have passed since the first time.
     */
    public final void allTasksControl(boolean inBack) {
        Log.d(TAG, "allTasksControl: isCurrentlyControl " + isCurrentlyControl + " inBack " + inBack);
        if (isCurrentlyControl) return;

        isCurrentlyControl = true;
        try {
            // Missing usage-stats access in a background pass is only logged. The loop still runs,
            // and the using checks read the usageStatsPerms field.
            if (inBack && !isUsageStatsPerms()) {
                Log.d(TAG, "allTasksControl: usageStatsPerms " + usageStatsPerms);
            }

            Log.d(TAG, "allTasksControl: size " + local_in_progress.size());
            for (int i = 0; i < local_in_progress.size(); i++) {
                MOffer offer = local_in_progress.get(i);
                Log.d(TAG, "allTasksControl: " + offer.getPackage());
                // sendOfferDownloadTask picks type uninstall here, because isPackageInstalled is
                // false for this offer.
                if (offer.downloadTaskIsSuc() && !isPackageInstalled(offer)) {
                    if (containsOffer(mOfferDash.getInProgress(), offer)) {
                        for (int j = 0; j < mOfferDash.getInProgress().size(); j++) {
                            if (offer.getId() == mOfferDash.getInProgress().get(j).getId()) {
                                mOfferDash.getInProgress().remove(j);
                                break;
                            }
                        }
                    }
                    // The offer is removed before saveLocals, whose reload replaces the list's
                    // objects. i-- makes the next offer, which has shifted into slot i, be visited
                    // next.
                    local_in_progress.remove(local_in_progress.get(i));
                    saveLocals();
                    sendOfferDownloadTask(offer);
                    i--;
                } else if (containsOffer(error, offer) || containsOffer(completed, offer)) {
                    Log.d(TAG, "allTasksControl: in error or completed");
                } else {
                    for (int j = 0; j < offer.getTasks().size(); j++) {
                        // Only tasks with status 0 are evaluated. An offer sends at most one
                        // report in a pass: once reported, it leaves the in-progress list.
                        if (offer.getTasks().get(j).getStatus() == 0) {
                            MOfferTask task = offer.getTasks().get(j);


                            if (task != null) {

                                // A task with no matching event is only logged and stays pending.
                                MOfferEvent event = offer.getTaskEvent(task);

                                if (event != null) {
                                    Log.d(TAG, "allTasksControl: event.getType() " + event.getType() + " " + offer.getPackage());
                                    task.setEvent(event);

                                    // Each branch below that sends a report removes the offer,
                                    // saves, steps i back and breaks out of the task loop.
                                    if (event.getType().equals("download")) {
                                        if (isPackageInstalled(offer)) {

                                            // The package is passed to PackageWatcher.remove as
                                            // soon as it is seen installed, before the report is
                                            // sent.
                                            PackageWatcher.remove(offer.getPackage());
                                            Log.d(TAG, "allTasksControl: send download data");
                                            local_in_progress.remove(local_in_progress.get(i));
                                            saveLocals();
                                            sendOfferDownloadTask(offer);
                                            i--;
                                            break;
                                        } else {
                                            Log.d(TAG, "allTasksControl: not downloaded");
                                        }
                                    } else if (event.getType().equals("using")) {
                                        // Reads the field set by controlUsageStatsPerms, not the
                                        // abstract isUsageStatsPerms. Example: 601 seconds of use
                                        // against a period stack time of 600 reports 601 as stack.
                                        // Exactly 600 does not report, because the test is
                                        // strictly greater.
                                        if (usageStatsPerms) {
                                            int spentTime = getTimeSpent(getContext(), offer.getPackage(), task.getLocalFirstTime());
                                            Log.d(TAG, "allTasksControl: spentTime " + spentTime + " period_stack_time " + event.getPeriodStackTime());
                                            if (spentTime > event.getPeriodStackTime()) {
                                                local_in_progress.remove(local_in_progress.get(i));
                                                saveLocals();
                                                sendOfferUsingTask(offer, task, (long) spentTime);
                                                i--;
                                                break;
                                            }
                                        } else {
                                            Log.d(TAG, "allTasksControl: usageStatsPerms " + usageStatsPerms);
                                        }
                                    } else if (event.getType().equals("active")) {
                                        // localFirstTime is in epoch seconds and currentTimeMillis
                                        // is in milliseconds, so only the right side is
                                        // multiplied. Example: a first time of 1,000,000 gives
                                        // server_add_24h of 1,086,400, and the event fires once
                                        // the clock passes 1,086,400,000 ms.
                                        long epoch = System.currentTimeMillis();
                                        long server_add_24h = task.getLocalFirstTime() + 24 * 60 * 60;
                                        if (epoch > server_add_24h * 1000L) {

                                            // Without usage-stats access the report still goes
                                            // out, with stack 0. With access it carries the
                                            // seconds used within those first 24 hours.
                                            int spentTime = 0;
                                            if (usageStatsPerms) {
                                                spentTime = getTimeSpent(getContext(), offer.getPackage(), task.getLocalFirstTime(), server_add_24h);
                                                Log.d(TAG, "sendOfferActiveTask: spentTime " + spentTime + " period_stack_time " + event.getPeriodStackTime());
                                            }
                                            local_in_progress.remove(local_in_progress.get(i));
                                            saveLocals();
                                            sendOfferUsingTask(offer, task, (long) spentTime);
                                            Log.d(TAG, "sendOfferActiveTask: active true");
                                            i--;
                                            break;
                                        } else {
                                            Log.d(TAG, "sendOfferActiveTask: active false");
                                        }
                                    } else {
                                        Log.d(TAG, "allTasksControl: unknow task type");
                                    }
                                } else {
                                    Log.d(TAG, "allTasksControl: event null " + offer.getPackage());
                                }
                            } else {
                                Log.d(TAG, "allTasksControl: task null " + offer.getPackage());
                            }
                        }
                    }
                }
            }

            // Foreground passes end by rebuilding background work; background passes skip that
            // step.
            if (!inBack) {
                backGroundServiceControl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isCurrentlyControl = false;
    }


    /**
     * Removes entries with the given id from the dashboard's new-offer list, reached through the
     * subclass accessor getManraOfferDash rather than the mOfferDash field.
     */
    public void revemoOfferFromNew(MOffer offer) {
        for (int j = 0; j < getManraOfferDash().getOffers().size(); j++) {
            if (offer.getId() == getManraOfferDash().getOffers().get(j).getId()) {
                getManraOfferDash().getOffers().remove(getManraOfferDash().getOffers().get(j));
            }
        }
    }

    public abstract boolean isUsageStatsPerms();

    public abstract ManraOfferListener getListener();

    public abstract MOfferDash getManraOfferDash();

    /**
     * Empty hook. backGroundServiceControl calls cancelAllBackground and then this, so an override
     * can rebuild background work from scratch on each call.
     */
    public void startAllBackground() {

    }


    /**
     * Empty hook, called just before startAllBackground.
     */
    public void cancelAllBackground() {

    }

    /**
     * Walks the in-progress offers, skipping those in error or completed, and attaches to each
     * offer's last task the event that getTaskEvent returns. It then restarts background work
     * through the cancel and start hooks. Each stage has its own try, so a failure while walking
     * the list does not stop the restart.
     */
    public final void backGroundServiceControl() {
        Log.d(TAG, "backGroundServiceControl: size " + local_in_progress.size());

        try {
            for (int i = 0; i < local_in_progress.size(); i++) {
                MOffer offer = local_in_progress.get(i);
                Log.d(TAG, "backGroundServiceControl: " + offer.getPackage());

                if (containsOffer(error, offer) || containsOffer(completed, offer)) {
                    Log.d(TAG, "backGroundServiceControl: in error or completed");
                } else {

                    MOfferTask task = offer.getLastTask();

                    if (task != null) {

                        MOfferEvent event = offer.getTaskEvent(task);
                        if (event != null) {
                            Log.d(TAG, "backGroundServiceControl: event.getType() " + event.getType() + " " + offer.getPackage());
                            task.setEvent(event);

                            event.getType().equals("using");

                        } else {
                            Log.d(TAG, "backGroundServiceControl: event null " + offer.getPackage());
                        }
                    } else {
                        Log.d(TAG, "backGroundServiceControl: task null " + offer.getPackage());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cancelAllBackground();
            startAllBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Decides whether an offer may be listed as available. Error or completed offers are refused.
     * An installed package is always refused, and if it is in neither in-progress list the offer
     * is also put into error and status 5 is sent. A package that is not installed is accepted
     * unless it is already in local progress. Any exception gives false.
     */
    public final boolean offerControl(MOffer offer) {

        Log.d(TAG, "offerControl: control " + offer.getPackage());
        try {

            if (containsOffer(error, offer)) {
                Log.d(TAG, "offerControl: in error " + offer.getPackage());
                return false;
            }
            if (containsOffer(completed, offer)) {
                Log.d(TAG, "offerControl: in completed " + offer.getPackage());
                return false;
            }


            if (isPackageInstalled(offer)) {

                Log.d(TAG, "offerControl: isPackageInstalled true " + offer.getPackage());

                if (!containsOffer(local_in_progress, offer)) {

                    if (!containsOffer(mOfferDash.getInProgress(), offer)) {
                        Log.d(TAG, "offerControl: not in local_in_progress Error add " + offer.getPackage());
                        // error changes only in memory here; prepareOffers saves it after the
                        // loop.
                        error.add(offer);
                        setOfferStatus(offer, 5);
                    }
                }

            } else {
                if (!containsOffer(local_in_progress, offer)) {
                    Log.d(TAG, "offerControl: g\u00f6revi alabilir " + offer.getPackage());
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Matches by getId only. A null list, or a null offer or element met during the scan, throws
     * inside the try and reads as not found.
     */
    public static boolean containsOffer(List<MOffer> list, MOffer offer) {
        try {
            for (int j = 0; j < list.size(); j++) {
                if (offer.getId() == list.get(j).getId()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Raw map of the task's identifiers, plus local_time in epoch seconds, the same unit as
     * getDefParams.
     */
    public static HashMap buildTaskParams(MOfferTask task) {
        HashMap params = new HashMap();
        params.put("click_id", task.getClickId());
        params.put("task_id", task.getId());

        params.put("offer_id", task.getOfferId());


        params.put("event_id", task.getEventId());
        params.put("local_time", System.currentTimeMillis() / 1000L);
        return params;
    }

    public boolean isPackageInstalled(MOffer offer) {
        return isPackageInstalled(offer.getPackage());
    }

    /**
     * Posts the offer id and a numeric status code; offerControl passes 5. A reply dashboard goes
     * through DashResultHandler, and any exception while building the request is caught and
     * printed.
     */
    public final void setOfferStatus(final MOffer offer, final int type) {
        try {
            RequestBuilder builder = new RequestBuilder()
                    .withCallback(MOfferDash.class, new DashResultHandler(this));
            builder.errorCallback = new ListenerErrorCallback(this);

            builder.addParams(getDefParams());
            builder.withHeaders(getDefHeaders());

            builder.params.put("offer_id", String.valueOf(offer.getId()));
            builder.params.put("status", String.valueOf(type));
            builder.urlEncoded = true;

            builder.doRequest(Hosts.at("https://offers.example/api/setOfferStatus"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The type comes from the current install state, so the same method reports both installs and
     * uninstalls. total_used_time is the usage since the first task's local first time, or 0 when
     * the offer has no first task.
     */
    public void sendOfferDownloadTask(final MOffer offer) {
        String type = isPackageInstalled(offer) ? "install" : "uninstall";
        Log.d(TAG, "sendOfferDownloadTask: " + type);

        try {


            RequestBuilder builder = new RequestBuilder()
                    .withCallback(MOfferDash.class, new DashResultHandler(this));
            builder.errorCallback = new ErrorLogCallback();

            builder.addParams(getDefParams());
            builder.withHeaders(getDefHeaders());

            builder.params.put("offer_id", String.valueOf(offer.getId()));

            int total_used_time = 0;
            MOfferTask task = offer.getFirstTask();
            if (task != null)
                total_used_time = getTimeSpent(getContext(), offer.getPackage(), task.getLocalFirstTime());

            builder.params.put("total_used_time", String.valueOf(total_used_time));
            builder.params.put("package", String.valueOf(offer.getPackage()));
            builder.params.put("type", type);
            builder.urlEncoded = true;

            builder.doRequest(Hosts.at("https://offers.example/api/packageInstall"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one task report made of the default params, the task identifiers, total usage since
     * the first task, and stack. stack is the usage figure that triggered the report, or 0 for an
     * active task reported without usage access.
     */
    public final void sendOfferUsingTask(final MOffer offer, final MOfferTask task, final long stack) {
        Log.d(TAG, "sendOfferUsingTask: ");
        try {


            RequestBuilder builder = new RequestBuilder()
                    .withCallback(MOfferDash.class, new DashResultHandlerAlt(this));
            builder.errorCallback = new ErrorLogCallbackAlt();

            builder.addParams(getDefParams());
            builder.addParams(buildTaskParams(task));
            builder.withHeaders(getDefHeaders());

            int total_used_time = 0;
            MOfferTask firstTask = offer.getFirstTask();
            if (firstTask != null)
                total_used_time = getTimeSpent(getContext(), offer.getPackage(), firstTask.getLocalFirstTime());
            builder.params.put("total_used_time", String.valueOf(total_used_time));

            builder.params.put("stack", String.valueOf(stack));
            builder.urlEncoded = true;

            builder.doRequest(Hosts.at("https://offers.example/api/setOfferTaskNew"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public abstract String getAppName();

    public abstract UpdateListener getUpdateListener();


    /**
     * Always logs. The message reaches a listener only when a static instance is set and has a
     * listener, so reports made before set() registers a wall are only logged.
     */
    public static void sendReportListener(String value) {
        Log.d(TAG, "sendreportListener: " + value);
        if (getInstance() != null && getInstance().listener != null) {
            getInstance().listener.onReportListener(value);
        }
    }

    /**
     * Unlike the other requests here, it sends no default params: only ip and ct, with the default
     * headers, and the reply goes to IpSaveHandler.
     */
    public void saveIp(String ip, String countryCode) {
        Log.d(TAG, "saveIp: ");
        try {


            RequestBuilder builder = new RequestBuilder()
                    .withCallback(MOfferDash.class, new IpSaveHandler());
            builder.errorCallback = new DebugErrorCallback();

            builder.params.put("ip", String.valueOf(ip));
            builder.params.put("ct", String.valueOf(countryCode));
            RequestBuilder request = builder.withHeaders(getDefHeaders());
            request.urlEncoded = true;


            request.doRequest(Hosts.at("https://offers.example/api/saveCt"));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "saveIp: ");
        }
    }

    /**
     * A PackageWatcher for the offer's package is created before the URL is checked, so it exists
     * even when the URL is null or invalid. A URL that fails URLUtil.isValidUrl is ignored without
     * a report.
     */
    public void goOfferUrl(MOffer offer) {
        if (offer == null) return;

        Log.d(TAG, "goOfferUrl: " + offer.getUrl());

        new PackageWatcher(context, offer.getPackage());

        String appPackageName = offer.getUrl();
        if (appPackageName != null) {
            try {
                if (URLUtil.isValidUrl(appPackageName)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName));
                    // appContext may be the application or a receiver's context, which start
                    // activities only in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    OfferHelper.appContext.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    public Context getContext() {
        return context;
    }

    /**
     * Delegates to AppUtils with this wall's context and logs the result.
     */
    public boolean isPackageInstalled(String packagename) {

        boolean installed = AppUtils.isPackageInstalled(getContext(), packagename);
        Log.d(TAG, "isPackageInstalled: " + packagename + " is installed " + installed);

        return installed;
    }


    /**
     * Lazily restores ApiConnect from the JSON that _init stores. An absent or unparsable value
     * yields a fresh ApiConnect, so this method never returns null.
     */
    public ApiConnect getApiConnect() {
        if (apiConnect == null) {
            String value = OfferHelper.secureStore.getSecure("manra_offers_api_connect_info");
            if (value != null) {
                try {
                    apiConnect = OfferHelper.gson.fromJson(value, ApiConnect.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (apiConnect == null) {
                apiConnect = new ApiConnect();
            }
        }

        return apiConnect;
    }


    /**
     * Linear search by id that returns the stored object itself, or null when no entry matches.
     */
    public MOffer getInLocalInProgress(int offerId) {
        Log.d(TAG, "getInLocalInProgress: " + local_in_progress.size());
        for (int j = 0; j < local_in_progress.size(); j++) {
            Log.d(TAG, "getInLocalInProgress: " + local_in_progress.get(j).getId() + " " + offerId);
            if (local_in_progress.get(j).getId() == offerId) {
                return local_in_progress.get(j);
            }
        }
        return null;
    }

    /**
     * Same search over the completed list, returning the element or null.
     */
    public MOffer getInLocalInCompleted(int offerId) {
        Log.d(TAG, "getInLocalInProgress: " + completed.size());
        for (int j = 0; j < completed.size(); j++) {
            Log.d(TAG, "getInLocalInProgress: " + completed.get(j).getId() + " " + offerId);
            if (completed.get(j).getId() == offerId) {
                return completed.get(j);
            }
        }
        return null;
    }


    /**
     * Counts new offers plus in-progress offers; returns 0 before any dashboard is held.
     */
    public int getOfferCount() {
        if (mOfferDash != null) {
            return mOfferDash.getOffers().size() + mOfferDash.getInProgress().size();
        }
        return 0;
    }

    /**
     * Builds the header map on the first call and returns the same map afterwards. A cached
     * advertising id shorter than 5 characters is replaced by the stored GAID value, or the text 0
     * when none is stored. The Android id is read once into OfferHelper.deviceId, and if that read
     * fails the header holds null. UserId and OfferUserId keep the values present at the first
     * call.
     */
    public Map<String, Object> getDefHeaders() {

        if (headers == null) {
            headers = new HashMap<>();

            headers.put("AppPackage", getContext().getPackageName());

            if (OfferHelper.gaid.length() < 5) {
                String value = OfferHelper.secureStore.getSecure("GAID");
                OfferHelper.gaid = value == null ? "0" : value;
            }
            Log.d("Helper", "getGAID: " + OfferHelper.gaid);
            headers.put("Gaid", OfferHelper.gaid);
            headers.put("DName", Build.MODEL);
            headers.put("DManufacturer", Build.MANUFACTURER);
            if (OfferHelper.deviceId == null) {
                try {
                    OfferHelper.deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            headers.put("DeviceId", OfferHelper.deviceId);

            headers.put("API-VER", 2);
            headers.put("AND-API-VER", Build.VERSION.SDK_INT);
            headers.put("Ct", Locale.getDefault().getCountry().toLowerCase());
            headers.put("Lang", Locale.getDefault().getLanguage().toLowerCase());

            headers.put("APPLICATION-ID", getApiConnect().getAppId());
            headers.put("APP-TOKEN", getApiConnect().getAppToken());

            headers.put("UserId", getApiConnect().getUserId());
            headers.put("OfferUserId", getOfferUserId());

        }
        return headers;
    }

    /**
     * A new map on each call, so local_time is the epoch second at which that request was built.
     */
    public Map<String, Object> getDefParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("debug", debug ? 1 : 0);
        params.put("local_time", System.currentTimeMillis() / 1000L);
        return params;
    }

    public String getVirtualCurrency() {
        return virtualCurrency;
    }

    /**
     * Reads the stored user_id while the cached value is 0. A missing or non-numeric value gives
     * 0, and since 0 is also the not-yet-loaded marker, the store is read again on the next call.
     */
    public int getOfferUserId() {
        if (offerUserId == 0) {
            String value = OfferHelper.secureStore.getSecure("user_id");
            int id = 0;
            if (value != null) {
                try {
                    id = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            offerUserId = id;
        }
        return offerUserId;
    }

    /**
     * Writes through storeValue, using a key encrypted with SecurePreferences.encrypt and the
     * store's ecbCipher rather than putSecure. getOfferUserId reads the value back with getSecure
     * under user_id, and the cached field is updated directly.
     */
    public void setOfferUserId(int offerUserId) {
        SecurePreferences store = OfferHelper.secureStore;
        store.storeValue(SecurePreferences.encrypt("user_id", store.ecbCipher), String.valueOf(offerUserId));
        this.offerUserId = offerUserId;
    }

    /**
     * Static entry point for a foreground pass on the registered instance. When the wall is not
     * loaded, it only reports the reason.
     */
    public static void control() {
        if (isInited(true)) {
            try {
                BaseOfferWall offerWall = getInstance();
                Log.d(TAG, "_control: local_in_progress.size() " + offerWall.local_in_progress.size());

                offerWall.allTasksControl(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Probes usage-stats access once per instance: any non-empty result from a yearly-interval
     * query over the last day counts as granted. The flag is set before the query, so a failed
     * query leaves usageStatsPerms at its earlier value and is not retried.
     */
    public void controlUsageStatsPerms() {
        if (isControlledusageStatsPerms) return;

        isControlledusageStatsPerms = true;
        try {
            UsageStatsManager statsManager = (UsageStatsManager) getContext()
                    .getSystemService(Context.USAGE_STATS_SERVICE);

            Calendar beginCal = Calendar.getInstance();
            beginCal.add(Calendar.DATE, -1);
            Calendar endCal = Calendar.getInstance();
            List<UsageStats> queryUsageStats = statsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY,
                    beginCal.getTimeInMillis(), endCal.getTimeInMillis());
            Log.d(TAG, "controlUsageStatsPerms: " + queryUsageStats.size());
            if (queryUsageStats.size() > 0) {
                usageStatsPerms = true;
            } else {
                usageStatsPerms = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BaseOfferWall getInstance() {
        return offerWall;
    }

    /**
     * True only when a registered instance holds both a dashboard and a context. When false, the
     * specific reason is sent only if sendReport is set, while the generic failure text is sent in
     * every false case.
     */
    public static boolean isInited(boolean sendReport) {
        String msg;
        if (offerWall == null) {
            msg = "firstly init";
        } else {
            if (offerWall.mOfferDash == null) {
                msg = "initializing in progress";
            } else if (offerWall.context != null) {
                return true;
            } else {
                msg = "context is not null";
            }
        }

        if (sendReport) {
            sendReportListener(msg);
        }
        sendReportListener("init failed unknow");

        return false;
    }


    // Sums the foreground time between consecutive foreground/background events of the same activity
    public int getTimeSpent(Context context, String packageName, long beginTime, long endTime) {
        HashMap<String, Integer> timeByPackage = new HashMap<>();
        // beginTime and endTime are epoch seconds, and queryEvents takes milliseconds.
        long begin = beginTime * 1000L;
        ArrayList<UsageEvents.Event> events = new ArrayList<>();
        UsageEvents usageEvents = ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE))
                .queryEvents(begin, endTime * 1000L);
        while (usageEvents.hasNextEvent()) {
            UsageEvents.Event event = new UsageEvents.Event();
            usageEvents.getNextEvent(event);
            // Keeps only foreground and background moves. With a null packageName, such events are
            // kept for every package; otherwise only events of the given package are kept.
            if (!event.getPackageName().equals(packageName) && packageName != null
                    || event.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND
                    && event.getEventType() != UsageEvents.Event.MOVE_TO_BACKGROUND) {
                continue;
            }
            events.add(event);
            String eventPackage = event.getPackageName();
            if (timeByPackage.get(eventPackage) == null) {
                timeByPackage.put(eventPackage, 0);
            }
        }

        int i = 0;
        int spentTime = 0;
        // Pairs are consecutive events in the filtered list. A foreground move followed by a
        // background move of the same class adds their gap. Example: foreground at 10,000 ms and
        // background at 70,500 ms give 60 seconds. With a null packageName, spentTime ends as the
        // running total of the package in the last counted pair, not a sum over all packages.
        while (i < events.size() - 1) {
            UsageEvents.Event start = events.get(i);
            i++;
            UsageEvents.Event end = events.get(i);
            if (start.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND
                    && end.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND
                    && start.getClassName().equals(end.getClassName())) {
                int seconds = (int) (end.getTimeStamp() - start.getTimeStamp()) / 1000;
                Integer total = timeByPackage.get(start.getPackageName());
                if (total == null) {
                    total = 0;
                }
                spentTime = total + seconds;
                timeByPackage.put(start.getPackageName(), total + seconds);
            }
        }
        Log.d(TAG, "getTimeSpent: " + packageName + " beginTime " + begin + " " + spentTime);
        return spentTime;
    }

    /**
     * start and finish are only logged. The result comes from the three-argument getTimeSpent with
     * firstTime, and any exception gives 0.
     */
    public int getUsageStats(String package_, long firstTime) {

        try {
            Calendar calendar = Calendar.getInstance();
            long start = firstTime * 1000L;
            long finish = calendar.getTimeInMillis();
            Log.d(TAG, "allTasksControl: getUsageStats start " + start);
            Log.d(TAG, "allTasksControl: getUsageStats finis " + finish);
            return getTimeSpent(getContext(), package_, firstTime);
        } catch (Exception e) {
        }
        return 0;
    }
}
