/*
 * Ensures the app theme is applied, then stores the boolean on the owner's skin controller. The
 * listener is notified only when the value actually changes, so repeating the same value sends no
 * callback.
 */
package unnamed;

public final class FlagUpdateTask implements Runnable {

    /** 通过外部实例 + 状态值构造。 */
    public FlagUpdateTask(FlagOwner outer, boolean state) {
        this.owner = outer;
        this.enabled = state;
    }

    public final FlagOwner owner;
    public final boolean enabled;

    @Override
    public final void run() {
        AppTheme.ensureApplied();
        SkinController host = owner.skin;
        boolean oldVal = host.inverted;
        boolean newVal = enabled;
        host.inverted = newVal;
        if (oldVal != newVal) {
            ((FlagListener) host.skinLiveData).onFlagChanged(newVal);
        }
    }
}
