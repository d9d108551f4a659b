/*
 * Loads images for the edit screen in two modes chosen by type. Type 0 decodes a bitmap from a uri
 * or file path and hands the result back on the UI thread through a UiTask. Any other type
 * restores saved edit parameters from the image's EXIF user comment and decides which file or uri
 * serves as the editing base. It stores those choices on the activity and pre-decodes the base
 * bitmap into baseBitmap. Both modes fall back to null results instead of throwing when reading
 * fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Log;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;

public final class ImageLoadTask implements Runnable {

    public ImageLoadTask(EditActivity activity, Uri uri, String path, int type) {
        this.type = type;
        this.activity = activity;
        this.uri = uri;
        this.path = path;
    }

    public final int type;
    public final EditActivity activity;
    public final Uri uri;
    public final String path;

    @Override
    public final void run() {
        switch (type) {
            case 0: { EditActivity act = activity; String path = this.path;
                Bitmap bmp = null; Uri uri = this.uri;
                try {
                    // The uri takes precedence over the path. With neither, the result is a null
                    // bitmap and a null uri.
                    if (uri != null) {
                        bmp = ImageUtils.loadBitmap(act, uri);
                    } else if (path != null) {
                        Bitmap raw = BitmapFactory.decodeFile(path);
                        if (raw != null) {
                            int rot = 0;
                            try {
                                int o = new ExifInterface(path).getAttributeInt(
                                        ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                                // Maps the EXIF orientation tag to degrees; for example,
                                // ORIENTATION_ROTATE_90 gives 90. Any other value, including
                                // mirrored orientations, gives 0, and an unreadable tag also
                                // leaves 0.
                                rot = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                                        : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                                        : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                            } catch (Exception ignored) {}
                            bmp = ImageUtils.rotateBitmap(raw, rot);
                        }
                        // A path load always reports a null uri, as does any failure caught below.
                        uri = null;
                    } else uri = null;
                } catch (Exception e) {
                    Log.e("CC.Edit", "图片加载失败", e);
                    uri = null;
                }
                Bitmap finalBmp = bmp; Uri finalUri = uri;
                // The UiTask with code 3 receives the bitmap, the uri left by the rules above and
                // the original path, even when the bitmap is null.
                act.runOnUiThread(new UiTask(act, finalBmp, finalUri, path, 3));
                break; }
            default: { EditActivity act = activity; Uri uri = this.uri; String path = this.path; EditParams params = null;
                // ①读取 EXIF UserComment 中以 Base64 存放的编辑参数。
                if (uri != null) {
                    try (ParcelFileDescriptor pfd = act.getContentResolver().openFileDescriptor(uri, "r")) {
                        if (pfd != null) {
                            String json = new ExifInterface(pfd.getFileDescriptor())
                                    .getAttribute(ExifInterface.TAG_USER_COMMENT);
                            // The comment is Base64 text of UTF-8 JSON. Any decode or parse error
                            // is swallowed and leaves params null.
                            if (json != null && !json.isEmpty()) {
                                try {
                                    String s = new String(Base64.decode(json, Base64.NO_WRAP), StandardCharsets.UTF_8);
                                    params = EditParams.fromJson(s);
                                } catch (Exception ignored) {}
                            }
                        }
                    } catch (Exception e) {
                        // A failure to open the descriptor or read EXIF is logged and treated as
                        // having no parameters.
                        AlbumTypeMapper.log(e, new StringBuilder("EXIF 读取失败: "), "CC.Edit");
                        params = null;
                    }
                }
                // ②解析基底，优先级：文件路径 → 参数中的时间戳文件 → 参数中的源 URI → 传入的 URI。
                act.sourceFile = null;
                act.overlayUri = null;
                if (path != null && new File(path).exists()) {
                    act.sourceFile = new File(path);
                }
                if (act.sourceFile == null && params != null && params.srcTs != null && params.srcTs > 0) {
                    // The timestamp names a JPEG in the photo directory; for example, srcTs 42
                    // resolves to 42.jpg there, and it is used only if that file exists.
                    File f = new File(ImageUtils.photoDir(act), params.srcTs + ".jpg");
                    if (f.exists()) act.sourceFile = f;
                }
                if (act.sourceFile == null && params != null && params.srcUri != null) {
                    act.overlayUri = Uri.parse(params.srcUri);
                }
                // The passed uri becomes the base only when no parameters were found. If
                // parameters exist but point nowhere usable, both base fields stay null.
                if (act.sourceFile == null && act.overlayUri == null && params == null && uri != null) {
                    act.overlayUri = uri;
                }

                // Parameters are kept only when some base was found, so an image whose parameters
                // name a missing source opens with no initial state.
                act.initialState = (act.sourceFile != null || act.overlayUri != null) ? params : null;

                // ③后台预解码基底。
                act.baseBitmap = null;
                Bitmap prefetch = null;
                File pf = act.sourceFile;
                if (pf != null) {
                    int pRot = 0;
                    Bitmap pRaw = BitmapFactory.decodeFile(pf.getAbsolutePath());
                    if (pRaw != null) {
                        try {
                            int o = new ExifInterface(pf.getAbsolutePath()).getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL);
                            pRot = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                                    : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                        } catch (Exception ignored) {}
                        prefetch = ImageUtils.rotateBitmap(pRaw, pRot);
                    }
                } else if (params != null && act.overlayUri != null) {
                    prefetch = ImageUtils.loadBitmap(act, act.overlayUri);
                }
                // If the file does not decode, prefetch stays null and so does baseBitmap.
                act.baseBitmap = prefetch;
                Log.d("CC.Edit", "基底预取: "
                        + (pf != null ? pf.getName() : act.overlayUri != null ? "源图 " + act.overlayUri : "叠加")
                        + (act.initialState != null ? " +参数" : ""));
                break; } }
    }
}
