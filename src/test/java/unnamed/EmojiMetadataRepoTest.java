/*
 * Builds an emoji metadata buffer by hand, wraps it in a minimal OpenType font and follows the
 * path from bytes to marked text. MetadataReader finds the data through the font's meta table, and
 * EmojiMetadataRepo loads each record into a code point trie rooted at rootNode.
 * EmojiSequenceState walks that trie one code point at a time, and TextProcessor.mark puts a
 * TypefaceSpan over each recognised sequence. The trie, sequence and span tests share one
 * three-record repository: a grin with the emoji style flag, a heart without it, and a
 * man-ZWJ-woman family.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Emoji metadata of a font: reading it, the code point trie and marking emoji in text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmojiMetadataRepoTest {
    static final int GRIN = 0x1F600, HEART = 0x2764, MAN = 0x1F468, ZWJ = 0x200D, WOMAN = 0x1F469;

    /** A metadata list (FlatBuffers, little-endian) of emoji records: id 0x1000+i, style flag, code points. */
    static ByteBuffer metadata(int[][] emojis, boolean[] emojiStyle) {
        // 4096 bytes is ample for the few short records the tests pass, and offset 0 is kept free
        // for the root offset written at the end.
        ByteBuffer b = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        int p = 4;
        int itemVt = p;
        // One vtable serves every emoji table; it places three fields at table offsets 4, 8 and
        // 12, which is where the loop below writes the id, the style byte and the code point
        // vector offset.
        b.putShort(p, (short) 18).putShort(p + 2, (short) 16).putShort(p + 4, (short) 4)
                .putShort(p + 6, (short) 8).putShort(p + 16, (short) 12);
        p += 20;
        int[] items = new int[emojis.length];
        for (int i = 0; i < emojis.length; i++) {
            int vec = p;
            // Each code point vector is written before its table, as a count followed by one int
            // per code point, so the table can point back at it.
            b.putInt(p, emojis[i].length);
            for (int j = 0; j < emojis[i].length; j++) b.putInt(p + 4 + 4 * j, emojis[i][j]);
            p += 4 + 4 * emojis[i].length;
            int t = p;
            // The table begins with its distance back to the shared vtable; for the first emoji
            // the table sits at 32, so 32 - 4 = 28.
            b.putInt(t, t - itemVt).putInt(t + 4, 0x1000 + i).put(t + 8, (byte) (emojiStyle[i] ? 1 : 0));
            // Like the other offsets here, this is relative to the field's own position: for a
            // one-code-point first emoji the vector sits at 24 and the field at 44, giving -20.
            b.putInt(t + 12, vec - (t + 12));
            items[i] = t;
            p += 16;
        }
        int list = p;
        b.putInt(p, emojis.length);
        // Each list slot holds the distance from the slot itself to its emoji table.
        for (int i = 0; i < emojis.length; i++) b.putInt(p + 4 + 4 * i, items[i] - (p + 4 + 4 * i));
        p += 4 + 4 * emojis.length;
        int rootVt = p;
        b.putShort(p, (short) 8).putShort(p + 2, (short) 12).putShort(p + 4, (short) 4).putShort(p + 6, (short) 8);
        p += 8;
        int root = p;
        // The root table points back at its vtable, stores 1 at offset 4 (read back later as
        // version()) and the list offset at offset 8.
        b.putInt(root, root - rootVt).putInt(root + 4, 1).putInt(root + 8, list - (root + 8));
        // Written last, because the root's position is only known once everything before it is
        // laid out.
        b.putInt(0, root);
        return b;
    }

    static EmojiMetadataRepo repo() {
        // Only index 0 (GRIN) carries the emoji style flag; the sequence test relies on HEART and
        // the family lacking it.
        ByteBuffer data = metadata(new int[][]{{GRIN}, {HEART}, {MAN, ZWJ, WOMAN}}, new boolean[]{true, false, false});
        return new EmojiMetadataRepo(Typeface.DEFAULT, MetadataListTable.root(data));
    }

    static int[] walk(EmojiSequenceState state, int... codePoints) {
        int[] actions = new int[codePoints.length];
        for (int i = 0; i < codePoints.length; i++) actions[i] = state.processCodePoint(codePoints[i]);
        return actions;
    }

    @Test
    public void recordsAreReadFromTheMetadataAndPutIntoTheTrie() {
        EmojiMetadataRepo repo = repo();
        assertEquals(3, repo.metadataList.listLength());
        // Each code point of a sequence is one trie level, so the family's metadata sits three
        // children deep below the root.
        EmojiMetadata family = (EmojiMetadata) ((TrieNode) ((TrieNode) ((TrieNode) repo.rootNode.children.get(MAN))
                .children.get(ZWJ)).children.get(WOMAN)).data;
        assertEquals(2, family.index);
        assertEquals(WOMAN, family.getCodepointAt(2));
        // The third record was written with id 0x1000 + 2, and toString prints that id and the
        // code points in hex.
        assertTrue(family.toString().endsWith("id:1002, codepoints:1f468 200d 1f469 "));
        // An intermediate node carries no metadata; only the node that ends a complete sequence
        // does.
        assertNull(((TrieNode) repo.rootNode.children.get(MAN)).data);
    }

    @Test
    public void sequencesCompleteOnlyWhenTheyEndAtAnEmoji() {
        EmojiMetadataRepo repo = repo();
        EmojiSequenceState state = new EmojiSequenceState(repo.rootNode);
        // A default-style emoji completes on the next code point.
        assertArrayEquals(new int[]{2, 3}, walk(state, GRIN, 'a'));
        // After completion pendingNode still points at the GRIN node, so its data gives the index
        // of the matched record.
        assertEquals(0, state.pendingNode.data.index);
        // A text-style emoji needs U+FE0F.
        assertArrayEquals(new int[]{1, 1}, walk(state, 'a', 'b'));
        assertArrayEquals(new int[]{2, 1}, walk(state, HEART, 'a'));
        assertArrayEquals(new int[]{2, 2, 3}, walk(state, HEART, 0xFE0F, 'a'));
        // After HEART plus U+FE0F the pending node is the HEART node itself, so the variation
        // selector adds no trie level.
        assertSame(repo.rootNode.children.get(HEART), state.pendingNode);
        // U+FE0E asks for text presentation; a broken sequence resets.
        assertArrayEquals(new int[]{2, 1}, walk(state, GRIN, 0xFE0E));
        // 'x' arrives at a node without data, so MAN ZWJ is not reported as complete.
        assertArrayEquals(new int[]{2, 2, 1}, walk(state, MAN, ZWJ, 'x'));
        assertArrayEquals(new int[]{2, 2, 2, 3}, walk(state, MAN, ZWJ, WOMAN, 'x'));
    }

    /**
     * A local int array helper, since this class statically imports no assertArrayEquals from
     * JUnit.
     */
    static void assertArrayEquals(int[] expected, int[] actual) {
        org.junit.Assert.assertArrayEquals(expected, actual);
    }

    @Test
    public void markSpansEachEmojiSequenceInText() {
        EmojiMetadataRepo repo = repo();
        // The string holds 'a' at 0, GRIN as a surrogate pair at 1..2, 'b' at 3, HEART at 4, 'c'
        // at 5, HEART at 6, U+FE0F at 7, then MAN, ZWJ and WOMAN at 8..12, 13 chars in all.
        String s = "a" + new String(Character.toChars(GRIN)) + "b" + new String(Character.toChars(HEART)) + "c"
                + new String(Character.toChars(HEART)) + "\uFE0F" + new String(Character.toChars(MAN)) + "\u200D"
                + new String(Character.toChars(WOMAN));
        SpannableString text = new SpannableString(s);
        TextProcessor.mark(text, 0, text.length(), repo.rootNode, Typeface.DEFAULT);
        TypefaceSpan[] spans = text.getSpans(0, text.length(), TypefaceSpan.class);
        // Three spans are expected: GRIN, the HEART followed by U+FE0F, and the family; the
        // text-style HEART after 'b' gets none.
        assertEquals(3, spans.length);
        // heart is 6 and family is 8, because HEART and U+FE0F are one char each; so the second
        // span covers 6..8 and the family 8..13.
        int heart = s.indexOf('c') + 1;
        int family = heart + 2;
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));
        assertEquals(heart, text.getSpanStart(spans[1]));
        assertEquals(family, text.getSpanEnd(spans[1]));
        assertEquals(family, text.getSpanStart(spans[2]));
        assertEquals(s.length(), text.getSpanEnd(spans[2]));
    }

    /** An OpenType header with one table record pointing at a 'meta' table whose 'Emji' map holds data. */
    static ByteBuffer font(int metaTag, ByteBuffer data) {
        // 64 bytes cover the font header, the single table record and the meta header, and the
        // emoji data is copied after them.
        ByteBuffer f = ByteBuffer.allocate(64 + data.capacity()).order(ByteOrder.BIG_ENDIAN);
        // The short at offset 4 is the table count, one.
        f.putInt(0, 0x00010000).putShort(4, (short) 1);
        // The one table record holds the tag at 12 and, at 20, the meta table's offset 28 from the
        // start of the font.
        f.putInt(12, metaTag).putInt(20, 28);
        int meta = 28;
        // The meta table declares one data map at meta+16: its tag, its offset 28 from the meta
        // table and its length, so the data lands at 28 + 28 = 56.
        f.putInt(meta + 12, 1);
        f.putInt(meta + 16, MetadataReader.EMJI_TAG).putInt(meta + 20, 28).putInt(meta + 24, data.capacity());
        for (int i = 0; i < data.capacity(); i++) f.put(meta + 28 + i, data.get(i));
        return f;
    }

    @Test
    public void metadataIsFoundInTheFontsMetaTable() throws IOException {
        ByteBuffer data = metadata(new int[][]{{GRIN}}, new boolean[]{true});
        MetadataListTable table = MetadataReader.read(font(MetadataReader.META_TAG, data));
        assertEquals(1, table.version());
        assertEquals(1, table.listLength());
        try {
            MetadataReader.read(font(0x676C7966, data)); // 'glyf' only
            fail();
        } catch (IOException expected) {
        }
    }
}
