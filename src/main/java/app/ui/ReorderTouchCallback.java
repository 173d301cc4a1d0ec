package app.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards ItemTouchHelper drag and swipe events to a ReorderListener.
 */
public class ReorderTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Must be set through setListener before any drag or swipe, or the callbacks throw
     * NullPointerException.
     */
    private ReorderListener listener;

    public ReorderTouchCallback() {
        super();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.t());
    }

    public void setListener(ReorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.t(3, 48);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onItemMoved(viewHolder.t(), target.t());
        // Always accepts the move once the listener has been told.
        return true;
    }
}
