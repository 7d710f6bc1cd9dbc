/*
 * Holds integer id constants; the class is abstract, so never instantiated directly.
 */
package resids;

public abstract class AttrIds {
    public static final int ID_7F010021 = 2130772001;
    public static final int ID_7F010022 = 2130772002;
}
