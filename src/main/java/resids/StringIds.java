/*
 * Holds an integer id constant; the abstract class is never instantiated directly.
 */
package resids;

public abstract class StringIds {
    public static final int ID_7F130000 = 2131951616;
}
