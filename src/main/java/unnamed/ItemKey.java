/*
 * Key of a panel item: the target and the container it shows in.
 */
package unnamed;

public record ItemKey(ActiveTarget target, ContainerKind location) {
}
