/**
 * Wraps the three callout line styles as constants whose int codes come from JFALJNI at class
 * initialization; swigValue exposes a code and swigToEnum maps one back.
 */
public enum CalloutLineType {
  eNone(JFALJNI.eNone_get()),
  eSimple(JFALJNI.eSimple_get()),
  eArrow(JFALJNI.eArrow_get());

  public final int swigValue() {
    return swigValue;
  }

  public static CalloutLineType swigToEnum(int swigValue) {
    CalloutLineType[] swigValues = CalloutLineType.class.getEnumConstants();
    // The code is tried as an ordinal position first, then every constant is scanned; a code that
    // matches no constant ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CalloutLineType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CalloutLineType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CalloutLineType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CalloutLineType(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one past this code, so a later constant built without a code would
    // continue the sequence.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CalloutLineType(CalloutLineType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
