/*
 * Keeps a list of package names, each with a reward amount and a taken flag, stored as a JSON
 * array under "app_keys" through Shared. The constructor loads the list once, and addApp appends
 * packages that are neither listed nor installed. control later checks each untaken entry and,
 * once its package can be launched, pays it through the AppIntallReward callback and marks it
 * taken so it is paid only once. A package counts as installed when PackageManager returns a
 * launch intent for it.
 */
package com.zalnodex.giftcodefree;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppInstallExample {
    private Shared shared;
    private final String APPS_KEY = "app_keys";
    private List<RewardApp> apps = null;
    private Context context;
    private PackageManager pm;

    private Gson getGson() {
        return new GsonBuilder()
                .setDateFormat("M/d/yy hh:mm a").create();
    }

    public AppInstallExample(Context context) {
        this.context = context;
        shared = new Shared(context);
        try {
            pm = context.getPackageManager();
            getApps();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Loads only while apps is null; an empty, missing or unparsable stored string resets the list
     * to empty and stores that.
     */
    private List<RewardApp> getApps() {
        if (apps == null) {
            try {
                String appStringKeys = shared.getString(APPS_KEY);
                if (appStringKeys != null && !appStringKeys.isEmpty()) {
                    apps = new ArrayList<RewardApp>();
                    apps.addAll(Arrays.asList(getGson().fromJson(appStringKeys, RewardApp[].class)));
                } else {
                    clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
                clear();
            }
        }
        return apps;
    }

    private void saveApps() {
        shared.newEntry(APPS_KEY, getGson().toJson(apps));
        getApps();

    }

    public void addApp(String appkey, int reward) {
        try {
            if (appkey != null && !appkey.isEmpty()) {
                boolean is = false;
                // The scan has no break, so it checks the whole list; matching is exact, without
                // trimming.
                for (int a = 0; a < apps.size(); a++) {
                    if (apps.get(a).getPackegeName().equals(appkey)) {
                        is = true;
                    }
                }
                if (!is) {
                    if (!appIsThere(appkey)) {
                        // This branch runs only when the package is not installed, so the new
                        // entry always starts with taken false.
                        apps.add(new RewardApp(appkey, reward, appIsThere(appkey)));
                        saveApps();
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    public boolean appIsThere(String appKey) {
        if (appKey != null && !appKey.isEmpty()) {
            try {
                Intent launchIntent = pm.getLaunchIntentForPackage(appKey.trim());
                return launchIntent != null;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void clear() {
        // apps is assigned before saveApps, so the getApps call inside saveApps sees it non-null
        // and does not loop back into clear.
        apps = new ArrayList<RewardApp>();
        saveApps();
    }

    public void control(AppIntallReward reward) {
        boolean change = false;
        // Example: with entry com.a untaken at reward 50 and com.b taken, installing com.a fires
        // newReward("com.a", 50), marks it taken and saves once; com.b is skipped.
        for (int a = 0; a < apps.size(); a++) {
            if (!apps.get(a).isTaken()) {
                if (appIsThere(apps.get(a).getPackegeName())) {
                    reward.newReward(apps.get(a).getPackegeName(), apps.get(a).getReward());
                    change = true;
                    apps.get(a).setTaken(true);
                }
            }
        }
        if (change) {
            saveApps();
        }
    }

    /**
     * Uses the first entry with that exact name; an unlisted package returns false.
     */
    public boolean isReceivable(String packge) {
        for (int a = 0; a < apps.size(); a++) {
            if (apps.get(a).getPackegeName().equals(packge)) {
                return !apps.get(a).isTaken();
            }
        }
        return false;
    }

    public interface AppIntallReward {
        void newReward(String packege, int reward);
    }

    /**
     * Serialized names are packege_name, reward and is_taken; changing them would leave those
     * fields of already stored lists unread.
     */
    public class RewardApp {
        @Expose
        @SerializedName("packege_name")
        private String packegeName;
        @Expose
        @SerializedName("reward")
        private int reward;
        @Expose
        @SerializedName("is_taken")
        private boolean isTaken;

        public RewardApp(String packegeName, int reward, boolean isTaken) {
            this.packegeName = packegeName;
            this.reward = reward;
            this.isTaken = isTaken;
        }

        public String getPackegeName() {
            return packegeName;
        }

        public int getReward() {
            return reward;
        }

        public boolean isTaken() {
            return isTaken;
        }

        public void setTaken(boolean taken) {
            isTaken = taken;
        }
    }
}
