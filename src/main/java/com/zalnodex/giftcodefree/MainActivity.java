/*
 * Hosts every screen in one fragment container and turns menu picks, pushes, links and server
 * actions into screen changes. onCreate binds the drawer and toolbar and sets up Helper and
 * GoldHelper. With no user it shows the login screen and stops. Otherwise it fills the drawer
 * header, waits on the app config to build the daily and reward helpers and show the main menu,
 * and starts the ad and offer SDKs. goAction maps action strings to fragment swaps, SDK calls or
 * view intents. GoldHelper sends balances back through the GoldSync callbacks, which write them
 * into the toolbar.
 */
package com.zalnodex.giftcodefree;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.ManraOfferListener;
import com.drabetra.drabetra.models.MOffer;
import com.drabetra.drabetra.sub.ManraOffersActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;
import io.privonor.sdk.PrivonorOfferWall;
import com.zalnodex.giftcodefree.Fragments.AdminFragment;
import com.zalnodex.giftcodefree.Fragments.ChatFragment;
import com.zalnodex.giftcodefree.Fragments.CommunityFragment;
import com.zalnodex.giftcodefree.Fragments.CouponFragment;
import com.zalnodex.giftcodefree.Fragments.CreateTicketFragment;
import com.zalnodex.giftcodefree.Fragments.EditProfileFragment;
import com.zalnodex.giftcodefree.Fragments.GGMachinesFragment;
import com.zalnodex.giftcodefree.Fragments.GiftCardFragment;
import com.zalnodex.giftcodefree.Fragments.InventoryFagment;
import com.zalnodex.giftcodefree.Fragments.LeadersFragment;
import com.zalnodex.giftcodefree.Fragments.LoginFragment;
import com.zalnodex.giftcodefree.Fragments.LuckyWheelFrament;
import com.zalnodex.giftcodefree.Fragments.MachinesFragment;
import com.zalnodex.giftcodefree.Fragments.MainMenuFragment;
import com.zalnodex.giftcodefree.Fragments.MissionDashFragment;
import com.zalnodex.giftcodefree.Fragments.OfferChestFragment;
import com.zalnodex.giftcodefree.Fragments.OfferWallFragment;
import com.zalnodex.giftcodefree.Fragments.OfferWallsFragment;
import com.zalnodex.giftcodefree.Fragments.PassDecodeDashFragment;
import com.zalnodex.giftcodefree.Fragments.ProfileFragment;
import com.zalnodex.giftcodefree.Fragments.ReferencesFragment;
import com.zalnodex.giftcodefree.Fragments.ReferrerFragment;
import com.zalnodex.giftcodefree.Fragments.StoresFragment;
import com.zalnodex.giftcodefree.Fragments.SupportFragment;
import com.zalnodex.giftcodefree.Fragments.TileGameFragment;
import com.zalnodex.giftcodefree.Fragments.TopDashFragment;
import com.zalnodex.giftcodefree.Fragments.UserExtrasFragment;
import com.zalnodex.giftcodefree.Fragments.UserMessageFragment;
import com.zalnodex.giftcodefree.Fragments.WheelFragment;
import com.zalnodex.giftcodefree.daily.DailyHelper;
import com.zalnodex.giftcodefree.daily.DailyType;
import com.zalnodex.giftcodefree.daily.RewardHelper;
import com.zalnodex.giftcodefree.databinding.ActivityMainBinding;
import com.zalnodex.giftcodefree.databinding.AppBarMainBinding;
import com.zalnodex.giftcodefree.databinding.ContentMainBinding;
import com.zalnodex.giftcodefree.databinding.NavHeaderMainBinding;
import com.zalnodex.giftcodefree.helper.GoldHelper;
import com.zalnodex.giftcodefree.helper.GoldSync;
import com.zalnodex.giftcodefree.lupy.LupyView;
import com.zalnodex.giftcodefree.models.PushNotification;
import com.zalnodex.giftcodefree.models.Reward;
import com.zalnodex.giftcodefree.models.User;
import com.zalnodex.giftcodefree.tictactoe.TicTacToeFragment;

