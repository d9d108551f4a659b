/*
 * Lambda base used by the sidecar feature checks; a LambdaBase with the given arity.
 */
package unnamed;

public abstract class lu extends LambdaBase {
    public lu(int arity) {
        super(arity);
    }
}
