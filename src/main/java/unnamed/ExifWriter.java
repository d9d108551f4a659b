/*
 * Rewrites the EXIF block of a saved JPEG (opened read-write by its descriptor): writeParams puts
 * the photo's edit parameters (Base64 text) in the UserComment tag, commit saves the attributes
 * back into the file.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.FileDescriptor;
import java.io.IOException;

public final class ExifWriter {
    public final ExifInterface exif;

    public ExifWriter(FileDescriptor fd) throws IOException {
        this.exif = new ExifInterface(fd);
    }

    public void writeParams(String params) {
        exif.setAttribute(ExifInterface.TAG_USER_COMMENT, params);
    }

    public void commit() throws IOException {
        exif.saveAttributes();
    }
}
