/*
 * Stands in for the system's media store (authority "media"): the images and video collections
 * (content://media/<volume>/images/media[/id], .../video/media[/id]) as two in-memory SQLite tables
 * with the columns the app reads and writes, and a file per row under the host's external storage
 * (_data, named by relative_path and _display_name) opened through openFile. insert fills the dates
 * and the bucket (the file's folder, as relative_path gives it); query, update and delete work by
 * id. scan adds a file as the device's media scanner would, and gives Robolectric's MediaPlayer a
 * video's length.
 */
package com.pelvaren.colorcamera.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MediaStoreProvider extends ContentProvider {
    SQLiteDatabase db;

    /** Registers a new media store for the authority "media" in the current app. */
    public static MediaStoreProvider install() {
        // The app decodes the store's files on threads of its own. As a device's zygote does before any
        // app thread, the graphics runtime sets up its file descriptor helpers here, on the main thread:
        // set up first by two decoding threads at once, they fail and the process aborts.
        try (FileInputStream none = new FileInputStream("/dev/null")) {
            BitmapFactory.decodeFileDescriptor(none.getFD());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[] {"images", "video"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT,"
                    + " relative_path TEXT, bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER,"
                    + " date_modified INTEGER, is_pending INTEGER DEFAULT 0, duration INTEGER, width INTEGER,"
                    + " height INTEGER, orientation INTEGER, _size INTEGER, _data TEXT)");
        }
        return true;
    }

    static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /** The row's id of an item Uri, null for a collection. */
    static String[] id(Uri uri) {
        return uri.getPathSegments().size() > 3 ? new String[] {uri.getPathSegments().get(3)} : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (id(uri) != null) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            args = DatabaseUtils.appendSelectionArgs(args, id(uri));
        }
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        long now = System.currentTimeMillis() / 1000;
        if (!v.containsKey("date_added")) v.put("date_added", now);
        if (!v.containsKey("date_modified")) v.put("date_modified", now);
        if (!v.containsKey("_data")) {
            String folder = v.containsKey("relative_path") ? v.getAsString("relative_path")
                    : table(uri).equals("video") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
            v.put("_data", new File(new File(Environment.getExternalStorageDirectory(), folder),
                    v.getAsString("_display_name")).getAbsolutePath());
        }
        if (!v.containsKey("bucket_display_name")) {
            v.put("bucket_display_name", new File(v.getAsString("_data")).getParentFile().getName());
        }
        long id = db.insert(table(uri), null, v);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, "_id=?", id(uri));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        File file = file(uri);
        if (file != null) file.delete();
        return db.delete(table(uri), "_id=?", id(uri));
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
            return id(uri) != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) throw new FileNotFoundException("No item at " + uri);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** The row's file, null when there is no such row. */
    public File file(Uri uri) {
        if (id(uri) == null) return null;
        try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
            return c.moveToFirst() ? new File(c.getString(0)) : null;
        }
    }

    /** Adds a .jpg, .png or .mp4 as the media scanner would: a row in the folder's bucket and a copy of the file. */
    public Uri scan(File file) throws IOException {
        String name = file.getName();
        String type = name.toLowerCase(Locale.ROOT).endsWith(".mp4") ? "video/mp4"
                : name.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
        boolean video = type.startsWith("video");
        ContentValues v = new ContentValues();
        v.put("_display_name", name);
        v.put("mime_type", type);
        v.put("relative_path", Environment.DIRECTORY_DCIM + "/" + file.getAbsoluteFile().getParentFile().getName() + "/");
        v.put("datetaken", file.lastModified());
        v.put("date_modified", file.lastModified() / 1000);
        v.put("_size", file.length());
        if (video) v.put("duration", duration(file));
        Uri uri = insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        // The media framework reads a video's length from the file: Robolectric's player gets it here.
        if (video) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri.toString()),
                    new ShadowMediaPlayer.MediaInfo(v.getAsInteger("duration"), 0));
        }
        File copy = file(uri);
        copy.getParentFile().mkdirs();
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return uri;
    }

    /** The length in ms from an MP4's movie header (moov/mvhd), 0 without one. */
    static long duration(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long at = 0;
            while (at + 8 <= in.length()) {
                in.seek(at);
                long size = in.readInt() & 0xffffffffL;
                int box = in.readInt();
                if (size == 1) size = in.readLong();
                if (box == 0x6d6f6f76) { // moov: look inside
                    at += 8;
                } else if (box == 0x6d766864) { // mvhd: version, flags, two dates, time scale, duration
                    int version = in.read();
                    in.skipBytes(version == 1 ? 19 : 11);
                    long scale = in.readInt() & 0xffffffffL;
                    long length = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return scale == 0 ? 0 : length * 1000 / scale;
                } else if (size < 8) {
                    return 0;
                } else {
                    at += size;
                }
            }
        }
        return 0;
    }
}
