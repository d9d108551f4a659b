/*
 * Dispatches a window layout update by kind. Kind 0 picks the first HardwareFoldingFeature and
 * hands it to a RemoteConfigSync. Any other kind forwards the whole WindowLayoutState to a
 * LayoutObserver.
 */
package unnamed;

public final class SwitchConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public SwitchConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                RemoteConfigSync sync = (RemoteConfigSync) target;
                // first feature of the matching type, or null when there is none
                HardwareFoldingFeature found = null;
                for (Object item : ((WindowLayoutState) value).features) {
                    if (item instanceof HardwareFoldingFeature) {
                        found = (HardwareFoldingFeature) item;
                        break;
                    }
                }
                // The feature is stored and the style refreshed only when the found feature
                // differs by reference, including a change to or from null, so repeated identical
                // updates do no work.
                if (found != sync.executor) {
                    sync.executor = found;
                    sync.refreshStyle();
                }
                return;
            default:
                ((LayoutObserver) target).onLayoutChanged((WindowLayoutState) value);
                return;
        }
    }
}
