package rss;

import android.net.Uri;

/**
 * Texts and links of news items. Feed titles end in " - Source", which the title view drops; a
 * feed link that redirects through a "url" parameter opens that url.
 */
public class NewsLinkHelper {

    public static String formatTitle(String title) {
        // Only the last " - " is cut, so "A - B - Src" gives "A - B"; a title starting with it is
        // kept whole.
        int end = title.lastIndexOf(" - ");
        return end > 0 ? title.substring(0, end) : title;
    }

    public static String formatSource(String source) {
        return source == null ? "" : source;
    }

    public static String getArticleUrl(String link) {
        // getQueryParameter decodes the value; a link without it opens unchanged.
        String url = Uri.parse(link).getQueryParameter("url");
        return url != null ? url : link;
    }
}
