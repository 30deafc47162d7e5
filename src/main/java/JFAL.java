/** 
 * <div align="left"><font face="Arial,MapInfo Serif,Sans-Serif"  size=-1><P></P>
 * The <b>JFAL</b> class provides access to JFAL functions available to user code. JFAL provides functionality to create, modify, and query 
 * MapInfo tables.</div></font>
 */
public class JFAL {
  /**
   * Copies length bytes from the native memory behind ptr into a new Java array. getCPtr reduces
   * the proxy to its raw address. Nothing on the Java side checks length against the native block,
   * so the caller must pass a length that the block really holds.
   */
  public static byte[] cdata(SWIGTYPE_p_void ptr, int length) {
    return JFALJNI.cdata(SWIGTYPE_p_void.getCPtr(ptr), length);
  }

  /**
   * Works in the opposite direction to cdata. The length of the data array alone decides how many
   * bytes are written at the address behind ptr, so that native block must be at least data.length
   * bytes long.
   */
  public static void memmove(SWIGTYPE_p_void ptr, byte[] data) {
    JFALJNI.memmove(SWIGTYPE_p_void.getCPtr(ptr), data);
  }

  /**
   * Only the raw function address of the callback proxy crosses to native code. The returned long
   * is the session value that every other method here, except cdata and memmove, takes as its
   * first argument.
   */
  public static long InitializeSession(SWIGTYPE_p_f_p_q_const__wchar_t__p_wchar_t messageCallback) {
    return JFALJNI.InitializeSession(SWIGTYPE_p_f_p_q_const__wchar_t__p_wchar_t.getCPtr(messageCallback));
  }

  /**
   * On the Java side the session is only a long, so nothing stops it from being passed again after
   * this call. Callers must discard it themselves.
   */
  public static void DestroySession(long session) {
    JFALJNI.DestroySession(session);
  }

  /**
   * The native side returns an int, and swigToEnum maps it back to the matching MICHARSET
   * constant.
   */
  public static MICHARSET GetSystemCharset(long session) {
    return MICHARSET.swigToEnum(JFALJNI.GetSystemCharset(session));
  }

  /**
   * swigValue() turns the constant into the int the native call expects. A null charset throws
   * NullPointerException here, before native code is reached.
   */
  public static String GetCharsetName(long session, MICHARSET charset) {
    return JFALJNI.GetCharsetName(session, charset.swigValue());
  }

  /**
   * None of the wrappers here check the session for errors or turn failures into exceptions.
   * Errors stay in the session until the caller asks for them.
   */
  public static boolean HaveErrors(long session) {
    return JFALJNI.HaveErrors(session);
  }

  /**
   * This takes only the session, so the error state it clears is shared by every call made through
   * that session.
   */
  public static void ClearErrors(long session) {
    JFALJNI.ClearErrors(session);
  }

  /**
   * Returns an int count. GetError takes an int index of the same kind, so the two together let a
   * caller walk the session's messages.
   */
  public static int NumErrors(long session) {
    return JFALJNI.NumErrors(session);
  }

  public static String GetError(long session, int index) {
    return JFALJNI.GetError(session, index);
  }

  /**
   * No table handle is given, so this works on state held for the whole session rather than on one
   * table.
   */
  public static void CloseAll(long session) {
    JFALJNI.CloseAll(session);
  }

  /**
   * The returned long is the table handle that the table, column, geometry and metadata methods
   * below take as iTableH or tableH.
   */
  public static long OpenTable(long session, String name) {
    return JFALJNI.OpenTable(session, name);
  }

  /**
   * The Java side keeps no list of handles, so a closed handle can still be passed elsewhere
   * unless the caller drops it.
   */
  public static void CloseTable(long session, long table) {
    JFALJNI.CloseTable(session, table);
  }

  /**
   * The boolean result is the only sign of whether access was granted. EndAccess takes the same
   * session and table pair to close the bracket.
   */
  public static boolean BeginReadAccess(long session, long table) {
    return JFALJNI.BeginReadAccess(session, table);
  }

  /**
   * Same contract as BeginReadAccess, for write access. A false result reaches the caller only
   * through this return value.
   */
  public static boolean BeginWriteAccess(long session, long table) {
    return JFALJNI.BeginWriteAccess(session, table);
  }

  public static void EndAccess(long session, long table) {
    JFALJNI.EndAccess(session, table);
  }

  /**
   * Returns a long count. The index overload of GetTableHandle takes a long of the same kind.
   */
  public static long GetTableCount(long session) {
    return JFALJNI.GetTableCount(session);
  }

  /**
   * Java picks an overload at compile time from the static argument types. A long argument always
   * reaches GetTableHandle__SWIG_0 and a String always reaches GetTableHandle__SWIG_1.
   */
  public static long GetTableHandle(long session, long index) {
    return JFALJNI.GetTableHandle__SWIG_0(session, index);
  }

  public static long GetTableHandle(long session, String id) {
    return JFALJNI.GetTableHandle__SWIG_1(session, id);
  }

  /**
   * Same kind of result as GetTableHandle, but the table is found from a path string instead of an
   * index or id.
   */
  public static long GetTableHandleFromTablePath(long session, String tablePath) {
    return JFALJNI.GetTableHandleFromTablePath(session, tablePath);
  }

  /**
   * Takes exactly the same session, table and pack-type arguments as Pack, so a caller can test
   * support with the values it will pack with.
   */
  public static boolean SupportsPack(long session, long iTableH, ETablePackType packType) {
    return JFALJNI.SupportsPack(session, iTableH, packType.swigValue());
  }

  /**
   *
   * Packs the physical data for the specified table. 
   * </P>
   * <P><b>Parameters</b></P>
   * <TABLE  CELLPADDING=3>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">iTableH</TH>
   * <TH  width="50%">The table to pack</TH>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">packType</TH>
   * <TH  width="50%">The pack type to perform</TH>
   * </TR>
   * </TABLE>
   *  *
   * @SWIGTYPE p_long session - The jfal session
   * @see  <I>JFAL.CloseAll</I>
   * @see  <I>JFAL.CloseTable</I>
   * @see <I>JFAL.EndAccess</I>
   */
  public static boolean Pack(long session, long iTableH, ETablePackType packType) {
    // packType is reduced to its int with swigValue. A null packType throws NullPointerException
    // before the native call.
    return JFALJNI.Pack(session, iTableH, packType.swigValue());
  }

  /**
   * Each of the four coordinate-system converters passes one string in with the session and
   * returns the native result as a new Java String. No handle or other state is passed.
   */
  public static String CoordSys2PRJString(long session, String coordSys) {
    return JFALJNI.CoordSys2PRJString(session, coordSys);
  }

