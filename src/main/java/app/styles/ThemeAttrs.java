/*
 * Exposes one static array of integer attribute ids in a fixed order.
 */
package app.styles;

public abstract class ThemeAttrs {
  public static final int[] attrs = {
    16842948, 16842987, 16842993, 2130903537, 2130903538, 2130903539, 2130903540,
    2130903541, 2130903703, 2130904026, 2130904086, 2130904101
  };
}
