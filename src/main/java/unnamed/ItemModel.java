/*
 * A cell of an atomically updated list: next holds the following cell, or, while an update is in
 * progress, the AtomicOperation that is replacing it. UPDATER swaps it with compare-and-set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ItemModel {
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(ItemModel.class, Object.class, "next");

    public volatile Object next;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this);
    }
}