  public static String CoordSys2MBString(long session, String coordSys) {
    return JFALJNI.CoordSys2MBString(session, coordSys);
  }

  public static String PRJ2CoordSysString(long session, String coordSys) {
    return JFALJNI.PRJ2CoordSysString(session, coordSys);
  }

  public static String MB2CoordSysString(long session, String coordSys) {
    return JFALJNI.MB2CoordSysString(session, coordSys);
  }

  /**
   * Both callback proxies are unwrapped to raw function addresses, and a null proxy is sent as
   * address 0. The boolean result is the only report of whether registration succeeded.
   */
  public static boolean RegisterOGCWKTCoordSysCallbacks(long session, SWIGTYPE_p_f_p_q_const__wchar_t__p_wchar_t importer, SWIGTYPE_p_f_p_q_const__wchar_t__p_wchar_t exporter) {
    return JFALJNI.RegisterOGCWKTCoordSysCallbacks(session, SWIGTYPE_p_f_p_q_const__wchar_t__p_wchar_t.getCPtr(importer), SWIGTYPE_p_f_p_q_const__wchar_t__p_wchar_t.getCPtr(exporter));
  }

  /**
   * Returns only a boolean, so a caller can check a string before using it in
   * CreateCoordinateTransform.
   */
  public static boolean IsValidCoordSys(long session, String csysStr) {
    return JFALJNI.IsValidCoordSys(session, csysStr);
  }

  /**
   * The returned long is the hTransformH taken by TransformCoordinate, TransformCoordinates and
   * TransformRect, and finally by DestroyCoordinateTransform.
   */
  public static long CreateCoordinateTransform(long session, String srcCsysStr, String dstCsysStr) {
    return JFALJNI.CreateCoordinateTransform(session, srcCsysStr, dstCsysStr);
  }

  /**
   * After this call, the transform long must not be passed to any of the Transform* methods again.
   */
  public static void DestroyCoordinateTransform(long session, long hTransformH) {
    JFALJNI.DestroyCoordinateTransform(session, hTransformH);
  }

  /**
   * srcPnt is passed twice: as a raw pointer and as the proxy itself. Passing the proxy keeps it
   * reachable during the native call, so garbage collection cannot free the struct under it. The
   * true flag makes the new DPNT own the returned native struct.
   */
  public static DPNT TransformCoordinate(long session, long hTransformH, DPNT srcPnt) {
    return new DPNT(JFALJNI.TransformCoordinate(session, hTransformH, DPNT.getCPtr(srcPnt), srcPnt), true);
  }

  /**
   * Returns nothing. The transformed points reach the caller only through destPnts. numPnts goes
   * through unchecked, so srcPnts and destPnts must each cover that many points on the native
   * side.
   */
  public static void TransformCoordinates(long session, long hTransformH, DPNT srcPnts, DPNT destPnts, long numPnts) {
    JFALJNI.TransformCoordinates(session, hTransformH, DPNT.getCPtr(srcPnts), srcPnts, DPNT.getCPtr(destPnts), destPnts, numPnts);
  }

  /**
   * Follows the same pattern as TransformCoordinate. srcRect is held reachable by passing the
   * proxy, and the returned DRECT owns its native struct.
   */
  public static DRECT TransformRect(long session, long hTransformH, DRECT srcRect) {
    return new DRECT(JFALJNI.TransformRect(session, hTransformH, DRECT.getCPtr(srcRect), srcRect), true);
  }

  /**
   * rpnts and rctlll are each passed as a raw pointer plus a proxy. numRps is not checked here
   * against the native size of either block.
   */
  public static boolean ConvertRegistrationPoints2LL(long session, DPNT rpnts, LPNT rctlll, long numRps, String csysStr) {
    return JFALJNI.ConvertRegistrationPoints2LL(session, DPNT.getCPtr(rpnts), rpnts, LPNT.getCPtr(rctlll), rctlll, numRps, csysStr);
  }

  /**
   * Works on a plain double with no handle involved. Both unit constants become ints through
   * swigValue, and a null unit throws NullPointerException.
   */
  public static double ConvertUnits(long session, double dValue, MIUNIT srcUnit, MIUNIT dstUnit) {
    return JFALJNI.ConvertUnits(session, dValue, srcUnit.swigValue(), dstUnit.swigValue());
  }

  /**
   * Returns only a boolean, so the count, bounds, first point and length can reach Java only
   * through the four pointer arguments. The caller must create those proxies beforehand.
   * nSubObjects and length are pointer proxies, not primitives, because a Java primitive cannot be
   * written back by the callee.
   */
  public static boolean GeometryInfo(long session, String geomStr, SWIGTYPE_p_int nSubObjects, DRECT bounds, DPNT firstPt, SWIGTYPE_p_long_long length) {
    return JFALJNI.GeometryInfo__SWIG_0(session, geomStr, SWIGTYPE_p_int.getCPtr(nSubObjects), DRECT.getCPtr(bounds), bounds, DPNT.getCPtr(firstPt), firstPt, SWIGTYPE_p_long_long.getCPtr(length));
  }

  /**
   * Starts the family that takes the geometry as a string and calls the __SWIG_0 natives. The
   * table-row family further down uses the same operation names and calls __SWIG_1.
   */
  public static double GetGeometryLength(long session, String geomStr, MIUNIT unit, DIST_CALC_TYPE calctype) {
    return JFALJNI.GetGeometryLength__SWIG_0(session, geomStr, unit.swigValue(), calctype.swigValue());
  }

  public static double GetGeometryPerimeter(long session, String geomStr, MIUNIT unit, DIST_CALC_TYPE calctype) {
    return JFALJNI.GetGeometryPerimeter__SWIG_0(session, geomStr, unit.swigValue(), calctype.swigValue());
  }

  /**
   * Same string-form pattern as GetGeometryLength and GetGeometryPerimeter: unit and calctype are
   * reduced to ints, and a double comes back.
   */
  public static double GetGeometryArea(long session, String geomStr, MIUNIT unit, DIST_CALC_TYPE calctype) {
    return JFALJNI.GetGeometryArea__SWIG_0(session, geomStr, unit.swigValue(), calctype.swigValue());
  }

  /**
   * The returned DPNT is built with the ownership flag set, so its native struct belongs to the
   * proxy.
   */
  public static DPNT GetFirstPoint(long session, String geomStr, String outputCsysStr) {
    return new DPNT(JFALJNI.GetFirstPoint__SWIG_0(session, geomStr, outputCsysStr), true);
  }

  public static DPNT GetLastPoint(long session, String geomStr, String outputCsysStr) {
    return new DPNT(JFALJNI.GetLastPoint__SWIG_0(session, geomStr, outputCsysStr), true);
  }

