/*
 * Abstract Component base that always constructs its LambdaBase with 0.
 */
package unnamed;

public abstract class AbstractTaskBase extends LambdaBase implements Component {
    protected AbstractTaskBase() {
        super(0);
    }
}
