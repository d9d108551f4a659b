/*
 * The menus of a cascade that are showing (ValueTriple entries, first to last) and the Handler
 * that hover steps between them are posted on.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class DispatchQueue {
    public final Handler handler;
    public final ArrayList items = new ArrayList();

    public DispatchQueue(Handler handler) {
        this.handler = handler;
    }
}
