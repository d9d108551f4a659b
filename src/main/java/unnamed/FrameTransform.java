/*
 * Contract for a single step that maps a FrameState plus Options to a new FrameState.
 */
package unnamed;

/** Transform: FrameState in, FrameState out. */
public interface FrameTransform {
    FrameState transform(FrameState in, Options opts);
}