  /**
   * Both enums pass through swigValue. The double distance is passed unchanged, and the resulting
   * point is wrapped as an owning DPNT.
   */
  public static DPNT PointAtDistance(long session, String geomStr, String outputCsysStr, double distance, MIUNIT unit, DIST_CALC_TYPE calctype) {
    return new DPNT(JFALJNI.PointAtDistance__SWIG_0(session, geomStr, outputCsysStr, distance, unit.swigValue(), calctype.swigValue()), true);
  }

  /**
   * The boolean is the only Java result. Any geometry produced is not returned to Java; the table
   * handle and column name travel with the request instead.
   */
  public static boolean Buffer(long session, String geomStr, double dist, MIUNIT unit, DIST_CALC_TYPE calctype, long iTableH, String colNm) {
    return JFALJNI.Buffer__SWIG_0(session, geomStr, dist, unit.swigValue(), calctype.swigValue(), iTableH, colNm);
  }

  /**
   * A Java String cannot be changed by the call, so the transformed geometry is not returned
   * through geomStr. The boolean is the only result.
   */
  public static boolean Transform(long session, String geomStr, String srcCsys, String dstCsys) {
    return JFALJNI.Transform__SWIG_0(session, geomStr, srcCsys, dstCsys);
  }

  /**
   * dstGeomStr is an input like the other strings, so the union is not returned to Java through
   * it. Only the boolean comes back.
   */
  public static boolean Union(long session, String geomStr, String otherGeomStr, String dstGeomStr) {
    return JFALJNI.Union__SWIG_0(session, geomStr, otherGeomStr, dstGeomStr);
  }

  /**
   * Same pattern as Union, with a single source geometry and the destination string passed as
   * input.
   */
  public static boolean ConvexHull(long session, String geomStr, String dstGeomStr) {
    return JFALJNI.ConvexHull__SWIG_0(session, geomStr, dstGeomStr);
  }

  /**
   * The strings pass through in the order given, and the result is not returned in dstGeomStr,
   * which Java never lets a callee modify.
   */
  public static boolean Intersect(long session, String geomStr, String otherGeomStr, String dstGeomStr) {
    return JFALJNI.Intersect__SWIG_0(session, geomStr, otherGeomStr, dstGeomStr);
  }

  /**
   * geomStr and otherGeomStr keep their order on the way to native code, so swapping them changes
   * which geometry is tested as the container.
   */
  public static boolean Contains(long session, String geomStr, String otherGeomStr) {
    return JFALJNI.Contains__SWIG_0(session, geomStr, otherGeomStr);
  }

  /**
   * Argument order matters here too: geomStr is tested against otherGeomStr, not the other way
   * round.
   */
  public static boolean IsWithin(long session, String geomStr, String otherGeomStr) {
    return JFALJNI.IsWithin__SWIG_0(session, geomStr, otherGeomStr);
  }

  /**
   * Passes both strings unchanged and in order, and returns the native boolean.
   */
  public static boolean Intersects(long session, String geomStr, String otherGeomStr) {
    return JFALJNI.Intersects__SWIG_0(session, geomStr, otherGeomStr);
  }

  /**
   * Same argument handling as Intersects, calling the envelope variant.
   */
  public static boolean EnvelopesIntersect(long session, String geomStr, String otherGeomStr) {
    return JFALJNI.EnvelopesIntersect__SWIG_0(session, geomStr, otherGeomStr);
  }

  /**
   * The table-row form of GeometryInfo. The geometry is named by table handle and row instead of a
   * string, and the results still come back only through the four pointer arguments.
   */
  public static boolean GeometryInfo(long session, long iTableH, long row, SWIGTYPE_p_int nSubObjects, DRECT bounds, DPNT firstPt, SWIGTYPE_p_long_long length) {
    return JFALJNI.GeometryInfo__SWIG_1(session, iTableH, row, SWIGTYPE_p_int.getCPtr(nSubObjects), DRECT.getCPtr(bounds), bounds, DPNT.getCPtr(firstPt), firstPt, SWIGTYPE_p_long_long.getCPtr(length));
  }

  /**
   * Table-row counterpart of the string form. It calls GetGeometryLength__SWIG_1 with rowID in
   * place of the geometry string.
   */
  public static double GetGeometryLength(long session, long iTableH, long rowID, MIUNIT unit, DIST_CALC_TYPE calctype) {
    return JFALJNI.GetGeometryLength__SWIG_1(session, iTableH, rowID, unit.swigValue(), calctype.swigValue());
  }

  public static double GetGeometryPerimeter(long session, long iTableH, long rowID, MIUNIT unit, DIST_CALC_TYPE calctype) {
    return JFALJNI.GetGeometryPerimeter__SWIG_1(session, iTableH, rowID, unit.swigValue(), calctype.swigValue());
  }

  /**
   * Same row-based pattern, ending in the __SWIG_1 native.
   */
  public static double GetGeometryArea(long session, long iTableH, long rowID, MIUNIT unit, DIST_CALC_TYPE calctype) {
    return JFALJNI.GetGeometryArea__SWIG_1(session, iTableH, rowID, unit.swigValue(), calctype.swigValue());
  }

  /**
   * Like the string form, the result is wrapped in a DPNT that owns its native struct.
   */
  public static DPNT GetFirstPoint(long session, long iTableH, long rowID, String outputCsysStr) {
    return new DPNT(JFALJNI.GetFirstPoint__SWIG_1(session, iTableH, rowID, outputCsysStr), true);
  }

  public static DPNT GetLastPoint(long session, long iTableH, long rowID, String outputCsysStr) {
    return new DPNT(JFALJNI.GetLastPoint__SWIG_1(session, iTableH, rowID, outputCsysStr), true);
  }

  /**
   * The row-based PointAtDistance converts unit and calctype with swigValue, then passes the
   * distance and the output coordinate-system string unchanged.
   */
  public static DPNT PointAtDistance(long session, long iTableH, long rowID, String outputCsysStr, double distance, MIUNIT unit, DIST_CALC_TYPE calctype) {
    return new DPNT(JFALJNI.PointAtDistance__SWIG_1(session, iTableH, rowID, outputCsysStr, distance, unit.swigValue(), calctype.swigValue()), true);
  }

  /**
   * Takes two table handles: iTableH with rowID names the source, and iDstTableH with colNm goes
   * along as the destination.
   */
  public static boolean Buffer(long session, long iTableH, long rowID, double dist, MIUNIT unit, DIST_CALC_TYPE calctype, long iDstTableH, String colNm) {
    return JFALJNI.Buffer__SWIG_1(session, iTableH, rowID, dist, unit.swigValue(), calctype.swigValue(), iDstTableH, colNm);
  }

