/*
 * Process-wide switch of the remote asset sync: RemoteConfigSync.sync does nothing while it is
 * off. The camera screen turns it on before it starts the first sync.
 */
package unnamed;

public final class AssetConfig {
    public static volatile boolean enabled;

    private AssetConfig() {
    }
}
