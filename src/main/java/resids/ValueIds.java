/*
 * Holds an integer id constant; the abstract class is never instantiated directly.
 */
package resids;

public abstract class ValueIds {
    public static final int ID_7F0600A1 = 2131099809;
}
