/*
 * Checks coordinate-system handling through one session. It converts EPSG codes and the BNG string
 * between string forms and round-trips them, and it transforms single points, point arrays and
 * rectangles. Each failing call is expected to add one error.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class CoordSysTest extends JfalTest {
  static final String BNG = "Earth Projection 8, 79, \"m\", -2, 49, 0.9996012717, 400000, -100000";

  @Test public void stringFormsGoBothWays() {
    assertEquals("Earth Projection 1, 104", JFAL.MB2CoordSysString(s, "EPSG:4326"));
    assertEquals("1, 104", JFAL.CoordSys2PRJString(s, "EPSG:4326"));
    assertEquals("CoordSys " + BNG, JFAL.CoordSys2MBString(s, "EPSG:27700"));
    assertEquals(BNG, JFAL.PRJ2CoordSysString(s, JFAL.CoordSys2PRJString(s, BNG)));
    assertEquals(BNG, JFAL.MB2CoordSysString(s, JFAL.CoordSys2MBString(s, BNG)));
    assertTrue(JFAL.IsValidCoordSys(s, BNG));
    assertNoErrors();
    assertFalse(JFAL.IsValidCoordSys(s, "no such system"));
    // Both the invalid name above and the empty string count, so two errors are queued here.
    assertNull(JFAL.CoordSys2MBString(s, ""));
    assertEquals(2, JFAL.NumErrors(s));
    assertTrue(JFAL.RegisterOGCWKTCoordSysCallbacks(s, null, null));
  }

  @Test public void transformsMatchGdal() {
    long h = JFAL.CreateCoordinateTransform(s, "EPSG:4326", BNG);
    DPNT p = new DPNT();
    p.setX(-2); p.setY(49);
    DPNT q = JFAL.TransformCoordinate(s, h, p);
    assertEquals(400000, q.getX(), 1e-6);
    assertEquals(-100000, q.getY(), 1e-6);
    DRECT src = new DRECT(), dst = new DRECT();
    src.setX1(-2); src.setY1(49); src.setX2(-1); src.setY2(50);
    // The rectangle's memory is passed as two points, (X1, Y1) and (X2, Y2), so a count of 2
    // transforms both corners into dst.
    JFAL.TransformCoordinates(s, h, new DPNT(DRECT.getCPtr(src), false), new DPNT(DRECT.getCPtr(dst), false), 2);
    assertEquals(-100000, dst.getY1(), 1e-6);
    assertEquals(471764.559, dst.getX2(), 1e-3);
    assertEquals(11571.319, dst.getY2(), 1e-3);
    DRECT r = JFAL.TransformRect(s, h, src);
    assertEquals(-100000, r.getY1(), 1e-6);
    // The transformed rectangle must enclose both transformed corners, so only lower limits are
    // checked for its far corner.
    assertTrue(r.getX2() >= 471764.559 && r.getY2() >= 11571.318);
    JFAL.DestroyCoordinateTransform(s, h);
    DPNT reg = new DPNT();
    reg.setX(400000); reg.setY(-100000);
    // The registration point is converted in place, back to (-2, 49).
    assertTrue(JFAL.ConvertRegistrationPoints2LL(s, reg, new LPNT(), 1, "EPSG:27700"));
    assertEquals(-2, reg.getX(), 1e-9);
    assertEquals(49, reg.getY(), 1e-9);
    assertNoErrors();
    assertEquals(0, JFAL.CreateCoordinateTransform(s, "EPSG:4326", "nothing"));
    assertError();
  }
}
