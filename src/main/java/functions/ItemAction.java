/*
 * No arguments or result, so an action can be stored and run later.
 */
package functions;

/**
 * The action a menu item runs when it is chosen.
 */
public interface ItemAction {

    void invoke();
}
