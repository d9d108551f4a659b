/*
 * Marker base of the function types that take no arguments (see ValueProducer).
 */
package unnamed;

public interface BaseFunction extends FunctionType {
}
