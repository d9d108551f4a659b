/*
 * Loader of data URLs ("data:image/...;base64,..."): such a model is keyed by itself and fetched
 * by a SourceDataFetcher that opens it through the StreamFactory.
 */
package unnamed;

public final class FactoryLoader implements DataLoader {
    public final int kind;
    public final StreamFactory factory;

    public FactoryLoader(int kind, StreamFactory factory) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        return model.toString().startsWith("data:image");
    }

    @Override
    public ResourceHolder build(Object model, int width, int height, LoadOptions options) {
        return new ResourceHolder(new ModelKey(model), new SourceDataFetcher(model.toString(), factory));
    }
}
