/*
 * Takes no arguments, so the premium check stays with the host.
 */
package host;

/**
 * The main screen as the pages see it: shows an interstitial ad (never to a premium user).
 */
public interface HostActivityNotifier {
    void showInterstitialAd();
}
