/*
 * The mode travels as a plain int code, not an enum.
 */
package host;

/**
 * The main screen as the pages see it: switches the table page between its data modes (401 energy, 402 table).
 */
public interface HostActivityCallback {
    void onModeSelected(int mode);
}
