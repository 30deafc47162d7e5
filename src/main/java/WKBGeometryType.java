/**
 * Maps geometry type codes defined on the native side to Java constants. Each constant's integer
 * is fetched from a native getter when the enum class initializes, so the values match whatever
 * the loaded library reports. swigValue gives the integer for passing to native calls. swigToEnum
 * turns an integer from native code back into its constant and throws IllegalArgumentException if
 * no constant matches.
 */
public enum WKBGeometryType {
    wkbPoint(JFALJNI.wkbPoint_get()),
    wkbLineString(JFALJNI.wkbLineString_get()),
    wkbPolygon(JFALJNI.wkbPolygon_get()),
    wkbTriangle(JFALJNI.wkbTriangle_get()),
    wkbMultiPoint(JFALJNI.wkbMultiPoint_get()),
    wkbMultiLineString(JFALJNI.wkbMultiLineString_get()),
    wkbMultiPolygon(JFALJNI.wkbMultiPolygon_get()),
    wkbGeometryCollection(JFALJNI.wkbGeometryCollection_get()),
    wkbPolyhedralSurface(JFALJNI.wkbPolyhedralSurface_get()),
    wkbTIN(JFALJNI.wkbTIN_get()),
    ewkbLegacyText(JFALJNI.ewkbLegacyText_get()),
    wkbPointZ(JFALJNI.wkbPointZ_get()),
    wkbLineStringZ(JFALJNI.wkbLineStringZ_get()),
    wkbPolygonZ(JFALJNI.wkbPolygonZ_get()),
    wkbTrianglez(JFALJNI.wkbTrianglez_get()),
    wkbMultiPointZ(JFALJNI.wkbMultiPointZ_get()),
    wkbMultiLineStringZ(JFALJNI.wkbMultiLineStringZ_get()),
    wkbMultiPolygonZ(JFALJNI.wkbMultiPolygonZ_get()),
    wkbGeometryCollectionZ(JFALJNI.wkbGeometryCollectionZ_get()),
    wkbPolyhedralSurfaceZ(JFALJNI.wkbPolyhedralSurfaceZ_get()),
    wkbTINZ(JFALJNI.wkbTINZ_get()),
    wkbPointM(JFALJNI.wkbPointM_get()),
    wkbLineStringM(JFALJNI.wkbLineStringM_get()),
    wkbPolygonM(JFALJNI.wkbPolygonM_get()),
    wkbTriangleM(JFALJNI.wkbTriangleM_get()),
    wkbMultiPointM(JFALJNI.wkbMultiPointM_get()),
    wkbMultiLineStringM(JFALJNI.wkbMultiLineStringM_get()),
    wkbMultiPolygonM(JFALJNI.wkbMultiPolygonM_get()),
    wkbGeometryCollectionM(JFALJNI.wkbGeometryCollectionM_get()),
    wkbPolyhedralSurfaceM(JFALJNI.wkbPolyhedralSurfaceM_get()),
    wkbTINM(JFALJNI.wkbTINM_get()),
    wkbPointZM(JFALJNI.wkbPointZM_get()),
    wkbLineStringZM(JFALJNI.wkbLineStringZM_get()),
    wkbPolygonZM(JFALJNI.wkbPolygonZM_get()),
    wkbTriangleZM(JFALJNI.wkbTriangleZM_get()),
    wkbMultiPointZM(JFALJNI.wkbMultiPointZM_get()),
    wkbMultiLineStringZM(JFALJNI.wkbMultiLineStringZM_get()),
    wkbMultiPolygonZM(JFALJNI.wkbMultiPolygonZM_get()),
    wkbGeometryCollectionZM(JFALJNI.wkbGeometryCollectionZM_get()),
    wkbPolyhedralSurfaceZM(JFALJNI.wkbPolyhedralSurfaceZM_get()),
    wkbTinZM(JFALJNI.wkbTinZM_get());

    public final int swigValue() {
        return swigValue;
    }

    public static WKBGeometryType swigToEnum(int swigValue) {
        WKBGeometryType[] swigValues = WKBGeometryType.class.getEnumConstants();
        // Fast path: getEnumConstants returns the constants in declaration order, so index
        // swigValue is tried as an ordinal. It is accepted only if that constant really carries
        // this value. The bounds checks stop negative or too-large codes from indexing out of
        // range.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        // Codes that do not equal their constant's ordinal fall through to a linear scan over all
        // constants, so the cost grows with the number of constants.
        for (WKBGeometryType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + WKBGeometryType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private WKBGeometryType() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private WKBGeometryType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private WKBGeometryType(WKBGeometryType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        /**
         * The counter sits in a nested class because Java forbids an enum constructor from reading
         * the enum's own non-constant static fields.
         */
        private static int next = 0;
    }
}
