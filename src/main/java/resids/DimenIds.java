/*
 * Holds an integer id constant; the abstract class is never instantiated directly.
 */
package resids;

public abstract class DimenIds {
    public static final int ID_7F0800DE = 2131230942;
}
