/*
 * Registers itself as the layout's refresh listener and forwards each swipe to
 * RefreshListener.onRetry. Starting and stopping share one Runnable posted on a main-looper
 * Handler. stopRefreshing cancels any pending stop and schedules a new one. startRefreshing
 * cancels it, and release cancels it and hides the spinner at once.
 */
package app.refresh;

import android.content.Context;
import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Wraps a SwipeRefreshLayout: a swipe is reported to the listener, and the spinner can be stopped
 * after a delay.
 */
public class RefreshController implements SwipeRefreshLayout.OnRefreshListener {

    public interface RefreshListener {
        void onRetry();
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RefreshListener listener;
    private final Handler handler;
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            refreshLayout.setRefreshing(false);
        }
    };

    public RefreshController(SwipeRefreshLayout refreshLayout, Context context, RefreshListener listener) {
        this.refreshLayout = refreshLayout;
        this.listener = listener;
        // Bound to the main looper, so the stop Runnable changes the view on the UI thread.
        this.handler = new Handler(context.getMainLooper());
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        listener.onRetry();
    }

    public void startRefreshing() {
        // A stop still pending from an earlier load must not end this one.
        handler.removeCallbacks(stopRunnable);
        refreshLayout.setRefreshing(true);
    }

    public void stopRefreshing(int delayMs) {
        // Only the latest delay counts: stopRefreshing(500) called twice, 300 ms apart, hides the
        // spinner 800 ms after the first call.
        handler.removeCallbacks(stopRunnable);
        handler.postDelayed(stopRunnable, delayMs);
    }

    public void setSwipeEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    public void release() {
        // With the pending stop removed, no callback touches the layout after release.
        handler.removeCallbacks(stopRunnable);
        refreshLayout.setRefreshing(false);
    }
}
