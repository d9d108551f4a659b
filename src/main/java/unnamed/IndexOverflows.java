package unnamed;

public abstract class IndexOverflows extends CollectionBase {

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