  /**
   * Row-based Transform. It returns only a boolean, so no geometry comes back to Java.
   */
  public static boolean Transform(long session, long iTableH, long rowID, String srcCsys, String dstCsys) {
    return JFALJNI.Transform__SWIG_1(session, iTableH, rowID, srcCsys, dstCsys);
  }

  /**
   * The row's geometry takes the place of geomStr, and the strings are passed as inputs only.
   */
  public static boolean Union(long session, long iTableH, long rowID, String otherGeomStr, String dstGeomStr) {
    return JFALJNI.Union__SWIG_1(session, iTableH, rowID, otherGeomStr, dstGeomStr);
  }

  public static boolean ConvexHull(long session, long iTableH, long rowID, String dstGeomStr) {
    return JFALJNI.ConvexHull__SWIG_1(session, iTableH, rowID, dstGeomStr);
  }

  /**
   * Same layout as the row-based Union: source row, other geometry string, destination string,
   * boolean result.
   */
  public static boolean Intersect(long session, long iTableH, long rowID, String otherGeomStr, String dstGeomStr) {
    return JFALJNI.Intersect__SWIG_1(session, iTableH, rowID, otherGeomStr, dstGeomStr);
  }

  /**
   * Here the parameter named geomStr is the second geometry, tested against the row's geometry.
   */
  public static boolean Contains(long session, long iTableH, long rowID, String geomStr) {
    return JFALJNI.Contains__SWIG_1(session, iTableH, rowID, geomStr);
  }

  public static boolean IsWithin(long session, long iTableH, long rowID, String geomStr) {
    return JFALJNI.IsWithin__SWIG_1(session, iTableH, rowID, geomStr);
  }

  /**
   * The row comes first and geomStr second, matching the order of the string-form Intersects.
   */
  public static boolean Intersects(long session, long iTableH, long rowID, String geomStr) {
    return JFALJNI.Intersects__SWIG_1(session, iTableH, rowID, geomStr);
  }

  public static boolean EnvelopesIntersect(long session, long iTableH, long rowID, String geomStr) {
    return JFALJNI.EnvelopesIntersect__SWIG_1(session, iTableH, rowID, geomStr);
  }

  /**
   * Returns a long byte count for the string in the given charset. A null charset throws
   * NullPointerException at swigValue.
   */
  public static long StringByteLength(long session, String iString, MICHARSET charsetCode) {
    return JFALJNI.StringByteLength(session, iString, charsetCode.swigValue());
  }

  /**
   * Both character-conversion methods take and return a plain Java String. The session is the only
   * other thing passed.
   */
  public static String Utf8String2wchar(long session, String string) {
    return JFALJNI.Utf8String2wchar(session, string);
  }

  public static String WcharString2Utf8(long session, String string) {
    return JFALJNI.WcharString2Utf8(session, string);
  }

  /**
   * Returns nothing, so the copy is not returned to Java. targetGeom is an input string naming the
   * target.
   */
  public static void CopyGeometry(long session, long iTableH, long rowID, String targetGeom) {
    JFALJNI.CopyGeometry__SWIG_0(session, iTableH, rowID, targetGeom);
  }

  /**
   * String-source overload; it calls CopyGeometry__SWIG_1 where the row form calls __SWIG_0.
   */
  public static void CopyGeometry(long session, String sourceGeom, String targetGeom) {
    JFALJNI.CopyGeometry__SWIG_1(session, sourceGeom, targetGeom);
  }

  /**
   * The caller allocates and sizes data. No cursor, variable or size is passed, so what gets
   * copied can only come from state the session already holds.
   */
  public static void GetData(long session, byte[] data) {
    JFALJNI.GetData(session, data);
  }

  /**
   * @SWIGTYPE session - The jfal session
   * <br><b>Parameters</b>
   * <TABLE>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>iTableH</TH>
   * <TD>A valid table handle to a previously opened table</TD>
   * </TR>
   * </TABLE>
   * <br>
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.OpenTable</I>
   */
  public static String GetTableName(long session, long iTableH) {
    // Passes the handle unchanged and returns the native string.
    return JFALJNI.GetTableName(session, iTableH);
  }

  /**
   * @SWIGTYPE session - The jfal session
   * <br><b>Parameters</b>
   * <TABLE>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>iTableH</TH>
   * <TD>A valid table handle to a previously opened table</TD>
   * </TR>
   * </TABLE>
   * <br>
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.OpenTable</I>
   */
  public static String GetTableDescription(long session, long iTableH) {
    // Same handle-only call shape as GetTableName.
    return JFALJNI.GetTableDescription(session, iTableH);
  }

  /**
   * HBJTABLE session, HJTABLE tableH - The jfal session, and a valid table
   * <br>
   * <b>Parameters</b>
   * <TABLE CELLPADDING=3>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TD>Returns</TD>
   * <TD>The full path of the specified table.</TD>
   * </TR>
   * </TABLE>
   * <br>
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.OpenTable</I>
   * </P>
   *
   */
  public static String GetTablePath(long session, long iTableH) {
    // Returns the native path string with no processing in Java.
    return JFALJNI.GetTablePath(session, iTableH);
  }

  /**
   * HBJTABLE session, HJTABLE tableH - The jfal session, and a valid table
   * <br>
   *
   * <b>Parameters</b>
   * <TABLE CELLPADDING=3>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TD>Returns</TD>
   * <TD>GUID string of the table</TD>
   * </TR>
   * </TABLE>
   * <br>
   *
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.OpenTable</I>
   * </P>
   *
   */
  public static String GetTableGUID(long session, long tableH) {
    // Takes the handle as tableH, but it is the same kind of table handle the other table methods
    // take.
    return JFALJNI.GetTableGUID(session, tableH);
  }

  public static MICHARSET GetTableCharset(long session, long iTableH) {
    // Converts the native int to a MICHARSET with swigToEnum, like GetSystemCharset.
    return MICHARSET.swigToEnum(JFALJNI.GetTableCharset(session, iTableH));
  }

  public static String GetTableType(long session, long iTableH) {
    // Unlike the charset, the table type comes back as a plain string and not as an enum.
    return JFALJNI.GetTableType(session, iTableH);
  }

  /**
   * HasRaster, HasGrid, IsSeamless and IsVector each return a native boolean for one table handle,
   * with no caching on the Java side.
   */
  public static boolean HasRaster(long session, long iTableH) {
    return JFALJNI.HasRaster(session, iTableH);
  }

  public static boolean HasGrid(long session, long iTableH) {
    return JFALJNI.HasGrid(session, iTableH);
  }

  public static boolean IsSeamless(long session, long iTableH) {
    return JFALJNI.IsSeamless(session, iTableH);
  }

  public static boolean IsVector(long session, long iTableH) {
    return JFALJNI.IsVector(session, iTableH);
  }

