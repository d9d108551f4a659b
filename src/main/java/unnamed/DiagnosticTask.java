/*
 * Hands one profile-install result code and its data to the loader's diagnostics callback.
 */
package unnamed;

import java.io.Serializable;

public final class DiagnosticTask implements Runnable {
    public final AssetFileLoader loader;
    public final int code;
    public final Serializable data;

    public DiagnosticTask(AssetFileLoader loader, int code, Serializable data) {
        this.loader = loader;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        loader.diagnostics.reportResult(code, data);
    }
}
