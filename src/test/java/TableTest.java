/*
 * Tests table creation, lookup, properties and statistics for native .tab files and GeoPackage
 * tables. The create helper adds one column per type in TYPES, each 12 wide with 3 decimals, plus
 * a geometry column; it then creates the table and frees its metadata. Tests reopen files in a new
 * session to check what was stored, and count queued errors for failed lookups.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TableTest extends JfalTest {
  static final ALLTYPE_TYPE[] TYPES = {ALLTYPE_TYPE.OT_CHAR, ALLTYPE_TYPE.OT_INTEGER, ALLTYPE_TYPE.OT_SMALLINT,
      ALLTYPE_TYPE.OT_DECIMAL, ALLTYPE_TYPE.OT_FLOAT, ALLTYPE_TYPE.OT_DATE, ALLTYPE_TYPE.OT_LOGICAL};

  long create(long m) {
    for (int i = 0; i < TYPES.length; i++) JFAL.AddColumn(s, m, "c" + i, TYPES[i], false, 12, 3, null);
    JFAL.AddColumn(s, m, "geom", ALLTYPE_TYPE.OT_OBJECT, false, 0, 0, "EPSG:27700");
    long t = JFAL.CreateTable(s, m);
    JFAL.DestroyTableMetadata(s, m);
    return t;
  }

  @Test public void createdTablesReopenWithTheSameSchema() {
    assertNotEquals(0, create(JFAL.CreateNativeTableMetadata(s, "t", path("t.tab"), MICHARSET.CHARSET_UTF8)));
    assertNotEquals(0, create(JFAL.CreateGeopackageTableMetadata(s, path("g.gpkg"), "g", "geom", MICHARSET.CHARSET_UTF8, true)));
    assertNoErrors();
    JFAL.DestroySession(s);
    s = JFAL.InitializeSession(null);
    for (String file : new String[] {"t.tab", "g.gpkg"}) {
      long t = JFAL.OpenTable(s, path(file));
      boolean tab = file.endsWith(".tab");
      assertEquals(tab ? "NATIVE" : "GEOPACKAGE", JFAL.GetTableType(s, t));
      assertEquals(MICHARSET.CHARSET_UTF8, JFAL.GetTableCharset(s, t));
      assertEquals(TYPES.length + 1, JFAL.GetColumnCount(s, t));
      for (int i = 0; i < TYPES.length; i++) {
        assertEquals("c" + i, JFAL.GetColumnName(s, t, i));
        // A GeoPackage keeps no decimal places: its decimal column reads back as a float.
        assertEquals(!tab && i == 3 ? ALLTYPE_TYPE.OT_FLOAT : TYPES[i], JFAL.GetColumnType(s, t, i));
      }
      assertEquals(12, JFAL.GetColumnWidth(s, t, 0));
      // Only the native table keeps the 3 decimals of the decimal column c3.
      assertEquals(tab ? 3 : 0, JFAL.GetColumnDecimals(s, t, 3));
      // The native table reports its geometry column as GEOMETRY, whatever name it was given,
      // while the GeoPackage keeps geom.
      assertEquals(tab ? "GEOMETRY" : "geom", JFAL.GetColumnName(s, t, TYPES.length));
      assertEquals(ALLTYPE_TYPE.OT_OBJECT, JFAL.GetColumnType(s, t, TYPES.length));
      // Both formats return the coordinate system in the same form that MB2CoordSysString gives
      // for the EPSG code.
      assertEquals(JFAL.MB2CoordSysString(s, "EPSG:27700"), JFAL.GetColumnCSys(s, t, TYPES.length));
      assertFalse(JFAL.IsColumnReadOnly(s, t, 0) || JFAL.IsColumnIndexed(s, t, 0));
    }
    // The index is one past the geometry column, which is the last column, so the call fails.
    JFAL.GetColumnName(s, JFAL.GetTableHandle(s, 0), TYPES.length + 1);
    assertError();
  }

  @Test public void openTablesAreFoundByPositionNameAndPath() {
    long t = tab("Roads", "EPSG:4326");
    JFAL.CloseAll(s);
    assertEquals(0, JFAL.GetTableCount(s));
    t = JFAL.OpenTable(s, path("Roads.tab"));
    // Opening an already open path returns the same handle and does not add a table.
    assertEquals(t, JFAL.OpenTable(s, path("Roads.tab")));
    assertEquals(1, JFAL.GetTableCount(s));
    assertEquals(t, JFAL.GetTableHandle(s, 0));
    // Name lookup ignores case, so roads finds Roads.
    assertEquals(t, JFAL.GetTableHandle(s, "roads"));
    assertEquals(t, JFAL.GetTableHandleFromTablePath(s, path("Roads.tab")));
    assertNoErrors();
    assertEquals(0, JFAL.GetTableHandle(s, 1));
    assertEquals(0, JFAL.GetTableHandle(s, "rivers"));
    assertEquals(0, JFAL.OpenTable(s, path("missing.tab")));
    // The bad index, the unknown name and the missing file each queued one error.
    assertEquals(3, JFAL.NumErrors(s));
    JFAL.CloseTable(s, t);
    assertEquals(0, JFAL.GetTableCount(s));
  }

  @Test public void propertiesDescribeTheTable() {
    long t = tab("parcels", "EPSG:4326", "POINT (1 2)");
    assertEquals("parcels", JFAL.GetTableName(s, t));
    // The description equals the name for a new table.
    assertEquals("parcels", JFAL.GetTableDescription(s, t));
    assertEquals(path("parcels.tab"), JFAL.GetTablePath(s, t));
    String guid = JFAL.GetTableGUID(s, t);
    // The GUID is braced uppercase hex in 8-4-4-4-12 groups, and differs for each new table.
    assertTrue(guid, guid.matches("\\{[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}\\}"));
    assertNotEquals(guid, JFAL.GetTableGUID(s, tab("other", "EPSG:4326")));
    assertFalse(JFAL.HasRaster(s, t) || JFAL.HasGrid(s, t) || JFAL.IsSeamless(s, t));
    assertTrue(JFAL.IsVector(s, t) && JFAL.SupportsInsert(s, t) && JFAL.SupportsUpdate(s, t) && JFAL.SupportsDelete(s, t));
    // Read access and then write access are both granted before a single EndAccess.
    assertTrue(JFAL.SupportsBeginAccess(s, t) && JFAL.BeginReadAccess(s, t) && JFAL.BeginWriteAccess(s, t));
    JFAL.EndAccess(s, t);
    int version = JFAL.GetEditVersion(s, t);
    JFAL.Insert(s, "INSERT INTO parcels (name) VALUES ('x')");
    // Each insert raises the edit version by one, and the read version follows.
    assertEquals(version + 1, JFAL.GetEditVersion(s, t));
    assertEquals(version + 1, JFAL.GetReadVersion(s, t));
    // The count is the row from tab plus the inserted one.
    assertEquals(2, JFAL.GetRowCount(s, t));
  }

  @Test public void statisticsComeFromTheRows() {
    long t = tab("mixed", "EPSG:27700", "POINT (1 2)", "LINESTRING (0 0, 3 4)", "POLYGON ((0 0, 10 0, 10 -5, 0 0))", "POINT (5 5)");
    // Column 1 is the geometry column that tab adds after name.
    assertEquals(2, JFAL.GetPointObjectCount(s, t, 1));
    assertEquals(1, JFAL.GetLineObjectCount(s, t, 1));
    assertEquals(1, JFAL.GetAreaObjectCount(s, t, 1));
    assertEquals(0, JFAL.GetMiscObjectCount(s, t, 1));
    DRECT b = JFAL.GetEntireBounds(s, t, 1);
    // X runs from 0 to 10, and Y from the polygon's -5 up to the point at 5.
    assertArrayEquals(new double[] {0, -5, 10, 5}, new double[] {b.getX1(), b.getY1(), b.getX2(), b.getY2()}, 0);
    assertEquals(10, JFAL.GetDefaultView(s, t, 1).getX2(), 0);
    assertFalse(JFAL.HasZ(s, t, 1) || JFAL.IsZRangeKnown(s, t, 1) || JFAL.HasM(s, t, 1) || JFAL.IsMRangeKnown(s, t, 1));
    // The create helper puts the geometry at index 7, after the seven TYPES columns.
    long g = create(JFAL.CreateGeopackageTableMetadata(s, path("z.gpkg"), "z", "geom", MICHARSET.CHARSET_UTF8, true));
    JFAL.Insert(s, "INSERT INTO z (geom) VALUES (AsGPB(ST_GeomFromText('POINT Z (1 2 7)', 27700)))");
    JFAL.Insert(s, "INSERT INTO z (geom) VALUES (AsGPB(ST_GeomFromText('POINT Z (1 2 -3)', 27700)))");
    assertTrue(JFAL.HasZ(s, g, 7) && JFAL.IsZRangeKnown(s, g, 7));
    DRANGE z = JFAL.GetZRange(s, g, 7);
    assertEquals(-3, z.getMin(), 0);
    // The Z range spans the two inserted heights, -3 and 7.
    assertEquals(7, z.getMax(), 0);
  }
}
