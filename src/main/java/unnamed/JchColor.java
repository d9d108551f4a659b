package unnamed;

import android.graphics.Color;

/**
 * 将 RGB 转换为 JCh (CAM16-UCS 的圆柱坐标)。
 */
public final class JchColor {
    /**
     * 色相角 h，度数，0 到 360 之间。
     */
    public final float hue;

    /**
     * CAM16 chroma C，不是设计工具里的 HSL/HSV saturation。
     */
    public final float chroma;

    /**
     * CAM16 lightness J，范围约为 0 到 100。
     */
    public final float lightness;

    /**
     * CAM16-UCS 亮度 J*，由 J 按 {@code 1.7·J / (1 + 0.007·J)} 计算。
     */
    public final float ucsLightness;

    /**
     * CAM16-UCS 坐标 {@code a* = M*·cos(h)}（M* 为压缩后的视彩度）；衡量红绿偏移。
     */
    public final float opponentA;

    /**
     * CAM16-UCS 坐标 {@code b* = M*·sin(h)}（M* 为压缩后的视彩度）；衡量黄蓝偏移。
     */
    public final float opponentB;

    /**
     * Stores the six values as given, with no range check or hue wrapping.
     */
    public JchColor(float hue, float chroma, float lightness, float ucsLightness,
                    float opponentA, float opponentB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.ucsLightness = ucsLightness;
        this.opponentA = opponentA;
        this.opponentB = opponentB;
    }

    public static JchColor fromArgb(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;

        final float r = Utils.linearized(Color.red(argb));
        final float g = Utils.linearized(Color.green(argb));
        final float b = Utils.linearized(Color.blue(argb));

        // Each output is one row of SRGB_TO_XYZ dotted with (r, g, b). The cone matrix below uses
        // the same row-by-column pattern.
        final float x = r * Utils.SRGB_TO_XYZ[0][0] + g * Utils.SRGB_TO_XYZ[0][1] + b * Utils.SRGB_TO_XYZ[0][2];
        final float y = r * Utils.SRGB_TO_XYZ[1][0] + g * Utils.SRGB_TO_XYZ[1][1] + b * Utils.SRGB_TO_XYZ[1][2];
        final float z = r * Utils.SRGB_TO_XYZ[2][0] + g * Utils.SRGB_TO_XYZ[2][1] + b * Utils.SRGB_TO_XYZ[2][2];

        final float rC = x * Utils.XYZ_TO_CAM16RGB[0][0] + y * Utils.XYZ_TO_CAM16RGB[0][1]
                + z * Utils.XYZ_TO_CAM16RGB[0][2];
        final float gC = x * Utils.XYZ_TO_CAM16RGB[1][0] + y * Utils.XYZ_TO_CAM16RGB[1][1]
                + z * Utils.XYZ_TO_CAM16RGB[1][2];
        final float bC = x * Utils.XYZ_TO_CAM16RGB[2][0] + y * Utils.XYZ_TO_CAM16RGB[2][1]
                + z * Utils.XYZ_TO_CAM16RGB[2][2];

        // The per-channel discount factors from vc scale each cone response before compression.
        // toArgb divides by the same factors.
        final float rD = vc.discountFactors[0] * rC;
        final float gD = vc.discountFactors[1] * gC;
        final float bD = vc.discountFactors[2] * bC;

        // pow is applied to the magnitude, and the sign is put back below. A negative cone
        // response, which saturated colours can give, would otherwise make pow with exponent 0.42
        // return NaN.
        final float rAF = (float) Math.pow(Math.abs(rD) * vc.luminanceAdaptation / 100.0, 0.42);
        final float gAF = (float) Math.pow(Math.abs(gD) * vc.luminanceAdaptation / 100.0, 0.42);
        final float bAF = (float) Math.pow(Math.abs(bD) * vc.luminanceAdaptation / 100.0, 0.42);
        // The result grows toward ±400 but never reaches it, and a zero input gives 0.
        final float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        final float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        final float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        // a and b2 are the red-green and yellow-blue opponent signals. u feeds the chroma
        // denominator, and p2 is the achromatic signal.
        final float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        final float b2 = (float) (rA + gA - 2.0 * bA) / 9.0f;
        final float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        final float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        // atan2 returns −π..π, so the degrees fall in −180..180. For example, −90° is wrapped to
        // 270°.
        final float atan2 = (float) Math.atan2(b2, a);
        final float atanDegrees = atan2 * 180.0f / (float) Math.PI;
        final float hue;
        if (atanDegrees < 0.0f) {
            hue = atanDegrees + 360.0f;
        } else if (atanDegrees >= 360.0f) {
            hue = atanDegrees - 360.0f;
        } else {
            hue = atanDegrees;
        }
        final float hueRadians = hue * (float) Math.PI / 180.0f;
        final float ac = p2 * vc.brightnessInduction;
        // J equals 100 when the scaled achromatic signal ac equals vc.achromaticResponse, and
        // falls off by the exponent surroundImpact·nonlinearity below that.
        final float lightness = 100.0f * (float) Math.pow(ac / vc.achromaticResponse,
                vc.surroundImpact * vc.nonlinearity);

        // 色相低于 20.14° 时按 +360° 计算偏心因子
        final float huePrime = hue < 20.14 ? 360.0f + hue : hue;
        // The eccentricity factor multiplies the opponent magnitude sqrt(a²+b²) divided by
        // u+0.305. A neutral grey, with a = b = 0, therefore gives t = 0 and chroma 0.
        final float t = (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * vc.surroundCoefficient * vc.chromaticInduction
                * (float) Math.sqrt(b2 * b2 + a * a) / (u + 0.305f);
        // alpha = (1.64 − 0.29^backgroundRatio)^0.73 · t^0.9. Chroma is then alpha·sqrt(J/100).
        final float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.backgroundRatio), 0.73)
                * (float) Math.pow(t, 0.9);
        final float c = alpha * (float) Math.sqrt(lightness / 100.0);

