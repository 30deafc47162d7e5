/*
 * Runs SQL through the session: reading each column type from a cursor, filtering and ordering,
 * counting changed rows, prepared statements, and variables set by typed setters or by evaluated
 * expressions. Cursors advance with FetchNext, which returns false after the last row. Binary
 * values take two steps: a Prepare call returns the byte count, then GetData copies that many
 * bytes. A failing statement returns 0 and queues an error, which assertError checks and clears.
 * The last test runs the example program in a child JVM.
 */
import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

public class SqlTest extends JfalTest {
  @Test public void cursorsReadEveryColumnType() {
    long m = JFAL.CreateNativeTableMetadata(s, "every", path("every.tab"), MICHARSET.CHARSET_WLATIN1);
    ALLTYPE_TYPE[] types = {ALLTYPE_TYPE.OT_CHAR, ALLTYPE_TYPE.OT_INTEGER, ALLTYPE_TYPE.OT_SMALLINT, ALLTYPE_TYPE.OT_DECIMAL,
        ALLTYPE_TYPE.OT_FLOAT, ALLTYPE_TYPE.OT_LOGICAL, ALLTYPE_TYPE.OT_DATE, ALLTYPE_TYPE.OT_TIME, ALLTYPE_TYPE.OT_DATETIME};
    // Width 10 and 2 decimals are passed to every column.
    for (int i = 0; i < types.length; i++) JFAL.AddColumn(s, m, "c" + i, types[i], false, 10, 2, null);
    JFAL.AddColumn(s, m, "obj", ALLTYPE_TYPE.OT_OBJECT, false, 0, 0, "EPSG:4326");
    JFAL.CreateTable(s, m);
    assertEquals(1, JFAL.Insert(s, "INSERT INTO every (c0, c1, c2, c3, c4, c5, c6, c7, c8, GEOMETRY) VALUES ('abc', 70000, 300, "
        + "12.25, 0.5, 'T', '2024-02-29', '13:14:15', '2001-02-03 04:05:06', MakePoint(1.5, -2))"));
    // The second row sets only c0, leaving the rest null.
    assertEquals(1, JFAL.Insert(s, "INSERT INTO every (c0) VALUES ('second')"));
    long c = JFAL.Select(s, "SELECT * FROM every");
    assertEquals(types.length + 1, JFAL.GetCursorColumnCount(s, c));
    for (int i = 0; i < types.length; i++) assertEquals(types[i], JFAL.GetCursorColumnType(s, c, i));
    // The native table names its object column GEOMETRY, though it was added as obj.
    assertEquals("GEOMETRY", JFAL.GetCursorColumnName(s, c, types.length));
    assertEquals("Earth Projection 1, 104", JFAL.GetCursorColumnCSys(s, c, types.length));
    assertTrue(JFAL.FetchNext(s, c));
    assertEquals("1", JFAL.GetCursorCurrentKey(s, c));
    assertEquals("abc", JFAL.GetCursorValueString(s, c, 0));
    assertEquals(70000, JFAL.GetCursorValueInt32(s, c, 1));
    // The integer column also reads as a 64-bit value.
    assertEquals(70000L, JFAL.GetCursorValueInt64(s, c, 1));
    assertEquals(300, JFAL.GetCursorValueInt16(s, c, 2));
    assertEquals(12.25, JFAL.GetCursorValueDouble(s, c, 3), 0);
    assertEquals(0.5, JFAL.GetCursorValueDouble(s, c, 4), 0);
    assertTrue(JFAL.GetCursorValueBoolean(s, c, 5));
    assertEquals(29, JFAL.GetCursorValueDate(s, c, 6).getDay());
    assertEquals(14, JFAL.GetCursorValueTime(s, c, 7).getMinute());
    EFALDATETIME dt = JFAL.GetCursorValueDateTime(s, c, 8);
    assertEquals(2001 * 100 + 6, dt.getYear() * 100 + dt.getSecond());
    // PrepareCursorValueGeometry returns the WKB length and must come before GetData, which fills
    // the array.
    byte[] wkb = new byte[(int) JFAL.PrepareCursorValueGeometry(s, c, types.length)];
    JFAL.GetData(s, wkb);
    ByteBuffer b = ByteBuffer.wrap(wkb).order(ByteOrder.LITTLE_ENDIAN);
    // A WKB point is one byte-order byte, a 4-byte type and two 8-byte doubles. That makes 21
    // bytes, with type 1 at offset 1 and y at offset 13.
    assertEquals(21, wkb.length);
    assertEquals(1, b.getInt(1));
    assertEquals(-2, b.getDouble(13), 0);
    assertTrue(JFAL.FetchNext(s, c));
    assertTrue(JFAL.GetCursorIsNull(s, c, types.length));
    // Only two rows exist, so the third FetchNext returns false.
    assertFalse(JFAL.GetCursorIsNull(s, c, 0) || JFAL.FetchNext(s, c));
    // Rewind moves back before the first row, so the next fetch returns 'abc' again.
    assertTrue(JFAL.Rewind(s, c) && JFAL.FetchNext(s, c));
    assertEquals("abc", JFAL.GetCursorValueString(s, c, 0));
    JFAL.DisposeCursor(s, c);
    assertNoErrors();
  }

