/*
 * Binds a list of NewsItem objects to article cards in a RecyclerView, showing each item's
 * formatted title, source and publication date. The adapter keeps its own copy of the items and
 * can cap the count at six. Taps on a card's header are passed back to the listener given at
 * construction.
 */
package com.norvelio.metalcharts.news;

import rss.NewsItem;
import rss.NewsLinkHelper;
import helpers.DateFormatter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvelio.metalcharts.R;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    private OnArticleClickListener listener;
    private Activity activity;
    private List items;
    private boolean limited;

    // Provide a suitable constructor (depends on the kind of data set)
    public NewsAdapter(Activity activity, OnArticleClickListener listener, List items, boolean limited) {
        this.listener = listener;
        this.activity = activity;
        this.limited = limited;
        // The list is copied, so later changes to the caller's list do not change what the adapter
        // shows or which item a click reports.
        this.items = new ArrayList<>(items);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View cardView = inflater.inflate(R.layout.list_card_article, parent, false);

        return new ArticleViewHolder(cardView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ArticleViewHolder vh = (ArticleViewHolder) holder;

        vh.titleView.setText(NewsLinkHelper.formatTitle(((NewsItem) items.get(position)).getTitle()));
        vh.dateView.setText(NewsLinkHelper.formatSource(((NewsItem) items.get(position)).getSource()));

        // The raw pubDate string is turned into display text by DateFormatter before it is set on
        // the card.
        String pubDate = DateFormatter.formatDate(((NewsItem) items.get(position)).getPubDate());

        vh.sourceView.setText(pubDate);
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {

        if (items == null) return 0;

        // In limited mode the count is capped at six: ten items report 6, four items report 4.
        // Items past the cap stay in the list but are never bound.
        if (limited) {
            return items.size() >= 6 ? 6 : items.size();
        } else {
            return items.size();
        }
    }

    public interface OnArticleClickListener {

        void onArticleClick(NewsItem item);
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView dateView;
        TextView sourceView;
        LinearLayout container;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.list_card_article_title);
            dateView = itemView.findViewById(R.id.list_card_article_date);
            sourceView = itemView.findViewById(R.id.list_card_article_source);
            container = itemView.findViewById(R.id.list_card_article_header_container);

            // Only the header container listens for clicks, not the whole card.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition gives the row's position at click time, and that position
                // indexes the adapter's copied list.
                listener.onArticleClick((NewsItem) items.get(getAdapterPosition()));
            }
        }
    }
}
