/*
 * What the camera screen needs to build an action entry: its render type (an IntEnums code), the
 * target, the container it sits in and its icon (0 for none).
 */
package unnamed;

public interface RenderSpec {
    int renderType();

    ActiveTarget target();

    ContainerKind container();

    int iconRes();
}
