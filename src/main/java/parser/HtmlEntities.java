/*
 * Decodes one HTML character reference, numeric or named, using a name-to-text table read once
 * from a classpath properties resource when the class initializes. unescapeEntity expects the
 * whole reference, from ampersand to semicolon. Any other input, or an unknown name, comes back
 * unchanged. A numeric reference that is zero or not a valid code point becomes U+FFFD.
 */
package parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class HtmlEntities {

    private static final Map ENTITIES = loadEntities();

    public static String unescapeEntity(String input) {
        // For example "&amp;" gives the body "amp" for the table lookup, while "amp" with no
        // delimiters is returned as it is.
        if (input.startsWith("&") && input.endsWith(";")) {
            String body = input.substring(1, input.length() - 1);
            if (body.startsWith("#")) {
                String num = body.substring(1);
                int radix = 10;
                // Example: "&#x41;" parses "41" in base 16 to 65, giving "A"; "&#65;" gives the
                // same.
                if (num.startsWith("x") || num.startsWith("X")) {
                    radix = 16;
                    num = num.substring(1);
                }
                try {
                    int codepoint = Integer.parseInt(num, radix);
                    if (codepoint == 0) {
                        return "\uFFFD";
                    }
                    return new String(Character.toChars(codepoint));
                } catch (IllegalArgumentException e) {
                    return "\uFFFD";
                }
            } else {
                String result = (String) ENTITIES.get(body);
                if (result != null) {
                    return result;
                }
            }
        }
        return input;
    }

    private static Map loadEntities() {
        Map entitiesMap = new HashMap();
        InputStream is = HtmlEntities.class.getResourceAsStream("/org/commonmark/internal/util/entities.properties");
        try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.length() == 0) {
                    continue;
                }
                // Each non-empty line is split at its first '=', so the value may itself contain
                // '='.
                int idx = line.indexOf("=");
                String entity = line.substring(0, idx);
                String value = line.substring(idx + 1);
                entitiesMap.put(entity, value);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed reading data for HTML named character references", e);
        }
        // Added after the file is read, so NewLine always maps to a line feed even if the file has
        // its own entry.
        entitiesMap.put("NewLine", "\n");
        return entitiesMap;
    }
}
