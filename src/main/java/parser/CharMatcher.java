/*
 * A single-method test for whether a char belongs to some set.
 */
package parser;

public interface CharMatcher {

    boolean matches(char c);
}
