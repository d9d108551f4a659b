/*
 * Static helpers shared across the app: GL program and texture creation, the centre-crop fit of
 * the camera buffer, the choice of a preview size, ratio boxes and compact placements of the
 * camera layout, theme attribute lookups, the stored per-app locales, stored feature values and the
 * CLOSED marker of lock-free lists.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.opengl.GLES20;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;

public final class TextureUtil {
    /** Marks the closed end of a LockFreeNode list. */
    public static final Object CLOSED = new Object();

    private TextureUtil() {
    }

    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) return 0;
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("CC.GL", "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Links a program from the two sources; returns 0 when either stage fails. */
    public static int createProgram(String vertex, String fragment) {
        int vs = compileShader(GLES20.GL_VERTEX_SHADER, vertex);
        int fs = compileShader(GLES20.GL_FRAGMENT_SHADER, fragment);
        if (vs == 0 || fs == 0) return 0;
        int program = GLES20.glCreateProgram();
        if (program == 0) return 0;
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        if (status[0] == 0) {
            Log.e("CC.GL", "program link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /** A new texture for target with linear filtering and edge clamping. */
    public static int createTexture(int target) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    /**
     * The largest centred width x height of a w x h buffer whose ratio is aspect (width over
     * height); null when the buffer already has that ratio or a size is not positive.
     */
    public static int[] computeFit(int w, int h, double aspect) {
        if (w <= 0 || h <= 0 || !(aspect > 0)) return null;
        double current = (double) w / h;
        if (Math.abs(current - aspect) < 1e-3) return null;
        if (current > aspect) {
            return new int[]{Math.max(1, (int) Math.round(h * aspect)), h};
        }
        return new int[]{w, Math.max(1, (int) Math.round(w / aspect))};
    }

    /**
     * Picks the SurfaceTexture output size whose long/short ratio is closest to the ratio key (1:1,
     * 4:3, 16:9 by ordinal, else the screen's), preferring the smallest one that still covers the
     * screen's short side, or the largest when none does.
     */
    public static Size choosePreviewSize(StreamConfigurationMap map, Enum<?> ratio, int screenW, int screenH) {
        Size[] sizes = map == null ? null : map.getOutputSizes(android.graphics.SurfaceTexture.class);
        if (sizes == null || sizes.length == 0) return null;
        int screenShort = Math.min(screenW, screenH);
        double target;
        switch (ratio == null ? 1 : ratio.ordinal()) {
            case 0:
                target = 1.0;
                break;
            case 1:
                target = 4.0 / 3.0;
                break;
            case 2:
                target = 16.0 / 9.0;
                break;
            default:
                target = screenShort > 0 ? (double) Math.max(screenW, screenH) / screenShort : 16.0 / 9.0;
        }
        Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Size s : sizes) {
            double r = (double) Math.max(s.getWidth(), s.getHeight()) / Math.min(s.getWidth(), s.getHeight());
            double diff = Math.abs(r - target);
            if (best == null || diff < bestDiff - 0.01) {
                best = s;
                bestDiff = diff;
            } else if (Math.abs(diff - bestDiff) <= 0.01) {
                int shortSide = Math.min(s.getWidth(), s.getHeight());
                int bestShort = Math.min(best.getWidth(), best.getHeight());
                boolean covers = shortSide >= screenShort;
                boolean bestCovers = bestShort >= screenShort;
                if ((covers && (!bestCovers || shortSide < bestShort)) || (!covers && !bestCovers && shortSide > bestShort)) {
                    best = s;
                }
            }
        }
        return best;
    }

    public static TypedValue resolveTypedValue(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolveTypedValue(context, attr);
        return value != null && value.type == TypedValue.TYPE_INT_BOOLEAN ? value.data != 0 : defaultValue;
    }

    /** Language tags of the per-app locales that were stored on disk, or "" when none were. */
    public static String readStoredLocales(Context context) {
        File file = new File(context.getFilesDir(), "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        if (!file.exists()) return "";
        try (FileInputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    return tags != null ? tags : "";
                }
            }
        } catch (Exception e) {
            Log.w("CC.Locale", "stored locales unreadable: " + e);
        }
        return "";
    }

    /**
     * Reads back a feature value stored as text (an enum name, an int, a float, a LUT id or "OFF")
     * as the spec's type, kept inside domain; null when the text does not fit the type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static FeatureValue parse(String stored, Class type, ValueDomain domain) {
        if (stored == null || type == null) return null;
        FeatureValue value;
        try {
            if (type.isEnum()) {
                value = (FeatureValue) Enum.valueOf(type, stored);
            } else if (type == IntValue.class) {
                value = new IntValue(Integer.parseInt(stored));
            } else if (type == FloatValue.class) {
                FeatureValue fallback = domain != null ? domain.coerceOrFallback(null) : null;
                float f = Float.parseFloat(stored);
                if (fallback instanceof FloatValue) {
                    FloatValue range = (FloatValue) fallback;
                    value = new FloatValue(f, range.min, range.max, range.step);
                } else {
                    value = new FloatValue(f, f, f, 0f);
                }
            } else if (type == LutValue.class) {
                value = "OFF".equals(stored) ? LutValue.EMPTY : new LutValue(stored);
            } else {
                return null;
            }
        } catch (IllegalArgumentException | ClassCastException e) {
            return null;
        }
        if (domain == null || domain.contains(value)) return value;
        return domain.coerceOrFallback(value);
    }

    /** The largest box of ratio rw:rh centred in a width x height area. */
    public static Bounds fitRatio(int width, int height, int rw, int rh) {
        if (width <= 0 || height <= 0 || rw <= 0 || rh <= 0) return new Bounds(0, 0, Math.max(0, width), Math.max(0, height));
        int w = width;
        int h = (int) ((long) width * rh / rw);
        if (h > height) {
            h = height;
            w = (int) ((long) height * rw / rh);
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Bounds(left, top, left + w, top + h);
    }

    /** The same placement with its margins halved, for a compact window. */
    public static Placement compact(Placement placement) {
        PlacementBuilder builder = Placement.builder();
        builder.width = placement.width;
        builder.height = placement.height;
        builder.leftMargin = placement.leftMargin / 2;
        builder.topMargin = placement.topMargin / 2;
        builder.rightMargin = placement.rightMargin / 2;
        builder.bottomMargin = placement.bottomMargin / 2;
        builder.gravity = placement.gravity;
        return new Placement(builder);
    }
}
