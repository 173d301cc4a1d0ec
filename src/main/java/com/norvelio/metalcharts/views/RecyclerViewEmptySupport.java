package com.norvelio.metalcharts.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows a separate empty view instead of itself while its adapter has no items.
 */

public class RecyclerViewEmptySupport extends RecyclerView {

    private View emptyView;

    /**
     * This switches between the list and the empty view. It does nothing until both an adapter and
     * an empty view are set. Items inserted or removed switch the views as a full change does.
     */
    private AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    RecyclerViewEmptySupport.this.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    RecyclerViewEmptySupport.this.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }

        // Run the check at once so the initial visibility matches the new adapter, even when it is
        // null.
        adapterObserver.onChanged();
    }

    /**
     * Setting the empty view does not refresh visibility. Set it before setAdapter, or the state
     * is applied only at the next onChanged.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