  /**
   * <b>Parameters</b>
   * <TABLE>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>session</TH>
   * <TD>A valid JFAL session</TD>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>tableH</TH>
   * <TD>A valid table handle</TD>
   * </TR>
   * </TABLE>
   * <br>
   *
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.OpenTable</I>
   * </P>
   *
   */
  public static boolean SupportsInsert(long session, long tableH) {
    // SupportsInsert, SupportsUpdate, SupportsDelete and SupportsBeginAccess only report
    // capabilities. They change nothing, and each call goes to native code again.
    return JFALJNI.SupportsInsert(session, tableH);
  }

  /**
   * <b>Parameters</b>
   * <TABLE>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>session</TH>
   * <TD>A valid JFAL session</TD>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>tableH</TH>
   * <TD>A valid table handle</TD>
   * </TR>
   * </TABLE>
   * <br>
   *
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.OpenTable</I>
   * </P>
   *
   */
  public static boolean SupportsUpdate(long session, long tableH) {
    return JFALJNI.SupportsUpdate(session, tableH);
  }

  /**
   * <b>Parameters</b>
   * <TABLE>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>session</TH>
   * <TD>A valid JFAL session</TD>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>tableH</TH>
   * <TD>A valid table handle</TD>
   * </TR>
   * </TABLE>
   * <br>
   *
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.OpenTable</I>
   * </P>
   *
   */
  public static boolean SupportsDelete(long session, long tableH) {
    return JFALJNI.SupportsDelete(session, tableH);
  }

  /**
   * <b>Parameters</b>
   * <TABLE>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>session</TH>
   * <TD>A valid JFAL session</TD>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>tableH</TH>
   * <TD>A valid table handle</TD>
   * </TR>
   * </TABLE>
   * <br>
   *
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.OpenTable</I>
   * </P>
   *
   */
  public static boolean SupportsBeginAccess(long session, long tableH) {
    // Answers for the same table handle that BeginReadAccess and BeginWriteAccess take.
    return JFALJNI.SupportsBeginAccess(session, tableH);
  }

  /**
   * <b>Parameters</b>
   * <TABLE>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>session</TH>
   * <TD>A valid JFAL session</TD>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>tableH</TH>
   * <TD>A valid table handle</TD>
   * </TR>
   * </TABLE>
   * <br>
   *
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.OpenTable</I>
   * </P>
   *
   */
  public static int GetReadVersion(long session, long tableH) {
    // Returns the native int unchanged. Nothing is kept in Java to compare versions between calls.
    return JFALJNI.GetReadVersion(session, tableH);
  }

  /**
   * <b>Parameters</b>
   * <TABLE>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>session</TH>
   * <TD>A valid JFAL session</TD>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH>tableH</TH>
   * <TD>A valid table handle</TD>
   * </TR>
   * </TABLE>
   * <br>
   *
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.OpenTable</I>
   * </P>
   *
   */
  public static int GetEditVersion(long session, long tableH) {
    // Same shape as GetReadVersion, with the int returned as is.
    return JFALJNI.GetEditVersion(session, tableH);
  }

  /**
   * Returns the count as a long, so large counts are not cut to int range on the Java side.
   */
  public static long GetRowCount(long session, long iTableH) {
    return JFALJNI.GetRowCount(session, iTableH);
  }

  /**
   * This long count bounds the column indexes that GetColumnName, GetColumnType and the other
   * per-column methods take.
   */
  public static long GetColumnCount(long session, long iTableH) {
    return JFALJNI.GetColumnCount(session, iTableH);
  }

  /**
   * Returns the name of the column at the specified index.
   * </P>
   * <P><b>Parameters</b></P>
   * <TABLE  CELLPADDING=3>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">session</TH>
   * <TH  width="50%">A valid jfal session</TH>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">iTableH</TH>
   * <TH  width="50%">A valid table handle</TH>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">iColNum</TH>
   * <TH  width="50%">A valid column index</TH>
   * </TR>
   * </TABLE>
   * <P></P>
   *
   * @see <I>JFAL.GetTableCount</I>
   * @see <I>JFAL.GetTableHandle</I>
   * </P>
   * @see <I>JFAL.GetColumnCount</I>
   * </P>
   *
   */
  public static String GetColumnName(long session, long iTableH, long iColNum) {
    // The column index is a long, passed unchanged to native code.
    return JFALJNI.GetColumnName(session, iTableH, iColNum);
  }

  /**
   * Returns the Data type for the column at the specified index.
   * </P>
   * <P><b>Parameters</b></P>
   * <TABLE  CELLPADDING=3>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">session</TH>
   * <TH  width="50%">A valid jfal session </TH>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">iTableH</TH>
   * <TH  width="50%">A valid table handle.</TH>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">index</TH>
   * <TH  width="50%">The index for the column to retreive the type of </TH>
   * </TR>
   * </TABLE>  *</P>
   * <P></P>
   *
   * @see <I>JFAL.GetTableCount</I>
   * @see <I>JFAL.GetTableHandle</I>
   * @see <I>JFAL.GetColumnCount</I>
   * @see <I>JFAL.GetColumnName</I>
   * @see <I>ALLTYPE_TYPE</I>
   * </P>
   *
   */
  public static ALLTYPE_TYPE GetColumnType(long session, long iTableH, long index) {
    // The native int is mapped back through ALLTYPE_TYPE.swigToEnum.
    return ALLTYPE_TYPE.swigToEnum(JFALJNI.GetColumnType(session, iTableH, index));
  }

  public static long GetColumnWidth(long session, long iTableH, long index) {
    // Width and decimals are both returned as long values straight from native code.
    return JFALJNI.GetColumnWidth(session, iTableH, index);
  }

  public static long GetColumnDecimals(long session, long iTableH, long index) {
    return JFALJNI.GetColumnDecimals(session, iTableH, index);
  }

  /**
   * Returns a value indicating whether or not the specified column is indexed.
   * </P>
   * <P><b>Parameters</b></P>
   * <TABLE  CELLPADDING=3>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">session</TH>
   * <TH  width="50%">A valid jfal session</TH>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">iTableH</TH>
   * <TH  width="50%">A valid table handle</TH>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">index</TH>
   * <TH  width="50%">The index of the column to to check for an index</TH>
   * </TR>
   * </TABLE>  *
   * @SWIGTYPE p_long session - The jfal session
   * @see  <I>JFAL.GetTableCount</I>
   * @see  <I>JFAL.GetTableHandle</I>
   * @see  <I>JFAL.GetColumnCount</I>
   * @see <I>JFAL.GetColumnName</I>
   * @see <I>ALLTYPE_TYPE</I>
   * </P>
   */
  public static boolean IsColumnIndexed(long session, long iTableH, long index) {
    // Passes the column index through and returns the native boolean.
    return JFALJNI.IsColumnIndexed(session, iTableH, index);
  }

