/*
 * Tests session services that need no table: enum and struct wrappers, raw memory copying, the
 * error queue, charset handling and unit conversion. Each test gets a fresh session from
 * InitializeSession, which is destroyed after it.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SessionTest {
  long s;

  @Before public void open() { s = JFAL.InitializeSession(null); }
  @After public void close() { JFAL.DestroySession(s); }

  @Test public void everyEnumValueMapsBack() {
    Class<?>[] enums = {ALLTYPE_TYPE.class, CalloutLineType.class, DIST_CALC_TYPE.class, ETablePackType.class,
        MICHARSET.class, MIUNIT.class, WKBGeometryType.class};
    for (Class<?> e : enums)
      for (Object c : e.getEnumConstants()) {
        try {
          int v = (Integer) e.getMethod("swigValue").invoke(c);
          // swigToEnum must return the very same constant for its swigValue, so no two constants
          // may share a value.
          assertSame(c, e.getMethod("swigToEnum", int.class).invoke(null, v));
        } catch (ReflectiveOperationException x) {
          throw new AssertionError(x);
        }
      }
    assertEquals(-1, MIUNIT.UNIT_UNDEFINED.swigValue());
    assertEquals(38, MIUNIT.NUMBER_UNITS.swigValue());
    assertEquals(3001, WKBGeometryType.wkbPointZM.swigValue());
  }

  @Test public void structsKeepTheirFields() {
    EFALDATETIME t = new EFALDATETIME();
    t.setYear(2024); t.setMonth(2); t.setDay(29); t.setHour(23); t.setMinute(59); t.setSecond(58); t.setMillisecond(999);
    // Summing the fields checks every getter and setter in one assertion.
    assertEquals(2024 + 2 + 29 + 23 + 59 + 58 + 999, t.getYear() + t.getMonth() + t.getDay() + t.getHour() + t.getMinute() + t.getSecond() + t.getMillisecond());
    DRECT r = new DRECT();
    r.setX1(1); r.setY1(2); r.setX2(3); r.setY2(4);
    assertEquals(1234.0, r.getX1() * 1000 + r.getY1() * 100 + r.getX2() * 10 + r.getY2(), 0);
    LRECT l = new LRECT();
    l.setX2(-7);
    assertEquals(-7, l.getX2());
    r.delete();
    // A second delete is expected not to fail.
    r.delete();
  }

  @Test public void rawMemoryCopiesBothWays() {
    DPNT p = new DPNT();
    // The wrapper points at the DPNT's memory without owning it. The test relies on X being the
    // first double and Y the second.
    SWIGTYPE_p_void ptr = new SWIGTYPE_p_void(DPNT.getCPtr(p), false);
    byte[] bytes = java.nio.ByteBuffer.allocate(8).order(java.nio.ByteOrder.nativeOrder()).putDouble(2.5).array();
    JFAL.memmove(ptr, bytes);
    assertEquals(2.5, p.getX(), 0);
    p.setY(-1);
    byte[] back = JFAL.cdata(ptr, 16);
    // Bytes 8 to 15 of the 16 copied hold Y.
    assertEquals(-1, java.nio.ByteBuffer.wrap(back, 8, 8).order(java.nio.ByteOrder.nativeOrder()).getDouble(), 0);
  }

  @Test public void failuresAddErrorsUntilCleared() {
    assertFalse(JFAL.HaveErrors(s));
    JFAL.ConvertUnits(s, 1, MIUNIT.UNIT_MILE, MIUNIT.UNIT_ACRE);
    // Mile to acre mixes length and area, and an undefined unit cannot be converted. Each call
    // adds one error.
    JFAL.ConvertUnits(s, 1, MIUNIT.UNIT_UNDEFINED, MIUNIT.UNIT_M);
    assertTrue(JFAL.HaveErrors(s));
    assertEquals(2, JFAL.NumErrors(s));
    assertTrue(JFAL.GetError(s, 0).contains("unit"));
    // Index 2 is past the two queued errors, so null comes back.
    assertNull(JFAL.GetError(s, 2));
    JFAL.ClearErrors(s);
    assertEquals(0, JFAL.NumErrors(s));
  }

  @Test public void charsetsAndStrings() {
    assertNotNull(JFAL.GetSystemCharset(s));
    assertEquals("WindowsLatin1", JFAL.GetCharsetName(s, MICHARSET.CHARSET_WLATIN1));
    // é takes two bytes in UTF-8 and one in WindowsLatin1. "aé" is two UTF-16 code units of two
    // bytes each.
    assertEquals(2, JFAL.StringByteLength(s, "é", MICHARSET.CHARSET_UTF8));
    assertEquals(1, JFAL.StringByteLength(s, "é", MICHARSET.CHARSET_WLATIN1));
    assertEquals(4, JFAL.StringByteLength(s, "aé", MICHARSET.CHARSET_UTF16));
    assertEquals("grüße", JFAL.Utf8String2wchar(s, "grüße"));
    assertEquals("naïve", JFAL.WcharString2Utf8(s, "naïve"));
    // The euro sign has no ISO 8859-1 byte, so one error is queued.
    JFAL.StringByteLength(s, "€", MICHARSET.CHARSET_ISO8859_1);
    assertEquals(1, JFAL.NumErrors(s));
  }

  @Test public void unitsConvertWithinTheirKind() {
    assertEquals(1.609344, JFAL.ConvertUnits(s, 1, MIUNIT.UNIT_MILE, MIUNIT.UNIT_KM), 1e-12);
    assertEquals(4046.8564224, JFAL.ConvertUnits(s, 1, MIUNIT.UNIT_ACRE, MIUNIT.UNIT_SQ_M), 1e-9);
    assertEquals(3, JFAL.ConvertUnits(s, 1, MIUNIT.UNIT_YARD, MIUNIT.UNIT_FOOT), 1e-12);
    assertEquals(1, JFAL.ConvertUnits(s, 10000, MIUNIT.UNIT_SQ_M, MIUNIT.UNIT_HECTARE), 1e-12);
    // One rood is 40 perches.
    assertEquals(40, JFAL.ConvertUnits(s, 1, MIUNIT.UNIT_ROOD, MIUNIT.UNIT_PERCH), 1e-9);
    assertFalse(JFAL.HaveErrors(s));
  }
}
