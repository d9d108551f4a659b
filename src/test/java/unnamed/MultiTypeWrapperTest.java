/*
 * Tests MultiTypeWrapper in each role its constructor arguments pick: a reader of big-endian
 * values from a stream, a rewindable stream holding a pooled buffer, a ContentInfo builder, a
 * submenu callback over a MenuHolder and a hover scheduler over a DispatchQueue. Two further tests
 * paste ClipData into an EditText through ContentListenerAdapter. Timing in the hover test comes
 * from idling Robolectric's main looper, not from real waiting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.os.Handler;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** MultiTypeWrapper in its byte reader, marked stream, content and menu roles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiTypeWrapperTest {

    @Test
    public void readsBigEndianShortsAndReportsTheEnd() throws Exception {
        MultiTypeWrapper reader = new MultiTypeWrapper(0, new ByteArrayInputStream(new byte[]{1, 2, (byte) 0xff, 9, 8, 7}));
        // Bytes 1 and 2 give 0x0102 = 258; readShort then takes the single byte 0xff as 255,
        // leaving 9, 8, 7.
        assertEquals(258, reader.readUnsignedShort());
        assertEquals(255, reader.readShort());

        byte[] buffer = new byte[10];
        // Asking for 10 with 3 left gives a short count, and the next read finds the end.
        assertEquals(3, reader.readFully(buffer, 10));
        // The three remaining bytes land at the start of the buffer, so index 2 holds the last
        // one, 7.
        assertEquals(7, buffer[2]);
        try {
            // With nothing left, both readFully and readShort throw EndOfStreamException instead
            // of returning a count.
            reader.readFully(buffer, 10);
            fail();
        } catch (EndOfStreamException expected) {
        }
        try {
            reader.readShort();
            fail();
        } catch (EndOfStreamException expected) {
        }
    }

    @Test
    public void skipStopsAtTheEndAndIgnoresNegativeCounts() {
        MultiTypeWrapper reader = new MultiTypeWrapper(0, new ByteArrayInputStream(new byte[30]));
        // A negative count skips nothing, and a count past the end stops at the 30 bytes
        // available.
        assertEquals(0, reader.skip(-5));
        assertEquals(30, reader.skip(100));
    }

    @Test
    public void markedStreamRewindsToItsStartAndReturnsItsBuffer() throws Exception {
        ArrayPool pool = new ArrayPool();
        MultiTypeWrapper rewinder = new MultiTypeWrapper(new ByteArrayInputStream("header+body".getBytes()), pool);
        // rewindAndGet hands back the wrapped stream positioned at its start.
        InputStream first = (InputStream) rewinder.rewindAndGet();
        assertEquals('h', first.read());
        first.skip(5);
        InputStream again = (InputStream) rewinder.rewindAndGet();
        // After a read and a skip, a second call returns the same stream object reset to the
        // start, so 'h' is read again.
        assertSame(first, again);
        assertEquals('h', again.read());

        rewinder.cleanup();
        // The 64 KiB buffer went back to the pool and is handed out again.
        assertEquals(65536, ((byte[]) pool.get(byte[].class, 65536)).length);
    }

    @Test
    public void pastedTextReplacesTheSelectionAndFurtherItemsFollowOnNewLines() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setText("abcdef");
        // Selection 1..3 covers "bc", which the first clip item replaces.
        edit.setSelection(1, 3);
        ClipData clip = ClipData.newPlainText("l", "X");
        clip.addItem(new ClipData.Item("Y"));
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).build();

        ContentListenerAdapter adapter = new ContentListenerAdapter(new TextViewContentReceiver());
        // Null means the whole payload was consumed; the second item follows the first on a new
        // line, giving "aX", a newline, "Y", then "def".
        assertNull(adapter.onReceiveContent(edit, info));
        assertEquals("aX\nYdef", edit.getText().toString());
    }

    @Test
    public void inputMethodContentIsLeftToTheDefaultHandling() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        ContentInfo info = new ContentInfo.Builder(ClipData.newPlainText("l", "X"), ContentInfo.SOURCE_INPUT_METHOD).build();
        // Content from an input method is returned unchanged, as not consumed, and the text is
        // left untouched.
        assertSame(info, new ContentListenerAdapter(new TextViewContentReceiver()).onReceiveContent(edit, info));
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void builderRoleBuildsAContentPayload() {
        MultiTypeWrapper builder = new MultiTypeWrapper(ClipData.newPlainText("l", "X"), ContentInfo.SOURCE_DRAG_AND_DROP);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        ValueHolder payload = builder.build();
        assertEquals(ContentInfo.SOURCE_DRAG_AND_DROP, payload.content.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, payload.content.getFlags());
        // The payload's text form uses the ContentInfoCompat prefix.
        assertTrue(payload.toString().startsWith("ContentInfoCompat{"));
    }

    @Test
    public void submenuCallbacksGoUpToTheParentButNotForTheAnchor() {
        MenuBuilder anchor = new MenuBuilder(RuntimeEnvironment.getApplication());
        int[] closed = new int[1];
        // A parent that claims every menu and counts close notifications.
        SubMenuBuilder parent = new SubMenuBuilder() {
            @Override
            public boolean hasPending(MenuModel menu) {
                return true;
            }

            @Override
            public void dispatchChanged(MenuModel menu, boolean allMenusAreClosing) {
                closed[0]++;
            }
        };
        MultiTypeWrapper callback = new MultiTypeWrapper(0, new MenuHolder(anchor, parent));
        MenuContext sub = new MenuContext(RuntimeEnvironment.getApplication(), null, new MenuItemWrapper(null, null));
        // For the anchor menu itself hasPending answers false without asking the parent; a
        // submenu's query goes to the parent, which says true.
        assertFalse(callback.hasPending(anchor));
        assertTrue(callback.hasPending(sub));
        // The close notification reaches the parent once.
        callback.dispatchChanged(anchor, true);
        assertEquals(1, closed[0]);
    }

    @Test
    public void hoverOpensTheSubmenuAfter200msUnlessThePointerLeaves() {
        ArrayList<String> log = new ArrayList<>();
        MenuBuilder first = new MenuBuilder(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean performItemAction(MenuItem item, int flags) {
                return log.add("open " + flags);
            }
        };
        MenuBuilder second = new MenuBuilder(RuntimeEnvironment.getApplication()) {
            @Override
            public void close(boolean allMenusAreClosing) {
                log.add("close second");
            }
        };
        DispatchQueue queue = new DispatchQueue(new Handler(Looper.getMainLooper()));
        queue.items.add(new ValueTriple(null, first, 0));
        queue.items.add(new ValueTriple(null, second, 1));
        MultiTypeWrapper hover = new MultiTypeWrapper(0, queue);
        // A proxy item answering true to every boolean method and null to the rest.
        MenuEntry item = (MenuEntry) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{MenuEntry.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : null);

        hover.scheduleNext(first, item);
        // Nothing happens at 150 ms; by 250 ms the 200 ms delay has passed, so the later menu is
        // closed and the item is opened in the first menu with flags 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(log.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("close second", "open 4"), log);

        hover.scheduleNext(first, item);
        // removePending cancels the scheduled open, so 300 ms of idling adds nothing to the log.
        hover.removePending(first, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, log.size());
    }
}
