/*
 * Maps short names to the app's manra-prefixed layout resources; the class is abstract and holds
 * only static constants, so it serves as a namespace.
 */
package app.offers;

import com.zalnodex.giftcodefree.R;

// Layout resource ids of the offer wall
public abstract class LayoutIds {
    public static final int offersActivity = R.layout.manra_offers_activity;
    public static final int offerActivity = R.layout.manra_offer_activity;
    public static final int fragmentOfferList = R.layout.manra_fragment_offer_list;
    public static final int itemOffer = R.layout.manra_item_offer;
    public static final int itemOfferTask = R.layout.manra_item_offer_task;
}
