/*
 * Predicate over sidecar display features that passes only those whose type is 1 or 2. It is
 * exposed as one shared instance usable through the generic one-argument invoke.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FoldOrHingeFilter extends LambdaBase implements SingleArgFunction {
    public static final FoldOrHingeFilter FOLD_OR_HINGE = new FoldOrHingeFilter(1);

    public final Boolean isFoldOrHinge(SidecarDisplayFeature feature) {
        // 1: fold, 2: hinge
        return feature.getType() == 1 || feature.getType() == 2;
    }

    @Override
    public final Object invoke(Object o) {
        // The cast is unchecked, so a non-feature argument throws ClassCastException.
        return isFoldOrHinge((SidecarDisplayFeature) o);
    }

    public FoldOrHingeFilter(int arity) {
        super(arity);
    }
}