  @Test public void selectsOnATabKeepTheirWhereAndRowIds() {
    long t = tab("w", "EPSG:4326", "POINT (0 0)", "POINT (1 1)", "POINT (2 2)");
    // Rows r0, r1 and r2 have keys 1, 2 and 3. The filter drops r0, and DESC yields r2 (key 3)
    // then r1 (key 2).
    long c = JFAL.Select(s, "SELECT name FROM w WHERE name >= 'r1' ORDER BY name DESC");
    // The table's row count stays 3 whatever the cursor filters.
    assertEquals(3, JFAL.GetRowCount(s, t));
    for (int i = 2; i > 0; i--) {
      assertTrue(JFAL.FetchNext(s, c));
      assertEquals("r" + i, JFAL.GetCursorValueString(s, c, 0));
      assertEquals(String.valueOf(i + 1), JFAL.GetCursorCurrentKey(s, c));
    }
    assertFalse(JFAL.FetchNext(s, c));
    JFAL.DisposeCursor(s, c);
    assertNoErrors();
  }

  @Test public void changesCountTheirRows() {
    tab("towns", "EPSG:4326", "POINT (0 0)", "POINT (1 1)", "POINT (2 2)");
    assertEquals(2, JFAL.Update(s, "UPDATE towns SET name = 'big' WHERE name <> 'r0'"));
    // Rewriting r0 to itself still counts as one changed row, and the newline inside the SQL is
    // accepted.
    assertEquals(1, JFAL.Update(s, "UPDATE towns SET name = 'r0'\nWHERE name = 'r0'"));
    assertEquals(3, JFAL.Update(s, "UPDATE towns SET name = 'all'"));
    assertEquals(0, JFAL.Delete(s, "DELETE FROM towns WHERE name = 'none'"));
    assertEquals(3, JFAL.Delete(s, "DELETE FROM towns"));
    assertNoErrors();
    assertEquals(0, JFAL.Insert(s, "INSERT INTO towns (nocolumn) VALUES (1)"));
    assertError();
    // A query on a missing table returns a 0 cursor handle.
    assertEquals(0, JFAL.Select(s, "SELECT * FROM nowhere"));
    assertError();
  }

  @Test public void preparedStatementsRunAgain() {
    long t = tab("pts", "EPSG:4326");
    long insert = JFAL.Prepare(s, "INSERT INTO pts (name) VALUES ('p')");
    assertEquals(1, JFAL.ExecuteInsert(s, insert));
    // A prepared statement can run again, so two inserts leave two 'p' rows for the update to
    // change.
    assertEquals(1, JFAL.ExecuteInsert(s, insert));
    long update = JFAL.Prepare(s, "UPDATE pts SET name = 'q' WHERE name = 'p'");
    assertEquals(2, JFAL.ExecuteUpdate(s, update));
    long select = JFAL.Prepare(s, "SELECT name FROM pts");
    long c = JFAL.ExecuteSelect(s, select);
    assertTrue(JFAL.FetchNext(s, c));
    assertEquals("q", JFAL.GetCursorValueString(s, c, 0));
    JFAL.DisposeCursor(s, c);
    long delete = JFAL.Prepare(s, "DELETE FROM pts");
    assertEquals(2, JFAL.ExecuteDelete(s, delete));
    // The second run finds nothing left to delete.
    assertEquals(0, JFAL.ExecuteDelete(s, delete));
    for (long stmt : new long[] {insert, update, select, delete}) JFAL.DisposeStmt(s, stmt);
    assertEquals(0, JFAL.GetRowCount(s, t));
  }

