/*
 * Collects the offer wall's string resource ids as static constants of an abstract class, each
 * aliasing one manra-prefixed entry of the app's R.string, so other offer code names its strings
 * through this class.
 */
package app.offers;

import com.zalnodex.giftcodefree.R;

// String resource ids of the offer wall
public abstract class StringIds {
    /**
     * The three tab titles; OffersPagerAdapter lists them in this order as tabs 0, 1 and 2 and
     * turns each into text with Activity.getString.
     */
    public static final int tabNew = R.string.manra_tab_new;
    public static final int tabInProgress = R.string.manra_tab_in_progress;
    public static final int tabCompleted = R.string.manra_tab_completed;
    public static final int offerReward = R.string.manra_offer_reward;
    public static final int offerRewardCompleted = R.string.manra_offer_reward_completed;
    public static final int rewardTextFormat = R.string.manra_reward_text_format;
    public static final int downloadTask = R.string.manra_download_task;
    public static final int usingOnly = R.string.manra_using_only;
    public static final int usingWithTime = R.string.manra_using_with_time;
    public static final int activeCount = R.string.manra_active_count;
    public static final int daysFormat = R.string.manra_days_format;
    public static final int hoursFormat = R.string.manra_hours_format;
    public static final int minutesFormat = R.string.manra_minutes_format;
    public static final int downloadText = R.string.manra_download_text;
    public static final int usingStackText = R.string.manra_using_stack_text;
    public static final int usingText = R.string.manra_using_text;
    public static final int dateFormat = R.string.manra_date_format;
    public static final int activeNoTask = R.string.manra_active_no_task;
    public static final int downloadFailed = R.string.manra_download_failed;
    public static final int rewardLabel = R.string.manra_reward_label;
    public static final int rewardFormat = R.string.manra_reward_format;
    public static final int totalRewardFormat = R.string.manra_total_reward_format;
    public static final int appNameFormat = R.string.manra_app_name_format;
    public static final int permissionToast = R.string.manra_permission_toast;
}
