/*
 * Told when the crop box of a CropOverlayView changes, with the box as normalised {x, y, w, h}.
 */
package unnamed;

public interface CropListener {
    void onCropChanged(float[] rect);
}
