package app.offers;

/**
 * An encoding or cipher failure of the secure store.
 */
public final class OfferException extends RuntimeException {
    public OfferException(Throwable cause) {
        super(cause);
    }
}
