/*
 * A loaded resource held by the image pipeline: the object it gives out (get), its class, its
 * size in bytes and how to give its memory back. Implementers name the last three either
 * getResourceClass, getSize and recycle or resourceClass, sizeInBytes and release; each name of a
 * pair answers through the other.
 */
package unnamed;

public interface FrameState {
    Object get();

    default Class getResourceClass() {
        return resourceClass();
    }

    default Class resourceClass() {
        return getResourceClass();
    }

    default int getSize() {
        return sizeInBytes();
    }

    default int sizeInBytes() {
        return getSize();
    }

    default void recycle() {
        release();
    }

    default void release() {
        recycle();
    }
}
