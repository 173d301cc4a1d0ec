/*
 * Plain JUnit tests of the link destination and title scanners, entity unescaping, the ASCII
 * character matcher and the escapable-character check. The scan helper runs a scanner over a
 * TextCursor and returns the text left after it, so each case reads as input and remainder, with
 * null meaning the scanner rejected the input.
 */
package parser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import text.TextCursor

class ParserTest {

    /** Runs the scan and gives the text left after it, or null when the scan fails. */
    private fun scan(text: String, scanner: (TextCursor) -> Boolean): String? {
        val cursor = TextCursor(text)
        if (!scanner(cursor)) return null
        return buildString { while (cursor.hasMore()) { append(cursor.peek()); cursor.advance() } }
    }

    @Test
    fun scansDestinationsAndTitles() {
        val dest = LinkDestinationScanner::scanLinkDestination
        // The angle-bracket form accepts an escaped > and a space, and stops right after the
        // closing >.
        assertEquals(" \"t\"", scan("<a\\>b c> \"t\"", dest))
        // A line break inside angle brackets is rejected.
        assertNull(scan("<a\nb>", dest))
        // The bare form allows balanced parentheses and stops at the first unbalanced ).
        assertEquals(") x", scan("a(b(c))d) x", dest))
        assertEquals(" b", scan("a b", dest))
        // A destination cannot start with a space.
        assertNull(scan(" a", dest))

        val title = LinkDestinationScanner::scanLinkTitle
        assertEquals(" x", scan("\"say \\\"hi\\\"\" x", title))
        assertEquals("", scan("'it\\'s'", title))
        // A parenthesised title allows escaped parentheses but, as the next case shows, not an
        // unescaped nested one.
        assertEquals("]", scan("(a \\(b\\))]", title))
        assertNull(scan("(a (b))", title))
        assertNull(scan("\"unclosed", title))
    }

    @Test
    fun unescapesEntities() {
        assertEquals("A", HtmlEntities.unescapeEntity("&#65;"))
        assertEquals("A", HtmlEntities.unescapeEntity("&#x41;"))
        // Code point 0 becomes U+FFFD, and an unknown named entity comes back unchanged.
        assertEquals("\uFFFD", HtmlEntities.unescapeEntity("&#0;"))
        assertEquals("&", HtmlEntities.unescapeEntity("&amp;"))
        assertEquals("\u00e9", HtmlEntities.unescapeEntity("&eacute;"))
        assertEquals("&nosuch;", HtmlEntities.unescapeEntity("&nosuch;"))
    }

    @Test
    fun matcherRangeAndCopy() {
        val matcher = AsciiCharMatcher.builder().addRange('a', 'c').build()
        assertTrue(matcher.matches('b'))
        assertFalse(matcher.matches('d'))
        assertFalse(matcher.matches('\u00e9'))
        // copy gives a builder preloaded with the ranges, so adding 'd' leaves the original
        // matcher as it was.
        val copy = matcher.copy().addChar('d').build()
        assertTrue(copy.matches('d') && copy.matches('a'))
        assertFalse(matcher.matches('d'))
        assertTrue(ParsingUtils.isEscapable('>') && !ParsingUtils.isEscapable('a'))
    }
}
