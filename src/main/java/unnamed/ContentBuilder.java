/*
 * Builder of a received-content payload: link Uri, extras and flags are set on it and build
 * returns the finished payload in a ValueHolder.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    ValueHolder build();

    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    void setFlags(int flags);
}
