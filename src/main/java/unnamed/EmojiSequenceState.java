/*
 * Walks a trie of emoji code point sequences one code point at a time. processCodePoint returns 1
 * when no sequence is active, 2 while a sequence continues or absorbs U+FE0F, and 3 when a
 * finished sequence ends at the stored pendingNode. The walker resets to the root after every
 * completed or broken match.
 */
package unnamed;

import android.util.SparseArray;

public final class EmojiSequenceState {
    public int lastCodePoint;
    public TrieNode pendingNode;
    public final TrieNode rootNode;
    public int sequenceLength;
    public TrieNode currentNode;
    public int state = 1;

    public EmojiSequenceState(TrieNode rootNode) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
    }

    /**
     * A zero field offset means the flag is absent, and the check falls back to whether U+FE0F was
     * the previous code point.
     */
    public final boolean checkVariationSelector() {
        FlatTable table = this.currentNode.data.getMetadataItem();
        int offset = table.fieldOffset(6);
        if (offset != 0 && table.buffer.get(offset + table.position) != 0) {
            return true;
        }
        return this.lastCodePoint == 65039;
    }

    public final void reset() {
        this.state = 1;
        this.currentNode = this.rootNode;
        this.sequenceLength = 0;
    }

    public final int processCodePoint(int codePoint) {
        SparseArray sparseArray = this.currentNode.children;
        TrieNode next = sparseArray == null ? null : (TrieNode) sparseArray.get(codePoint);
        int result = 1;
        // From the idle state, a code point with a child starts a sequence of length 1; any other
        // code point keeps the walker reset.
        if (this.state != 2) {
            if (next == null) {
                reset();
            } else {
                this.state = 2;
                this.currentNode = next;
                this.sequenceLength = 1;
                result = 2;
            }
        } else if (next != null) {
            this.currentNode = next;
            this.sequenceLength++;
            result = 2;
        } else if (codePoint == 65038) {
            // U+FE0E text presentation selector
            reset();
        } else if (codePoint != 65039) {
            // A code point with no continuation ends the sequence. The sequence completes only if
            // the node carries data, and a one-code-point match also needs the table flag or a
            // preceding U+FE0F.
            TrieNode current = this.currentNode;
            if (current.data == null) {
                reset();
            } else if (this.sequenceLength == 1) {
                if (!checkVariationSelector()) {
                    reset();
                } else {
                    this.pendingNode = this.currentNode;
                    reset();
                    result = 3;
                }
            } else {
                this.pendingNode = current;
                reset();
                result = 3;
            }
        } else {
            // U+FE0F emoji presentation selector
            result = 2;
        }
        // The code point is recorded on every path so checkVariationSelector can see whether
        // U+FE0F came just before.
        this.lastCodePoint = codePoint;
        return result;
    }
}
