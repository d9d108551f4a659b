/*
 * Told of each activity that starts loading images, so it can wait for the activity's first
 * frame before hardware bitmaps are used.
 */
package unnamed;

public interface DrawListenerHost {
    void register(ComponentActivityHost activity);
}
