/*
 * Immutable value object for one feed item; all four fields take part in equals and hashCode, so
 * equal items hash alike and duplicates collapse in a set.
 */
package rss;

import java.util.Objects;

/**
 * One item of a news feed. Two items with the same title, link, date and source are equal.
 */
public class NewsItem {

    private final String title;
    private final String link;
    private final String pubDate;
    private final String source;

    public NewsItem(String title, String link, String pubDate, String source) {
        this.title = title;
        this.link = link;
        this.pubDate = pubDate;
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getSource() {
        return source;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NewsItem)) return false;
        NewsItem other = (NewsItem) o;
        // Objects.equals accepts null fields, which RssParser leaves when an item lacks a tag.
        return Objects.equals(title, other.title) && Objects.equals(link, other.link)
                && Objects.equals(pubDate, other.pubDate) && Objects.equals(source, other.source);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, keeping the two consistent.
        return Objects.hash(title, link, pubDate, source);
    }
}
