/*
 * Immutable context-menu entry that carries a text label, an int icon value and an action; the key
 * is held by the base entry.
 */
package menu;

import functions.ItemAction;

public final class TextContextMenuItem extends MenuEntry {

    private final String label;
    private final int leadingIcon;
    private final ItemAction action;

    public TextContextMenuItem(Object key, String label, int leadingIcon, ItemAction action) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.action = action;
    }

    public final String getLabel() {
        return label;
    }

    public final int getLeadingIcon() {
        return leadingIcon;
    }

    public final ItemAction getAction() {
        return action;
    }

    @Override
    public String toString() {
        // The action is left out of the string; only the key, the quoted label and the icon value
        // appear.
        return "TextContextMenuItem(key=" + getKey() + ", label=\"" + label + "\", leadingIcon=" + leadingIcon + ")";
    }
}
