/*
 * Key of a coroutine context element. A context is looked up, and elements are removed, by the
 * key object itself (compared by identity or equals); the key carries no members of its own.
 */
package unnamed;

public interface ContextKey {
}
