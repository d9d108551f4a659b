/*
 * A two-step atomic update of a list cell: evaluate decides, returning null to go ahead or a
 * rejection, and advance then completes the update with that decision. perform runs both.
 */
package unnamed;

public abstract class AtomicOperation {
    public abstract FoldState evaluate(Object affected);

    public abstract void advance(Object affected, Object failure);

    public final Object perform(Object affected) {
        FoldState decision = evaluate(affected);
        advance(affected, decision);
        return decision;
    }
}
