package app.network;

public final class ProviderFactory implements l.c.b {
  @Override
  public Object get() {
    // Returns a new ApiClient on every get. Only the factory instance is shared.
    return new ApiClient();
  }

  public static final class InstanceHolder {
    public static final ProviderFactory instance = new ProviderFactory();
  }
}
