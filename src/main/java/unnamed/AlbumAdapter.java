/*
 * Adapter of the album's media cells: kind 0 fills the grid (square cells, as wide as a column),
 * kind 1 the recent strip (fixed small squares). Each cell shows the item's thumbnail, loaded off
 * the main thread, a duration badge for videos and, in selection mode, a tint on selected items. A
 * tap toggles the selection in selection mode, else opens a photo in the editor or a video in the
 * player; a long press on a grid cell starts selection mode with that item. refresh() redraws
 * every cell after items or the selection changed.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvaren.colorcamera.ui.album.AlbumActivity;
import com.pelvaren.colorcamera.ui.album.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AlbumAdapter extends BaseRecyclerAdapter {

    /** Thumbnails are decoded on two shared background threads. */
    public static final ExecutorService thumbnails = Executors.newFixedThreadPool(2);

    public final AlbumActivity activity;
    public final int kind;
    public final ArrayList<MediaItem> items = new ArrayList<>();

    public AlbumAdapter(AlbumActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Items or the selection changed: rebind every cell so the marks follow it. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Square: as tall as it is wide. A grid cell fills its column, so it follows the column count.
        FrameLayout cell = new FrameLayout(activity) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(widthSpec, widthSpec);
            }
        };
        int size = kind == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : activity.dpToPx(72);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(size, size);
        cell.setLayoutParams(lp);
        cell.setPadding(1, 1, 1, 1);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView badge = new TextView(activity);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(11);
        badge.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        badgeLp.setMargins(0, 0, activity.dpToPx(4), activity.dpToPx(2));
        cell.addView(badge, badgeLp);
        return new IconLabelViewHolder(cell, image, badge);
    }

    @Override
    public void onBindViewHolder(LayoutViewHolder holder, int position) {
        IconLabelViewHolder cell = (IconLabelViewHolder) holder;
        MediaItem item = items.get(position);
        cell.label.setText(item.isVideo ? formatDuration(item.duration) : "");
        boolean selected = activity.selectionMode && activity.selectedUris.contains(item.uri);
        cell.icon.setColorFilter(selected ? 0x80FFB300 : 0);
        cell.icon.setTag(item.uri);
        cell.icon.setImageDrawable(null);
        cell.icon.setBackgroundColor(item.isVideo ? 0xFF2A2A3A : 0xFF333333);
        // A grid cell is at most a third of the grid wide (three columns at least).
        int size = Math.max(1, kind == 0 ? activity.gridView.getWidth() / 3 : cell.itemView.getLayoutParams().width);
        thumbnails.execute(() -> {
            Bitmap bitmap = loadThumbnail(item, size);
            if (bitmap == null) return;
            activity.runOnUiThread(() -> {
                // A recycled cell may show another item by now.
                if (item.uri.equals(cell.icon.getTag())) cell.icon.setImageBitmap(bitmap);
            });
        });
        cell.itemView.setOnClickListener(v -> onTap(item));
        cell.itemView.setOnLongClickListener(kind == 0 ? v -> {
            if (!activity.selectionMode) {
                activity.selectionMode = true;
                AlbumActivity.toggleSelection(activity, item.uri);
            }
            return true;
        } : null);
    }

    public final void onTap(MediaItem item) {
        if (activity.selectionMode) {
            AlbumActivity.toggleSelection(activity, item.uri);
        } else if (item.isVideo) {
            activity.startActivity(new Intent(activity, VideoPlayerActivity.class).putExtra("video_uri", item.uri));
        } else {
            activity.startActivity(new Intent().setClassName(activity, "com.pelvaren.colorcamera.ui.edit.EditActivity")
                    .putExtra("image_uri", item.uri));
        }
    }

    /** "m:ss" for a length in ms, e.g. 75000 gives "1:15". */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000L;
        return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
    }

    @SuppressWarnings("deprecation")
    public final Bitmap loadThumbnail(MediaItem item, int size) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                return activity.getContentResolver().loadThumbnail(item.uri, new Size(size, size), null);
            }
            return item.isVideo
                    ? MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(), item.id,
                            MediaStore.Video.Thumbnails.MINI_KIND, null)
                    : MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(), item.id,
                            MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
            return null;
        }
    }
}
