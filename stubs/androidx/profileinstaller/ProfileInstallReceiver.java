/*
 * Stand-in for androidx.profileinstaller's ProfileInstallReceiver: on the INSTALL_PROFILE
 * broadcast it writes the app's profile at once and returns the install result as the broadcast's
 * result code (through ResultAdapter, which logs it).
 */
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DiagnosticsCallback;
import unnamed.EmojiLoadListener;
import unnamed.ProfileInstallerCallback;
import unnamed.ResultAdapter;

public class ProfileInstallReceiver extends BroadcastReceiver {
    public static final String ACTION_INSTALL_PROFILE = "androidx.profileinstaller.action.INSTALL_PROFILE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_INSTALL_PROFILE.equals(intent.getAction())) return;
        final ResultAdapter results = new ResultAdapter(this);
        EmojiLoadListener.writeProfile(context, new ProfileInstallerCallback(), new DiagnosticsCallback() {
            @Override
            public void reportCompressed() {
            }

            @Override
            public void reportResult(int code, Object data) {
                results.reportResult(code, data);
            }
        }, true);
    }
}
