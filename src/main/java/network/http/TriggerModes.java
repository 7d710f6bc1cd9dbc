package network.http;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Trigger mode constants and helpers to convert and name them.
 */
public abstract class TriggerModes {

    /**
     * Constants start at 1; 0 is not a mode, and toOrdinal rejects it.
     */
    public static final int IGNORE = 1;

    public static final int APP_TO_BACKGROUND_ANY = 2;

    public static final int APP_TO_BACKGROUND_MATCH_PACKAGE = 3;

    public static final int APP_TO_FOREGROUND = 4;

    public static final int APP_TO_FOREGROUND_NO_CLOSE = 5;


    /**
     * {@link TriggerModes}
     */
    @IntDef({
            // The annotation has class retention, so only lint checks these values; at runtime any
            // int can still be passed.
            TriggerModes.IGNORE,
            TriggerModes.APP_TO_BACKGROUND_MATCH_PACKAGE,
            TriggerModes.APP_TO_BACKGROUND_ANY,
            TriggerModes.APP_TO_FOREGROUND,
            TriggerModes.APP_TO_FOREGROUND_NO_CLOSE
    })
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.PARAMETER, ElementType.METHOD})
    public @interface Modes {
    }

    /**
     * Returns true if the mode reacts to monitored app going to foreground
     *
     * @param mode The current mode, see {@link TriggerModes}
     */
    public static final boolean isForegroundTrigger(@Modes int mode) {
        // IGNORE and both background modes return false.
        return mode == TriggerModes.APP_TO_FOREGROUND || mode == TriggerModes.APP_TO_FOREGROUND_NO_CLOSE;
    }

    /**
     * Converts the int {@link Modes} to an int starting with 0.
     *
     * @param mode The mode constant, @see {@link TriggerModes}
     * @return the mode minus one
     * @throws NullPointerException When the given mode is 0.
     */
    public static int toOrdinal(@Modes final int mode) {
        // Only 0 is rejected. Valid modes map 1→0 through 5→4, and other out-of-range values pass
        // through, e.g. 9 becomes 8.
        if (mode == 0) {
            throw new NullPointerException();
        }
        return mode - 1;
    }

    /**
     * Converts the int {@link Modes} to an string representation.
     * @param mode The mode constant
     * @return string representation of the mode
     * @throws NullPointerException When the given mode has no case yet.
     */
    @NonNull
    public static String nameOf(@Modes final int mode) {
        switch (mode) {
            case TriggerModes.IGNORE:
                return "IGNORE";
            case TriggerModes.APP_TO_BACKGROUND_ANY:
                return "APP_TO_BACKGROUND_ANY";
            case TriggerModes.APP_TO_BACKGROUND_MATCH_PACKAGE:
                return "APP_TO_BACKGROUND_MATCH_PACKAGE";
            case TriggerModes.APP_TO_FOREGROUND:
                return "APP_TO_FOREGROUND";
            case TriggerModes.APP_TO_FOREGROUND_NO_CLOSE:
                return "APP_TO_FOREGROUND_NO_CLOSE";
            default:
                // Unknown modes throw, so use nameOrNull when the value may come from outside.
                throw new NullPointerException();
        }
    }

    /**
     * Converts the int {@link Modes} to an string representation.
     * @param mode The mode constant
     * @return string representation of the mode, or "null" for an unknown mode
     */
    public static String nameOrNull(final int mode) {
        switch (mode) {
            case TriggerModes.IGNORE:
                return "IGNORE";
            case TriggerModes.APP_TO_BACKGROUND_ANY:
                return "APP_TO_BACKGROUND_ANY";
            case TriggerModes.APP_TO_BACKGROUND_MATCH_PACKAGE:
                return "APP_TO_BACKGROUND_MATCH_PACKAGE";
            case TriggerModes.APP_TO_FOREGROUND:
                return "APP_TO_FOREGROUND";
            case TriggerModes.APP_TO_FOREGROUND_NO_CLOSE:
                return "APP_TO_FOREGROUND_NO_CLOSE";
            default:
                // Returns the four-character text "null", not a null reference.
                return "null";
        }
    }
}
