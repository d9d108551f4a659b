/*
 * The process-wide emoji text processor. init starts loading the emoji font (an EmojiFontLoader's
 * load); the load state is 0 while loading, 1 once loaded, 2 when it failed. Callbacks
 * registered while loading are told on the main thread once the font is there (at once when it
 * already is). process walks a range of text through the emoji code point trie and marks each
 * emoji sequence it finds with a span drawn in the emoji font.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

public final class TextProcessor implements EmojiLoadListener {
    public static volatile TextProcessor instance;

    public final Object lock = new Object();
    public final ArrayList<RefreshCallback> callbacks = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile int loadState = 0;
    public EmojiMetadataRepo repo;

    /**
     * Creates the processor once and starts loading the font: load is handed the processor as
     * the listener, e.g. an EmojiFontLoader's load.
     */
    public static TextProcessor init(java.util.function.Consumer<EmojiLoadListener> load) {
        TextProcessor p = instance;
        if (p == null) {
            synchronized (TextProcessor.class) {
                if (instance == null) {
                    instance = p = new TextProcessor();
                    load.accept(p);
                } else {
                    p = instance;
                }
            }
        }
        return p;
    }

    public static TextProcessor get() {
        TextProcessor p = instance;
        if (p == null) throw new IllegalStateException("TextProcessor is not initialized.");
        return p;
    }

    public int getLoadState() {
        return loadState;
    }

    public void registerCallback(RefreshCallback callback) {
        synchronized (lock) {
            if (loadState != 1) {
                if (!callbacks.contains(callback)) callbacks.add(callback);
                return;
            }
        }
        mainHandler.post(callback::onInitialized);
    }

    @Override
    public void onLoaded(EmojiMetadataRepo repo) {
        ArrayList<RefreshCallback> ready;
        synchronized (lock) {
            this.repo = repo;
            loadState = 1;
            ready = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        mainHandler.post(() -> {
            for (RefreshCallback c : ready) c.onInitialized();
        });
    }

    @Override
    public void onFailed(Throwable cause) {
        synchronized (lock) {
            loadState = 2;
            callbacks.clear();
        }
    }

    /** Marks the emoji sequences between start and end; does nothing before the font is loaded. */
    public void process(Spannable text, int start, int end) {
        EmojiMetadataRepo r = repo;
        if (loadState != 1 || r == null || text == null) return;
        mark(text, start, Math.min(end, text.length()), r.rootNode, (Typeface) r.typeface);
    }

    public static void mark(Spannable text, int start, int end, TrieNode root, Typeface typeface) {
        if (start < 0 || start >= end) return;
        EmojiSequenceState state = new EmojiSequenceState(root);
        int spanStart = start;
        int cur = start;
        int cp = Character.codePointAt(text, cur);
        while (cur < end) {
            int action = state.processCodePoint(cp);
            if (action == 1) {
                // No sequence here: move past the first code point of the attempt.
                spanStart += Character.charCount(Character.codePointAt(text, spanStart));
                cur = spanStart;
                if (cur < end) cp = Character.codePointAt(text, cur);
            } else if (action == 2) {
                cur += Character.charCount(cp);
                if (cur < end) cp = Character.codePointAt(text, cur);
            } else {
                // A sequence ended before cp, which starts the next attempt.
                addSpan(text, spanStart, cur, typeface);
                spanStart = cur;
            }
        }
        // A sequence still open at the end counts when it is complete.
        if (state.state == 2 && state.currentNode.data != null
                && (state.sequenceLength > 1 || state.checkVariationSelector())) {
            addSpan(text, spanStart, cur, typeface);
        }
    }

    public static void addSpan(Spannable text, int start, int end, Typeface typeface) {
        for (TypefaceSpan old : text.getSpans(start, end, TypefaceSpan.class)) text.removeSpan(old);
        text.setSpan(new TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