import java.util.ArrayList;

/**
 * The app's one activity: it runs the start-up (Helper, gold, daily and reward queues, the game
 * socket), shows LoginFragment without a user and MainMenuFragment with one, and swaps every screen
 * into one container (contentFrame). Actions from the server, pushes and screens arrive in goAction.
 */
public class MainActivity extends AppCompatActivity implements GoldSync, NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "MainActivity";
    /**
     * Preference keys under which Helper's shared store keeps the push token and the referrer,
     * next to the copies in memory.
     */
    private static final String PUSH_TOKEN_KEY = "push_token";
    private static final String REFERRER_KEY = "utm_referrer";
    /**
     * Request code passed with the notification permission request.
     */
    private static final int NOTIFICATION_PERMISSION_CODE = 77;

    public static boolean NODE_RESTART = false;
    /**
     * Copy in memory, read before the stored value in getPushToken.
     */
    private static String pushToken;
    /** The invite referrer, kept in memory until register reads it, as the push token is. */
    private static String referrer;

    /**
     * Binding of the whole activity layout. The app bar, content and drawer header bindings below
     * are bound to views inside it.
     */
    private ActivityMainBinding binding;
    private AppBarMainBinding appBar;
    private ContentMainBinding content;
    private NavHeaderMainBinding navHeader;
    private GoldHelper goldHelper;
    /**
     * Simple class name of the last screen set by setFragment. It is also that screen's tag and
     * back stack name.
     */
    private String lastFragmentName;
    /**
     * Set by setNotiControl and cleared when notiControl handles an intent carrying "push_data".
     */
    private boolean notiControl = false;
    /**
     * Set by showMainMenu. The config callback in onCreate checks it so that it does not add the
     * main menu a second time.
     */
    private boolean mainMenuShown = false;

    public static String getPushToken() {
        // Lookup order is memory first, then Helper's shared store, then the empty string when
        // Helper has no store yet.
        if (pushToken != null)
            return pushToken;
        return Helper.getShared() == null ? "" : Helper.getShared().getString(PUSH_TOKEN_KEY, "");
    }

    /**
     * The token Firebase hands the push service; register sends it. Kept in memory too: Helper
     * clears its preferences while nobody is signed in.
     */
    public static void setPushToken(String token) {
        // The token is stored in memory first, so it is kept even when Helper's store is null or
        // cleared later.
        pushToken = token;
        if (Helper.getShared() != null)
            Helper.getShared().newEntry(PUSH_TOKEN_KEY, token);
    }

    public static String getUtmReferrer() {
        // Same order as getPushToken. Only saveReferrer sets this value.
        if (referrer != null)
            return referrer;
        return Helper.getShared() == null ? "" : Helper.getShared().getString(REFERRER_KEY, "");
    }

    /** The screen that a mission type leads to, as a goAction action, or null. */
    public static String getMissionAction(int missionType) {
        // Any mission type not listed here gives null, so callers must check before passing the
        // result to goAction. For example, PASS_DECODE_WIN gives "go:pass_decode", and BUY_WITH_GG
        // gives "go:store".
        switch (missionType) {
            case DailyType.WHELL_NORMAL_WIN:
                return "go:wheel";
            case DailyType.WHELL_VIP_WIN:
                return "go:wheel_dia";
            case DailyType.APP_DOWNLOAD:
                return "go:start_now";
            case DailyType.BUY_WITH_CASH:
            case DailyType.BUY_WITH_GG:
            case DailyType.BUY_WITH_TIP:
                return "go:store";
            case DailyType.GG_MACHINE_BUY:
            case DailyType.GG_MACHINE_COLLECT:
                return "go:gg_machine";
            case DailyType.PASS_DECODE_PLAY:
            case DailyType.PASS_DECODE_WIN:
                return "go:pass_decode";
            case DailyType.REFERENCE:
                return "go:ref";
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The app bar and content bindings attach to views already inflated by the activity
        // binding. The drawer header is the navigation view's header at index 0.
        appBar = AppBarMainBinding.bind(findViewById(R.id.coordinator));
        content = ContentMainBinding.bind(findViewById(R.id.content_main_view));
        navHeader = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0));
        setSupportActionBar(appBar.toolbar);
        // The toggle links the toolbar's drawer icon to the drawer layout, and syncState matches
        // the icon to whether the drawer is open now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, appBar.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(this);

        // Helper is set up before getUser, getShared and saveReferrer use it. saveReferrer still
        // checks for a null store.
        Helper.init(this);
        Helper.setActivity(this);
        saveReferrer(getIntent());
        // This activity is passed as the GoldSync, so balance updates from GoldHelper arrive in
        // onGold, onRight and onKey.
        goldHelper = new GoldHelper(this, this);
        content.mainAnim.init();

        User user = Helper.getUser(this);
        // With no stored user only the login screen is shown. The return skips the rest of set-up,
        // including the offer SDK that needs the user's id.
        if (user == null) {
            setFragment(LoginFragment.newInstance());
            return;
        }
        bindUser(user);
        // The admin item in the drawer stays hidden unless Helper reports an admin.
        binding.navView.getMenu().findItem(R.id.nav_admin).setVisible(Helper.isAdmin(this));
        // The main menu needs the app config: the stored one at once, else the server's
        if (Helper.getOdul(config -> {
            // Both helpers are only built inside this callback, so RewardHelper.getInstance can
            // still be null before it runs. A null config gives them a null server time.
            DailyHelper.createInstance(getApplicationContext(), config == null ? null : config.getServerTime());
            RewardHelper.createInstance(getApplicationContext(), config == null ? null : config.getServerTime());
            if (!mainMenuShown && config != null)
                showMainMenu();
            return false;
        }) != null)
            showMainMenu();
        NumberWarsUtil.login();
        ProductHelper.init(this);
        IronSource.init(this, getString(R.string.app_id));
        // The offer SDK is started with the app id and token resources and the signed-in user's
        // id. Its listener only logs, apart from refreshing the main menu.
        new ManraOfferInit(getApplicationContext()).init(getResources().getInteger(R.integer.manra_offer_app_id),
                getString(R.string.app_token), user.getId(), new ManraOfferListener() {
                    @Override
                    public void onOfferWallLoadSuccess() {
                        Log.d(TAG, "offer wall loaded");
                        // The main menu's offer items show the loaded offers
                        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
                        // The refresh happens only when the main menu is the current screen and
                        // its view exists. Otherwise nothing is refreshed here.
                        if (screen instanceof MainMenuFragment && screen.getView() != null)
                            ((MainMenuFragment) screen).setList();
                    }

                    @Override
                    public void onOfferWallLoadFailed() {
                        Log.d(TAG, "offer wall failed");
                    }

                    @Override
                    public void onReportListener(String report) {
                        Log.d(TAG, "offer wall: " + report);
                    }

                    @Override
                    public void onShowOfferWall() {
                    }
                });
        // Writes the current balances into the toolbar once set-up has finished.
        goldHelper.syncGoldUi();
    }

    private void showMainMenu() {
        // The flag is set before the swap, so a config callback that comes later cannot add a
        // second menu.
        mainMenuShown = true;
        setFragment(new MainMenuFragment());
        // A push that launched the app is handled only after the menu is in place, so the screen
        // it opens goes on top of the menu in the back stack.
        if (getIntent() != null && getIntent().hasExtra("push_data"))
            notiControl(getIntent());
    }

    private void bindUser(User user) {
        navHeader.profileName.setText(user.getName());
        navHeader.profileEmail.setText(user.getEmail());
        navHeader.profileId.setText(getString(R.string.user_id_text, user.getId()));
        // The placeholder shows until the photo loads.
        Glide.with(this).load(user.getPhotoUrl()).placeholder(R.drawable.ic_avatar_placeholder).into(navHeader.profilImg);
    }

    /** A deep link such as the share link (APP_DOMAIN?ref=id) or an install referrer extra. */
    private void saveReferrer(Intent intent) {
        if (intent == null)
            return;
        // An explicit "referrer" extra wins over the link's ref query parameter. For example, a
        // link ending in ?ref=42 with no extra stores "42".
        String referrer = intent.getStringExtra("referrer");
        Uri data = intent.getData();
        if (referrer == null && data != null)
            referrer = data.getQueryParameter("ref");
        // With neither an extra nor a ref parameter, any referrer saved earlier is kept.
        if (referrer == null)
            return;
        MainActivity.referrer = referrer;
        if (Helper.getShared() != null)
            Helper.getShared().newEntry(REFERRER_KEY, referrer);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the one in showMainMenu, see this newest
        // intent.
        setIntent(intent);
        if (intent.hasExtra("push_data"))
            notiControl(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Helper's activity is cleared only if it is still this instance, so a newer activity that
        // has already registered itself is left in place.
        if (Helper.getActivity() == this)
            Helper.activityNull();
    }

    public GoldHelper getGoldHelper() {
        return goldHelper;
    }

    public LupyView getLupyView() {
        return content.mainAnim;
    }

    /** The top line where header notices show. */
    public View getHeaderNoti() {
        return content.adLineTop;
    }

    public void setLastFragmentName(String name) {
        this.lastFragmentName = name;
    }

    public void setFragment(Fragment fragment) {
        // The simple name is used as both tag and back stack name, so two screens of the same
        // class share one name.
        lastFragmentName = fragment.getClass().getSimpleName();
        // commitAllowingStateLoss lets callbacks swap screens even after the state has been saved.
        // The cost is that this change is lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, fragment, lastFragmentName)
                .addToBackStack(lastFragmentName)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // An open drawer closes first. Otherwise, with two or more back stack entries one screen
        // is popped. With one or none the activity finishes, since popping the only screen would
        // leave the frame empty.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Dispatches an action string: "go:back", "go:profile_<id>", "go:<screen>" (the main menu's item
     * types), an offer wall name, or a web/market link.
     */
    public void goAction(String action) {
        Log.d(TAG, "goAction: " + action);
        // A null or empty action does nothing.
        if (action == null || action.isEmpty())
            return;
        // Profile actions carry a numeric id: "go:profile_15" opens the profile for 15. A
        // non-numeric id is only logged.
        if (action.startsWith("go:profile_")) {
            try {
                setFragment(ProfileFragment.newInstance(Integer.parseInt(action.substring("go:profile_".length()))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return;
        }
        // The AllTypes constants share this switch with the "go:" literals. Each case label must
        // be unique, or the switch does not compile.
        switch (action) {
            case "go:back":
                onBackPressed();
                return;
            case "go:main":
                setFragment(new MainMenuFragment());
                return;
            case "go:wheel":
                setFragment(WheelFragment.newInstance(AllTypes.NORMAL_WHEEL));
                return;
            case "go:wheel_dia":
                setFragment(WheelFragment.newInstance(AllTypes.DIAMOND_WHEEL));
                return;
            case "go:store":
                setFragment(StoresFragment.newInstance());
                return;
            case "go:diamonds":
                setFragment(StoresFragment.newInstance("diamonds"));
                return;
            case "go:mail":
                setFragment(UserMessageFragment.newInstance());
                return;
            case "go:ref":
                setFragment(ReferencesFragment.newInstance());
                return;
            case "go:gg_machine":
                setFragment(GGMachinesFragment.newInstance());
                return;
            case "go:comp":
                setFragment(UserExtrasFragment.newInstance(false));
                return;
            case "go:pass_decode":
                setFragment(PassDecodeDashFragment.newInstance());
                return;
            case "go:missions":
                setFragment(MissionDashFragment.newInstance());
                return;
            case "go:offer_chest":
                // The chest sheet's result callback is empty, so whatever it reports is dropped
                // here.
                OfferChestFragment.show(getSupportFragmentManager(), true, oneMore -> {
                });
                return;
            case "go:start_now":
                showOffers();
                return;
            case "go:download":
                showManraOffer();
                return;
            case "go:watch":
                showIronSourceRewarded();
                return;
            case "go:privonor":
                showPrivonor();
                return;
            case "go:diamond":
                showTryAds();
                return;
            case AllTypes.MANRA_OFFER:
                showManraOffer();
                return;
            case AllTypes.OFFER_TORO:
                setFragment(OfferWallFragment.newInstance());
                return;
            case AllTypes.IRON_SOURCE:
                showIronSourceRewarded();
                return;
            default:
                break;
        }
        // An action that matched nothing is opened as a view intent only when it starts with http
        // or market:. Any other unmatched string is ignored.
        if (action.startsWith("http") || action.startsWith("market:")) {
            try {
                // When no app can handle the link, the exception is logged and the current screen
                // stays.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** An offer wall from the offer walls list, opened at its placement. */
    public void goAction(String action, String placement) {
        Log.d(TAG, "goAction: " + action + " placement " + placement);
        // Only the IronSource offer wall uses the placement. Every other action goes through the
        // one-argument goAction, and the placement is dropped.
        if (AllTypes.IRON_SOURCE.equals(action)) {
            IronSource.showOfferwall(placement);
            return;
        }
        goAction(action);
    }

    public void showOffers() {
        setFragment(OfferWallsFragment.newInstance());
    }

    public void showManraOffer() {
        startActivity(new Intent(this, ManraOffersActivity.class));
    }

    public Iterable<MOffer> getMOffers() {
        // Before the offer SDK has been set up, for example on the login screen, an empty list
        // comes back and getInstance is not called.
        if (!ManraOfferInit.isInited())
            return new ArrayList<>();
        return ManraOfferInit.getInstance().getNewOffers();
    }

    public void showIronSourceInterstital() {
        IronSource.showInterstitial();
    }

    public void showIronSourceRewarded() {
        IronSource.showRewardedVideo();
    }

    public void showTryAds() {
        IronSource.showOfferwall("try_ads");
    }

    public void showPrivonor() {
        // Reads the user's id from Helper, so this needs a signed-in user.
        PrivonorOfferWall.open(this, Helper.getUser().getId(), (campaigns, event) ->
                Log.d(TAG, "privonor: " + event + ", partner apps " + campaigns.partnerApps.size()));
    }

    public void askNotificationPermission() {
        // The runtime permission exists only on Android 13 (TIRAMISU) and later. Older versions,
        // and a permission already granted, skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    NOTIFICATION_PERMISSION_CODE);
        }
    }

    public void firebaseActivityLog(String event, Integer count) {
        // Only logs the event and count.
        Log.d(TAG, "firebaseActivityLog: " + event + " " + count);
    }

    /** Shows the reward over the screen and adds it to the balances shown. */
    public void rewardAnim(Reward reward) {
        // The amount is shown with a leading plus sign. ITEM_TIP rewards get the diamond icon, and
        // every other item type gets the gold icon.
        content.reward.setText("+" + Helper.getDecimalString(reward.getReward()));
        content.rewardIcon.setImageResource(reward.getItemType() == AllTypes.ITEM_TIP
                ? R.drawable.main_diamond_icon : R.drawable.market_gold_icon);
        content.animView.setVisibility(View.VISIBLE);
        // The overlay stays on screen until it is tapped.
        content.animView.setOnClickListener(v -> content.animView.setVisibility(View.GONE));
        // The reward is added only once RewardHelper exists, that is, after the config callback in
        // onCreate has run.
        if (RewardHelper.getInstance() != null)
            RewardHelper.getInstance().add(reward);
        goldHelper.syncGoldUi();
    }

    public void applyWheelBalancesAfterSpin(int gold, int diamond) {
        // Writes the balances the wheel reports straight into the toolbar, without going through
        // GoldHelper.
        appBar.toolbarGold.setText(Helper.getDecimalString(gold));
        appBar.toolbarTip.setText(Helper.getDecimalString(diamond));
    }

    public void setNotiControl() {
        notiControl = true;
    }

    /** A tapped push: the "push_data" extra names what to open. */
    public void notiControl(Intent intent) {
        // Only an intent with a "push_data" string acts. Gson maps that JSON onto
        // PushNotification.
        String json = intent == null ? null : intent.getStringExtra("push_data");
        if (json == null)
            return;
        notiControl = false;
        PushNotification push = new Gson().fromJson(json, PushNotification.class);
        if (push == null)
            return;
        // Type "luppy" shows the notice in the LupyView. Any other type runs the push's action
        // through goAction.
        if ("luppy".equals(push.getType()))
            getLupyView().showNotification(push);
        else
            goAction(push.getAction());
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The drawer closes before any screen swap, so the new screen is not hidden behind it.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        if (id == R.id.anasayfa) {
            setFragment(new MainMenuFragment());
        } else if (id == R.id.profile) {
            // Needs a signed-in user, since the id comes from Helper.getUser.
            setFragment(ProfileFragment.newInstance(Helper.getUser().getIntegerId()));
        } else if (id == R.id.nav_edit_profile) {
            setFragment(EditProfileFragment.newInstance());
        } else if (id == R.id.nav_missions) {
            setFragment(MissionDashFragment.newInstance());
        } else if (id == R.id.carkifelek_menu) {
            setFragment(new LuckyWheelFrament());
        } else if (id == R.id.machine_menu) {
            setFragment(MachinesFragment.newInstance(null, null));
        } else if (id == R.id.buy_diamond_menu) {
            setFragment(StoresFragment.newInstance("diamonds"));
        } else if (id == R.id.nav_inventory) {
            setFragment(InventoryFagment.newInstance());
        } else if (id == R.id.nav_coupon) {
            setFragment(new CouponFragment());
        } else if (id == R.id.nav_gift_card) {
            setFragment(GiftCardFragment.newInstance());
        } else if (id == R.id.leaders) {
            setFragment(new LeadersFragment());
        } else if (id == R.id.references) {
            setFragment(ReferrerFragment.newInstance());
        } else if (id == R.id.nav_tile_game) {
            setFragment(new TileGameFragment());
        } else if (id == R.id.nav_tictactoe) {
            setFragment(TicTacToeFragment.newInstance());
        } else if (id == R.id.comp_list) {
            // Community and support open as sheets over the current screen instead of going
            // through setFragment.
            CommunityFragment.show(getSupportFragmentManager());
        } else if (id == R.id.nav_admin) {
            setFragment(AdminFragment.newInstance());
        } else if (id == R.id.nav_support) {
            SupportFragment.show(getSupportFragmentManager(), data -> {
                // A chat opens only when a ticket with a positive id comes back. A null ticket or
                // an id of zero leaves the current screen as it is.
                if (data != null && data.getId() > 0)
                    setFragment(ChatFragment.newInstance(data.getId()));
            });
        } else if (id == R.id.nav_create_ticket) {
            setFragment(new CreateTicketFragment());
        } else if (id == R.id.nav_top_users) {
            setFragment(TopDashFragment.newInstance());
        } else if (id == R.id.share) {
            Helper.shareApp();
        }
        // Returning true marks the tapped item as selected in the drawer, even for share and the
        // sheets.
        return true;
    }

    @Override
    public void onGold(int gold) {
        // Called by GoldHelper through GoldSync with the gold balance.
        appBar.toolbarGold.setText(Helper.getDecimalString(gold));
    }

    @Override
    public void onRight(int right) {
        // The right (tip) balance goes into the toolbar's tip field.
        appBar.toolbarTip.setText(Helper.getDecimalString(right));
    }

    @Override
    public void onKey(int key) {
        // The key icon shows only for a count above zero. Zero or a negative count hides it.
        appBar.toolbarKeyImage.setVisibility(key > 0 ? View.VISIBLE : View.GONE);
    }
}
