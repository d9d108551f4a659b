/*
 * A feature's value domain for one capture mode (for instance flash limited to off and torch while
 * filming), replacing the spec's own domain in that mode.
 */
package unnamed;

public final class DiscreteEntry {
    public final ValueDomain domain;

    public DiscreteEntry(ValueDomain domain) {
        this.domain = domain;
    }
}
