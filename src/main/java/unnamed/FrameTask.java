/*
 * Task that the camera controller posts to the main thread each time the camera has opened (or
 * reopens without the LUT preview surface), to bring the preview's frame source up to date.
 */
package unnamed;

public interface FrameTask extends Runnable {
}
