/*
 * Checks table metadata, packing and seamless tables, reopening files in a new session so that
 * only what was saved to disk is seen. Metadata keys are set, deleted and then saved with
 * WriteMetadata. Packing drops deleted rows and renumbers the rest, and a seamless table reads the
 * rows of its component tables.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MetadataTest extends JfalTest {
  @Test public void writtenMetadataIsReadBackByANewSession() {
    long t = tab("meta", "EPSG:4326", "POINT (0 0)");
    // The cursor is opened before the metadata is written and is still fetched from afterwards.
    long c = JFAL.Select(s, "SELECT name FROM meta");
    JFAL.SetMetadata(s, t, "\\Owner", "Ann");
    JFAL.SetMetadata(s, t, "\\Tmp", "x");
    JFAL.DeleteMetadata(s, t, "\\Tmp");
    assertTrue(JFAL.WriteMetadata(s, t));
    assertTrue(JFAL.FetchNext(s, c));
    JFAL.DestroySession(s);
    // A fresh session reopens the file, so only metadata saved to disk can be read back.
    s = JFAL.InitializeSession(null);
    t = JFAL.OpenTable(s, path("meta.tab"));
    assertEquals("Ann", JFAL.GetMetadata(s, t, "\\Owner"));
    assertNull(JFAL.GetMetadata(s, t, "\\Tmp"));
    // Only the surviving \Owner key is listed: one entry, then GetNextEntry returns false.
    long e = JFAL.EnumerateMetadata(s, t);
    assertTrue(JFAL.GetNextEntry(s, e));
    assertEquals("\\Owner=Ann", JFAL.GetCurrentMetadataKey(s, e) + "=" + JFAL.GetCurrentMetadataValue(s, e));
    assertFalse(JFAL.GetNextEntry(s, e));
    JFAL.DisposeMetadataEnumerator(s, e);
  }

  @Test public void packRenumbersTheRowsLeft() {
    long t = tab("packed", "EPSG:4326", "POINT (0 0)", "POINT (1 1)", "POINT (2 2)");
    JFAL.SetMetadata(s, t, "\\Kept", "yes");
    JFAL.WriteMetadata(s, t);
    assertEquals(1, JFAL.Delete(s, "DELETE FROM packed WHERE name = 'r1'"));
    assertTrue(JFAL.SupportsPack(s, t, ETablePackType.eTablePackTypeRemoveDeletedRecords));
    assertFalse(JFAL.SupportsPack(s, t, ETablePackType.eTablePackTypeCompactDB));
    // Packing removes the deleted r1 row, so the keys run 1 and 2 for r0 and r2.
    assertTrue(JFAL.Pack(s, t, ETablePackType.eTablePackTypeAll));
    long c = JFAL.Select(s, "SELECT name FROM packed");
    StringBuilder rows = new StringBuilder();
    while (JFAL.FetchNext(s, c)) rows.append(JFAL.GetCursorCurrentKey(s, c)).append(JFAL.GetCursorValueString(s, c, 0)).append(' ');
    assertEquals("1r0 2r2 ", rows.toString());
    JFAL.CloseAll(s);
    assertEquals("yes", JFAL.GetMetadata(s, JFAL.OpenTable(s, path("packed.tab")), "\\Kept"));
    // A native table supports no database compaction, so this pack fails with an error. The
    // GeoPackage table below supports only that kind.
    assertFalse(JFAL.Pack(s, JFAL.GetTableHandle(s, 0), ETablePackType.eTablePackTypeCompactDB));
    assertError();
    long m = JFAL.CreateGeopackageTableMetadata(s, path("g.gpkg"), "g", "geom", MICHARSET.CHARSET_UTF8, true);
    long g = JFAL.CreateTable(s, m);
    assertTrue(JFAL.Pack(s, g, ETablePackType.eTablePackTypeCompactDB));
    assertFalse(JFAL.SupportsPack(s, g, ETablePackType.eTablePackTypeRemoveDeletedRecords));
  }

  @Test public void seamlessTablesReadTheRowsOfTheirComponents() {
    for (String name : new String[] {"west", "east"}) {
      long m = JFAL.CreateNativeTableMetadata(s, name, path(name + ".tab"), MICHARSET.CHARSET_WLATIN1);
      JFAL.AddColumn(s, m, "n", ALLTYPE_TYPE.OT_INTEGER, false, 0, 0, null);
      JFAL.AddColumn(s, m, "obj", ALLTYPE_TYPE.OT_OBJECT, false, 0, 0, "EPSG:4326");
      JFAL.CreateTable(s, m);
    }
    assertEquals(1, JFAL.Insert(s, "INSERT INTO west (n, GEOMETRY) VALUES (1, MakePoint(-10, 0))"));
    assertEquals(1, JFAL.Insert(s, "INSERT INTO east (n, GEOMETRY) VALUES (2, MakePoint(10, 0))"));
    assertEquals(1, JFAL.Insert(s, "INSERT INTO east (n, GEOMETRY) VALUES (3, MakePoint(20, 5))"));
    long t = JFAL.CreateSeamlessTable(s, "world", path("world.tab"), MICHARSET.CHARSET_WLATIN1);
    // The west table is added with a fresh DRECT, while east gets bounds spanning x 0 to 180 and y
    // -90 to 90.
    assertTrue(JFAL.AddSeamlessComponentTable(s, t, path("west.tab"), new DRECT()));
    DRECT r = new DRECT();
    r.setX1(0); r.setY1(-90); r.setX2(180); r.setY2(90);
    assertTrue(JFAL.AddSeamlessComponentTable(s, t, path("east.tab"), r));
    assertFalse(JFAL.AddSeamlessComponentTable(s, t, path("none.tab"), r));
    assertError();
    JFAL.DestroySession(s);
    s = JFAL.InitializeSession(null);
    t = JFAL.OpenTable(s, path("world.tab"));
    assertTrue(JFAL.IsSeamless(s, t));
    // A seamless table refuses write access.
    assertFalse(JFAL.BeginWriteAccess(s, t));
    assertError();
    assertEquals(ALLTYPE_TYPE.OT_INTEGER, JFAL.GetColumnType(s, t, 0));
    long c = JFAL.Select(s, "SELECT n FROM world");
    int rows = 0;
    while (JFAL.FetchNext(s, c)) rows++;
    // One row comes from west and two from east.
    assertEquals(3, rows);
  }
}
