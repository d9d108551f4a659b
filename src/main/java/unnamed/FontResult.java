/*
 * The emoji font provider that was found: its authority and the loader that fetches the font.
 * find looks for it among the installed system apps.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.provider.FontRequest;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FontResult {
    public final String authority;
    public final Object loader;

    public FontResult(String authority, Object loader) {
        this.authority = authority;
        this.loader = loader;
    }

    /**
     * The emoji font loader of the first system app that serves the emoji font provider action,
     * with that app's signatures; null when no such provider is installed.
     */
    public static FontResult find(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> providers = pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) continue;
            try {
                Signature[] signatures = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
                List<byte[]> certs = new ArrayList<>();
                if (signatures != null) for (Signature signature : signatures) certs.add(signature.toByteArray());
                FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font",
                        Collections.singletonList(certs));
                return new FontResult(provider.authority, new EmojiFontLoader(context, request));
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("CC.Emoji", "provider package gone: " + provider.packageName);
            }
        }
        return null;
    }
}
