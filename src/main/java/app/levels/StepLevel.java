package app.levels;

/**
 * There is a fixed set of instances with a private constructor, so == is a valid identity check,
 * as precedes uses for LEVEL_9.
 */
public class StepLevel {
  public static final StepLevel LEVEL_0 = new StepLevel(0, false);
  public static final StepLevel LEVEL_1 = new StepLevel(1, true);
  public static final StepLevel LEVEL_2 = new StepLevel(2, false);
  public static final StepLevel LEVEL_3 = new StepLevel(3, true);
  public static final StepLevel LEVEL_4 = new StepLevel(4, false);
  public static final StepLevel LEVEL_5 = new StepLevel(5, true);
  public static final StepLevel LEVEL_6 = new StepLevel(6, false);
  public static final StepLevel LEVEL_7 = new StepLevel(7, true);
  public static final StepLevel LEVEL_8 = new StepLevel(8, false);
  public static final StepLevel LEVEL_9 = new StepLevel(9, true);
  public static final StepLevel LEVEL_10 = new StepLevel(10, false);
  public static final StepLevel LEVEL_10_TRANSITIONAL = new StepLevel(10, true);
  /**
   * VALUES[i] holds level i for i from 0 to 10, and index 11 holds LEVEL_10_TRANSITIONAL.
   * toTransitional and toStable index into this array, so its order matters.
   */
  public static final StepLevel[] VALUES = {StepLevel.LEVEL_0, StepLevel.LEVEL_1, StepLevel.LEVEL_2, StepLevel.LEVEL_3,
      StepLevel.LEVEL_4, StepLevel.LEVEL_5, StepLevel.LEVEL_6, StepLevel.LEVEL_7, StepLevel.LEVEL_8, StepLevel.LEVEL_9,
      StepLevel.LEVEL_10, StepLevel.LEVEL_10_TRANSITIONAL};
  public final int level;
  public final boolean transitional;

  private StepLevel(int level, boolean transitional) {
    this.level = level;
    this.transitional = transitional;
  }

  // Lower level, or the same level when this one is not transitional (LEVEL_9 always counts as such)
  public boolean precedes(StepLevel other) {
    int thisLevel = level;
    int otherLevel = other.level;
    // && binds tighter than ||. LEVEL_2 precedes LEVEL_2, LEVEL_3 does not precede LEVEL_3, and
    // LEVEL_9 precedes LEVEL_9.
    return thisLevel < otherLevel || (!transitional || LEVEL_9 == this) && thisLevel == otherLevel;
  }

  // A non-transitional level moves on to the entry after it; a transitional one stays
  public StepLevel toTransitional() {
    if (!transitional) {
      // For example, LEVEL_2 becomes VALUES[3], which is LEVEL_3, and LEVEL_10 becomes VALUES[11],
      // which is LEVEL_10_TRANSITIONAL.
      return VALUES[level + 1];
    }
    return this;
  }

  // A transitional level falls back to the entry before it, or to LEVEL_0 if that one is transitional too
  public StepLevel toStable() {
    if (transitional) {
      // For example, LEVEL_1 becomes VALUES[0], which is LEVEL_0. For LEVEL_10_TRANSITIONAL,
      // VALUES[9] is LEVEL_9, which is transitional, so the result is LEVEL_0.
      StepLevel previous = VALUES[level - 1];
      if (!previous.transitional) {
        return previous;
      }
      return LEVEL_0;
    }
    return this;
  }
}
