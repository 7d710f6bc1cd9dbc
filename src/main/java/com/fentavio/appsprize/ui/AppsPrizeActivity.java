/*
 * Screen that shows the SDK's app lists and runs the consent and usage-access prompts. onCreate
 * inflates the binding, wires the click handlers for both lists and both tabs, then observes the
 * manager's app LiveData. Each emission goes to bindApps, which sorts the apps and splits them
 * between the active list and the discover list. If the consent manager reports no consent, a
 * consent dialog appears first. Refusing or closing it leads to an alert whose Cancel finishes the
 * activity. onResume shows the usage-access banner for as long as access is not granted.
 */
package com.fentavio.appsprize.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.fentavio.appsprize.ui.active.ActiveAppsRecyclerView;
import com.fentavio.appsprize.ui.offers.OfferAppsRecyclerView;

import consent.ConsentContent;

import databinding.ActivityAppsPrizeBinding;

import dialog.AppsPrizeDialog;

import item.AppItemMaterialContent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import listener.AppItemButtonHandler;

import manager.AppsPrizeManager;

import model.AppsPrizeApp;

import sdk.R;

import storage.ConsentManager;
import storage.PreferenceExtensions;

import util.UsageAccess;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * {@link AppsPrizeActivity} used as container for AppsPrize UI.
 */
