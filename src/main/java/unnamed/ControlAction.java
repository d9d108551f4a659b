/*
 * An action control of the camera screen (the shutter): its flags, the container it sits in, its
 * target, its position in that container, and what a tap does with the camera controller.
 */
package unnamed;

public interface ControlAction {
    int getFlags();

    ContainerKind getContainer();

    ActiveTarget getTarget();

    int getPosition();

    void onAction(CameraController controller);
}
