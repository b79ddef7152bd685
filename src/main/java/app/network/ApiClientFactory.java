/*
 * Dagger factory that builds a new ApiClient on every get() call, with one shared factory held in
 * InstanceHolder.
 */
package app.network;

public final class ApiClientFactory implements dagger.internal.Factory<ApiClient> {
  @Override
  public ApiClient get() {
    return new ApiClient();
  }

  public static final class InstanceHolder {
    public static final ApiClientFactory instance = new ApiClientFactory();
  }
}
