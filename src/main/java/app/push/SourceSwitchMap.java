package app.push;

// Ordinal lookup tables for switch statements over PushNotifier.Origin.
public final class SourceSwitchMap {
  /**
   * Each table maps a Source ordinal to a 1-based case label. A slot left at 0 matches no case, so
   * a constant added to Origin takes the default branch until a row is written for it.
   */
  public static final int[] $SwitchMap$app$push$PushTokenManager$Source = new int[PushNotifier.Origin.values().length];
  public static final int[] $SwitchMap$app$push$PushTokenManager$Source$;
  public static final int[] $SwitchMap$app$push$PushTokenManager$Source$$;
  public static final int[] $SwitchMap$app$push$PushTokenManager$Source$$$;

  static {
    $SwitchMap$app$push$PushTokenManager$Source[PushNotifier.Origin.FROM_LOCAL.ordinal()] = 1;
    $SwitchMap$app$push$PushTokenManager$Source[PushNotifier.Origin.FROM_SERVER.ordinal()] = 2;
    $SwitchMap$app$push$PushTokenManager$Source[PushNotifier.Origin.FROM_OTHER.ordinal()] = 3;
    // The four tables hold the same mapping. Each is sized from values(), so no ordinal can index
    // past the end.
    $SwitchMap$app$push$PushTokenManager$Source$ = new int[PushNotifier.Origin.values().length];
    $SwitchMap$app$push$PushTokenManager$Source$[PushNotifier.Origin.FROM_LOCAL.ordinal()] = 1;
    $SwitchMap$app$push$PushTokenManager$Source$[PushNotifier.Origin.FROM_SERVER.ordinal()] = 2;
    $SwitchMap$app$push$PushTokenManager$Source$[PushNotifier.Origin.FROM_OTHER.ordinal()] = 3;
    $SwitchMap$app$push$PushTokenManager$Source$$ = new int[PushNotifier.Origin.values().length];
    $SwitchMap$app$push$PushTokenManager$Source$$[PushNotifier.Origin.FROM_LOCAL.ordinal()] = 1;
    $SwitchMap$app$push$PushTokenManager$Source$$[PushNotifier.Origin.FROM_SERVER.ordinal()] = 2;
    $SwitchMap$app$push$PushTokenManager$Source$$[PushNotifier.Origin.FROM_OTHER.ordinal()] = 3;
    $SwitchMap$app$push$PushTokenManager$Source$$$ = new int[PushNotifier.Origin.values().length];
    $SwitchMap$app$push$PushTokenManager$Source$$$[PushNotifier.Origin.FROM_LOCAL.ordinal()] = 1;
    $SwitchMap$app$push$PushTokenManager$Source$$$[PushNotifier.Origin.FROM_SERVER.ordinal()] = 2;
    $SwitchMap$app$push$PushTokenManager$Source$$$[PushNotifier.Origin.FROM_OTHER.ordinal()] = 3;
  }
}