  /**
   * Returns a value indicating whether a column is read only or not.
   * </P>
   * <P><b>Parameters</b></P>
   * <TABLE  CELLPADDING=3>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">session</TH>
   * <TH  width="50%">A valid jfal session</TH>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">iTableH</TH>
   * <TH  width="50%">The table handle</TH>
   * </TR>
   * <TR ALIGN=LEFT VALIGN=TOP>
   * <TH  width="50%">index</TH>
   * <TH  width="50%">The index of the column to check</TH>
   * </TR>
   * </TABLE>  *
   * @SWIGTYPE p_long session - The jfal session
   * @see  <I>JFAL.GetTableHandle</I>
   * @see  <I>JFAL.OpenTable</I>
   * @see  <I>JFAL.GetColumnCount</I>
   * @see <I>JFAL.GetColumnName</I>
   * @see <I>ALLTYPE_TYPE</I>
   * @see <I>JFAL.GetTableCount</I>
   * </P>
   */
  public static boolean IsColumnReadOnly(long session, long iTableH, long index) {
    return JFALJNI.IsColumnReadOnly(session, iTableH, index);
  }

  public static String GetColumnCSys(long session, long iTableH, long nIndex) {
    // Returns a coordinate-system string for one column, selected by nIndex.
    return JFALJNI.GetColumnCSys(session, iTableH, nIndex);
  }

  public static DRECT GetEntireBounds(long session, long iTableH, long index) {
    // The true flag makes the new DRECT own the native rectangle returned for this column.
    return new DRECT(JFALJNI.GetEntireBounds(session, iTableH, index), true);
  }

  public static DRECT GetDefaultView(long session, long iTableH, long index) {
    // Wrapped the same way as GetEntireBounds, as an owning DRECT.
    return new DRECT(JFALJNI.GetDefaultView(session, iTableH, index), true);
  }

  /**
   * Returns the number of POINT geometry primitives stored in the specified column.
   */
  public static long GetPointObjectCount(long session, long iTableH, long index) {
    return JFALJNI.GetPointObjectCount(session, iTableH, index);
  }

  /**
   * The line, area and misc counts take the same three arguments as the point count and return a
   * long.
   */
  public static long GetLineObjectCount(long session, long iTableH, long index) {
    return JFALJNI.GetLineObjectCount(session, iTableH, index);
  }

  public static long GetAreaObjectCount(long session, long iTableH, long index) {
    return JFALJNI.GetAreaObjectCount(session, iTableH, index);
  }

  public static long GetMiscObjectCount(long session, long iTableH, long index) {
    return JFALJNI.GetMiscObjectCount(session, iTableH, index);
  }

  /**
   * HasZ, IsZRangeKnown and GetZRange each ask about one column. GetZRange wraps its result in an
   * owning DRANGE.
   */
  public static boolean HasZ(long session, long iTableH, long index) {
    return JFALJNI.HasZ(session, iTableH, index);
  }

  public static boolean IsZRangeKnown(long session, long iTableH, long index) {
    return JFALJNI.IsZRangeKnown(session, iTableH, index);
  }

  public static DRANGE GetZRange(long session, long iTableH, long index) {
    return new DRANGE(JFALJNI.GetZRange(session, iTableH, index), true);
  }

  /**
   * The M-value methods mirror the three Z methods, with the same arguments and result types.
   */
  public static boolean HasM(long session, long iTableH, long index) {
    return JFALJNI.HasM(session, iTableH, index);
  }

  public static boolean IsMRangeKnown(long session, long iTableH, long index) {
    return JFALJNI.IsMRangeKnown(session, iTableH, index);
  }

  public static DRANGE GetMRange(long session, long iTableH, long index) {
    return new DRANGE(JFALJNI.GetMRange(session, iTableH, index), true);
  }

  /**
   * Looks up one value by key string for a table.
   */
  public static String GetMetadata(long session, long iTableH, String key) {
    return JFALJNI.GetMetadata(session, iTableH, key);
  }

  /**
   * The returned long is the iEnum taken by GetNextEntry, GetCurrentMetadataKey,
   * GetCurrentMetadataValue and DisposeMetadataEnumerator.
   */
  public static long EnumerateMetadata(long session, long iTableH) {
    return JFALJNI.EnumerateMetadata(session, iTableH);
  }

  public static void DisposeMetadataEnumerator(long session, long iEnum) {
    JFALJNI.DisposeMetadataEnumerator(session, iEnum);
  }

  /**
   * The boolean return is the only way to tell when enumeration should stop. Key and value are
   * read with separate calls after it.
   */
  public static boolean GetNextEntry(long session, long iEnum) {
    return JFALJNI.GetNextEntry(session, iEnum);
  }

  public static String GetCurrentMetadataKey(long session, long iEnum) {
    return JFALJNI.GetCurrentMetadataKey(session, iEnum);
  }

  public static String GetCurrentMetadataValue(long session, long iEnum) {
    return JFALJNI.GetCurrentMetadataValue(session, iEnum);
  }

  /**
   * SetMetadata and DeleteMetadata return nothing. WriteMetadata is the method here whose boolean
   * result reports on metadata.
   */
  public static void SetMetadata(long session, long iTableH, String key, String value) {
    JFALJNI.SetMetadata(session, iTableH, key, value);
  }

  public static void DeleteMetadata(long session, long iTableH, String key) {
    JFALJNI.DeleteMetadata(session, iTableH, key);
  }

  public static boolean WriteMetadata(long session, long iTableH) {
    return JFALJNI.WriteMetadata(session, iTableH);
  }

  /**
   * Returns a metadata handle. AddColumn receives it as iTableH, CreateTable and
   * DestroyTableMetadata as iMetadataHandle.
   */
  public static long CreateNativeTableMetadata(long session, String tableName, String tablePath, MICHARSET charset) {
    return JFALJNI.CreateNativeTableMetadata(session, tableName, tablePath, charset.swigValue());
  }

  public static long CreateNativeXTableMetadata(long session, String tableName, String tablePath, MICHARSET charset) {
    return JFALJNI.CreateNativeXTableMetadata(session, tableName, tablePath, charset.swigValue());
  }

  /**
   * Passes the boolean isOgc and the charset int through unchanged with the connection, table and
   * column strings.
   */
  public static long CreateGeopackageTableMetadata(long session, String connectionString, String tableName, String geometryColumnName, MICHARSET charset, boolean isOgc) {
    return JFALJNI.CreateGeopackageTableMetadata(session, connectionString, tableName, geometryColumnName, charset.swigValue(), isOgc);
  }

