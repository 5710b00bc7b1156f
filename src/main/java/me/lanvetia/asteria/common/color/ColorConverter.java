/*
 * Converts colors between 8-bit sRGB and the OKLab and OKLCH spaces, and measures Euclidean
 * distance between such points. The forward path linearizes sRGB and maps it through the OKLab
 * matrices, and for OKLCH turns a and b into chroma and hue. oklchToRgb runs the same steps
 * backwards and clamps any channel outside the sRGB gamut.
 */
package me.lanvetia.asteria.common.color;

import java.awt.Color;

public class ColorConverter
{
    /**
     * Limits to 0..1, so input channels outside 0..255 and out-of-gamut results are pinned to the
     * nearest bound.
     */
    private static double clamp01(double x)
    {
        return x < 0 ? 0 : (Math.min(x, 1));
    }

    /**
     * sRGB transfer curve to linear light; e.g. 0.5 maps to about 0.214.
     */
    private static double srgbToLinear(double c)
    {
        return (c <= 0.04045)
                    ? (c / 12.92)
                    : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    /**
     * Inverse of srgbToLinear; negative linear values take the first branch and stay negative
     * until clamp01.
     */
    private static double linearToSrgb(double c)
    {
        return (c <= 0.0031308)
                    ? (12.92 * c)
                    : (1.055 * Math.pow(c, 1.0 / 2.4) - 0.055);
    }

    public static double[] rgbToOklch(Color color)
    {
        return rgbToOklch(color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * Expects at least three elements, read as red, green and blue.
     */
    public static double[] rgbToOklch(int[] color)
    {
        return rgbToOklch(color[0], color[1], color[2]);
    }

    public enum OutputMode
    {
        Clamp,
        Fallback
    }

    public static double[] rgbToOklab(Color color)
    {
        return rgbToOklab(color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * Returns {L, a, b}; e.g. white (255, 255, 255) gives L near 1 with a and b near 0.
     */
    public static double[] rgbToOklab(int r255, int g255, int b255)
    {
        // 1) Normalize & convert to linear color
        double r = clamp01(r255 / 255.0);
        double g = clamp01(g255 / 255.0);
        double b = clamp01(b255 / 255.0);

        r = srgbToLinear(r);
        g = srgbToLinear(g);
        b = srgbToLinear(b);

        // 2) Linear sRGB -> LMS (approx), using standard OKLCH matrices
        double l = 0.4122214708 * r + 0.5363325363 * g + 0.0514459929 * b;
        double m = 0.2119034982 * r + 0.6806995451 * g + 0.1073969566 * b;
        double s = 0.0883024619 * r + 0.2817188376 * g + 0.6299787005 * b;

        // 3) Nonlinear (cube root) companding
        double l_ = Math.cbrt(l);
        double m_ = Math.cbrt(m);
        double s_ = Math.cbrt(s);

        // 4) Linear LMS' -> OKLab
        double L = 0.2104542553 * l_ + 0.7936177850 * m_ - 0.0040720468 * s_;
        double a = 1.9779984951 * l_ - 2.4285922050 * m_ + 0.4505937099 * s_;
        double bOk = 0.0259040371 * l_ + 0.7827717662 * m_ - 0.8086757660 * s_;

        // Returns {L, a, b}
        return new double[]{L, a, bOk};
    }

    public static double[] rgbToOklch(int r255, int g255, int b255)
    {
        // 1-4) sRGB -> OKLab
        double[] lab = rgbToOklab(r255, g255, b255);
        double L = lab[0], a = lab[1], bOk = lab[2];

        // 5) OKLab -> OKLCH
        double C = Math.hypot(a, bOk);
        double hRad = Math.atan2(bOk, a);
        double H = Math.toDegrees(hRad);
        // atan2 gives -180..180 degrees, shifted here into 0..360; e.g. a = 0, b = -0.1 gives -90,
        // stored as 270.
        if (H < 0)
            H += 360.0;

        // Returns {L, C, H}
        return new double[]{L, C, H};
    }

    /**
     * Euclidean distance between two points of equal length, e.g. two OKLab colours.
     */
    public static double distance(double[] p, double[] q)
    {
        // q must have at least as many elements as p; any extra elements of q are ignored.
        double sum = 0;
        for (int i = 0; i < p.length; i++)
            sum += (p[i] - q[i]) * (p[i] - q[i]);
        return Math.sqrt(sum);
    }

    /**
     * Takes {L, C, H} with H in degrees. Polar coordinates become a and b, the inverse matrices
     * give LMS cube roots and then linear RGB, and gamma is reapplied. Channels are clamped before
     * scaling, so an out-of-gamut color yields the nearest per-channel value instead of an invalid
     * Color argument.
     */
    public static Color oklchToRgb(double[] lch)
    {
        double hRad = Math.toRadians(lch[2]);
        double a = lch[1] * Math.cos(hRad);
        double b = lch[1] * Math.sin(hRad);

        double l_ = lch[0] + 0.3963377774 * a + 0.2158037573 * b;
        double m_ = lch[0] - 0.1055613458 * a - 0.0638541728 * b;
        double s_ = lch[0] - 0.0894841775 * a - 1.2914855480 * b;

        double l = l_ * l_ * l_;
        double m = m_ * m_ * m_;
        double s = s_ * s_ * s_;

        double r =  4.0767416621 * l - 3.3077115913 * m + 0.2309699292 * s;
        double g = -1.2684380046 * l + 2.6097574011 * m - 0.3413193965 * s;
        double bLin = -0.0041960863 * l - 0.7034186147 * m + 1.7076147010 * s;

        r = linearToSrgb(r);
        g = linearToSrgb(g);
        bLin = linearToSrgb(bLin);

        return new Color(
            (int) Math.round(clamp01(r) * 255),
            (int) Math.round(clamp01(g) * 255),
            (int) Math.round(clamp01(bLin) * 255)
        );
    }
}
