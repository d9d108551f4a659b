/*
 * Serves three roles, chosen by the constructor, through shared untyped fields (the callers cast
 * them).
 * - Emoji metadata (typeface, metadata list): the emoji font's typeface and its metadata list,
 *   with every emoji record put into a code point trie (rootNode) that EmojiSequenceState walks.
 * - Touch router of the camera screen (owner = UiService, coordinator, overlay, bridge): tells
 *   whether the settings panel is open and whether a touch falls inside a view (isTouchInside).
 * - View factory of the camera UI (context = owner, camera controller, render pool, dial
 *   listener): what the feature views are built with.
 * - Loader registry (any instance): the loaders registered for a model class and a data class,
 *   which build gives back as one loader (the first registered loader that handles a model).
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.pelvaren.colorcamera.R;

import java.nio.ByteBuffer;

public final class EmojiMetadataRepo {
    public Object typeface;
    public MetadataListTable metadataList;
    public TrieNode rootNode;

    public Object owner;
    public Object coordinator;
    public Object overlay;
    public Object bridge;

    public Object context;
    public Object cameraController;
    public Object renderPool;
    public Object dialListener;

    public final java.util.HashMap<String, java.util.ArrayList<DataLoader>> loaders = new java.util.HashMap<>();

    public EmojiMetadataRepo(Typeface typeface, MetadataListTable metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
        this.rootNode = new TrieNode();
        int count = metadataList.listLength();
        for (int i = 0; i < count; i++) {
            EmojiMetadata emoji = new EmojiMetadata(this, i);
            int[] codePoints = codePointsOf(emoji);
            if (codePoints.length > 0) rootNode.put(emoji, codePoints, 0);
        }
    }

    public EmojiMetadataRepo(Object owner, Object coordinator, View overlay, Object bridge) {
        this.owner = owner;
        this.coordinator = coordinator;
        this.overlay = overlay;
        this.bridge = bridge;
    }

    public EmojiMetadataRepo(Context context, Object cameraController, Object renderPool, Object dialListener) {
        this.context = context;
        this.owner = context;
        this.cameraController = cameraController;
        this.renderPool = renderPool;
        this.dialListener = dialListener;
    }

    public final void register(Class modelClass, Class dataClass, DataLoader loader) {
        loaders.computeIfAbsent(modelClass.getName() + "->" + dataClass.getName(), k -> new java.util.ArrayList<>()).add(loader);
    }

    public final DataLoader build(Class modelClass, Class dataClass) {
        java.util.ArrayList<DataLoader> found = loaders.get(modelClass.getName() + "->" + dataClass.getName());
        return new RegisteredLoaders(found != null ? found : new java.util.ArrayList<>());
    }

    /** The loaders of one model and data class pair as one loader. */
    public static final class RegisteredLoaders implements DataLoader {
        public final java.util.List<DataLoader> list;

        public RegisteredLoaders(java.util.List<DataLoader> list) {
            this.list = list;
        }

        @Override
        public boolean handles(Object model) {
            for (DataLoader l : list) if (l.handles(model)) return true;
            return false;
        }

        @Override
        public ResourceHolder build(Object model, int width, int height, LoadOptions options) {
            for (DataLoader l : list) if (l.handles(model)) return l.build(model, width, height, options);
            return null;
        }
    }

    /** The code points of an emoji record (field 16 of the record, an int vector). */
    public static int[] codePointsOf(EmojiMetadata emoji) {
        FlatTable item = emoji.getMetadataItem();
        int offset = item.fieldOffset(16);
        if (offset == 0) return new int[0];
        int field = item.position + offset;
        ByteBuffer buffer = item.buffer;
        int count = buffer.getInt(field + buffer.getInt(field));
        int[] codePoints = new int[count];
        for (int i = 0; i < count; i++) codePoints[i] = emoji.getCodepointAt(i);
        return codePoints;
    }

    /** The settings panel of the camera screen is on screen. */
    public final boolean hasSettingsOpen() {
        View root = ((View) overlay).getRootView();
        View settings = root.findViewById(R.id.settings_panel);
        return settings != null && settings.isShown();
    }

    /** The touch lies inside the view as it is shown on screen; a missing or hidden view holds none. */
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (view == null || !view.isShown()) return false;
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) return false;
        return visible.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
