/*
 * Bridges the platform content listener to the app's receiver. It wraps the ContentInfo in a
 * payload, hands it over, and maps the reply back to a ContentInfo, to null, or to the original
 * object.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ContentListenerAdapter implements OnReceiveContentListener {

    public final ContentReceiver receiver;

    public ContentListenerAdapter(ContentReceiver receiver) {
        this.receiver = receiver;
    }

    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        ValueHolder payload = new ValueHolder(new MultiTypeWrapper(contentInfo));

        // The cast assumes the receiver is a TextViewContentReceiver; any other implementation
        // throws ClassCastException.
        ValueHolder result = ((TextViewContentReceiver) receiver).onReceive(view, payload);

        if (result == null) return null;      // consumed
        // The identity check means an untouched payload returns the platform's own object, which
        // leaves it to the default handling.
        if (result == payload) return contentInfo; // pass-through

        // A different payload must carry a ContentInfo, otherwise requireNonNull throws.
        return (ContentInfo) Objects.requireNonNull(result.content.getContentInfo());
    }
}
