/*
 * Sets a skin tone on its SkinController.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Maps the tone to its palette with MainViewPagerAdapter.fromTone, stores it on the owner, then
 * has the owner refresh.
 */
public final class SkinSetter implements Consumer<SkinTone> {
    public final SkinController owner;

    public SkinSetter(SkinController owner) {
        this.owner = owner;
    }

    @Override
    public void accept(SkinTone tone) {
        owner.currentColors = MainViewPagerAdapter.fromTone(tone);
        owner.refresh();
    }
}
