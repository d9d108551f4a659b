/*
 * Supplies a RemoteConfig through getConfig, with lifecycle methods inherited from HasLifecycle.
 */
package unnamed;

/**
 * Source of remote configuration.
 */
public interface ConfigSource extends HasLifecycle {
    RemoteConfig getConfig();
}
