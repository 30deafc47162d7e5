/*
 * Builds a native table with a text, an integer and an object column, then inserts two rows
 * through SQL. It reads them back sorted by name and prints each row's values as strings. The
 * session handle is passed to every call and destroyed last. Errors are queued on it rather than
 * thrown, so they are printed at the end.
 */
import java.nio.file.Files;

/** Creates a table, inserts two rows with SQL, selects them and prints them. */
public class Example {
  public static void main(String[] args) throws Exception {
    String dir = Files.createTempDirectory("jfal").toString();
    long session = JFAL.InitializeSession(null);
    long meta = JFAL.CreateNativeTableMetadata(session, "cities", dir + "/cities.tab", MICHARSET.CHARSET_UTF8);
    JFAL.AddColumn(session, meta, "name", ALLTYPE_TYPE.OT_CHAR, false, 30, 0, null);
    JFAL.AddColumn(session, meta, "people", ALLTYPE_TYPE.OT_INTEGER, false, 0, 0, null);
    JFAL.AddColumn(session, meta, "obj", ALLTYPE_TYPE.OT_OBJECT, false, 0, 0, "EPSG:4326");
    JFAL.CreateTable(session, meta);
    JFAL.DestroyTableMetadata(session, meta);
    // The object column, added as obj, is written through the name GEOMETRY.
    JFAL.Insert(session, "INSERT INTO cities (name, people, GEOMETRY) VALUES ('Oslo', 709000, MakePoint(10.75, 59.91))");
    JFAL.Insert(session, "INSERT INTO cities (name, people, GEOMETRY) VALUES ('Lima', 10000000, MakePoint(-77.04, -12.05))");
    long cursor = JFAL.Select(session, "SELECT name, people, GEOMETRY FROM cities ORDER BY name");
    while (JFAL.FetchNext(session, cursor))
      System.out.println(JFAL.GetCursorValueString(session, cursor, 0) + " " + JFAL.GetCursorValueInt32(session, cursor, 1)
          + " " + JFAL.GetCursorValueString(session, cursor, 2));
    JFAL.DisposeCursor(session, cursor);
    for (int i = 0; i < JFAL.NumErrors(session); i++) System.out.println("error: " + JFAL.GetError(session, i));
    JFAL.DestroySession(session);
  }
}
