/*
 * Describes one of two toolbar actions selected by index. Index 0 is the camera-facing switch
 * placed in the footer bar, and every other value is the settings entry in the tab bar. Both
 * report order 10, and only index 0 does anything when applied.
 */
package unnamed;

import android.util.Log;

import com.pelvaren.colorcamera.R;

public final class ToolbarItem implements ToolbarAction {

    public ToolbarItem(int type) {
        this.index = type;
    }

    private final void noop(CameraController ctl) {
    }

    public final int index;

        @Override
        public final int getOrder() {
            switch (index) {
                case 0: return 10;
                default: return 10;
            }
        }

        @Override
        public final int getIconRes() {
            switch (index) {
                case 0: return R.drawable.ic_camera_switch;
                default: return R.drawable.ic_settings;
            }
        }

        @Override
        public final ActiveTarget getType() {
            switch (index) {
                case 0: return ActiveTarget.CAMERA_SWITCH;
                default: return ActiveTarget.SETTINGS;
            }
        }

        @Override
        public final ContainerKind getPlacement() {
            switch (index) {
                case 0: return ContainerKind.FOOTER_BAR;
                default: return ContainerKind.TAB_BAR;
            }
        }

        @Override
        public final void apply(CameraController ctl) {
            switch (index) {
                case 0:
                    // 切换前后摄：目标方向与当前相反；录制中拒绝。
                    int target = ctl.facing == 1 ? 2 : 1;
                    // While recording is true the switch is refused and only logged. Otherwise
                    // the camera is closed before being reopened with the new facing.
                    if (ctl.recording) {
                        Log.w("CC.Camera", "switchCamera blocked while recording");
                    } else if (ctl.facing != target) {
                        ctl.facing = target;
                        ctl.closeCamera();
                        ctl.tryOpen();
                    }
                    return;
                default:
                    return;
            }
        }
}
