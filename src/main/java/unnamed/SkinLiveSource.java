/*
 * Live inverted flag of a skin: a FlagListener that publishes each changed flag.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public final class SkinLiveSource implements FlagListener {
    public final MutableLiveData<Boolean> inverted = new MutableLiveData<>(false);

    @Override
    public void onFlagChanged(boolean value) {
        inverted.setValue(value);
    }
}
