/*
 * One font a font provider returned for a request: its content uri, weight, italic flag, index in
 * a collection file, and the provider's result code for it (0 found, 1 not found, 2 unavailable
 * now, 3 malformed query).
 */
package unnamed;

import android.net.Uri;

public final class FontRequestResult {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int ttcIndex;
    public final int statusCode;

    public FontRequestResult(Uri uri, int ttcIndex, int weight, boolean italic, int statusCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.statusCode = statusCode;
    }
}
