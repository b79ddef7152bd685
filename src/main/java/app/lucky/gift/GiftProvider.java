package app.lucky.gift;

/**
 * Gift provider. Used to provide gifts during the game.
 */
public interface GiftProvider {
  /**
   * May return null when this provider has nothing for the index.
   */
  Gift select(int index,Gift box);
}
