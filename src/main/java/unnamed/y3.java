/*
 * Broadcast receiver that z3 registers for its intent filter; every broadcast makes the owner
 * re-evaluate (g).
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class y3 extends BroadcastReceiver {
    public final z3 owner;

    public y3(z3 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.g();
    }
}
