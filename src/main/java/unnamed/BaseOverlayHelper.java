/*
 * Abstract type that adds no members to ReleasableCache; subclasses inherit it unchanged.
 */
package unnamed;

public abstract class BaseOverlayHelper extends ReleasableCache {
}
