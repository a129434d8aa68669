/*
 * Defines a closed set of flag instances, each pairing an int value with enabled and legacy
 * booleans. VALUES lists them in order of value, so VALUES[v] is the flag whose value is v; for
 * example VALUES[2] is DISABLED.
 */
package app.levels;

public class FeatureFlag {
  public static final FeatureFlag DEFAULT = new FeatureFlag(0, true, false);
  @Deprecated
  public static final FeatureFlag LEGACY = new FeatureFlag(1, true, true);
  public static final FeatureFlag DISABLED = new FeatureFlag(2, false, false);
  public static final FeatureFlag ALTERNATE = new FeatureFlag(3, true, false);
  public static final FeatureFlag EXTRA = new FeatureFlag(4, true, false);
  public static final FeatureFlag[] VALUES = {FeatureFlag.DEFAULT, FeatureFlag.LEGACY, FeatureFlag.DISABLED,
      FeatureFlag.ALTERNATE, FeatureFlag.EXTRA};
  public final int value;
  public final boolean enabled;
  public final boolean legacy;

  /**
   * Being private, the constructor keeps the set limited to the five constants above.
   */
  private FeatureFlag(int value, boolean enabled, boolean legacy) {
    this.value = value;
    this.enabled = enabled;
    this.legacy = legacy;
  }
}
