/*
 * Computes one fixed DEFAULT set of colour-appearance viewing parameters at class load from
 * CieConstants' white point, adapting luminance and matrix. The static block derives each value in
 * dependency order: white-point responses, adaptation degree, discount factors, luminance
 * adaptation, background ratio, then the compressed responses that yield the achromatic response.
 * Instances are immutable holders, and the constructor only stores its ten arguments.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float adaptationRootFactor;
    public final float backgroundRatio;
    public final float brightnessInduction;
    public final float chromaticInduction;
    public final float[] discountFactors;
    public final float luminanceAdaptation;
    public final float nonlinearity;
    public final float surroundCoefficient;
    public final float surroundImpact;

    static {
        float[] whitePoint = CieConstants.whitePoint;
        float adaptingLuminance = (float) (CieConstants.adaptingLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = CieConstants.matrix;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float[] row0 = matrix[0];
        // Row-by-row matrix product with the white point, giving the three responses rW, gW and
        // bW.
        float rW = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        float[] row1 = matrix[1];
        float gW = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        float[] row2 = matrix[2];
        float bW = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        // The degree is clamped to the range 0 to 1.
        if (degree > 1.0) {
            degree = 1.0F;
        } else if (degree < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 100 divided by its response with 1, weighted by the degree: at degree
        // 0 every factor is 1, and at degree 1 with an rW of 100 discountR is also 1.
        float discountR = 100.0F / rW * degree + 1.0F - degree;
        float discountG = 100.0F / gW * degree + 1.0F - degree;
        float discountB = 100.0F / bW * degree + 1.0F - degree;
        float[] discountFactors = {discountR, discountG, discountB};
        // With k = 1/(5L + 1), an L of 0 gives k4 = 1 and a luminance adaptation of 0; as L grows,
        // k4 shrinks and the cube-root term dominates.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        float luminanceAdaptation = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        float backgroundRatio = CieConstants.adaptingLuminance() / whitePoint[1];
        // A background ratio of 1 gives a nonlinearity of 2.48 and an induction of 0.725.
        float nonlinearity = (float) Math.sqrt(backgroundRatio) + 1.48F;
        float induction = 0.725F / (float) Math.pow(backgroundRatio, 0.2);
        float[] adapted = {(float) Math.pow(discountFactors[0] * luminanceAdaptation * rW / 100.0, 0.42),
                (float) Math.pow(discountFactors[1] * luminanceAdaptation * gW / 100.0, 0.42),
                (float) Math.pow(discountFactors[2] * luminanceAdaptation * bW / 100.0, 0.42)};
        float adaptedR = adapted[0];
        float adaptedG = adapted[1];
        float adaptedB = adapted[2];
        // Each adapted response x is compressed as 400·x/(x + 27.13), which rises toward 400; x =
        // 27.13 gives 200.
        float[] compressed = {adaptedR * 400.0F / (adaptedR + 27.13F), adaptedG * 400.0F / (adaptedG + 27.13F), 400.0F * adaptedB / (adaptedB + 27.13F)};
        float redGreen = compressed[0] * 2.0F + compressed[1];
        float achromaticResponse = (compressed[2] * 0.05F + redGreen) * induction;
        // Brightness and chromatic induction share one value, and adaptationRootFactor is the
        // fourth root of luminanceAdaptation.
        DEFAULT = new ViewingConditions(backgroundRatio, achromaticResponse, induction, induction, 0.69F, 1.0F, discountFactors, luminanceAdaptation, (float) Math.pow(luminanceAdaptation, 0.25), nonlinearity);
    }

    public ViewingConditions(float backgroundRatio, float achromaticResponse, float brightnessInduction, float chromaticInduction, float surroundImpact, float surroundCoefficient, float[] discountFactors, float luminanceAdaptation, float adaptationRootFactor, float nonlinearity) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundImpact = surroundImpact;
        this.surroundCoefficient = surroundCoefficient;
        this.discountFactors = discountFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.adaptationRootFactor = adaptationRootFactor;
        this.nonlinearity = nonlinearity;
    }
}
