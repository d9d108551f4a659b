package unnamed;

public abstract class IndexOverflows extends qr {

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
