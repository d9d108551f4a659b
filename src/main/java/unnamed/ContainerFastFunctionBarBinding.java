/*
 * Binding of the container_fast_function_bar layout: a container of the camera screen whose children the screen adds at
 * run time, so it binds only its root. The constructor clears the root's layout tag.
 */
package unnamed;

import android.view.View;

public final class ContainerFastFunctionBarBinding extends BaseBinding {

    public ContainerFastFunctionBarBinding(View view) {
        super(null, view, 0);
        view.setTag(null);
    }
}
