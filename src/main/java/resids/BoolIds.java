/*
 * Holds an integer id constant; the abstract class is never instantiated directly.
 */
package resids;

public abstract class BoolIds {
    public static final int ID_7F0E0001 = 2131623937;
}
