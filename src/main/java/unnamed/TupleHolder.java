/*
 * Seven values in slot order, the parts a load-job factory hands to each LoadJob it makes: four
 * executors, two listeners and a pool.
 */
package unnamed;

public final class TupleHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    public TupleHolder(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
