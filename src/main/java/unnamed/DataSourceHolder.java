package unnamed;

public final class DataSourceHolder {
    public static final DataSourceSetter SETTER = new DataSourceSetter(0);
}
