/*
 * Walks the XML with a pull parser, keeping the last trimmed text and the current item's four
 * fields between events. An end tag named title, link, pubDate or source stores that text, and an
 * item's end tag adds a NewsItem built from them.
 */
package rss;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the title, link, pubDate and source of each item of an RSS feed. A feed that does not
 * parse gives null.
 */
public class RssParser {

    public static List<NewsItem> parse(String xml) {
        List<NewsItem> items = new ArrayList<>();
        String title = null, link = null, pubDate = null, source = null, text = "";
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Clearing here makes an empty element read as "" rather than the previous
                    // element's text.
                    text = "";
                    // An item's start clears the fields, so a tag missing from it stays null
                    // instead of keeping the last item's or the channel's value.
                    if (parser.getName().equals("item")) title = link = pubDate = source = null;
                } else if (event == XmlPullParser.TEXT) {
                    text = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    switch (parser.getName()) {
                        case "title": title = text; break;
                        case "link": link = text; break;
                        case "pubDate": pubDate = text; break;
                        case "source": source = text; break;
                        case "item": items.add(new NewsItem(title, link, pubDate, source));
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Null tells a broken feed apart from one with no items, which gives an empty list.
            return null;
        }
        return items;
    }
}