  /**
   * type becomes its int through swigValue. readOnly, width, decimals and cSys pass through
   * unchanged; a null type throws NullPointerException.
   */
  public static void AddColumn(long session, long iTableH, String name, ALLTYPE_TYPE type, boolean readOnly, long width, long decimals, String cSys) {
    JFALJNI.AddColumn(session, iTableH, name, type.swigValue(), readOnly, width, decimals, cSys);
  }

  /**
   * Builds a table from a metadata handle and returns a new long handle.
   */
  public static long CreateTable(long session, long iMetadataHandle) {
    return JFALJNI.CreateTable(session, iMetadataHandle);
  }

  public static void DestroyTableMetadata(long session, long iMetadataHandle) {
    JFALJNI.DestroyTableMetadata(session, iMetadataHandle);
  }

  /**
   * Returns a long handle. AddSeamlessComponentTable takes it as hSeamlessTable.
   */
  public static long CreateSeamlessTable(long session, String name, String path, MICHARSET charset) {
    return JFALJNI.CreateSeamlessTable(session, name, path, charset.swigValue());
  }

  /**
   * coverageRect is passed as raw pointer plus proxy, which keeps it alive during the native call.
   */
  public static boolean AddSeamlessComponentTable(long session, long hSeamlessTable, String tablePath, DRECT coverageRect) {
    return JFALJNI.AddSeamlessComponentTable(session, hSeamlessTable, tablePath, DRECT.getCPtr(coverageRect), coverageRect);
  }

  /**
   * The returned long is the cursor handle taken by FetchNext, Rewind, DisposeCursor and the
   * GetCursor* readers.
   */
  public static long Select(long session, String queryString) {
    return JFALJNI.Select(session, queryString);
  }

  /**
   * The boolean result drives the caller's row loop. The readers below act on whichever row the
   * cursor is on.
   */
  public static boolean FetchNext(long session, long iSelectH) {
    return JFALJNI.FetchNext(session, iSelectH);
  }

  public static boolean Rewind(long session, long iSelectH) {
    return JFALJNI.Rewind(session, iSelectH);
  }

  public static void DisposeCursor(long session, long iSelectH) {
    JFALJNI.DisposeCursor(session, iSelectH);
  }

  /**
   * Insert, Update and Delete take a full query string and return the native int as is.
   */
  public static int Insert(long session, String queryString) {
    return JFALJNI.Insert(session, queryString);
  }

  public static int Update(long session, String queryString) {
    return JFALJNI.Update(session, queryString);
  }

  public static int Delete(long session, String queryString) {
    return JFALJNI.Delete(session, queryString);
  }

  /**
   * The returned statement long is used by the Execute* methods and released with DisposeStmt.
   */
  public static long Prepare(long session, String stmt) {
    return JFALJNI.Prepare(session, stmt);
  }

  public static void DisposeStmt(long session, long stmt) {
    JFALJNI.DisposeStmt(session, stmt);
  }

  /**
   * Returns a long, as Select does, while the other Execute* methods return int.
   */
  public static long ExecuteSelect(long session, long stmt) {
    return JFALJNI.ExecuteSelect(session, stmt);
  }

  public static int ExecuteInsert(long session, long stmt) {
    return JFALJNI.ExecuteInsert(session, stmt);
  }

  public static int ExecuteUpdate(long session, long stmt) {
    return JFALJNI.ExecuteUpdate(session, stmt);
  }

  public static int ExecuteDelete(long session, long stmt) {
    return JFALJNI.ExecuteDelete(session, stmt);
  }

  public static long GetCursorColumnCount(long session, long cursor) {
    return JFALJNI.GetCursorColumnCount(session, cursor);
  }

  public static String GetCursorColumnName(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorColumnName(session, cursor, columnIndex);
  }

  /**
   * Maps the native int back to ALLTYPE_TYPE, like GetColumnType does for table columns.
   */
  public static ALLTYPE_TYPE GetCursorColumnType(long session, long cursor, long columnIndex) {
    return ALLTYPE_TYPE.swigToEnum(JFALJNI.GetCursorColumnType(session, cursor, columnIndex));
  }

  public static String GetCursorColumnCSys(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorColumnCSys(session, cursor, columnIndex);
  }

  public static String GetCursorCurrentKey(long session, long cursor) {
    return JFALJNI.GetCursorCurrentKey(session, cursor);
  }

  /**
   * The cursor readers each take the same cursor and column index, and each makes its own native
   * call.
   */
  public static boolean GetCursorIsNull(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorIsNull(session, cursor, columnIndex);
  }

  public static String GetCursorValueString(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorValueString(session, cursor, columnIndex);
  }

  public static boolean GetCursorValueBoolean(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorValueBoolean(session, cursor, columnIndex);
  }

  public static double GetCursorValueDouble(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorValueDouble(session, cursor, columnIndex);
  }

  /**
   * The typed getters differ only in Java return type: long for Int64, int for Int32, short for
   * Int16.
   */
  public static long GetCursorValueInt64(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorValueInt64(session, cursor, columnIndex);
  }

  public static int GetCursorValueInt32(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorValueInt32(session, cursor, columnIndex);
  }

  public static short GetCursorValueInt16(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorValueInt16(session, cursor, columnIndex);
  }

  public static String GetCursorValueStyle(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorValueStyle(session, cursor, columnIndex);
  }

  /**
   * Returns a long and copies no bytes. GetData is the method here that takes a byte array to
   * receive session data.
   */
  public static long PrepareCursorValueBinary(long session, long cursor, long columnIndex) {
    return JFALJNI.PrepareCursorValueBinary(session, cursor, columnIndex);
  }

  public static long PrepareCursorValueGeometry(long session, long cursor, long columnIndex) {
    return JFALJNI.PrepareCursorValueGeometry(session, cursor, columnIndex);
  }

  /**
   * The timespan comes back as a double in the unit named by the method.
   */
  public static double GetCursorValueTimespanInMilliseconds(long session, long cursor, long columnIndex) {
    return JFALJNI.GetCursorValueTimespanInMilliseconds(session, cursor, columnIndex);
  }

  /**
   * Time, date and datetime results are each wrapped as owning proxies with the true flag.
   */
  public static EFALTIME GetCursorValueTime(long session, long cursor, long columnIndex) {
    return new EFALTIME(JFALJNI.GetCursorValueTime(session, cursor, columnIndex), true);
  }

  public static EFALDATE GetCursorValueDate(long session, long cursor, long columnIndex) {
    return new EFALDATE(JFALJNI.GetCursorValueDate(session, cursor, columnIndex), true);
  }

  public static EFALDATETIME GetCursorValueDateTime(long session, long cursor, long columnIndex) {
    return new EFALDATETIME(JFALJNI.GetCursorValueDateTime(session, cursor, columnIndex), true);
  }

