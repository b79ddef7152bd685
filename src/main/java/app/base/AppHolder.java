/*
 * Keeps the application Context in a static field for code outside components.
 */
package app.base;

import android.content.Context;

public final class AppHolder {

  public static final AppHolder instance = new AppHolder();

  public static Context appContext;
}
