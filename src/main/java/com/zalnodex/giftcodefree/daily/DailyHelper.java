/*
 * Batches user activity events and reports them to the server's user-activity endpoint, reached
 * through one shared instance. Each add call passes the event's name to the activity's
 * firebaseActivityLog. Unless the type is excluded, it then queues the event with its second
 * offset from the last flush and calls control. control posts the whole queue once it reaches the
 * threshold, or otherwise saves it to Shared preferences. lastSend, run by the constructor and by
 * close, posts a queue saved by an earlier instance, and the server's reply resets the threshold.
 */
package com.zalnodex.giftcodefree.daily;

import android.content.Context;
import android.util.Log;

import com.telnenor.request.ApiRequest;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.Shared;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.DailyCache;
import com.zalnodex.giftcodefree.models.ResponseMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyHelper implements DailyType {
    private final String TAG = "DailyHelper";
    private final String DAILY_KEY = "daily_key";
    private final String DAILY_KEY_TIME = "daily_key_time";
    private Context context;
    private Shared shared;
    private static DailyHelper dailyHelper;
    private List<DailyCache> list = new ArrayList<>();
    /**
     * Base time sent with each batch; event offsets count in seconds from clientTime, and both
     * move forward together at each flush.
     */
    private Integer serverTime = null;
    private Long clientTime = null;
    /**
     * Queue length that triggers a post; replaced by the count in each server reply.
     */
    private int defaultControl = 10;
    /**
     * Type code to name, passed to the activity log; a code missing here gives a null name.
     */
    Map<Integer, String> hash = new HashMap<>();
    Map<Integer, String> notSend = new HashMap<>();
    /**
     * Set by control(FinishListener), then called once from the reply handler of the next post and
     * cleared.
     */
    private ApiRequest.FinishListener finishListener;

    /**
     * limit is the queue length that triggers a post; control(0) forces a post of any non-empty
     * queue, and only then does the empty check matter. Below the limit the queue and serverTime
     * are saved instead, e.g. with defaultControl 10 the first nine adds are saved and the tenth
     * posts all ten.
     */
    private void control(int limit) {
        if (list.size() >= limit) {
            if (list.size() == 0) return;
            Log.d(TAG, "control: send server"+defaultControl);
            new RequestBuilder(context, TAG)
                    .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                        @Override
                        public boolean onData(ResponseMessage body) {
                            // Reports (true, 5) to a waiting listener and clears it, so it fires
                            // at most once per reply.
                            if (finishListener != null) finishListener.onFinish(true, 5);
                            finishListener = null;
                            if (body != null) {
                                // The server's count becomes the threshold for later adds.
                                setDefaultControl(body.getCount());

                            }
                            return false;
                        }
                    })
                    .addParam("time", serverTime)
                    .addParam("size", defaultControl)
                    .addParam("datas", Helper.getGson().toJson(list))
                    .addParam("mission_control", limit == 0 ? 0 : 1)
                    .sendAsPost(AppUrl.USER_ACTIVITY);

            // getSecond must run before clientTime is reset; e.g. serverTime 1000 with 75 seconds
            // since the last reset gives 1075, and the next batch's offsets count from 0 again.
            serverTime = serverTime + getSecond();

            clientTime = System.currentTimeMillis();
            list.clear();
            // The saved copy is cleared because its entries were just posted.
            shared.newEntry(DAILY_KEY, (String) null);
            shared.newEntry(DAILY_KEY_TIME, 0);
        } else {
            shared.newEntry(DAILY_KEY, Helper.getGson().toJson(list));
            shared.newEntry(DAILY_KEY_TIME, serverTime);
        }
        Log.d(TAG, "control: " + list.size() + " " + Helper.getGson().toJson(list));
    }

    public static void createInstance(Context context, Integer serverTime) {
        if (dailyHelper == null)
            dailyHelper = new DailyHelper(context, serverTime);
    }

    /**
     * Builds an instance with serverTime 0 when none exists; lastSend skips any queue saved with
     * time 0.
     */
    public static DailyHelper getInstance() {
        if (dailyHelper == null) {
            dailyHelper = new DailyHelper(Helper.getContext(), 0);
        }
        return dailyHelper;
    }

    /**
     * Whole seconds since clientTime, truncated; e.g. 2999 ms gives 2.
     */
    private int getSecond() {
        return (int) ((System.currentTimeMillis() - clientTime) / 1000);
    }

    public void add(int dailyType, int count) {
        Log.d(TAG, "add: " + dailyType + " _ " + count);
        // Non-positive counts are dropped before both the log and the queue.
        if(count>0) {
            if (Helper.getActivity() != null)
                Helper.getActivity().firebaseActivityLog(hash.get(dailyType), count);
            if (notSend.get(dailyType) == null) {
                Log.d(TAG, "added: ");
                list.add(new DailyCache(dailyType, count, getSecond()));
                control(defaultControl);
            }
        }
    }

    /**
     * Like add(int, int) but with no count and no positive-count check.
     */
    public void add(int dailyType) {
        Log.d(TAG, "add: " + dailyType );
        if (Helper.getActivity() != null)
            Helper.getActivity().firebaseActivityLog(hash.get(dailyType),null);
        if (notSend.get(dailyType) == null) {
            list.add(new DailyCache(dailyType, getSecond()));
            control(defaultControl);
        }
    }

    /**
     * Posts the batch saved by an earlier instance with mission_control 0 and no listener, then
     * clears the saved copy without waiting for a reply. A missing or unreadable saved queue
     * throws inside the try before time is read, leaving an empty batch and time 0, so nothing is
     * posted.
     */
    private void lastSend() {
        List<DailyCache> caches = new ArrayList<>();
        Integer time = 0;
        try {
            caches.addAll(Arrays.asList(Helper.getGson().fromJson(shared.getString(DAILY_KEY), DailyCache[].class)));
            time = shared.getInt(DAILY_KEY_TIME, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (time == 0 || caches.size() == 0) return;
        Log.d(TAG, "lastSend: " + caches.size());
        new RequestBuilder(context, TAG)
                .addParam("time", time)
                .addParam("datas", Helper.getGson().toJson(caches))
                .addParam("mission_control", 0)
                .sendAsPost(AppUrl.USER_ACTIVITY);
        shared.newEntry(DAILY_KEY, (String) null);
        shared.newEntry(DAILY_KEY_TIME, 0);
    }

    public DailyHelper(Context context, Integer serverTime) {
        this.context = context;
        this.serverTime = serverTime;
        this.shared = new Shared(context);
        clientTime = System.currentTimeMillis();
        // Runs before any add on this instance, so a batch saved by an earlier instance is posted
        // first.
        lastSend();
        hash.put(LOGIN, "LOGIN");
        hash.put(LOGOUT, "LOGOUT");
        hash.put(WHELL_NORMAL_WIN, "WHELL_NORMAL_WIN");
        hash.put(WHELL_VIP_WIN, "WHELL_VIP_WIN");
        hash.put(QUIZ_WIN, "QUIZ_WIN");
        hash.put(NUMBER_WARS_PLAY, "NUMBER_WARS_PLAY");
        hash.put(NUMBER_WARS_WIN, "NUMBER_WARS_WIN");
        hash.put(APP_DOWNLOAD, "APP_DOWNLOAD");
        hash.put(YOUTUBE_FOLLOW, "YOUTUBE_FOLLOW");
        hash.put(INSTA_FOLLOW, "INSTA_FOLLOW");
        hash.put(BUY_WITH_CASH, "BUY_WITH_CASH");
        hash.put(BUY_WITH_GG, "BUY_WITH_GG");
        hash.put(BUY_WITH_TIP, "BUY_WITH_TIP");
        hash.put(TIP_OPEN, "TIP_OPEN");
        hash.put(TIP_ITEM_OPEN, "TIP_ITEM_OPEN");
        hash.put(TIP_CREATE, "TIP_CREATE");
        hash.put(SLOT_MACHINE_WIN, "SLOT_MACHINE_WIN");
        hash.put(GG_MACHINE_BUY, "GG_MACHINE_BUY");
        hash.put(GG_MACHINE_COLLECT, "GG_MACHINE_COLLECT");
        hash.put(PASS_DECODE_PLAY, "PASS_DECODE_PLAY");
        hash.put(PASS_DECODE_WIN, "PASS_DECODE_WIN");
        hash.put(REFERENCE, "REFERENCE");
        hash.put(TAKE_MISSION, "TAKE_MISSION");
        hash.put(DELIVER_MISSION, "DELIVER_MISSION");
        hash.put(REVIEW_MANAGER, "REVIEW_MANAGER");
        // these types are only logged, never queued for the server
        notSend.put(BUY_WITH_CASH, "BUY_WITH_CASH");
        notSend.put(BUY_WITH_GG, "BUY_WITH_GG");
        notSend.put(BUY_WITH_TIP, "BUY_WITH_TIP");
        notSend.put(GG_MACHINE_BUY, "GG_MACHINE_BUY");
        notSend.put(GG_MACHINE_COLLECT, "GG_MACHINE_COLLECT");
        notSend.put(PASS_DECODE_PLAY, "PASS_DECODE_PLAY");
        notSend.put(PASS_DECODE_WIN, "PASS_DECODE_WIN");
        notSend.put(REFERENCE, "REFERENCE");
        notSend.put(TAKE_MISSION, "TAKE_MISSION");
        notSend.put(DELIVER_MISSION, "DELIVER_MISSION");
    }

    /**
     * Each add below the threshold saves the queue, so the saved copy matches the cleared list and
     * lastSend posts those entries; nulling the singleton lets getInstance or createInstance build
     * a new one.
     */
    public void close() {
        list.clear();
        lastSend();
        dailyHelper = null;
    }

    public void setDefaultControl(int defaultControl) {
        Log.d(TAG, "setDefaultControl: "+defaultControl);
        this.defaultControl = defaultControl;
    }



    /**
     * With an empty queue the listener gets (false, 0) at once; otherwise a forced post is made
     * and the listener waits for its reply.
     */
    public void control(ApiRequest.FinishListener finishListener) {
        this.finishListener = finishListener;
        if (list.size() == 0) {
            this.finishListener.onFinish(false, 0);
            this.finishListener = null;
        } else control(0);
    }
}
