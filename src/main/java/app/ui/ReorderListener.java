/*
 * Receives swipe and drag-move events for list items by adapter position.
 */
package app.ui;

public interface ReorderListener {

    void onItemSwiped(int position);
    void onItemMoved(int from, int to);
}
