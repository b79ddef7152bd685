/*
 * Two static tables map ApiClient.PostType ordinals to case labels for switch statements. Both
 * tables number Community 1 and Post 2, and any other slot stays 0, matching no case.
 */
package app.network;

// Ordinal lookup tables for switch statements over ApiClient.PostType.
public final class PostTypeSwitchMap {
  public static final int[] $SwitchMap$app$network$ApiClient$PostType = new int[ApiClient.PostType.values().length];
  public static final int[] $SwitchMap$app$network$ApiClient$PostType$;

  static {
    $SwitchMap$app$network$ApiClient$PostType[ApiClient.PostType.Community.ordinal()] = 1;
    $SwitchMap$app$network$ApiClient$PostType[ApiClient.PostType.Post.ordinal()] = 2;
    $SwitchMap$app$network$ApiClient$PostType$ = new int[ApiClient.PostType.values().length];
    $SwitchMap$app$network$ApiClient$PostType$[ApiClient.PostType.Community.ordinal()] = 1;
    $SwitchMap$app$network$ApiClient$PostType$[ApiClient.PostType.Post.ordinal()] = 2;
  }
}
