/**
 * Mirrors a native unit enumeration as Java constants, each carrying the integer the native side
 * uses for it. The first two constants read their values from native getters. Every later one
 * takes the integer after its predecessor's through the shared counter in SwigNext, so the values
 * depend on declaration order. swigValue hands the integer to native calls, and swigToEnum maps an
 * integer back to its constant.
 */
public enum MIUNIT {
    UNIT_UNDEFINED(JFALJNI.UNIT_UNDEFINED_get()),
    UNIT_MILE(JFALJNI.UNIT_MILE_get()),
    UNIT_KM,
    UNIT_INCH,
    UNIT_FOOT,
    UNIT_YARD,
    UNIT_MM,
    UNIT_CM,
    UNIT_M,
    UNIT_SURVEY_FOOT,
    UNIT_NAUTICAL_MILE,
    UNIT_TWIP,
    UNIT_POINT,
    UNIT_PICA,
    UNIT_DEGREE,
    UNIT_SQ_MILE,
    UNIT_SQ_KM,
    UNIT_SQ_INCH,
    UNIT_SQ_FOOT,
    UNIT_SQ_YARD,
    UNIT_SQ_MM,
    UNIT_SQ_CM,
    UNIT_SQ_M,
    UNIT_SQ_SURVEY_FOOT,
    UNIT_SQ_NAUTICAL_MILE,
    UNIT_SQ_TWIP,
    UNIT_SQ_POINT,
    UNIT_SQ_PICA,
    UNIT_SQ_DEGREE,
    UNIT_ACRE,
    UNIT_HECTARE,
    UNIT_LINK,
    UNIT_CHAIN,
    UNIT_ROD,
    UNIT_SQ_LINK,
    UNIT_SQ_CHAIN,
    UNIT_SQ_ROD,
    UNIT_PERCH,
    UNIT_ROOD,
    NUMBER_UNITS;

    public final int swigValue() {
        return swigValue;
    }

    public static MIUNIT swigToEnum(int swigValue) {
        MIUNIT[] swigValues = MIUNIT.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (MIUNIT swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + MIUNIT.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private MIUNIT() {
        // For example, if UNIT_MILE's native value is v, UNIT_KM receives v+1 and UNIT_INCH
        // receives v+2.
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private MIUNIT(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private MIUNIT(MIUNIT swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
