/*
 * Immutable holder for two component objects and an integer count, all fixed by the constructor.
 */
package unnamed;

public final class ValueTriple {
    public final FirstComponent first;
    public final MenuModel second;
    public final int count;

    public ValueTriple(FirstComponent first, MenuModel second, int count) {
        this.first = first;
        this.second = second;
        this.count = count;
    }
}
