/*
 * Keeps an edit session's progress and label in step with a seek bar. Moves made by the user also
 * queue an update to the GL view with the new progress and mark the image as edited.
 */
package unnamed;

import android.widget.SeekBar;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditSession session;
    public final MultiTypeWrapper wrapper;

    public SeekBarListener(EditSession session, MultiTypeWrapper wrapper) {
        this.session = session;
        this.wrapper = wrapper;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        session.beautyLevel = progress;
        session.valueLabel.setText(String.valueOf(progress));
        if (fromUser) {
            final EditActivity edit = ((EditActivity) wrapper.delegate);
            // The task is passed to the GL view's event queue instead of running on the UI thread.
            edit.glView.queueEvent(new EditActivityTask(edit, progress, 0));
            edit.markEdited();
        }
        // Runs for both user and programmatic changes, after progress has been stored.
        session.updateUi();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
