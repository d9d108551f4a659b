/*
 * Where a feature value change comes from: a finished user gesture (USER), a user gesture still in
 * progress (USER_LIVE), the camera itself (SYSTEM) or a value restored from storage (RESTORE).
 */
package unnamed;

public enum ChangeSource {
    USER,
    USER_LIVE,
    SYSTEM,
    RESTORE
}
