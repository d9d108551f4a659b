/*
 * A shared one-argument function object that flags SidecarDisplayFeature values by type and by
 * bound size. invoke casts its untyped argument and delegates to isInvalid.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FeatureFilter extends LambdaBase implements SingleArgFunction {
    public static final FeatureFilter INSTANCE = new FeatureFilter(1);

    public FeatureFilter(int arity) {
        super(arity);
    }

    // true when the feature is not of type 1 or its bounds have zero width or height
    public final Boolean isInvalid(SidecarDisplayFeature feature) {
        return feature.getType() != 1 || feature.getRect().width() == 0 || feature.getRect().height() == 0;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-SidecarDisplayFeature argument makes the cast throw ClassCastException.
        return isInvalid((SidecarDisplayFeature) obj);
    }
}
