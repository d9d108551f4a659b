/*
 * Binds a SpinnerView's popup to a PopupAdapter: the adapter serves as the drop-down, and an item
 * click opens the spinner's popup.
 */
package unnamed;

public final class PopupSpinnerBinder extends PopupBase {
    public final SpinnerView spinner;
    public final PopupAdapter adapter;

    public PopupSpinnerBinder(SpinnerView spinner, SpinnerView src, PopupAdapter popupAdapter) {
        super(src);
        this.spinner = spinner;
        this.adapter = popupAdapter;
    }

    @Override
    public final Popup getDropDownAdapter() {
        return this.adapter;
    }

    /**
     * Shows the popup with the spinner's text direction and alignment only when it isn't already
     * showing, and always reports the click as handled.
     */
    @Override
    public final boolean performItemClick() {
        SpinnerView spinner = this.spinner;
        if (!spinner.getInternalPopup().isShowing()) {
            spinner.popup.show(PopupPositionUtils.getTextDirection(spinner), PopupPositionUtils.getTextAlignment(spinner));
        }
        return true;
    }
}
