/*
 * Holds integer style resource identifiers for card views, with CardView assigned in a static
 * initializer instead of inline.
 */
package unnamed;

public final class CardViewStyles {
  public static final int Base_CardView = 2131755022;
  public static final int CardView;
  public static final int CardView_Dark = 2131755206;
  public static final int CardView_Light = 2131755207;

  static {
    CardView = 2131755205;
  }
}
