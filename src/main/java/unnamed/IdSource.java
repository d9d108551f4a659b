package unnamed;

public final class IdSource {
    public final String name;
    public long value;
    public String label;

    public IdSource(String name) {
        this.name = name;
    }
}
