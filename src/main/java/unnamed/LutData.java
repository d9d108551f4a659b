/*
 * A decoded 3D colour lookup table: size entries per axis and size^3 RGB triples in 0..1, red
 * changing fastest, as a .cube file lists them. parse reads the .cube text format (TITLE,
 * LUT_3D_SIZE, DOMAIN_MIN/DOMAIN_MAX, comments) and toStrip lays the table out as a 2D RGBA image
 * of size*size by size pixels, one size x size slice per blue level, for GL ES 2 sampling.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class LutData {
    public final String title;
    public final int size;
    public final float[] table;

    public LutData(String title, int size, float[] table) {
        this.title = title;
        this.size = size;
        this.table = table;
    }

    public static LutData parse(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String title = null;
        int size = 0;
        float[] min = {0f, 0f, 0f};
        float[] max = {1f, 1f, 1f};
        float[] table = null;
        int count = 0;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\s+");
            String key = parts[0];
            if (key.equals("TITLE")) {
                title = line.substring(5).trim().replace("\"", "");
            } else if (key.equals("LUT_3D_SIZE")) {
                size = Integer.parseInt(parts[1]);
                if (size < 2 || size > 128) throw new IOException("bad LUT_3D_SIZE " + size);
                table = new float[size * size * size * 3];
            } else if (key.equals("DOMAIN_MIN") || key.equals("DOMAIN_MAX")) {
                float[] target = key.equals("DOMAIN_MIN") ? min : max;
                for (int i = 0; i < 3; i++) target[i] = Float.parseFloat(parts[i + 1]);
            } else if (key.equals("LUT_1D_SIZE")) {
                throw new IOException("1D LUT not supported");
            } else if (Character.isLetter(key.charAt(0))) {
                // Other keywords (LUT_3D_INPUT_RANGE and the like) carry nothing used here.
                continue;
            } else {
                if (table == null) throw new IOException("data before LUT_3D_SIZE");
                if (parts.length < 3) throw new IOException("bad line: " + line);
                if (count * 3 >= table.length) throw new IOException("too many entries");
                for (int i = 0; i < 3; i++) {
                    float v = (Float.parseFloat(parts[i]) - min[i]) / (max[i] - min[i]);
                    table[count * 3 + i] = Math.max(0f, Math.min(1f, v));
                }
                count++;
            }
        }
        if (table == null || count != size * size * size) {
            throw new IOException("expected " + size * size * size + " entries, found " + count);
        }
        return new LutData(title, size, table);
    }

    /** RGBA bytes of the strip: pixel (b * size + r, g) holds entry (r, g, b). */
    public final ByteBuffer toStrip() {
        int n = size;
        ByteBuffer buffer = ByteBuffer.allocateDirect(n * n * n * 4);
        for (int g = 0; g < n; g++) {
            for (int b = 0; b < n; b++) {
                for (int r = 0; r < n; r++) {
                    int index = (r + g * n + b * n * n) * 3;
                    for (int c = 0; c < 3; c++) {
                        buffer.put((byte) Math.round(table[index + c] * 255f));
                    }
                    buffer.put((byte) 255);
                }
            }
        }
        buffer.position(0);
        return buffer;
    }

    @Override
    public final String toString() {
        return "LutData{" + title + ", " + size + "}";
    }
}
