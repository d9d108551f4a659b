/*
 * Owner of a skin controller whose inverted flag FlagUpdateTask sets.
 */
package unnamed;

public class FlagOwner {
    public SkinController skin;

    public FlagOwner(SkinController skin) {
        this.skin = skin;
    }
}
