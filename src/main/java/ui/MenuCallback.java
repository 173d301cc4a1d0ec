package ui;

/**
 * Marks a receiver of menu callbacks; menu.callback.MenuCallbackHandler adds the handlers.
 */
public interface MenuCallback {
}
