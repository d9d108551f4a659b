/*
 * Receives what the profile writer finds: a compressed profile asset it cannot map, and the
 * result code of a profile install (with an exception or detail as data).
 */
package unnamed;

public interface DiagnosticsCallback {
    void reportCompressed();

    void reportResult(int code, Object data);
}
