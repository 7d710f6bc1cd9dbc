package util;

/**
 * Joins a reward's value with the words around it, for the tile game's reward texts.
 */
public final class HeaderFormatter {
    private HeaderFormatter() {
    }

    public static String withPrefix(String prefix, String text) {
        return prefix + text;
    }

    public static String formatWithAffixes(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
