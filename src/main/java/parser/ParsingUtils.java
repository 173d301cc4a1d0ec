/*
 * The four ranges cover every printable ASCII char that isn't a letter, digit or space, e.g. '#'
 * matches and 'a' doesn't.
 */
package parser;

public abstract class ParsingUtils {

    /**
     * ASCII punctuation: the chars a backslash escapes.
     */
    private static final CharMatcher ESCAPABLE = AsciiCharMatcher.builder()
            .addRange('!', '/').addRange(':', '@').addRange('[', '`').addRange('{', '~').build();

    public static boolean isEscapable(char c) {
        return ESCAPABLE.matches(c);
    }
}
