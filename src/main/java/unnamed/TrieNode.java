/*
 * A node of the emoji code point trie: its children by code point, and the emoji that a sequence
 * ending here stands for (null when no emoji ends here).
 */
package unnamed;

import android.util.SparseArray;

public final class TrieNode {
    public SparseArray children;
    public EmojiMetadata data;

    /** Adds the emoji under its code point sequence, from index start on. */
    public final void put(EmojiMetadata emoji, int[] codePoints, int start) {
        if (start >= codePoints.length) {
            data = emoji;
            return;
        }
        if (children == null) children = new SparseArray(1);
        TrieNode child = (TrieNode) children.get(codePoints[start]);
        if (child == null) {
            child = new TrieNode();
            children.put(codePoints[start], child);
        }
        child.put(emoji, codePoints, start + 1);
    }
}
