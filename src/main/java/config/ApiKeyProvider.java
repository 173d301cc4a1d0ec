/*
 * Reads the key on every call, so a changed property applies to the next URL built.
 */
package config;

/**
 * The key sent to the quote and history feeds. It is a setting, the system property
 * "metalcharts.apiKey"; without it the key is empty.
 */
public class ApiKeyProvider {

    public String getApiKey() {
        return System.getProperty("metalcharts.apiKey", "");
    }
}
