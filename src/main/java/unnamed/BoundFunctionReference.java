/*
 * A reference to a method bound to a receiver, such as listeners::accept. It keeps the receiver
 * that invoke calls, the class that declares the method, the method's name and JVM signature and
 * the flags. Two references are equal when they name the same method of the same owner on the
 * same receiver.
 */
package unnamed;

import java.util.Objects;

public abstract class BoundFunctionReference extends LambdaBase {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int syntheticFlags) {
        super(arity);
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Bit 0 of the flags marks a top-level function; syntheticFlags only describe the
        // compiler's bridge and are not kept.
        this.flags = flags;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BoundFunctionReference)) {
            return false;
        }
        BoundFunctionReference other = (BoundFunctionReference) obj;
        return Objects.equals(this.receiver, other.receiver) && Objects.equals(this.owner, other.owner)
                && this.name.equals(other.name) && this.signature.equals(other.signature)
                && this.flags == other.flags && this.arity == other.arity;
    }

    @Override
    public int hashCode() {
        return ((Objects.hashCode(this.owner) * 31) + this.name.hashCode()) * 31 + this.signature.hashCode();
    }

    @Override
    public String toString() {
        return "function " + this.name + " (Kotlin reflection is not available)";
    }
}
