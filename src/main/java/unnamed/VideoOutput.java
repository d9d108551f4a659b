/*
 * Saves a recorded MP4 to the gallery through MediaStore, in one of two ways chosen by mode.
 * createMuxer points an MPEG-4 MediaMuxer at file, so the muxer must be done writing it before
 * commit runs. With mode 0, commit registers file in place by its absolute path and keeps it. Any
 * other mode inserts a new cc_-named entry, copies file into it and then deletes file, or keeps
 * file and throws when the copy fails. deleteFile removes file whatever the mode.
 */
package unnamed;

import android.content.ContentValues;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 录制视频的两种保存方式：
 * <ul>
 *   <li>mode 0：把已写好的文件直接登记到 MediaStore。</li>
 *   <li>其他：在 MediaStore 新建 cc_ 开头的 .mp4 条目，复制临时文件后删除临时文件。</li>
 * </ul>
 */
public final class VideoOutput implements Recorder {

    /**
     * Only commit branches on this value. 0 registers in place, and every other value takes the
     * copy-and-delete path.
     */
    public final int mode;

    public final Context activity;
    public final File file;

    public VideoOutput(Context activity, File file, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final String getFileName() {
        // Every mode returns the temp file's name, even though copy mode stores the gallery entry
        // under a separate cc_ name.
        switch (this.mode) {
            case 0:
            default:
                return this.file.getName();
        }
    }

    @Override
    public final void commit() {
        File file = this.file;
        switch (this.mode) {
            case 0: {
                ContentValues values = new ContentValues();
                values.put("_display_name", file.getName());
                values.put("mime_type", "video/mp4");
                // The _data column holds the existing file's absolute path, so the entry refers to
                // this file rather than a copy.
                values.put("_data", file.getAbsolutePath());
                try {
                    //注册到MediaStore
                    Uri uri = this.activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    Log.d("CC.Sample", "saved video to gallery: " + file.getAbsolutePath());
                    Utils.onMediaSaved(this.activity, uri);
                } catch (Exception e) {
                    // A failed insert is only logged. The file stays on disk and onMediaSaved is
                    // not called.
                    LogHelper.logFailure(e, new StringBuilder("legacy video register failed: "), "CC.Sample");
                }
                return;
            }
            default: {
                boolean saved = false;
                try {
                    try {
                        ContentValues values = new ContentValues();
                        // The name comes from the current millisecond, so two commits in the same
                        // millisecond request the same display name.
                        values.put("_display_name", "cc_" + System.currentTimeMillis() + ".mp4");
                        values.put("mime_type", "video/mp4");
                        // From API 29, relative_path lets MediaStore choose the location. Earlier
                        // versions need an explicit _data path under ImageSaver.getSaveDirectory().
                        if (Build.VERSION.SDK_INT >= 29) {
                            values.put("relative_path", ImageSaver.getRelativePath());
                        } else {
                            values.put("_data",
                                    new File(ImageSaver.getSaveDirectory(), "cc_" + System.currentTimeMillis() + ".mp4")
                                            .getAbsolutePath());
                        }
                        Uri uri = this.activity.getContentResolver()
                                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        if (uri == null) {
                            throw new IllegalStateException("insert returned null");
                        }
                        // 把临时文件复制到新建的 MediaStore 条目
                        try (OutputStream out = this.activity.getContentResolver().openOutputStream(uri);
                             FileInputStream in = new FileInputStream(file)) {
                            if (out != null) {
                                byte[] buffer = new byte[8192];
                                int read;
                                // read returns −1 at end of stream, which ends the loop.
                                while ((read = in.read(buffer)) > 0) {
                                    out.write(buffer, 0, read);
                                }
                            }
                        }
                        saved = true;
                        Log.d("CC.Sample", "saved video to gallery: " + uri);
                        Utils.onMediaSaved(this.activity, uri);
                    } catch (Exception e) {
                        Log.w("CC.Sample", "saveVideoToGallery failed: " + e.getMessage());
                        throw new IllegalStateException("saveVideoToGallery failed", e);
                    }
                } finally {
                    // The temp file is deleted once its copy is in the gallery; a failed save
                    // keeps it and throws, so the finish reports it. A failed delete is only logged.
                    if (saved && !file.delete()) {
                        Log.w("CC.Sample", "temp video not deleted: " + file.getName());
                    }
                }
                return;
            }
        }
    }

    @Override
    public final MediaMuxer createMuxer() throws IOException {
        switch (this.mode) {
            case 0:
            default:
                // The muxer writes to the same path that commit later registers or copies from.
                return new MediaMuxer(this.file.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        }
    }

    @Override
    public final void deleteFile() {
        switch (this.mode) {
            case 0:
            default:
                this.file.delete();
                return;
        }
    }
}
