/*
 * Predicate over sidecar display features that yields true when a feature's bounds start at the
 * left or top edge; invoke adapts it for callers that pass untyped values.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class OriginFeaturePredicate extends LambdaBase implements Predicate {

    public static final OriginFeaturePredicate FEATURE_FILTER = new OriginFeaturePredicate(1);

    public OriginFeaturePredicate(int arity) {
        super(arity);
    }

    public final Boolean isAtOrigin(SidecarDisplayFeature feature) {
        feature.getClass();
        // Either coordinate being 0 is enough: a rect with left 0 and top 300 passes.
        return Boolean.valueOf(feature.getRect().left == 0 || feature.getRect().top == 0);
    }

    @Override
    public final Object invoke(Object value) {
        return isAtOrigin((SidecarDisplayFeature) value);
    }
}
