/*
 * Stand-in for androidx.profileinstaller's ProfileInstallerInitializer together with the
 * androidx.startup provider that runs it: declared as a provider in the manifest, it is created
 * at app start and starts the project's StartupTask chain (which writes the profile a few seconds
 * after start, off the main thread); as that provider it also attaches the process lifecycle.
 */
package androidx.profileinstaller;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import unnamed.ProcessLifecycle;
import unnamed.StartupTask;

public final class ProfileInstallerInitializer extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            ProcessLifecycle.INSTANCE.attach(context);
            create(context);
        }
        return true;
    }

    public Object create(Context context) {
        new StartupTask(this, context.getApplicationContext()).run();
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
