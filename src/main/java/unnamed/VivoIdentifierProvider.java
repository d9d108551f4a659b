/*
 * Serves several roles, chosen by which method is called and by the mode fixed at construction. It
 * starts a one-thread background initializer for a listener, reads identifier strings from system
 * content providers, returns a ConnectivityManager, and creates data loaders whose kind depends on
 * mode. The one-argument constructor picks mode 4 and switches to the application context. The
 * no-argument constructor picks mode 0 and leaves appContext null, which get dereferences
 * directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class VivoIdentifierProvider implements Converter, ValueProvider, LoaderFactory {
    public final int mode;


    public Context appContext;

    public VivoIdentifierProvider(Context context, final int mode) {
        this.mode = mode;
        this.appContext = context;
    }

    public VivoIdentifierProvider(final Context context) {
        this.mode = 4;
        this.appContext = context.getApplicationContext();
    }

    public VivoIdentifierProvider() {
        this.mode = 0;
    }

    @Override  // unnamed.Converter
    public final void initialize(final EmojiLoadListener listener) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
        // Zero core threads, a maximum of one, an unbounded queue and core timeout together mean
        // tasks run one at a time on a single worker that exits after 15 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, queue, threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new DispatchTask(this, listener, executor, 4));
    }

    public final String queryVivoId(final int idType, final String suffix) {
        Uri uri;
        // idType 0 to 5 chooses the provider path, and types 1, 2 and 4 append suffix. Any other
        // type returns null without querying.
        switch (idType) {
            case 0: {
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                break;
            }
            case 1: {
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + suffix);
                break;
            }
            case 2: {
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + suffix);
                break;
            }
            case 3: {
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
                break;
            }
            case 4: {
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + suffix);
                break;
            }
            case 5: {
                uri = Uri.parse("content://com.vivo.abe.exidentifier/guid");
                break;
            }
            default: {
                uri = null;
            }
        }
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = this.appContext.getContentResolver().query(uri, null, null, null, null);
            String value = null;
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // Only the value column of the first row is read, so an empty cursor yields
                    // null.
                    value = cursor.getString(cursor.getColumnIndex("value"));
                }
            }
            else {
                Log.d("VMS_SDK_DB", "return cursor is null,return");
            }
            return value;
        }
        catch (Exception ignored) {
            // Any exception during the query or read is logged and returns null, and the finally
            // block still closes the cursor.
            Log.e("VMS_SDK_DB", "return cursor is error");
            return null;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override  // unnamed.ValueProvider
    public final Object get() {
        // Requires a non-null appContext, so the no-argument constructor cannot serve this call.
        return this.appContext.getSystemService("connectivity");
    }

    @Override  // unnamed.LoaderFactory
    public final DataLoader createLoader(final EmojiMetadataRepo factory) {
        // Modes 1 to 3 pass this provider itself as the second argument, and 6 to 8 pick
        // LocalUriLoader variants 0 to 2. Mode 9 asks the factory for an Integer to
        // AssetFileDescriptor loader. Every other mode, including 0 and 4, asks for Integer to
        // InputStream.
        switch (this.mode) {
            case 1: {
                return new ResourceModelLoader(this.appContext, this);
            }
            case 2: {
                return new ResourceModelLoader(this.appContext, this);
            }
            case 3: {
                return new ResourceModelLoader(this.appContext, this);
            }
            case 6: {
                return new LocalUriLoader(this.appContext, 0);
            }
            case 7: {
                return new LocalUriLoader(this.appContext, 1);
            }
            case 8: {
                return new LocalUriLoader(this.appContext, 2);
            }
            case 9: {
                return new ResourceModelLoader(this.appContext, factory.build(Integer.class, AssetFileDescriptor.class));
            }
            default: {
                return new ResourceModelLoader(this.appContext, factory.build(Integer.class, InputStream.class));
            }
        }
    }
}
