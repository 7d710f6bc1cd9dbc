/*
 * Loads the wall's app list from the server on a single background thread, filters it against two
 * package sets kept in shared preferences, and posts the result to a LiveData that views observe.
 * Companion.initialize replaces the singleton, stores the config and starts a load. The load
 * fetches JSON into the loaded field and then calls publish. blockPackages and onApplicationResume
 * also end in publish or load on the same executor. publish drops blocked packages and attaches
 * PackageInfo only to clicked packages that are installed, so a reload after resume turns a
 * clicked, now installed app into an active one.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalnodex.giftcodefree.helper.Hosts;

import config.AppsPrizeConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.AppsPrizeApp;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.AppsPrizeCallback;

import util.Logger;

/**
 * Core of the AppsPrize SDK: loads the wall's apps from the AppsPrize server, keeps the packages the
 * user clicked and those other apps asked to block, and publishes the list the wall shows.
 */
public final class AppsPrizeManager {
    /**
     * Holds the static entry points; its two methods are synchronized, so creating and replacing
     * instance happen one at a time.
     */
    public static final Companion Companion = new Companion();
    private static AppsPrizeManager instance;

    /**
     * Keys of the two string sets, kept in the same appsprize preferences file that ConsentManager
     * opens.
     */
    private static final String CLICKED = "apt_clicked_packages";
    private static final String BLOCKED = "apt_blocked_packages";

    private final Context context;
    private final SharedPreferences preferences;
    private final AppsSource appsSource = new AppsSource();
    /**
     * One thread runs loads and publishes in the order they are submitted, so two publishes never
     * overlap and a publish never overlaps the write of loaded.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private AppsPrizeConfig config;
    /**
     * Raw app objects from the last successful load. A failed load leaves the previous list, or
     * this initial empty list, for publish to use.
     */
    private List<JSONObject> loaded = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        /** (Re)starts the SDK with this configuration and loads the wall's apps. */
        public synchronized void initialize(Context context, AppsPrizeConfig config, AppsPrizeCallback callback) {
            // Shuts down the old manager's thread: tasks already queued on it still run, but it
            // accepts no new ones.
            if (instance != null && instance.executor instanceof ExecutorService) {
                ((ExecutorService) instance.executor).shutdown();
            }
            // A new manager brings a new AppsSource, so observers of the old LiveData get no
            // further updates. The application context keeps the singleton from holding a
            // shorter-lived context.
            instance = new AppsPrizeManager(context.getApplicationContext());
            instance.config = config;
            instance.load();
        }

        public synchronized AppsPrizeManager getInstance(Context context) {
            // Lazily creates an unconfigured manager: canLaunch stays false and nothing loads
            // until initialize sets a config.
            if (instance == null) {
                instance = new AppsPrizeManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Holds the apps the wall shows. */
    public static final class AppsSource {
        private final MutableLiveData<List<AppsPrizeApp>> apps = new MutableLiveData<>();

        public LiveData<List<AppsPrizeApp>> getApps() {
            return apps;
        }
    }

    private AppsPrizeManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("appsprize", Context.MODE_PRIVATE);
    }

    public AppsSource getAppsSource() {
        return appsSource;
    }

    /** The wall opens only once the SDK is initialized. */
    public boolean canLaunch() {
        return config != null;
    }

    /** Back in the foreground the user may have installed a clicked app: reload the wall. */
    public void onApplicationResume() {
        // load reads the token and user id from the config, so it is skipped until initialize has
        // set one.
        if (config != null) {
            load();
        }
    }

    /** Remembers the click, so the app counts as active once it is installed. */
    public void onOfferClicked(AppsPrizeApp app) {
        // Only records the click and does not republish, so the active state shows after the next
        // load.
        addToSet(CLICKED, Collections.singletonList(app.getPackageName()));
    }

    /** Hides the given packages from the wall (another AppsPrize app rewards them). */
    public void blockPackages(List<String> packages) {
        addToSet(BLOCKED, packages);
        // Publishing through the executor queues it behind any pending load, and it reads the
        // just-stored blocked set.
        executor.execute(this::publish);
    }

    private void addToSet(String key, List<String> values) {
        // Copies the stored set before adding to it, because the set returned by getStringSet must
        // not be modified. Duplicate packages collapse in the HashSet.
        Set<String> set = new HashSet<>(preferences.getStringSet(key, new HashSet<>()));
        set.addAll(values);
        // apply writes to disk later, but the in-memory value changes at once, so a following
        // publish already sees it.
        preferences.edit().putStringSet(key, set).apply();
    }

    private void load() {
        // Snapshot taken on the calling thread; the worker uses this copy rather than the field.
        final AppsPrizeConfig current = config;
        executor.execute(() -> {
            // Base address from Hosts.at, plus the query parameters token and user_id taken from
            // the config; Uri.Builder encodes both values.
            String url = Uri.parse(Hosts.at("https://appsprize.example/api/apps")).buildUpon()
                    .appendQueryParameter("token", current.getToken())
                    .appendQueryParameter("user_id", current.getUserId()).build().toString();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (BufferedReader in = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    StringBuilder body = new StringBuilder();
                    // Lines are joined without separators. JSON parsing still works because
                    // newlines between tokens are only whitespace.
                    for (String line; (line = in.readLine()) != null; ) {
                        body.append(line);
                    }
                    // Expects an object with an apps array. A missing key or a malformed body
                    // throws, and the catch below leaves loaded unchanged.
                    JSONArray array = new JSONObject(body.toString()).getJSONArray("apps");
                    List<JSONObject> apps = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        apps.add(array.getJSONObject(i));
                    }
                    // Replaced only after the whole array has parsed, so a partly parsed list is
                    // never published.
                    loaded = apps;
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Network and JSON failures alike are only logged.
                Logger.error("AppsPrizeManager: loading apps failed: " + e);
            }
            // Runs after success and failure alike, so the current blocked and clicked state is
            // applied to whatever list loaded holds, even an earlier one or the initial empty
            // list.
            publish();
        });
    }

    private void publish() {
        // The stored sets are only read here, so no copy is needed.
        Set<String> clicked = preferences.getStringSet(CLICKED, new HashSet<>());
        Set<String> blocked = preferences.getStringSet(BLOCKED, new HashSet<>());
        List<AppsPrizeApp> apps = new ArrayList<>();
        for (JSONObject json : loaded) {
            // Missing fields give defaults rather than errors; for example, optInt gives 0 for a
            // missing order.
            String packageName = json.optString("package_name");
            if (blocked.contains(packageName)) {
                continue;
            }
            // Example: a clicked package that the PackageManager finds gets its PackageInfo and
            // counts as active. A clicked but uninstalled package, or one never clicked, gets null
            // and stays to discover.
            PackageInfo installInfo = clicked.contains(packageName) ? installed(packageName) : null;
            apps.add(new AppsPrizeApp(packageName, json.optString("title"), json.optString("url"),
                    json.optInt("order"), installInfo));
        }
        // postValue because this runs on the worker thread; if several values are posted before
        // the main thread handles them, only the latest is delivered.
        appsSource.apps.postValue(apps);
    }

    private PackageInfo installed(String packageName) {
        try {
            // Flags 0 ask for basic package info. An uninstalled package throws
            // NameNotFoundException, which is turned into null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
