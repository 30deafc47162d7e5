/*
 * Exercises the geometry functions on two kinds of input: session variables set from WKT by var,
 * and table rows addressed by handle and row number. Results are checked against hand-worked
 * values in planar or spherical measure. Operations write their output to a named variable or, for
 * Buffer, append a row to a table. Failures are checked through the session's error queue.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GeometryTest extends JfalTest {
  static final String SQUARE = "POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))", LINE = "LINESTRING (0 0, 30 40)";
  static final DIST_CALC_TYPE PLANE = DIST_CALC_TYPE.DIST_CARTESIAN, SPHERE = DIST_CALC_TYPE.DIST_SPHERICAL;

  /**
   * SetVariableValue evaluates an expression, so the WKT is wrapped in ST_GeomFromText with the
   * given SRID. An object result shows that it parsed.
   */
  void var(String name, String wkt, int srid) {
    assertEquals(ALLTYPE_TYPE.OT_OBJECT, JFAL.SetVariableValue(s, name, "ST_GeomFromText('" + wkt + "', " + srid + ")"));
  }

  @Test public void measuresInTheGivenUnit() {
    var("sq", SQUARE, 27700);
    var("ln", LINE, 27700);
    long t = tab("shapes", "EPSG:27700", SQUARE, LINE);
    assertEquals(100, JFAL.GetGeometryArea(s, "sq", MIUNIT.UNIT_SQ_M, PLANE), 1e-9);
    // Row 1 of the table is the same 10 by 10 square: 100 square metres divided by 0.3048 squared
    // is about 1076.391 square feet.
    assertEquals(1076.391, JFAL.GetGeometryArea(s, t, 1, MIUNIT.UNIT_SQ_FOOT, PLANE), 1e-3);
    assertEquals(40, JFAL.GetGeometryPerimeter(s, "sq", MIUNIT.UNIT_M, PLANE), 1e-9);
    // The 40 m perimeter is 4000 cm, scaled down by 1000 to 4.
    assertEquals(4, JFAL.GetGeometryPerimeter(s, t, 1, MIUNIT.UNIT_CM, PLANE) / 1000, 1e-9);
    assertEquals(0, JFAL.GetGeometryLength(s, "sq", MIUNIT.UNIT_M, PLANE), 0);
    // Row 2 is the line from (0, 0) to (30, 40), whose length is 50 by the 3-4-5 triangle.
    assertEquals(50, JFAL.GetGeometryLength(s, t, 2, MIUNIT.UNIT_M, PLANE), 1e-9);
    assertEquals(50 / 0.9144, JFAL.GetGeometryLength(s, "ln", MIUNIT.UNIT_YARD, PLANE), 1e-9);
    var("equator", "LINESTRING (0 0, 1 0)", 4326);
    // One degree along the equator on the sphere is about 111.195 km. The 55.5975 km below is half
    // of that, giving x = 0.5.
    assertEquals(111.195, JFAL.GetGeometryLength(s, "equator", MIUNIT.UNIT_KM, SPHERE), 1e-3);
    var("cell", "POLYGON ((0 0, 1 0, 1 1, 0 1, 0 0))", 4326);
    assertEquals(12363.7, JFAL.GetGeometryArea(s, "cell", MIUNIT.UNIT_SQ_KM, SPHERE), 0.1);
    DPNT p = JFAL.PointAtDistance(s, "ln", null, 25, MIUNIT.UNIT_M, PLANE);
    // Halfway along the 50 m line lies (15, 20). Packing x and y into one number as 1520 checks
    // both.
    assertEquals(15 * 100 + 20, p.getX() * 100 + p.getY(), 1e-9);
    assertEquals(0.5, JFAL.PointAtDistance(s, "equator", "", 55.5975, MIUNIT.UNIT_KM, SPHERE).getX(), 1e-6);
    assertEquals(30, JFAL.GetLastPoint(s, t, 2, null).getX(), 0);
    DPNT first = JFAL.GetFirstPoint(s, "sq", "EPSG:4326");
    assertEquals(-7.557, first.getX(), 1e-3);
    DRECT bounds = new DRECT();
    DPNT start = new DPNT();
    assertTrue(JFAL.GeometryInfo(s, "ln", null, bounds, start, null));
    assertEquals(40, bounds.getY2(), 0);
    assertTrue(JFAL.GeometryInfo(s, t, 1, null, bounds, start, null));
    assertEquals(10, bounds.getX2(), 0);
    assertNoErrors();
    // Acres measure area, not length, so this unit is refused with an error.
    JFAL.GetGeometryLength(s, "ln", MIUNIT.UNIT_ACRE, PLANE);
    assertError();
    JFAL.SetVariableValue(s, "text", "'abc'");
    JFAL.GetGeometryArea(s, "text", MIUNIT.UNIT_SQ_M, PLANE);
    assertTrue(JFAL.GetError(s, 0).contains("no geometry"));
  }

  @Test public void operationsPutTheirResults() {
    var("a", SQUARE, 27700);
    var("b", "POLYGON ((5 5, 15 5, 15 15, 5 15, 5 5))", 27700);
    long t = tab("out", "EPSG:27700", SQUARE);
    assertTrue(JFAL.Union(s, "a", "b", "u") && JFAL.Union(s, t, 1, "b", "u2"));
    // The two 10 by 10 squares overlap in a 5 by 5 square, so the union is 100 + 100 - 25 = 175
    // and the intersection below is 25.
    assertEquals(175, JFAL.GetGeometryArea(s, "u2", MIUNIT.UNIT_SQ_M, PLANE), 1e-9);
    assertTrue(JFAL.Intersect(s, "a", "b", "i") && JFAL.Intersect(s, t, 1, "b", "i2"));
    assertEquals(25, JFAL.GetGeometryArea(s, "i", MIUNIT.UNIT_SQ_M, PLANE), 1e-9);
    var("l", "LINESTRING (0 0, 4 0, 4 3)", 27700);
    assertTrue(JFAL.ConvexHull(s, "l", "h") && JFAL.ConvexHull(s, t, 1, "h2"));
    // The hull of (0, 0), (4, 0), (4, 3) is a right triangle of area 3 * 4 / 2 = 6.
    assertEquals(6, JFAL.GetGeometryArea(s, "h", MIUNIT.UNIT_SQ_M, PLANE), 1e-9);
    JFAL.CopyGeometry(s, "a", "c");
    JFAL.CopyGeometry(s, t, 1, "c2");
    assertEquals(100, JFAL.GetGeometryArea(s, "c2", MIUNIT.UNIT_SQ_M, PLANE), 1e-9);
    assertTrue(JFAL.Transform(s, "c", "EPSG:27700", "EPSG:4326"));
    assertEquals("Earth Projection 1, 104", JFAL.GetVariableColumnCSys(s, "c"));
    assertEquals(-7.557, JFAL.GetFirstPoint(s, "c", null).getX(), 1e-3);
    assertTrue(JFAL.Buffer(s, "a", 1, MIUNIT.UNIT_M, PLANE, t, "GEOMETRY"));
    assertTrue(JFAL.Buffer(s, t, 1, 100, MIUNIT.UNIT_CM, PLANE, t, "GEOMETRY"));
    assertEquals(3, JFAL.GetRowCount(s, t));
    // Buffer appends rows 2 and 3. Row 3 grows the square by 1 m, giving about 100 + 4 * 10 + pi =
    // 143.1 square metres with rounded corners.
    assertEquals(143.1, JFAL.GetGeometryArea(s, t, 3, MIUNIT.UNIT_SQ_M, PLANE), 0.1);
    assertTrue(JFAL.Transform(s, t, 1, "EPSG:27700", "EPSG:27700"));
    assertNoErrors();
    assertFalse(JFAL.Buffer(s, "a", 1, MIUNIT.UNIT_M, PLANE, t, "nocolumn"));
    assertError();
  }

  @Test public void predicatesTellWhetherShapesMeet() {
    var("big", SQUARE, 27700);
    var("small", "POINT (2 2)", 27700);
    var("far", "POLYGON ((20 20, 30 20, 30 30, 20 20))", 27700);
    var("corner", "LINESTRING (11 -1, 11 11, -1 11)", 27700);
    long t = tab("big", "EPSG:27700", SQUARE);
    assertTrue(JFAL.Contains(s, "big", "small") && JFAL.Contains(s, t, 1, "small"));
    assertFalse(JFAL.Contains(s, "small", "big") || JFAL.Contains(s, t, 1, "far"));
    assertTrue(JFAL.IsWithin(s, "small", "big") && !JFAL.IsWithin(s, "big", "small") && !JFAL.IsWithin(s, t, 1, "small"));
    assertTrue(JFAL.Intersects(s, "big", "small") && JFAL.Intersects(s, t, 1, "small"));
    // The corner line passes round the square without touching it, yet its envelope overlaps the
    // square's.
    assertFalse(JFAL.Intersects(s, "big", "corner") || JFAL.Intersects(s, t, 1, "far"));
    assertTrue(JFAL.EnvelopesIntersect(s, "big", "corner") && JFAL.EnvelopesIntersect(s, t, 1, "corner"));
    assertFalse(JFAL.EnvelopesIntersect(s, "big", "far") || JFAL.EnvelopesIntersect(s, t, 1, "far"));
    assertNoErrors();
  }
}
