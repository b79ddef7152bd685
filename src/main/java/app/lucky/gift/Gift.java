package app.lucky.gift;

/**
 * All the gifts must be able to be identified by name.
 */
public interface Gift {
  /**
   * CosmeticsData returns its name here when bit 0x20 of its defaults mask is set.
   */
  public String getGiftName();
}
