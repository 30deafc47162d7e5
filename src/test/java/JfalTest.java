import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** A session per test, a folder for its tables, and a helper that creates a .tab. */
public abstract class JfalTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  long s;

  /**
   * Each test gets a new session, so no errors, variables or tables leak between tests.
   */
  @Before public void open() { s = JFAL.InitializeSession(null); }
  @After public void close() { JFAL.DestroySession(s); }

  String path(String file) { return folder.getRoot() + "/" + file; }

  /** A new .tab with a name column and a geometry column in csys; each row is a WKT. */
  long tab(String name, String csys, String... rows) {
    long m = JFAL.CreateNativeTableMetadata(s, name, path(name + ".tab"), MICHARSET.CHARSET_WLATIN1);
    JFAL.AddColumn(s, m, "name", ALLTYPE_TYPE.OT_CHAR, false, 20, 0, null);
    JFAL.AddColumn(s, m, "obj", ALLTYPE_TYPE.OT_OBJECT, false, 0, 0, csys);
    long t = JFAL.CreateTable(s, m);
    JFAL.DestroyTableMetadata(s, m);
    // Row i is named "r" + i. Row keys start at 1, so row i has key i + 1.
    for (int i = 0; i < rows.length; i++)
      assertEquals(1, JFAL.Insert(s, "INSERT INTO " + name + " (name, GEOMETRY) VALUES ('r" + i + "', ST_GeomFromText('" + rows[i] + "'))"));
    assertNoErrors();
    return t;
  }

  /**
   * The first queued error becomes the failure message.
   */
  void assertNoErrors() { assertEquals(JFAL.NumErrors(s) > 0 ? JFAL.GetError(s, 0) : "", 0, JFAL.NumErrors(s)); }

  /** Asserts that the calls since the last check added an error, and clears it. */
  void assertError() {
    // Clearing lets the next assertNoErrors start from zero.
    assertTrue(JFAL.HaveErrors(s));
    JFAL.ClearErrors(s);
  }
}
