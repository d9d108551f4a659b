/*
 * One photo or video of the device's media store, as the album lists it: its content uri, whether
 * it is a video, when it was taken (ms), its length (ms, videos only), bucket and file name.
 */
package unnamed;

import android.net.Uri;

public final class MediaItem {
    public final long id;
    public final Uri uri;
    public final boolean isVideo;
    public final long dateTaken;
    public final long duration;
    public final String bucket;
    public final String name;

    public MediaItem(long id, Uri uri, boolean isVideo, long dateTaken, long duration, String bucket,
                     String name) {
        this.id = id;
        this.uri = uri;
        this.isVideo = isVideo;
        this.dateTaken = dateTaken;
        this.duration = duration;
        this.bucket = bucket;
        this.name = name;
    }
}
