/*
 * Adapts one wrapped object, stored in the shared target field, to several unrelated callback
 * interfaces. Each interface method casts target to the type it needs, so an instance only works
 * for the methods that match what its constructor stored. It logs dual JPEG results and forwards
 * them to a camera consumer, logs profile-install result codes and passes them to a receiver,
 * copies an input stream into a file through a pooled buffer, and wraps a file for naming, muxing
 * and deletion.
 */
package unnamed;

import android.media.MediaMuxer;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;

public final class ResultAdapter implements StreamEncoder, DiagnosticsCallback, Recorder, CameraBackendProvider {
    private static final String TAG = "CC.Sample";
    /**
     * effectJpeg must be non-null because its length is logged; originalJpeg may be null and is
     * logged as the text null. Both arrays are then handed to the consumer on the ShutterAction
     * target.
     */
    public void onDualPictureTaken(byte[] effectJpeg, byte[] originalJpeg, int w, int h) {
        Log.d(TAG,
                new StringBuilder("dual picture taken: effect=").append(effectJpeg.length).append("B original=")
                .append(originalJpeg != null ? AlbumTypeMapper.appendSuffixed(new StringBuilder(), originalJpeg.length, "B") : "null").append(" ").append(w)
                .append("x").append(h).toString());
        ((ShutterAction) this.target).captureCallback.accept(effectJpeg, originalJpeg);
    }
    private static final String tag = "ProfileInstaller";


    public ResultAdapter(Object view) {
        this.target = view;
    }



    /**
     * Declared as Object and cast by every method, so calling a method whose cast does not match
     * the stored object throws ClassCastException.
     */
    public Object target;
    public ResultAdapter(SideSheetBehavior sideSheetBehavior) {
        target = sideSheetBehavior;
        new ActionTask(13, this);
    }

    public ResultAdapter() {
    }

    /**
     * Value 12 gives an empty LinkedHashMap; any other value, such as the 0 passed by
     * MultiTypeWrapper, gives a SizeBoundedCache built with 500.
     */
    public ResultAdapter(int kind) {
        switch (kind){
            case 12:
                this.target = new LinkedHashMap();
                break;
            default:
                this.target = new SizeBoundedCache(500L);
                break;
        }
    }

    /**
     * Only format 1 appends the capture mode: target ZOOM with format 1 gives f.ZOOM.<mode name>,
     * and any other format gives f.ZOOM.
     */
    public static String buildFileName(ActiveTarget target, CaptureMode mode, int format) {
        if (format == 1) {
            return "f." + target.name() + "." + mode.name();
        }
        return "f." + target.name();
    }

    public static void logPictureError(Exception e) {
        AlbumTypeMapper.logError(e, new StringBuilder("picture error: "), "CC.Sample");
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so callers must pass an
     * exception for them; code 9 and unknown codes log an empty message. The code always reaches
     * the receiver afterwards.
     */
    @Override
    public void reportResult(int code, Object data) {
        String str;
        switch (code){
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        if (code == 6 || code == 7 || code == 8){
            Log.e(tag, str, (Throwable) data);
        } else {
            Log.d(tag, str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public boolean writeStream(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool arrayPool = (ArrayPool) this.target;
        // Borrows a 64 KiB buffer from the pool; the finally block returns it on every path,
        // failure included.
        byte[] byteArray = (byte[]) arrayPool.get(byte[].class, 65536);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(byteArray);
                if (read == -1) {
                    break;
                }
                outputStream.write(byteArray, 0, read);
            }
            // Only reaching this close marks success; an IOException from a read, a write or this
            // close leaves the result false.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closes again here so the file handle is released when the copy failed part way.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            arrayPool.put(byteArray);
        }
        return success;
    }

    @Override
    public String getFileName() {
        return ((File) this.target).getName();
    }

    @Override
    public void commit() {

    }

    @Override
    public void reportCompressed() {
        Log.d(tag, "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * An MPEG-4 container, written to the wrapped file's absolute path.
     */
    @Override
    public MediaMuxer createMuxer() throws IOException {
        return new MediaMuxer(((File) target).getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    @Override
    public void deleteFile() {
        ((File) this.target).delete();
    }
}
