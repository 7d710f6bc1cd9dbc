/*
 * Sorts tasks in ascending order of the order value of each task's event in the activity's current
 * offer. Equal orders compare as 0.
 */
package app.offers;

import com.drabetra.drabetra.models.MOfferTask;
import com.drabetra.drabetra.sub.ManraOfferActivity;

import java.util.Comparator;

public final class TaskOrderComparator implements Comparator<MOfferTask> {
        public final ManraOfferActivity activity;

        public TaskOrderComparator(ManraOfferActivity offerValue) {
            this.activity = offerValue;
        }

        @Override
        public final int compare(MOfferTask mOfferTask, MOfferTask mOfferTask2) {
            // For orders 3 and 5 this returns -1. Comparing instead of subtracting means large
            // values cannot overflow.
            return activity.offer.getTaskEvent(mOfferTask).getOrder() > activity.offer.getTaskEvent(mOfferTask2).getOrder() ? 1
                    : (activity.offer.getTaskEvent(mOfferTask).getOrder() < activity.offer.getTaskEvent(mOfferTask2).getOrder() ? -1 : 0);
        }
    }
