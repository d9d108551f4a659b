/*
 * Holds up to three values for the roles its callers give it. Built around a ContentInfoWrapper
 * it is a received-content payload whose content field the receivers read; a decode-task factory
 * reads the second and third values. toString names the payload for the receive log.
 */
package unnamed;

public final class ValueHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    /** The payload view of first when it is a ContentInfoWrapper, else null. */
    public final ContentPayload content;

    public ValueHolder(Object first) {
        this(first, null, null);
    }

    public ValueHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.content = first instanceof ContentInfoWrapper ? new ContentPayload((ContentInfoWrapper) first) : null;
    }

    @Override
    public String toString() {
        return content != null ? content.toString() : "ValueHolder{" + first + ", " + second + ", " + third + "}";
    }
}