        // M = C·adaptationRootFactor is compressed to M* = ln(1 + 0.0228·M)/0.0228, since 43.85965
        // is 1/0.0228. M = 0 gives M* = 0.
        final float mPrime = (float) Math.log(vc.adaptationRootFactor * c * 0.0228f + 1.0f) * 43.85965f;

        final float opA = mPrime * (float) Math.cos(hueRadians);
        final float opB = mPrime * (float) Math.sin(hueRadians);
        // Gives J* = 1.7J/(1 + 0.007J). J = 100 maps to 100, and J = 50 maps to about 62.96.
        final float ucsLightness = 1.7f * lightness / (1.0f + 0.007f * lightness);
        return new JchColor(hue, c, lightness, ucsLightness, opA, opB);
    }

    public static JchColor fromJch(float j, float c, float h) {
        ViewingConditions vc = ViewingConditions.DEFAULT;

        // Scales chroma by adaptationRootFactor, the same M that fromArgb compresses.
        final float m = vc.adaptationRootFactor * c;

        final float mPrime = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        final double hueRadians = (float) Math.PI * h / 180.0f;
        final float opA = mPrime * (float) Math.cos(hueRadians);
        final float opB = mPrime * (float) Math.sin(hueRadians);
        return new JchColor(h, c, j, 1.7f * j / (0.007f * j + 1.0f), opA, opB);
    }

    public final int toArgb(ViewingConditions vc) {
        // Inverts C = alpha·sqrt(J/100). When chroma or lightness is zero, alpha is set to 0
        // rather than dividing by sqrt(0).
        final float alpha = chroma != 0.0 && lightness != 0.0
                ? chroma / (float) Math.sqrt(lightness / 100.0) : 0.0f;
        // Inverts alpha = k·t^0.9 by raising alpha/k to the power 1/0.9.
        final float t = (float) Math.pow(
                alpha / Math.pow(1.64 - Math.pow(0.29, vc.backgroundRatio), 0.73), 1.0 / 0.9);

        final double hueRadians = hue * (float) Math.PI / 180.0f;
        final float me = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25f;

        // Inverts J = 100·(ac/Aw)^(surroundImpact·nonlinearity) by raising J/100 to the reciprocal
        // exponent.
        final float ac = vc.achromaticResponse
                * (float) Math.pow(
                lightness / 100.0,
                1.0 / vc.surroundImpact / vc.nonlinearity);

        final float p1 = me * 3846.1538f * vc.surroundCoefficient * vc.chromaticInduction;

        final float p2 = ac / vc.brightnessInduction;

        final float hSin = (float) Math.sin(hueRadians);
        final float hCos = (float) Math.cos(hueRadians);

        // Solves for the opponent magnitude, so pea and peb point along the hue angle. With t = 0,
        // peK is 0, and all three cone responses below equal 460·p2/1403, which is a neutral grey.
        final float peK = ((p2 + 0.305f) * 23.0f * t)
                / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        final float pea = peK * hCos;
        final float peb = peK * hSin;
        // Recombines the achromatic signal p2 and the opponent pair into the three compressed cone
        // responses.
        final float pep = (p2 * 460.0f + 451.0f * pea + 288.0f * peb) / 1403.0f;
        final float peg = (p2 * 460.0f - 891.0f * pea - 261.0f * peb) / 1403.0f;
        final float peb2 = (p2 * 460.0f - 220.0f * pea - 6300.0f * peb) / 1403.0f;

        // Undoes the compression: |x| = (100/fl)·(27.13|p|/(400−|p|))^(1/0.42), with the sign
        // restored. When |p| exceeds 400 the ratio turns negative, and max(0, …) keeps the pow
        // base at 0.
        final float rA = Math.signum(pep) * (100.0f / vc.luminanceAdaptation) * (float) Math.pow(
                (float) Math.max(0.0, 27.13 * Math.abs(pep) / (400.0 - Math.abs(pep))), 1.0 / 0.42);
        final float gA = Math.signum(peg) * (100.0f / vc.luminanceAdaptation) * (float) Math.pow(
                (float) Math.max(0.0, 27.13 * Math.abs(peg) / (400.0 - Math.abs(peg))), 1.0 / 0.42);
        final float bA = Math.signum(peb2) * (100.0f / vc.luminanceAdaptation) * (float) Math.pow(
                (float) Math.max(0.0, 27.13 * Math.abs(peb2) / (400.0 - Math.abs(peb2))), 1.0 / 0.42);

        // Division by the discount factors reverses the multiplication done in fromArgb.
        final float rC = rA / vc.discountFactors[0];
        final float gC = gA / vc.discountFactors[1];
        final float bC = bA / vc.discountFactors[2];

        final float x = rC * Utils.CAM16RGB_TO_XYZ[0][0] + gC * Utils.CAM16RGB_TO_XYZ[0][1]
                + bC * Utils.CAM16RGB_TO_XYZ[0][2];
        final float y = rC * Utils.CAM16RGB_TO_XYZ[1][0] + gC * Utils.CAM16RGB_TO_XYZ[1][1]
                + bC * Utils.CAM16RGB_TO_XYZ[1][2];
        final float z = rC * Utils.CAM16RGB_TO_XYZ[2][0] + gC * Utils.CAM16RGB_TO_XYZ[2][1]
                + bC * Utils.CAM16RGB_TO_XYZ[2][2];

        // XYZ comes from the inverse cone matrix, and ColorConvert.argbFromXyz packs it into an
        // ARGB int.
        return ColorConvert.argbFromXyz(x, y, z);
    }
}
