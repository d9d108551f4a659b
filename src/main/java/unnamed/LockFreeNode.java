/*
 * Base node of a lock-free doubly linked list. The volatile _next and _prev fields are read with
 * Unsafe volatile reads at offsets cached at class load, and written through field updaters or
 * volatile puts. Subclasses decide isRemoved(). remove() unlinks a node: it points its first
 * surviving successor's prev at the nearest surviving predecessor and that predecessor's next at
 * the successor, and retries until neither end is removed. A next value equal to
 * TextureUtil.CLOSED marks the end and reads as null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public abstract class LockFreeNode {
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode.class, Object.class, "_next");
    public static final long NEXT_OFFSET;
    public static final AtomicReferenceFieldUpdater PREV_UPDATER;
    public static final long PREV_OFFSET;

    private volatile Object _next;
    private volatile Object _prev;

    static {
        // Offsets are looked up once. Any reflection or Unsafe failure is rethrown unchecked,
        // which makes class initialization fail.
        try {
            Field nextField = LockFreeNode.class.getDeclaredField("_next");
            Unsafe internalUnsafe = UnsafeHolder.UNSAFE;
            NEXT_OFFSET = internalUnsafe.objectFieldOffset(nextField);
            PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode.class, Object.class, "_prev");
            Field prevField = LockFreeNode.class.getDeclaredField("_prev");
            PREV_OFFSET = internalUnsafe.objectFieldOffset(prevField);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public LockFreeNode(ListSegment prev) {
        this._prev = prev;
    }

    public abstract boolean isRemoved();

    public final void clearPrev() {
        // lazySet is an ordered store without a full fence, so other threads may briefly still see
        // the old prev.
        PREV_UPDATER.lazySet(this, null);
    }

    public final LockFreeNode findPrevAlive() {
        LockFreeNode prevAlive = getPrev();
        // Walks backwards past removed nodes and returns null when the prev chain runs out.
        while (prevAlive != null && prevAlive.isRemoved()) {
            prevAlive = prevAlive.getPrev();
        }
        return prevAlive;
    }

    public final LockFreeNode getNext() {
        Object nextRaw = getNextRaw();
        if (nextRaw == TextureUtil.CLOSED) {
            return null;
        }
        return (LockFreeNode) nextRaw;
    }

    public final Object getNextRaw() {
        return UnsafeHolder.UNSAFE.getObjectVolatile(this, NEXT_OFFSET);
    }

    public final LockFreeNode getPrev() {
        return (LockFreeNode) UnsafeHolder.UNSAFE.getObjectVolatile(this, PREV_OFFSET);
    }

    public final void remove() {
        LockFreeNode prev;
        LockFreeNode newPrev;
        LockFreeNode next;
        // A node whose next is null or CLOSED is the tail and is never unlinked by this method.
        if (getNext() != null) {
            do {
                prev = findPrevAlive();
                next = getNext();
                // Skip removed successors, but never move past the last node
                while (next.isRemoved()) {
                    LockFreeNode nextNext = next.getNext();
                    if (nextNext == null) {
                        break;
                    }
                    next = nextNext;
                }
                // Link the successor back to the alive predecessor (keeping a null prev null)
                while (true) {
                    // Each attempt rereads next's current prev and compares against it, so a
                    // concurrent change makes the CAS fail and the loop try again. A null prev
                    // stays null, so a node with no predecessor never gains one here.
                    LockFreeNode currentPrev = (LockFreeNode) UnsafeHolder.UNSAFE.getObjectVolatile(next, PREV_OFFSET);
                    if (currentPrev != null) {
                        newPrev = prev;
                    } else {
                        newPrev = null;
                    }
                    if (AlbumTypeMapper.compareAndSet(PREV_UPDATER, next, currentPrev, newPrev)) {
                        break;
                    }
                }
                // The backward link is fixed first. With no alive predecessor, only that link
                // changes.
                if (prev != null) {
                    UnsafeHolder.UNSAFE.putObjectVolatile(prev, NEXT_OFFSET, next);
                }
            } while ((next.isRemoved() && next.getNext() != null) || (prev != null && prev.isRemoved()));
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape undeclared. The RuntimeException
     * return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
