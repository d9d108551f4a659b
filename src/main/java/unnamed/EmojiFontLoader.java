/*
 * Loads the emoji font from a font provider: load stores the listener and runs the fetch
 * (ActionTask 11) on the given executor, or on a single thread of its own. fetchFonts asks the
 * provider for the font of the request and returns the first font found; a failed request or an
 * empty answer is an exception. finish drops the listener and the executor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class EmojiFontLoader {
    public final Context context;
    public final FontRequest request;
    public final Object lock = new Object();
    public EmojiLoadListener listener;
    public Executor executor;

    public EmojiFontLoader(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    public void load(EmojiLoadListener listener) {
        Executor run;
        synchronized (lock) {
            this.listener = listener;
            if (executor == null) executor = Executors.newSingleThreadExecutor();
            run = executor;
        }
        run.execute(new ActionTask(11, this));
    }

    public FontRequestResult fetchFonts() throws PackageManager.NameNotFoundException {
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        FontsContract.FontInfo font = fonts[0];
        return new FontRequestResult(font.getUri(), font.getTtcIndex(), font.getWeight(), font.isItalic(), font.getResultCode());
    }

    public void finish() {
        synchronized (lock) {
            listener = null;
            executor = null;
        }
    }
}
