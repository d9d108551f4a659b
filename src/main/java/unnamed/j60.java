/*
 * A decoded resource as the bitmap decoders return it (a FrameState).
 */
package unnamed;

public interface j60 extends FrameState {
}
