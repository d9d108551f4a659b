/*
 * Broadcast receiver that ContextBoundBase registers for its intent filter; every broadcast makes
 * the owner re-evaluate (onChange).
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ChangeBroadcastReceiver extends BroadcastReceiver {
    public final ContextBoundBase owner;

    public ChangeBroadcastReceiver(ContextBoundBase owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onChange();
    }
}
