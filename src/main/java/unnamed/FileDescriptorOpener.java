/*
 * Opens a read or write file descriptor for a content URI through the given resolver, passing the
 * cancellation signal so a slow open can be aborted.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public abstract class FileDescriptorOpener {
    public static ParcelFileDescriptor openDescriptor(ContentResolver resolver, Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        return resolver.openFileDescriptor(uri, mode, signal);
    }
}
