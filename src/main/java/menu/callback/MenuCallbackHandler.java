/*
 * Adds click and long-click handlers to the menu callback; each takes a menu item event and
 * returns a boolean.
 */
package menu.callback;

import ui.MenuCallback;

public interface MenuCallbackHandler extends MenuCallback {

    boolean onMenuItemClicked(MenuItemEvent item);

    boolean onMenuItemLongClicked(MenuItemEvent item);
}