public final class AppsPrizeActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final int NO_ID = 0;

    /**
     * Defers creating ConsentManager until getConsentManager is first called in onCreate, when the
     * activity is attached and usable as a Context.
     */
    public final Lazy consentManagerDelegate;

    /**
     * Assigned in onCreate. Every helper that reads it, including bindApps through appsObserver,
     * must run after that.
     */
    public ActivityAppsPrizeBinding binding;

    /**
     * Null apps are treated as an empty list, so both empty-state texts show and both lists are
     * cleared.
     */
    public static final void bindApps(AppsPrizeActivity activity, List apps) {
        // Sorting happens before the split, so each list keeps ascending order. Example: orders 3
        // (with install info), 1 (none) and 2 (with install info) give the active list [2, 3] and
        // the discover list [1].
        Iterable list = apps != null ? CollectionsKt.sortedWith(apps, new AppComparator()) : null;

        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // Apps that carry install info go to the active list.
        List<AppsPrizeApp> needBlock = new ArrayList<>();
        for (Object entry : list) {
            AppsPrizeApp app = (AppsPrizeApp) entry;
            if (app.getInstallInfo() != null) {
                needBlock.add(app);
            }
        }
        // Apps without install info go to the discover list. Every app lands in exactly one of the
        // two lists.
        List<AppsPrizeApp> suggestionApps = new ArrayList<>();
        for (Object entry : list) {
            AppsPrizeApp app = (AppsPrizeApp) entry;
            if (app.getInstallInfo() == null) {
                suggestionApps.add(app);
            }
        }
        // Each empty-state text is visible only when its own list is empty, independent of the
        // other list.
        boolean isEmpty = needBlock.isEmpty();
        ActivityAppsPrizeBinding currentBinding = activity.binding;
        View appsEmptyText = currentBinding.aptAppsEmptyText;

        appsEmptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        View discoverEmptyText = activity.binding.aptDiscoverEmptyText;

        discoverEmptyText.setVisibility(
            suggestionApps.isEmpty() ? View.VISIBLE : View.GONE);

        ActiveAppsRecyclerView activeAppsRecyclerView = activity.binding.aptAppsList;

        activeAppsRecyclerView.setData(needBlock);
        activity.binding.aptDiscoverList.setData(suggestionApps);
    }

    /**
     * Builds a dialog for one app. Its content's button is handled by AppItemButtonHandler, which
     * gets both the content and the app.
     */
    public static final AppsPrizeDialog createAppDialog(AppsPrizeActivity activity, AppsPrizeApp app) {
        AppItemMaterialContent materialContent = new AppItemMaterialContent(activity);
        materialContent.setItem(app);

        materialContent.setOnButtonClicked(new AppItemButtonHandler(materialContent, app));

        return new AppsPrizeDialog(activity, materialContent);
    }

    /**
     * Negative-button handler of the permission alert. It closes the whole screen.
     */
    public static final void finishOnNegative(AppsPrizeActivity activity, DialogInterface dialog, int which) {
        activity.finish();
    }

    /**
     * Cancelling the consent dialog, for example with Back, closes the whole screen.
     */
    public static final void finishOnCancel(AppsPrizeActivity activity, DialogInterface dialog) {
        activity.finish();
    }

    /**
     * The consent dialog only gets there by accepting. Closing it or completing with false brings
     * up the permission alert instead.
     */
    public final AppsPrizeDialog createConsentDialog() {
        ConsentContent permissionContent = new ConsentContent(this);
        final AppsPrizeDialog dialog = new AppsPrizeDialog(this, permissionContent);

        final class CancelConsentAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                AppsPrizeActivity.this.showPermissionDialog();

                // The Boolean result goes back to AppsPrizeDialog's close action. Its effect is
                // decided there.
                return Boolean.FALSE;
            }

            public CancelConsentAction() {
                super(0);
            }
        }

        dialog.setOnCloseAction(new CancelConsentAction());

        dialog.setOnCancelListener(cancelled -> finishOnCancel(this, cancelled));

        final class ConsentResultHandler extends Lambda implements Function1 {
            public ConsentResultHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // A false result re-shows the permission alert and keeps this dialog. A true
                // result dismisses it and stores the consent flag.
                if (!((Boolean) obj).booleanValue()) {
                    AppsPrizeActivity.this.showPermissionDialog();
                } else {
                    dialog.dismiss();
                    AppsPrizeActivity activity = AppsPrizeActivity.this;

                    // Saves "apt_consent_permission" as true through the lazily created consent
                    // manager.
                    PreferenceExtensions.put(activity.getConsentManager(), "apt_consent_permission", Boolean.TRUE);
                }

                return Unit.INSTANCE;
            }
        }

        permissionContent.setOnComplete(new ConsentResultHandler());

        return dialog;
    }

    public static final ActivityAppsPrizeBinding getBinding(AppsPrizeActivity activity) {
        return activity.binding;
    }

    /**
     * Bound to this activity, so each LiveData emission rebinds both lists.
     */
    public Observer<List<AppsPrizeApp>> appsObserver = apps -> bindApps(this, apps);

    public final ConsentManager getConsentManager() {
        return (ConsentManager) consentManagerDelegate.getValue();
    }

    /**
     * Accept has no listener, so it only dismisses the alert. Cancel finishes the activity.
     */
    public final androidx.appcompat.app.AlertDialog showPermissionDialog() {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(this.getResources().getString(R.string.permission_title))
            .setMessage(this.getResources().getString(R.string.permission_message))
            .setPositiveButton(R.string.permission_accept, (DialogInterface.OnClickListener) null)
            .setNegativeButton(R.string.permission_cancel, (clicked, which) -> finishOnNegative(this, clicked, which))
            .show();

        return dialog;
    }

    public AppsPrizeActivity() {
        final class ConsentManagerFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return new ConsentManager(AppsPrizeActivity.this);
            }

            public ConsentManagerFactory() {
                super(0);
            }
        }
        // LazyKt.lazy is synchronized by default, so the factory runs at most once.
        consentManagerDelegate = LazyKt.lazy(new ConsentManagerFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be stored before setContentView and before the observer at 478 can
        // fire.
        ActivityAppsPrizeBinding inflated = ActivityAppsPrizeBinding.inflate(LayoutInflater.from(this));

        this.binding = inflated;

        setContentView(inflated.getRoot());

        // The layout provides its own tabs, so the action bar is hidden when the theme supplies
        // one.
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }

        ActivityAppsPrizeBinding currentBinding = this.binding;

        ActiveAppsRecyclerView activeApps = currentBinding.aptAppsList;
        // Tapping an active app's action button launches the app. Tapping the item itself opens
        // its detail dialog.
        activeApps.setOnActionClick(new ActiveAppClickHandler(activeApps));
        final class ShowAppDialogAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                AppsPrizeApp app = (AppsPrizeApp) obj;
                AppsPrizeActivity.createAppDialog(AppsPrizeActivity.this, app).show();

                return Unit.INSTANCE;
            }

            public ShowAppDialogAction() {
                super(1);
            }
        }
        activeApps.setOnItemClick(new ShowAppDialogAction());
        OfferAppsRecyclerView offerApps = currentBinding.aptDiscoverList;
        // Offer taps are reported and opened in a browser-style view by OfferClickHandler.
        offerApps.setOnItemClick(new OfferClickHandler(offerApps, this));

        currentBinding.aptTabs.setOnGamesViewClick(new ShowGamesAction());

        currentBinding.aptTabs.setOnOffersViewClick(new ShowOffersAction());

        // The offers tab starts selected.
        currentBinding.aptTabs.selectOffersTab();
        // The banner starts hidden. onResume decides its real visibility once usage access has
        // been checked.
        currentBinding.aptAccessView.hide();
        final class AccessButtonAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                UsageAccess.openSettings(AppsPrizeActivity.this);

                return Unit.INSTANCE;
            }

            public AccessButtonAction() {
                super(0);
            }
        }
        // The banner's button opens the system usage-access settings. Returning from there
        // triggers onResume again, which re-checks access.
        currentBinding.aptAccessView.setOnAccessButtonClicked(new AccessButtonAction());

        // Observing with this activity as owner ties updates to its lifecycle. LiveData delivers
        // only while the activity is at least started.
        AppsPrizeManager.Companion.getInstance(this).getAppsSource().getApps().observe(this, this.appsObserver);

        // Reading consent here creates the ConsentManager for the first time.
        boolean hasConsent = this.getConsentManager().hasConsent();

        if (!hasConsent) {
            AppsPrizeDialog dialog = this.createConsentDialog();

            dialog.show();
        }


    }

    /**
     * Games tab: shows the active-apps holder and hides the discover holder.
     */
    final class ShowGamesAction extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            View appsHolder = AppsPrizeActivity.getBinding(AppsPrizeActivity.this).aptAppsViewHolder;
            appsHolder.setVisibility(View.VISIBLE);
            View discoverHolder = AppsPrizeActivity.getBinding(AppsPrizeActivity.this).aptDiscoverViewHolder;
            discoverHolder.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }

        ShowGamesAction() {
            super(0);
        }
    }

    /**
     * Offers tab: the reverse of ShowGamesAction.
     */
    final class ShowOffersAction extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            View appsHolder = AppsPrizeActivity.getBinding(AppsPrizeActivity.this).aptAppsViewHolder;
            appsHolder.setVisibility(View.GONE);
            View discoverHolder = AppsPrizeActivity.getBinding(AppsPrizeActivity.this).aptDiscoverViewHolder;
            discoverHolder.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }

        ShowOffersAction() {
            super(0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so granting access in settings hides the banner when the user
        // comes back.
        if (!UsageAccess.isGranted(this)) {
            ActivityAppsPrizeBinding currentBinding = this.binding;

            currentBinding.aptAccessView.show();
        } else {
            ActivityAppsPrizeBinding currentBinding = this.binding;

            currentBinding.aptAccessView.hide();
        }
    }
}
