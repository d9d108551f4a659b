/*
 * Marker of the function objects (lambdas and function references) that the code passes around;
 * each sub-interface adds the invoke of its arity.
 */
package unnamed;

public interface FunctionType {
}
