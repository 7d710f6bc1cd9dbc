/*
 * Builds the display data for one task event of an offer in ManraOfferActivity: its status, its
 * reward text, and a description chosen by event type. The constructor changes the activity's
 * shared taskItems list. It removes the first task whose event id and times both match, so each
 * task feeds at most one row.
 */
package app.offers;

import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.models.MOfferEvent;
import com.drabetra.drabetra.sub.ManraOfferActivity;

    public final class OfferEventRow {
        public final MOfferEvent event;
        public final int status;
        public String description;
        public final boolean enabled;
        public final String rewardText;

        public OfferEventRow(ManraOfferActivity activity, MOfferEvent event, int times, boolean enabled) {
            this.event = event;
            this.enabled = enabled;
            int id = event.getId();
            // Stays -1 when no task matches, and the task adapter then keeps the default icon and
            // tint.
            int status = -1;
            // Take the status of the matching task and drop that task from the pending list
            for (int i = 0; i < activity.taskItems.size(); i++) {
                if (activity.taskItems.get(i).getEventId() == id && activity.taskItems.get(i).getTimes() == times) {
                    status = activity.taskItems.get(i).getStatus();
                    activity.taskItems.remove(i);
                    break;
                }
            }
            this.status = status;
            rewardText = activity.getString(StringIds.rewardTextFormat, String.valueOf(event.getReward()), String.valueOf(ManraOfferInit.getInstance().getVirtualCurrency()));
            if (event.getType().equals("download")) {
                description = activity.getString(StringIds.downloadTask);
            } else if (event.getType().equals("using")) {
                // Any "using" event sets the activity's checkPermissions flag.
                activity.checkPermissions = true;
                // A zero period time selects the text that has only the stacked time. Otherwise
                // both durations are filled in.
                if (event.getPeriodTime() == 0) {
                    description = activity.getString(StringIds.usingOnly, activity.formatDuration(event.getPeriodStackTime()));
                } else {
                    description = activity.getString(StringIds.usingWithTime, activity.formatDuration(event.getPeriodTime()), activity.formatDuration(event.getPeriodStackTime()));
                }
            } else if (event.getType().equals("active")) {
                // An event type other than download, using or active leaves description null.
                description = activity.getString(StringIds.activeCount, String.valueOf(event.getPeriodStackTime()));
            }
        }
    }
