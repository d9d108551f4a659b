/*
 * Holds up to three values for the roles its callers give it. Built around a ContentInfoWrapper
 * it is a received-content payload whose content field the receivers read; a decode-task factory
 * reads the second and third values. Built around a Runnable it is the album entry of the camera
 * screen's footer (an entry-icon action render, code 10, without an icon of its own): a click runs
 * the Runnable. toString names the payload for the receive log.
 */
package unnamed;

public final class ValueHolder implements ToolbarAction {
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
    public int getOrder() {
        return 10;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public ActiveTarget getType() {
        return ActiveTarget.ALBUM;
    }

    @Override
    public ContainerKind getPlacement() {
        return ContainerKind.FOOTER_BAR;
    }

    @Override
    public void apply(CameraController controller) {
        ((Runnable) first).run();
    }

    @Override
    public String toString() {
        return content != null ? content.toString() : "ValueHolder{" + first + ", " + second + ", " + third + "}";
    }
}
