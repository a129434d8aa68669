/*
 * Groups int resource identifiers by kind (colors, dimensions, layouts, strings and styles) in
 * nested holder classes. Each holder hides its constructor, so only its constants are ever used.
 */
package app.resources;

public final class ResourceIds {

  /**
   * The private constructor leaves this class and its nested holders usable only as namespaces for
   * constants.
   */
  private ResourceIds() {
  }

  public static final class ColorIds {

    private ColorIds() {
    }

    public static final int ID_1 = 2131100130;
    public static final int ID_2 = 2131100131;
    public static final int ID_3 = 2131100132;
  }

  public static final class DimenIds {

    private DimenIds() {
    }

    public static final int ID_1 = 2131297298;
  }

  public static final class LayoutIds {

    private LayoutIds() {
    }

    public static final int ID_1 = 2131493031;
  }

  public static final class StringIds {

    private StringIds() {
    }

    public static final int ID_1 = 2131886573;
    public static final int ID_2 = 2131886574;
    public static final int ID_3 = 2131886575;
    public static final int ID_4 = 2131886576;
    public static final int ID_5 = 2131886577;
    public static final int ID_6 = 2131886579;
    public static final int ID_7 = 2131887481;
    public static final int ID_8 = 2131887482;
  }

  public static final class StyleIds {

    private StyleIds() {
    }

    public static final int ID_1 = 2131951921;
  }
}
