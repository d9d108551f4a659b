/*
 * An action control of the camera screen (the shutter): its flags, the container it sits in, its
 * target, its position in that container, and what a tap does with the camera controller. As a
 * RenderSpec it gives the camera screen the same parts under the names the screen builds action
 * renders by: the position is the render type code (9, SHUTTER) and the flags the icon (0, none).
 */
package unnamed;

public interface ControlAction extends RenderSpec {
    int getFlags();

    ContainerKind getContainer();

    ActiveTarget getTarget();

    int getPosition();

    void onAction(CameraController controller);

    @Override
    default int renderType() {
        return getPosition();
    }

    @Override
    default ActiveTarget target() {
        return getTarget();
    }

    @Override
    default ContainerKind container() {
        return getContainer();
    }

    @Override
    default int iconRes() {
        return getFlags();
    }
}
