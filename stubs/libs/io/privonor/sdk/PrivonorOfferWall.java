package io.privonor.sdk;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zalnodex.giftcodefree.helper.Hosts;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.privonor.sdk.custom.AppDetails;
import io.privonor.sdk.custom.PlaytimeAdvancePlusConfig;
import io.privonor.sdk.custom.PlaytimeCampaignResponse;
import io.privonor.sdk.custom.PlaytimeCoinSetting;
import io.privonor.sdk.internal.PlaytimePartnerApp;

/**
 * Stand-in for the privonor offer wall SDK's entry, which no registry serves: it opens no wall. It
 * loads the user's campaigns from the wall's server (privonor.example), reads them with the SDK's
 * models (app details, coin settings, advance-plus config), keeps the apps this device's Android
 * version runs and reports the wall closed with them and their coins; a failed load reports no
 * campaigns (PlaytimeCampaignResponse.EMPTY).
 */
public final class PrivonorOfferWall {
    /** Told when the wall closes. */
    public interface Listener {
        void onClosed(PlaytimeCampaignResponse campaigns, PlaytimeEvent event);
    }

    private PrivonorOfferWall() {
    }

    public static void open(Activity activity, String userId, Listener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PlaytimeCampaignResponse campaigns;
            try {
                campaigns = campaigns(load(Hosts.at("https://privonor.example/campaigns?user_id=") + userId
                        + "&platform=android"));
            } catch (Exception e) {
                e.printStackTrace();
                campaigns = PlaytimeCampaignResponse.Companion.getEMPTY();
            }
            PlaytimeCampaignResponse loaded = campaigns;
            main.post(() -> listener.onClosed(loaded, new PlaytimeEvent("offerwall_closed", System.currentTimeMillis())));
        }).start();
    }

    private static PlaytimeCampaignResponse campaigns(JSONObject json) throws Exception {
        List<PlaytimePartnerApp> apps = new ArrayList<>();
        int coins = 0;
        JSONArray partnerApps = json.getJSONArray("PartnerApps");
        for (int i = 0; i < partnerApps.length(); i++) {
            JSONObject app = partnerApps.getJSONObject(i);
            if (new AppDetails(app.getJSONObject("AppDetails")).getAndroidVersion() > Build.VERSION.SDK_INT)
                continue;
            JSONArray settings = app.getJSONArray("CoinSettings");
            for (int day = 0; day < settings.length(); day++)
                coins += new PlaytimeCoinSetting(settings.getJSONObject(day)).getCoins();
            coins += new PlaytimeAdvancePlusConfig(app.getJSONObject("AdvancePlusConfig"), "SequentialEvents",
                    "BonusEvents").getTotalCoins();
            apps.add(new PlaytimePartnerApp());
        }
        return new PlaytimeCampaignResponse(apps, coins, null);
    }

    private static JSONObject load(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }
}
