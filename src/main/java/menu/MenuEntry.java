/*
 * Subclasses set the key once; getKey is final and can't be overridden.
 */
package menu;

/**
 * A menu entry identified by its key.
 */
public abstract class MenuEntry {

    private final Object key;

    protected MenuEntry(Object key) {
        this.key = key;
    }

    public final Object getKey() {
        return key;
    }
}
