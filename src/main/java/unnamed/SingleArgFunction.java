/*
 * One-argument function type of the window-feature predicates; the same contract as Component.
 */
package unnamed;

public interface SingleArgFunction extends Component {
}
