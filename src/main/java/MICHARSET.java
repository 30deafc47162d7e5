/**
 * Charset codes come from native getters at class initialization; the library must be loaded
 * before first use of this enum.
 */
public enum MICHARSET {
  /** invalid/missing charset */
  CHARSET_NONE(JFALJNI.CHARSET_NONE_get()),
  CHARSET_NEUTRAL(JFALJNI.CHARSET_NEUTRAL_get()),
  /** ISO 8859-1, Latin1, Western European*/
  CHARSET_ISO8859_1(JFALJNI.CHARSET_ISO8859_1_get()),
  /** ISO 8859-2, Latin2, East European*/
  CHARSET_ISO8859_2(JFALJNI.CHARSET_ISO8859_2_get()),
  /** ISO 8859-3, Latin3, South European*/
  CHARSET_ISO8859_3(JFALJNI.CHARSET_ISO8859_3_get()),
  /** ISO 8859-4, Latin4, North European*/
  CHARSET_ISO8859_4(JFALJNI.CHARSET_ISO8859_4_get()),
  /** ISO 8859-5, Cyrillic*/
  CHARSET_ISO8859_5(JFALJNI.CHARSET_ISO8859_5_get()),
  /** ISO 8859-6, Arabic*/
  CHARSET_ISO8859_6(JFALJNI.CHARSET_ISO8859_6_get()),
  /** ISO 8859-7, Greek*/
  CHARSET_ISO8859_7(JFALJNI.CHARSET_ISO8859_7_get()),
  /** ISO 8859-8, Hebrew*/
  CHARSET_ISO8859_8(JFALJNI.CHARSET_ISO8859_8_get()),
  /** ISO 8859-9, Latin5, Turkish*/
  CHARSET_ISO8859_9(JFALJNI.CHARSET_ISO8859_9_get()),
  /** Windows Latin-1*/
  CHARSET_WLATIN1(JFALJNI.CHARSET_WLATIN1_get()),
  /** Windows Latin-2*/
  CHARSET_WLATIN2(JFALJNI.CHARSET_WLATIN2_get()),
  /** Windows Arabic*/
  CHARSET_WARABIC(JFALJNI.CHARSET_WARABIC_get()),
  /** Windows Cyrillic*/
  CHARSET_WCYRILLIC(JFALJNI.CHARSET_WCYRILLIC_get()),
  /** Windows Greek*/
  CHARSET_WGREEK(JFALJNI.CHARSET_WGREEK_get()),
  /** Windows Hebrew*/
  CHARSET_WHEBREW(JFALJNI.CHARSET_WHEBREW_get()),
  /** Windows Latin-5, Turkish*/
  CHARSET_WTURKISH(JFALJNI.CHARSET_WTURKISH_get()),
  /** Traditional Chinese BIG5*/
  CHARSET_WTCHINESE(JFALJNI.CHARSET_WTCHINESE_get()),
  /** Simplified Chinese*/
  CHARSET_WSCHINESE(JFALJNI.CHARSET_WSCHINESE_get()),
  /** Windows Japanese*/
  CHARSET_WJAPANESE(JFALJNI.CHARSET_WJAPANESE_get()),
  /** HANGUL*/
  CHARSET_WKOREAN(JFALJNI.CHARSET_WKOREAN_get()),
  /** IBM_PC charset*/
  CHARSET_CP437(JFALJNI.CHARSET_CP437_get()),
  /** IBM_PC multilingual charset*/
  CHARSET_CP850(JFALJNI.CHARSET_CP850_get()),
  /** IBM PC Central European*/
  CHARSET_CP852(JFALJNI.CHARSET_CP852_get()),
  /** IBM Turkish*/
  CHARSET_CP857(JFALJNI.CHARSET_CP857_get()),
  /** IBM PC Portuguese*/
  CHARSET_CP860(JFALJNI.CHARSET_CP860_get()),
  /** IBM_PC charset with Icelandic characters*/
  CHARSET_CP861(JFALJNI.CHARSET_CP861_get()),
  /** IBM PC French Canadian*/
  CHARSET_CP863(JFALJNI.CHARSET_CP863_get()),
  /** IBM_PC Charset with Nordic special characters*/
  CHARSET_CP865(JFALJNI.CHARSET_CP865_get()),
  /** IBM PC Cyrillic*/
  CHARSET_CP855(JFALJNI.CHARSET_CP855_get()),
  /** IBM PC Arabic*/
  CHARSET_CP864(JFALJNI.CHARSET_CP864_get()),
  /** IBM Modern Greek*/
  CHARSET_CP869(JFALJNI.CHARSET_CP869_get()),
  /** Windows Charset 874*/
  CHARSET_WTHAI(JFALJNI.CHARSET_WTHAI_get()),
  /** Windows Charset 1257*/
  CHARSET_WBALTICRIM(JFALJNI.CHARSET_WBALTICRIM_get()),
  /** Windows Charset 1258*/
  CHARSET_WVIETNAMESE(JFALJNI.CHARSET_WVIETNAMESE_get()),
  /** Unicode charset UTF-8*/
  CHARSET_UTF8(JFALJNI.CHARSET_UTF8_get()),
  /** 16Bit Unicode charset*/
  CHARSET_UTF16(JFALJNI.CHARSET_UTF16_get());

  public final int swigValue() {
    return swigValue;
  }

  public static MICHARSET swigToEnum(int swigValue) {
    MICHARSET[] swigValues = MICHARSET.class.getEnumConstants();
    // With many constants, the position check avoids the loop whenever values match declaration
    // order.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MICHARSET swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unknown code surfaces here as IllegalArgumentException, not null.
    throw new IllegalArgumentException("No enum " + MICHARSET.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MICHARSET() {
    // A constant declared without an argument takes the counter's value and advances it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MICHARSET(int swigValue) {
    this.swigValue = swigValue;
    // After an explicit value, the counter is value plus one, e.g. 40 then 41.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MICHARSET(MICHARSET swigEnum) {
    // Copies another constant's value, giving an alias with the same number.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested holder, because enum constructors may not use the enum's own non-constant static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
