/*
 * A binding a feature registers on its ComponentRegistry: where (container) and how (render type)
 * the feature shows, and the entry it shows there.
 */
package unnamed;

public interface ComponentListener {
    ContainerKind getLocation();
}
