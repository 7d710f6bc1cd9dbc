package app.offers;

/**
 * What the wall tells about a changed offer: the detail screen registers one (WallActivityHolder)
 * through ManraOfferInit.setUpdateListener.
 */
public interface UpdateListener {
}
