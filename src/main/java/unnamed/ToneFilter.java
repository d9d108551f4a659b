/*
 * Tone stage slot of the video encoder's chain; it copies its input unchanged through the base
 * GlFilter's main pass.
 */
package unnamed;

public final class ToneFilter extends GlFilter {
}
