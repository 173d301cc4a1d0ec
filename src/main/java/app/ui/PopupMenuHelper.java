/*
 * Builds a new PopupMenu on each show call, inflates the given menu resource into it and registers
 * itself for clicks. Each click is forwarded to the MenuItemListener, and its boolean result tells
 * PopupMenu whether the click was handled.
 */
package app.ui;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Shows a popup menu from a menu resource and passes the clicked item to the listener.
 */
public class PopupMenuHelper implements PopupMenu.OnMenuItemClickListener {

    public interface MenuItemListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final Activity activity;
    private final MenuItemListener listener;

    public PopupMenuHelper(Activity activity, MenuItemListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show(View anchor, int menuRes) {
        // The anchor view decides where the popup appears.
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return listener.onMenuItemClick(item);
    }
}
