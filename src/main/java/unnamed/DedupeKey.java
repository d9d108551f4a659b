/*
 * Key that equals only DedupeKey instances that ValueBase also finds equal.
 */
package unnamed;

public final class DedupeKey extends ValueBase {

    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof DedupeKey && super.equals(obj);
    }

}
