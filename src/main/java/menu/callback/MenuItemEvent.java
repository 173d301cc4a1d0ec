/*
 * Immutable event carrying only the entry acted on; it does not record whether the click was long.
 */
package menu.callback;

import menu.MenuEntry;

/**
 * A click or long click on one menu entry.
 */
public final class MenuItemEvent {

    private final MenuEntry item;

    public MenuItemEvent(MenuEntry item) {
        this.item = item;
    }

    public MenuEntry getItem() {
        return item;
    }
}
