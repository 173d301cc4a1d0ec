/*
 * Keeps a char sequence and an index starting at 0; nothing here throws at the end, since reads
 * check hasMore and advance only moves the index.
 */
package text;

/**
 * A read position in a piece of text that the scanners move forward one char at a time.
 */
public class TextCursor {

    private final CharSequence text;
    private int index;

    public TextCursor(CharSequence text) {
        this.text = text;
    }

    public boolean hasMore() {
        return index < text.length();
    }

    /**
     * Returns the char at the cursor, or '\0' at the end of the text.
     */
    public char peek() {
        // A literal '\0' in the text reads the same as the end, so hasMore decides.
        return hasMore() ? text.charAt(index) : '\0';
    }

    /**
     * Moves past c only when it is the char at the cursor.
     */
    public boolean consume(char c) {
        if (hasMore() && text.charAt(index) == c) {
            index++;
            return true;
        }
        return false;
    }

    public void advance() {
        index++;
    }
}
