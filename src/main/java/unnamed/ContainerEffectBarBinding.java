/*
 * Binding of the container_effect_bar layout: a container of the camera screen whose children the screen adds at
 * run time, so it binds only its root. The constructor clears the root's layout tag.
 */
package unnamed;

import android.view.View;

public final class ContainerEffectBarBinding extends BaseBinding {

    public ContainerEffectBarBinding(View view) {
        super(null, view, 0);
        view.setTag(null);
    }
}
