/*
 * Cursor scanners for link syntax: a destination in angle brackets or bare, a label's closing
 * bracket, and a quoted or parenthesized title. Each advances the shared TextCursor past what it
 * accepts and says whether the form is valid, leaving the cursor where it stopped. A backslash
 * skips the next char only when ParsingUtils calls that char escapable.
 */
package parser;

import text.TextCursor;

public abstract class LinkDestinationScanner {

    public static boolean scanLinkDestination(TextCursor cursor) {
        if (!cursor.hasMore()) {
            return false;
        }
        // In the bracketed form, anything but a newline or another '<' is accepted up to the first
        // unescaped '>', which is consumed. Running out of input first fails.
        if (cursor.consume('<')) {
            while (cursor.hasMore()) {
                char c = cursor.peek();
                if (c == '\n' || c == '<') {
                    return false;
                }
                if (c == '>') {
                    cursor.advance();
                    return true;
                }
                // Example: in <a\>b> the escaped '>' is skipped and the scan ends at the last one.
                // A backslash before a char that is not escapable is consumed alone, and that char
                // is read on the next pass.
                if (c == '\\') {
                    cursor.advance();
                    if (ParsingUtils.isEscapable(cursor.peek())) {
                        cursor.advance();
                    }
                } else {
                    cursor.advance();
                }
            }
            return false;
        } else {
            return scanUnbracketedDestination(cursor);
        }
    }

    private static boolean scanUnbracketedDestination(TextCursor cursor) {
        // Balanced parentheses stay part of the destination. The 33rd unclosed '(' rejects it.
        int nestedParens = 0;
        boolean isEmpty = true;
        while (cursor.hasMore()) {
            char c = cursor.peek();
            // A space ends the destination without being consumed, and it is valid only if some
            // char came before it.
            if (c == ' ') {
                return !isEmpty;
            }
            if (c == '\\') {
                cursor.advance();
                if (ParsingUtils.isEscapable(cursor.peek())) {
                    cursor.advance();
                }
            } else if (c == '(') {
                nestedParens++;
                if (nestedParens > 32) {
                    return false;
                }
                cursor.advance();
            } else if (c == ')') {
                // An unmatched ')' ends the scan unconsumed and returns true even when nothing
                // came before it. For example "url)" stops just before the ')'.
                if (nestedParens == 0) {
                    break;
                }
                nestedParens--;
                cursor.advance();
            } else if (Character.isISOControl(c)) {
                return !isEmpty;
            } else {
                cursor.advance();
            }
            isEmpty = false;
        }
        // Reached at the end of input or at an unmatched ')'. Any '(' still unclosed at that point
        // does not cause a failure.
        return true;
    }

    /**
     * Stops at ']' without consuming it and returns true, and an unescaped '[' fails. Reaching the
     * end of input also returns true.
     */
    public static boolean scanLinkLabelEnd(TextCursor cursor) {
        while (cursor.hasMore()) {
            char c = cursor.peek();
            switch (c) {
                case '\\':
                    cursor.advance();
                    if (ParsingUtils.isEscapable(cursor.peek())) {
                        cursor.advance();
                    }
                    break;
                case ']':
                    return true;
                case '[':
                    return false;
                default:
                    cursor.advance();
                    break;
            }
        }
        return true;
    }

    public static boolean scanLinkTitle(TextCursor cursor) {
        if (!cursor.hasMore()) {
            return false;
        }
        // The opening char picks the closing one: a quote or an apostrophe closes with itself, and
        // '(' closes with ')'.
        char startMarker = cursor.peek();
        if (startMarker != '\'' && startMarker != '"' && startMarker != '(') {
            return false;
        }
        char endMarker = startMarker == '(' ? ')' : startMarker;
        cursor.advance();
        if (!scanTitleUntil(cursor, endMarker)) {
            return false;
        }
        // scanTitleUntil also returns true at the end of input, so this check tells a found
        // closing marker, which is then consumed, apart from running out.
        if (!cursor.hasMore()) {
            return false;
        }
        cursor.advance();
        return true;
    }

    public static boolean scanTitleUntil(TextCursor cursor, char endMarker) {
        while (cursor.hasMore()) {
            char c = cursor.peek();
            if (c == '\\') {
                cursor.advance();
                if (ParsingUtils.isEscapable(cursor.peek())) {
                    cursor.advance();
                }
                continue;
            }
            // The end marker is left for the caller to consume.
            if (c == endMarker) {
                return true;
            }
            // An unescaped '(' may not appear inside a parenthesized title
            if (endMarker == ')' && c == '(') {
                return false;
            }
            cursor.advance();
        }
        // The end of input also reports true, so callers must check hasMore to tell it apart from
        // a found marker.
        return true;
    }
}