  @Test public void variablesKeepEachType() {
    assertTrue(JFAL.CreateVariable(s, "v"));
    // Names are compared without case, so V clashes with v.
    assertFalse(JFAL.CreateVariable(s, "V"));
    assertError();
    // A newly created variable holds null.
    assertTrue(JFAL.GetVariableIsNull(s, "v"));
    assertTrue(JFAL.SetVariableValueString(s, "v", "text") && "text".equals(JFAL.GetVariableValueString(s, "v")));
    assertTrue(JFAL.SetVariableValueBoolean(s, "v", true) && JFAL.GetVariableValueBoolean(s, "v"));
    assertTrue(JFAL.SetVariableValueDouble(s, "v", 2.5) && JFAL.GetVariableValueDouble(s, "v") == 2.5);
    assertTrue(JFAL.SetVariableValueInt64(s, "v", 1L << 40) && JFAL.GetVariableValueInt64(s, "v") == 1L << 40);
    assertTrue(JFAL.SetVariableValueInt32(s, "v", -7) && JFAL.GetVariableValueInt32(s, "v") == -7);
    assertTrue(JFAL.SetVariableValueInt16(s, "v", (short) 9) && JFAL.GetVariableValueInt16(s, "v") == 9);
    // Each setter also changes the variable's type, and the last one stored a short.
    assertEquals(ALLTYPE_TYPE.OT_SMALLINT, JFAL.GetVariableType(s, "v"));
    assertTrue(JFAL.SetVariableValueStyle(s, "v", "Pen (1, 2, 0)") && "Pen (1, 2, 0)".equals(JFAL.GetVariableValueStyle(s, "v")));
    assertTrue(JFAL.SetVariableValueTimespanInMilliseconds(s, "v", 1500) && JFAL.GetVariableValueTimespanInMilliseconds(s, "v") == 1500);
    assertTrue(JFAL.SetVariableValueBinary(s, "v", new byte[] {4, 5}));
    byte[] data = new byte[(int) JFAL.PrepareVariableValueBinary(s, "v")];
    JFAL.GetData(s, data);
    assertArrayEquals(new byte[] {4, 5}, data);
    // This is a little-endian point WKB: byte order 1, type 1, x 3, y 4.
    byte[] point = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).putInt(1).putDouble(3).putDouble(4).array();
    assertTrue(JFAL.SetVariableValueGeometry(s, "v", point, "EPSG:4326"));
    assertEquals(21, JFAL.PrepareVariableValueGeometry(s, "v"));
    // The coordinate system comes back in the form it was given, EPSG:4326.
    assertEquals("EPSG:4326", JFAL.GetVariableColumnCSys(s, "v"));
    EFALTIME time = new EFALTIME();
    time.setHour(23);
    assertTrue(JFAL.SetVariableValueTime(s, "v", time) && JFAL.GetVariableValueTime(s, "v").getHour() == 23);
    EFALDATE date = new EFALDATE();
    date.setMonth(12);
    assertTrue(JFAL.SetVariableValueDate(s, "v", date) && JFAL.GetVariableValueDate(s, "v").getMonth() == 12);
    EFALDATETIME dt = new EFALDATETIME();
    dt.setMillisecond(250);
    assertTrue(JFAL.SetVariableValueDateTime(s, "v", dt) && JFAL.GetVariableValueDateTime(s, "v").getMillisecond() == 250);
    assertTrue(JFAL.SetVariableIsNull(s, "v") && JFAL.GetVariableIsNull(s, "v"));
    assertNoErrors();
    JFAL.GetVariableValueInt32(s, "missing");
    JFAL.SetVariableValueInt32(s, "missing", 1);
    // Getting and setting a missing variable each queue one error.
    assertEquals(2, JFAL.NumErrors(s));
  }

  @Test public void expressionsSetTheValueAndItsType() {
    // SetVariableValue creates the variable if needed and returns the type of the evaluated
    // expression.
    assertEquals(ALLTYPE_TYPE.OT_FLOAT, JFAL.SetVariableValue(s, "x", "1.5 * 3"));
    assertEquals(4.5, JFAL.GetVariableValueDouble(s, "x"), 0);
    assertEquals(ALLTYPE_TYPE.OT_CHAR, JFAL.SetVariableValue(s, "y", "'a' || 'b'"));
    assertEquals(ALLTYPE_TYPE.OT_OBJECT, JFAL.SetVariableValue(s, "z", "MakePoint(1, 2, 4326)"));
    assertEquals("Earth Projection 1, 104", JFAL.GetVariableColumnCSys(s, "z"));
    assertEquals(ALLTYPE_TYPE.OT_NULL, JFAL.SetVariableValue(s, "n", "NULL"));
    assertTrue(JFAL.GetVariableIsNull(s, "n"));
    // The four variables are x, y, z and n in creation order, so y is at index 1 and moves to 0
    // once x is dropped.
    assertEquals(4, JFAL.GetVariableCount(s));
    assertEquals("y", JFAL.GetVariableName(s, 1));
    JFAL.DropVariable(s, "x");
    assertEquals("y", JFAL.GetVariableName(s, 0));
    assertNoErrors();
    JFAL.SetVariableValue(s, "bad", "nosuchfunction(1)");
    assertError();
  }

  @Test public void theReadmeExampleRuns() throws Exception {
    // Runs Example.java directly with the java launcher, against the compiled classes and native
    // library under target. Stderr is merged so that failures show in the assertion message.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
        "-Djava.library.path=target/native", "examples/Example.java").redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    assertEquals(out, 0, p.waitFor());
    // ORDER BY name prints Lima before Oslo.
    assertTrue(out, out.startsWith("Lima 10000000 POINT (-77.04 -12.05)\nOslo 709000 POINT (10.75 59.91)"));
  }
}
