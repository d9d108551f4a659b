/*
 * One-argument function type of the sidecar feature checks; the same contract as Component.
 */
package unnamed;

public interface jq extends Component {
}
