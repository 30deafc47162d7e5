/**
 * Maps each value-type constant to an int code read from JFALJNI when the enum class initializes,
 * and turns codes back into constants through swigToEnum.
 */
public enum ALLTYPE_TYPE {
  OT_NONE(JFALJNI.OT_NONE_get()),
  OT_CHAR(JFALJNI.OT_CHAR_get()),
  OT_DECIMAL(JFALJNI.OT_DECIMAL_get()),
  OT_INTEGER(JFALJNI.OT_INTEGER_get()),
  OT_SMALLINT(JFALJNI.OT_SMALLINT_get()),
  OT_DATE(JFALJNI.OT_DATE_get()),
  OT_LOGICAL(JFALJNI.OT_LOGICAL_get()),
  OT_FLOAT(JFALJNI.OT_FLOAT_get()),
  OT_OBJECT(JFALJNI.OT_OBJECT_get()),
  OT_NULL(JFALJNI.OT_NULL_get()),
  OT_BINARY(JFALJNI.OT_BINARY_get()),
  OT_STYLE(JFALJNI.OT_STYLE_get()),
  OT_INTEGER64(JFALJNI.OT_INTEGER64_get()),
  OT_TIMESPAN(JFALJNI.OT_TIMESPAN_get()),
  OT_TIME(JFALJNI.OT_TIME_get()),
  OT_DATETIME(JFALJNI.OT_DATETIME_get());

  public final int swigValue() {
    return swigValue;
  }

  public static ALLTYPE_TYPE swigToEnum(int swigValue) {
    ALLTYPE_TYPE[] swigValues = ALLTYPE_TYPE.class.getEnumConstants();
    // This index check is a fast path that works when codes match declaration order; for example,
    // a third constant with code 2 is returned for input 2 without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ALLTYPE_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // This is reached only when no constant carries the code, so callers must handle
    // IllegalArgumentException for unknown values.
    throw new IllegalArgumentException("No enum " + ALLTYPE_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ALLTYPE_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ALLTYPE_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ALLTYPE_TYPE(ALLTYPE_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
