/*
 * Matches ASCII characters with a BitSet that holds one bit per accepted char; matches tests that
 * char's bit. copy() starts a new builder from a clone, so a derived set leaves this one
 * unchanged.
 */
package parser;

import java.util.BitSet;

public class AsciiCharMatcher implements CharMatcher{

    private final BitSet bits;

    private AsciiCharMatcher(Builder builder) {
        this.bits = builder.bits;
    }

    public static Builder builder() {
        return new Builder(new BitSet());
    }

    @Override
    public boolean matches(char c) {
        // A char above 127 indexes a bit that is never set, so it gives false.
        return bits.get(c);
    }

    public Builder copy() {
        return new Builder((BitSet) bits.clone());
    }

    public static class Builder {
        private final BitSet bits;

        private Builder(BitSet bits) {
            this.bits = bits;
        }

        /**
         * Passes on the builder's own BitSet, not a copy, so chars added after build also change
         * this matcher.
         */
        public AsciiCharMatcher build() {
            return new AsciiCharMatcher(this);
        }

        public Builder addChar(char c) {
            if (c > 127) {
                throw new IllegalArgumentException("Can only match ASCII characters");
            }
            bits.set(c);
            return this;
        }

        /**
         * Inclusive at both ends: addRange('a', 'c') adds a, b and c. An end before the start adds
         * nothing. A char above 127 throws partway through and leaves the earlier chars set.
         */
        public Builder addRange(char c, char end) {
            char current = c;
            while (current <= end) {
                addChar(current);
                current++;
            }
            return this;
        }
    }
}
