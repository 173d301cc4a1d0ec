/*
 * Builds the history request URL from the commodity's symbol, the first day and the configured
 * key.
 */
package network;

import app.time.TimeProvider;
import config.ApiKeyProvider;

/**
 * The daily history of an energy commodity (id 100-104) from a first day ("yyyy-MM-dd") on.
 */
public class HistoryUrlBuilder {

    public String buildUrl(int id, String datePart) {
        // Id 100 picks the first energy symbol and 104 the fifth.
        String symbol = TimeProvider.getCommoditySymbols()[id - 100];
        return "https://financialmodelingprep.com/api/v3/historical-price-full/" + symbol
                + "?from=" + datePart + "&apikey=" + new ApiKeyProvider().getApiKey();
    }
}
