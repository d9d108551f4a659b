/*
 * The plain corner treatment: a rounded corner (a quarter circle of the corner size).
 */
package unnamed;

public final class DefaultCorner extends StyleResolver {
}