  /**
   * Variables are identified only by name string. The same name is what every later variable
   * method takes.
   */
  public static boolean CreateVariable(long session, String variableName) {
    return JFALJNI.CreateVariable(session, variableName);
  }

  public static void DropVariable(long session, String variableName) {
    JFALJNI.DropVariable(session, variableName);
  }

  /**
   * The long count pairs with GetVariableName, which takes a long index.
   */
  public static long GetVariableCount(long session) {
    return JFALJNI.GetVariableCount(session);
  }

  public static String GetVariableName(long session, long indexId) {
    return JFALJNI.GetVariableName(session, indexId);
  }

  public static ALLTYPE_TYPE GetVariableType(long session, String variableName) {
    return ALLTYPE_TYPE.swigToEnum(JFALJNI.GetVariableType(session, variableName));
  }

  /**
   * Unlike the typed setters below, this returns an ALLTYPE_TYPE mapped from the native int, not a
   * boolean.
   */
  public static ALLTYPE_TYPE SetVariableValue(long session, String variableName, String value) {
    return ALLTYPE_TYPE.swigToEnum(JFALJNI.SetVariableValue(session, variableName, value));
  }

  public static boolean GetVariableIsNull(long session, String variableName) {
    return JFALJNI.GetVariableIsNull(session, variableName);
  }

  /**
   * The typed variable getters mirror the cursor getters, taking a variable name in place of a
   * cursor and column.
   */
  public static String GetVariableValueString(long session, String variableName) {
    return JFALJNI.GetVariableValueString(session, variableName);
  }

  public static boolean GetVariableValueBoolean(long session, String variableName) {
    return JFALJNI.GetVariableValueBoolean(session, variableName);
  }

  public static double GetVariableValueDouble(long session, String variableName) {
    return JFALJNI.GetVariableValueDouble(session, variableName);
  }

  public static long GetVariableValueInt64(long session, String variableName) {
    return JFALJNI.GetVariableValueInt64(session, variableName);
  }

  public static int GetVariableValueInt32(long session, String variableName) {
    return JFALJNI.GetVariableValueInt32(session, variableName);
  }

  public static short GetVariableValueInt16(long session, String variableName) {
    return JFALJNI.GetVariableValueInt16(session, variableName);
  }

  public static String GetVariableValueStyle(long session, String variableName) {
    return JFALJNI.GetVariableValueStyle(session, variableName);
  }

  /**
   * Like PrepareCursorValueBinary, this returns a long and copies nothing itself.
   */
  public static long PrepareVariableValueBinary(long session, String variableName) {
    return JFALJNI.PrepareVariableValueBinary(session, variableName);
  }

  public static long PrepareVariableValueGeometry(long session, String variableName) {
    return JFALJNI.PrepareVariableValueGeometry(session, variableName);
  }

  public static String GetVariableColumnCSys(long session, String variableName) {
    return JFALJNI.GetVariableColumnCSys(session, variableName);
  }

  public static double GetVariableValueTimespanInMilliseconds(long session, String variableName) {
    return JFALJNI.GetVariableValueTimespanInMilliseconds(session, variableName);
  }

  /**
   * The three date and time getters wrap their native results as owning proxies.
   */
  public static EFALTIME GetVariableValueTime(long session, String variableName) {
    return new EFALTIME(JFALJNI.GetVariableValueTime(session, variableName), true);
  }

  public static EFALDATE GetVariableValueDate(long session, String variableName) {
    return new EFALDATE(JFALJNI.GetVariableValueDate(session, variableName), true);
  }

  public static EFALDATETIME GetVariableValueDateTime(long session, String variableName) {
    return new EFALDATETIME(JFALJNI.GetVariableValueDateTime(session, variableName), true);
  }

  /**
   * Each setter returns the native boolean as its only report of success.
   */
  public static boolean SetVariableIsNull(long session, String variableName) {
    return JFALJNI.SetVariableIsNull(session, variableName);
  }

  public static boolean SetVariableValueString(long session, String variableName, String value) {
    return JFALJNI.SetVariableValueString(session, variableName, value);
  }

  public static boolean SetVariableValueBoolean(long session, String variableName, boolean value) {
    return JFALJNI.SetVariableValueBoolean(session, variableName, value);
  }

  public static boolean SetVariableValueDouble(long session, String variableName, double value) {
    return JFALJNI.SetVariableValueDouble(session, variableName, value);
  }

  public static boolean SetVariableValueInt64(long session, String variableName, long value) {
    return JFALJNI.SetVariableValueInt64(session, variableName, value);
  }

  public static boolean SetVariableValueInt32(long session, String variableName, int value) {
    return JFALJNI.SetVariableValueInt32(session, variableName, value);
  }

  public static boolean SetVariableValueInt16(long session, String variableName, short value) {
    return JFALJNI.SetVariableValueInt16(session, variableName, value);
  }

  public static boolean SetVariableValueStyle(long session, String variableName, String valueInLocalCharset) {
    return JFALJNI.SetVariableValueStyle(session, variableName, valueInLocalCharset);
  }

  /**
   * The byte array is passed straight to native code, so its length decides how many bytes are
   * offered.
   */
  public static boolean SetVariableValueBinary(long session, String variableName, byte[] value) {
    return JFALJNI.SetVariableValueBinary(session, variableName, value);
  }

  /**
   * The geometry bytes and the coordinate-system string are passed together, unchanged.
   */
  public static boolean SetVariableValueGeometry(long session, String variableName, byte[] value, String coordSys) {
    return JFALJNI.SetVariableValueGeometry(session, variableName, value, coordSys);
  }

  public static boolean SetVariableValueTimespanInMilliseconds(long session, String variableName, double value) {
    return JFALJNI.SetVariableValueTimespanInMilliseconds(session, variableName, value);
  }

  /**
   * value is passed as raw pointer plus proxy, so the EFALTIME stays reachable until the call
   * returns.
   */
  public static boolean SetVariableValueTime(long session, String variableName, EFALTIME value) {
    return JFALJNI.SetVariableValueTime(session, variableName, EFALTIME.getCPtr(value), value);
  }

  public static boolean SetVariableValueDate(long session, String variableName, EFALDATE value) {
    return JFALJNI.SetVariableValueDate(session, variableName, EFALDATE.getCPtr(value), value);
  }

  /**
   * Same pointer-plus-proxy passing as SetVariableValueTime and SetVariableValueDate.
   */
  public static boolean SetVariableValueDateTime(long session, String variableName, EFALDATETIME value) {
    return JFALJNI.SetVariableValueDateTime(session, variableName, EFALDATETIME.getCPtr(value), value);
  }

}
