/*
 * Collects the offer wall's view ids as static constants of an abstract class, each aliasing an
 * entry of the app's R.id, so views in the offer layouts are looked up through one set of names.
 */
package app.offers;

import com.zalnodex.giftcodefree.R;

// View ids of the offer wall's layouts
public abstract class ViewIds {
    /**
     * These three share their names with the views OffersBinding holds for the offer wall screen.
     */
    public static final int tabLayout = R.id.tabLayout;
    public static final int titleView = R.id.titleView;
    public static final int pager = R.id.pager;
    public static final int recyclerView = R.id.recyclerView;
    public static final int emptyView = R.id.emptyView;
    public static final int infoView = R.id.infoView;
    public static final int iconView = R.id.iconView;
    public static final int actionButton = R.id.actionButton;
    public static final int rewardButton = R.id.rewardButton;
    public static final int taskList = R.id.taskList;
    public static final int rewardView = R.id.rewardView;
    public static final int taskInfoView = R.id.taskInfoView;
    public static final int appNameView = R.id.appNameView;
    public static final int primaryButton = R.id.primaryButton;
    public static final int progressBar = R.id.progressBar;
    public static final int progressLayout = R.id.progressLayout;
    public static final int progressText = R.id.progressText;
    public static final int permissionLayout = R.id.permissionLayout;
    public static final int statusView = R.id.statusView;
}
