/*
 * Shows a news list: on create, and again on each online retry from the refresh controller, it
 * starts a new NewsLoader whose callbacks drive the refresh spinner and then either fill the list
 * through a new NewsAdapter or show an error message. The activity is the load listener, the
 * refresh listener and the article click listener at once, so loading, display and navigation all
 * meet here. Tapping an article opens its link in an outside app, and the toolbar offers a back
 * arrow and a settings entry.
 */
package com.norvelio.metalcharts.news;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.metalcharts.R;
import com.norvelio.metalcharts.activities.ActivitySettings;
import com.norvelio.metalcharts.activities.BaseActivity;
import com.norvelio.metalcharts.views.RecyclerViewEmptySupport;

import app.data.NewsQueryHelper;
import rss.NewsItem;
import rss.NewsLinkHelper;
import app.util.NetworkUtils;
import app.refresh.RefreshController;

import java.util.List;

public class NewsActivity extends BaseActivity implements RefreshController.RefreshListener,
        NewsLoader.NewsLoadListener,
        NewsAdapter.OnArticleClickListener {

    private RecyclerViewEmptySupport recyclerView;
    private RefreshController refreshController;
    private NewsQueryHelper newsQueryHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // applyTheme runs before super.onCreate and setContentView, so whatever it sets is already
        // in place when the layout is inflated.
        applyTheme();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news);

        newsQueryHelper = new NewsQueryHelper(this);

        recyclerView = findViewById(R.id.news_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(findViewById(R.id.linear_layout_container_empty_view));

        SwipeRefreshLayout refreshLayout = findViewById(R.id.news_swipe_refresh);
        // The activity is passed both as context and as the refresh listener, so retries from the
        // controller come back through onRetry.
        refreshController = new RefreshController(refreshLayout, this, this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title and the back arrow are set up only when setSupportActionBar produced an action
        // bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.string_news_feed_title));

            toolbar.setNavigationIcon(R.drawable.base_ic_arrow_back_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    setResult(RESULT_CANCELED);
                }
            });
        }

        // Start the query
        // A fresh NewsLoader is used for every load, because its done and retry flags are never
        // reset.
        new NewsLoader(this, this).loadNews(newsQueryHelper.getCommodityId());

        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_news, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_settings) {
            Intent intent = new Intent(this, ActivitySettings.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadStarted() {
        refreshController.startRefreshing();
    }

    @Override
    public void onNewsLoaded(List news) {
        // A new adapter is built for every delivery with limited set to false, so the whole merged
        // list is shown rather than only its first six items.
        recyclerView.setAdapter(new NewsAdapter(this, this, news, false));

        refreshController.stopRefreshing(500);
    }

    @Override
    public void onLoadFailed(VolleyError error) {
        // A NetworkError picks the network-failure message, and any other VolleyError gets the
        // generic network-error message. Only a failed primary query reaches here, because the
        // loader turns a failed secondary query into an empty result.
        if (error instanceof NetworkError) {
            NetworkUtils.showMessage(getResources().getString(R.string.string_error_network_failure), this);
        } else {
            NetworkUtils.showMessage(getResources().getString(R.string.string_error_network_error), this);
        }

        refreshController.stopRefreshing(500);
    }

    @Override
    public void onRetry() {
        // When offline no request is made, so the toast explains why and the spinner is stopped
        // here, since no loader callback will come to stop it.
        if (NetworkUtils.isOnline(this)) {
            new NewsLoader(this, this).loadNews(newsQueryHelper.getCommodityId());
        } else {
            Toast.makeText(this, getString(R.string.string_error_network_is_not_available), Toast.LENGTH_LONG).show();
            refreshController.stopRefreshing(500);
        }
    }

    @Override
    public void onArticleClick(NewsItem item) {
        // The feed link goes through NewsLinkHelper before use, and the ACTION_VIEW intent lets
        // whichever app handles that URL open the article.
        final String articleUrl = NewsLinkHelper.getArticleUrl(item.getLink());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(articleUrl));
        startActivity(intent);
    }

}
