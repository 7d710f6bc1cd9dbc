package listener;

/**
 * Listener of the Valvira offer wall (OfferWall2.getListener); the SDK's code calls none of its
 * members.
 */
public interface OfferWallListener {
}
