/*
 * Produces a key and fetcher that wrap the model unchanged, with kind choosing which variant.
 */
package unnamed;

import java.io.File;

/**
 * 按 kind 切换语义：kind=0 接受任意模型；kind=1 接受 {@link File}。
 */
public final class PassThroughLoader implements LoaderFactory {
  public static final PassThroughLoader DEFAULT =
      new PassThroughLoader(0);

  public final int kind;

  public PassThroughLoader(int kind) {
    this.kind = kind;
  }

  @Override
  public boolean handles(Object model) {
    switch (kind) {
      case 0:
        return true;
      case 1:
        // A non-File model makes this cast throw ClassCastException rather than return false.
        File evFile = (File) model;
        return true;
      default:
        return false;
    }
  }

  @Override
  public ResourceHolder build(
      Object model,
      int width,
      int height,
      LoadOptions options
  ) {
    switch (kind) {
      case 0:
        // Kind 0 pairs the model's key with fetcher mode 1, while kind 1 uses mode 0; any other
        // kind yields null.
        return new ResourceHolder(new ModelKey(model), new ModelFetcher(1, model));
      case 1:
        File bkFile = (File) model;
        return new ResourceHolder(new ModelKey(bkFile), new ModelFetcher(0, bkFile));
      default:
        return null;
    }
  }
}
