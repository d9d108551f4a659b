/*
 * On first attachment, runs the attachAction of the ContentHost stored under the view's
 * dataBinding tag, then unregisters itself so it fires once.
 */
package unnamed;

import android.view.View;

import com.pelvaren.colorcamera.R;

public final class AttachRunOnceListener implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(View view) {
        (view != null ? (ContentHost) view.getTag(R.id.dataBinding) : null).attachAction.run();
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {}
}
