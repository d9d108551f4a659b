/*
 * Listener of a screen's lifecycle as the image loader follows it: started, paused (requests are
 * held back) and destroyed (requests are cleared).
 */
package unnamed;

public interface ControlCallbacks {
    void onStart();

    void onPause();

    void onDestroy();
}
