/**
 * Names the two distance-calculation modes, spherical and cartesian, each carrying an int code
 * fetched from JFALJNI when the enum class initializes.
 */
public enum DIST_CALC_TYPE {
  DIST_SPHERICAL(JFALJNI.DIST_SPHERICAL_get()),
  DIST_CARTESIAN(JFALJNI.DIST_CARTESIAN_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the constant whose stored code equals the argument: a direct position lookup when code
   * and position agree, otherwise a full scan, and failing both an IllegalArgumentException.
   */
  public static DIST_CALC_TYPE swigToEnum(int swigValue) {
    DIST_CALC_TYPE[] swigValues = DIST_CALC_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DIST_CALC_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DIST_CALC_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DIST_CALC_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DIST_CALC_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DIST_CALC_TYPE(DIST_CALC_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Fixed per constant at construction; both swigValue() and swigToEnum read it.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
