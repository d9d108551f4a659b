/*
 * Adapts the platform back-gesture callback to one of three targets chosen by kind. Kind 0 calls
 * handleBackPressed on a PopupViewHolder, kind 1 invokes a ValueProducer, and any other value runs
 * the target as a Runnable. The target must match its kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    // Selects how the target is notified of a back gesture
    public final int kind;
    public final Object target;

    public BackInvokedCallbackAdapter(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                ((PopupViewHolder)object).handleBackPressed();
                return;
            }
            case 1: {
                ((ValueProducer)object).invoke();
                return;
            }
        }
        ((Runnable)object).run();
    }
}
