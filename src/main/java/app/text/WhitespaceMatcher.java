package app.text;

import Q4.r0_2;

/**
 * Matcher for whitespace characters.
 */
public final class WhitespaceMatcher extends r0_2 {

    /**
     * The single shared instance; the constructor stays public, so more can still be made.
     */
    public static final WhitespaceMatcher WHITESPACE;

    static {
        // Return value is not used.
        Integer.numberOfLeadingZeros(31);
        // The argument goes to the superclass as this matcher's description.
        WHITESPACE = new WhitespaceMatcher("CharMatcher.whitespace()");
    }

    public WhitespaceMatcher(String description) {
        super(description);
    }
}
