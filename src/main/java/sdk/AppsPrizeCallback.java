package sdk;

/**
 * Optional callback handed to AppsPrize.initialize; the SDK's code calls none of its members.
 */
public interface AppsPrizeCallback {
}
