/*
 * Holds one photo's edit settings as immutable fields and converts them to and from a versioned
 * JSON string. The constructor normalizes its input: a null art becomes NONE, the crop is copied
 * and the rotation is wrapped to 0-3. toJson writes only non-default fields, and fromJson reads
 * them back, rejecting any version other than 1 and returning null when no filter, art, beauty or
 * source is set.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single non-destructive edit "recipe" for one photo: only references and parameters are stored.
 *
 * <p>Provenance ({@link #srcTs} + {@link #srcUri}) identifies the source original.
 */
public final class EditParams {

    /** Filter id (null = none). */
    public final String lut;
    /** Artistic effect; {@code NONE} when absent. */
    public final ArtFilter art;
    /** Beauty strength; 0 = off. */
    public final int beauty;
    /** Timestamp identifying the source original; null if unknown. */
    public final Long srcTs;
    /** URI string of the source original; null if unknown. */
    public final String srcUri;
    /** Normalized crop of the source image as four values; null = no crop. */
    public final float[] crop;
    /** Quarter-turns of the source, normalized to 0-3; independent of {@link #crop}. */
    public final int rot;

    public EditParams(String lut, ArtFilter art, int beauty,
                      Long srcTs) {
        // The short form has no URI, no crop and zero rotation.
        this(lut, art, beauty, srcTs, null, null, 0);
    }

    public EditParams(String lut, ArtFilter art, int beauty,
                      Long srcTs, String srcUri, float[] crop, int rot) {
        this.lut = lut;
        this.art = art != null ? art : ArtFilter.NONE;
        this.beauty = beauty;
        this.srcTs = srcTs;
        this.srcUri = srcUri;
        // The array is cloned, so later writes to the caller's array do not reach this instance.
        this.crop = crop != null ? crop.clone() : null;
        // Wraps any int into 0-3, negatives included: -1 gives ((-1 % 4) + 4) % 4 = 3, and 5 gives
        // 1.
        this.rot = ((rot % 4) + 4) % 4;
    }

    /**
     * Serialize to JSON. Only parameters and the source reference are included. Returns null on
     * error.
     */
    public String toJson() {
        try {
            JSONObject o = new JSONObject();
            o.put("v", 1); // schema version
            if (lut != null) o.put("lut", lut);
            if (art != ArtFilter.NONE) o.put("art", art.name());
            if (beauty > 0) o.put("beauty", beauty);
            if (srcTs != null) o.put("srcTs", srcTs);
            if (srcUri != null) o.put("srcUri", srcUri);
            // A crop covering the whole image within 0.001 on each side, such as {0, 0, 1, 1}, is
            // not written, so it reads back as no crop.
            if (crop != null && !(crop[0] <= 0.001f && crop[1] <= 0.001f
                    && crop[2] >= 0.999f && crop[3] >= 0.999f)) {
                o.put("crop", new JSONArray(new double[]{crop[0], crop[1], crop[2], crop[3]}));
            }
            if (rot != 0) o.put("rot", rot);
            return o.toString();
        } catch (Exception e) {
            // Any failure while building, including a crop array shorter than four, yields null.
            return null;
        }
    }

    /**
     * Parse a persisted JSON blob. Returns null for empty input or a malformed / unknown
     * schema version (callers treat null as "no edit"); unknown extra keys are ignored.
     */
    public static EditParams fromJson(String json) {
        if (json.isEmpty()) return null;
        try {
            JSONObject o = new JSONObject(json);
            if (o.optInt("v", 0) != 1) return null; // reject unknown schema versions
            // An explicit JSON null counts as absent, the same as a missing key.
            String lut = o.isNull("lut") ? null : o.optString("lut", null);
            String artStr = o.optString("art", null);
            ArtFilter art = ArtFilter.NONE;
            if (artStr != null) {
                try {
                    art = ArtFilter.valueOf(artStr);
                } catch (IllegalArgumentException ignored) {
                    // unknown artistic variant -> fall back to no artistic effect
                }
            }
            int beauty = o.optInt("beauty", 0);
            Long srcTs = o.isNull("srcTs") ? null : o.optLong("srcTs");
            String srcUri = o.isNull("srcUri") ? null : o.optString("srcUri", null);
            float[] crop = null;
            if (o.has("crop")) {
                try {
                    JSONArray ca = o.getJSONArray("crop");
                    // A crop array of any length other than four is ignored, which leaves no crop.
                    if (ca.length() == 4) {
                        crop = new float[]{(float) ca.getDouble(0), (float) ca.getDouble(1),
                                (float) ca.getDouble(2), (float) ca.getDouble(3)};
                    }
                } catch (Exception e) {
                    // a malformed crop is dropped instead of failing the whole edit
                    crop = null;
                }
            }
            // Out-of-range rotations are wrapped by the constructor.
            int rot = o.optInt("rot", 0);
            // Crop and rotation alone do not count, so a blob holding only those fields returns
            // null.
            EditParams ep = new EditParams(lut, art, beauty, srcTs, srcUri, crop, rot);
            // Treat "nothing happened" as no edit.
            return (lut == null && ep.art == ArtFilter.NONE && beauty <= 0 && srcTs == null && srcUri == null) ? null : ep;
        } catch (Exception e) {
            return null;
        }
    }
}
