/*
 * The configuration object that a ConfigSource supplies through getConfig.
 */
package unnamed;

public interface RemoteConfig {
}
