/*
 * Tracks rewards granted to the user through one shared instance made by createInstance. Each
 * added reward is kept in rewards for the GG and tip totals and is also queued as a DailyCache
 * entry with its second offset. control saves that queue to Shared preferences under its own keys
 * until the threshold is reached, then clears it and advances serverTime. lastSend, run by the
 * constructor and by close, clears a queue saved by an earlier instance.
 */
package com.zalnodex.giftcodefree.daily;

import android.content.Context;
import android.util.Log;

import com.telnenor.request.ApiRequest;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.Shared;
import com.zalnodex.giftcodefree.models.DailyCache;
import com.zalnodex.giftcodefree.models.Reward;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardHelper implements AllTypes {
    private final String TAG = "RewardHelper";
    private final String DAILY_KEY = "reward_key";
    private final String DAILY_KEY_TIME = "reward_key_time";
    private Context context;
    private Shared shared;
    private static RewardHelper rewardHelper;
    private List<DailyCache> list = new ArrayList<>();
    private Integer serverTime = null;
    private Long clientTime = null;
    private int defaultControl = 10;
    private ApiRequest.FinishListener finishListener;

    /**
     * Reaching limit advances serverTime by the elapsed seconds, resets clientTime and clears the
     * queue and its saved copy, with no request made; below the limit the queue and serverTime are
     * saved.
     */
    private void control(int limit) {
        if (list.size() >= limit) {
            if (list.size() == 0) return;
            Log.d(TAG, "control: send server" + defaultControl);
            serverTime = serverTime + getSecond();
            clientTime = System.currentTimeMillis();
            list.clear();
            shared.newEntry(DAILY_KEY, (String) null);
            shared.newEntry(DAILY_KEY_TIME, 0);
        } else {
            shared.newEntry(DAILY_KEY, Helper.getGson().toJson(list));
            shared.newEntry(DAILY_KEY_TIME, serverTime);
        }
        Log.d(TAG, "control: " + list.size() + " " + Helper.getGson().toJson(list));
    }

    public static void createInstance(Context context, Integer serverTime) {
        if (rewardHelper == null)
            rewardHelper = new RewardHelper(context, serverTime);
    }

    /**
     * No lazy creation: returns null before createInstance and after close.
     */
    public static RewardHelper getInstance() {

        return rewardHelper;
    }

    private int getSecond() {
        return (int) ((System.currentTimeMillis() - clientTime) / 1000);
    }

    /**
     * When the saved queue has entries and a non-zero time, the saved copy is cleared; read or
     * parse failures are caught and leave it in place.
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

        shared.newEntry(DAILY_KEY, (String) null);
        shared.newEntry(DAILY_KEY_TIME, 0);
    }

    /**
     * Every reward added to this instance; unlike list, neither control nor close clears it, so
     * the totals cover the instance's whole lifetime.
     */
    private List<Reward> rewards = new ArrayList<>();

    /**
     * The reward goes into both collections, then the queue is checked against the threshold and
     * the activity's gold display is refreshed.
     */
    public void add(Reward reward) {
        rewards.add(reward);
        list.add(new DailyCache(reward.getId(), reward.getGameType(), reward.getItemType(), reward.getReward(), getSecond()));
        control(defaultControl);
        Helper.getActivity().getGoldHelper().syncGoldUi();
    }

    public RewardHelper(Context context, Integer serverTime) {
        this.context = context;
        this.serverTime = serverTime;
        this.shared = new Shared(context);
        clientTime = System.currentTimeMillis();
        lastSend();
    }

    public void close() {
        list.clear();
        lastSend();
        rewardHelper = null;
    }

    /**
     * Sums the amounts of ITEM_GG rewards; e.g. GG 5, tip 3 and GG 2 give 7.
     */
    public int getGG() {
        int gg = 0;
        for (int i = 0; i < rewards.size(); i++) {
            if (rewards.get(i).getItemType() == ITEM_GG) gg += rewards.get(i).getReward();
        }
        return gg;
    }

    /**
     * The same sum for ITEM_TIP rewards; the example above gives 3.
     */
    public int getTip() {
        int tip = 0;
        for (int i = 0; i < rewards.size(); i++) {
            if (rewards.get(i).getItemType() == ITEM_TIP) tip += rewards.get(i).getReward();
        }
        return tip;
    }

    public void setDefaultControl(int defaultControl) {
        Log.d(TAG, "setDefaultControl: " + defaultControl);
        this.defaultControl = defaultControl;
    }

    /**
     * The listener gets (false, 0) right away in both branches; a non-empty queue is first flushed
     * through control(0).
     */
    public void control(ApiRequest.FinishListener finishListener) {
        this.finishListener = finishListener;
        if (list.size() == 0) {
            this.finishListener.onFinish(false, 0);
            this.finishListener = null;
        } else {
            control(0);
            this.finishListener.onFinish(false, 0);
            this.finishListener = null;
        }
    }

    /**
     * Forces a flush of any non-empty queue, whatever the threshold.
     */
    public void send() {
        control(0);
    }
}
