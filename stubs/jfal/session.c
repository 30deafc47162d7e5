/*
 * Stand-in for the native JFAL library, which cannot be had here: enum values, native structs,
 * raw memory, sessions and their errors, charsets and strings, and units. README.md names it.
 */
#include <iconv.h>
#include <langinfo.h>
#include <locale.h>
#include <math.h>
#include <stdarg.h>
#include "jfal.h"

#define E(name, value) JNI(jint, name##_1get) { return value; }
E(OT_1NONE, OT_NONE) E(OT_1CHAR, OT_CHAR) E(OT_1DECIMAL, OT_DECIMAL) E(OT_1INTEGER, OT_INTEGER)
E(OT_1SMALLINT, OT_SMALLINT) E(OT_1DATE, OT_DATE) E(OT_1LOGICAL, OT_LOGICAL) E(OT_1FLOAT, OT_FLOAT)
E(OT_1OBJECT, OT_OBJECT) E(OT_1NULL, OT_NULL) E(OT_1BINARY, OT_BINARY) E(OT_1STYLE, OT_STYLE)
E(OT_1INTEGER64, OT_INTEGER64) E(OT_1TIMESPAN, OT_TIMESPAN) E(OT_1TIME, OT_TIME) E(OT_1DATETIME, OT_DATETIME)
E(eNone, 0) E(eSimple, 1) E(eArrow, 2)
E(DIST_1SPHERICAL, DIST_SPHERICAL) E(DIST_1CARTESIAN, DIST_CARTESIAN)
E(eTablePackTypePackGraphics, PACK_GRAPHICS) E(eTablePackTypeRebuildGraphics, PACK_REBUILD_GRAPHICS)
E(eTablePackTypePackIndex, PACK_INDEX) E(eTablePackTypeRebuildIndex, PACK_REBUILD_INDEX)
E(eTablePackTypeRemoveDeletedRecords, PACK_DELETED) E(eTablePackTypeCompactDB, PACK_COMPACT)
E(eTablePackTypeAll, PACK_ALL)
E(CHARSET_1NONE, 0) E(CHARSET_1NEUTRAL, CHARSET_NEUTRAL) E(CHARSET_1ISO8859_11, 2) E(CHARSET_1ISO8859_12, 3)
E(CHARSET_1ISO8859_13, 4) E(CHARSET_1ISO8859_14, 5) E(CHARSET_1ISO8859_15, 6)
E(CHARSET_1ISO8859_16, 7) E(CHARSET_1ISO8859_17, 8) E(CHARSET_1ISO8859_18, 9)
E(CHARSET_1ISO8859_19, 10) E(CHARSET_1WLATIN1, 11) E(CHARSET_1WLATIN2, 12) E(CHARSET_1WARABIC, 13)
E(CHARSET_1WCYRILLIC, 14) E(CHARSET_1WGREEK, 15) E(CHARSET_1WHEBREW, 16) E(CHARSET_1WTURKISH, 17)
E(CHARSET_1WTCHINESE, 18) E(CHARSET_1WSCHINESE, 19) E(CHARSET_1WJAPANESE, 20)
E(CHARSET_1WKOREAN, 21) E(CHARSET_1CP437, 22) E(CHARSET_1CP850, 23) E(CHARSET_1CP852, 24)
E(CHARSET_1CP857, 25) E(CHARSET_1CP860, 26) E(CHARSET_1CP861, 27) E(CHARSET_1CP863, 28)
E(CHARSET_1CP865, 29) E(CHARSET_1CP855, 30) E(CHARSET_1CP864, 31) E(CHARSET_1CP869, 32)
E(CHARSET_1WTHAI, 33) E(CHARSET_1WBALTICRIM, 34) E(CHARSET_1WVIETNAMESE, 35) E(CHARSET_1UTF8, CHARSET_UTF8)
E(CHARSET_1UTF16, 37)
E(UNIT_1UNDEFINED, -1) E(UNIT_1MILE, 0)
E(wkbPoint, 1) E(wkbLineString, 2) E(wkbPolygon, 3) E(wkbTriangle, 17) E(wkbMultiPoint, 4)
E(wkbMultiLineString, 5) E(wkbMultiPolygon, 6) E(wkbGeometryCollection, 7)
E(wkbPolyhedralSurface, 15) E(wkbTIN, 16) E(ewkbLegacyText, 0) E(wkbPointZ, 1001)
E(wkbLineStringZ, 1002) E(wkbPolygonZ, 1003) E(wkbTrianglez, 1017) E(wkbMultiPointZ, 1004)
E(wkbMultiLineStringZ, 1005) E(wkbMultiPolygonZ, 1006) E(wkbGeometryCollectionZ, 1007)
E(wkbPolyhedralSurfaceZ, 1015) E(wkbTINZ, 1016) E(wkbPointM, 2001) E(wkbLineStringM, 2002)
E(wkbPolygonM, 2003) E(wkbTriangleM, 2017) E(wkbMultiPointM, 2004) E(wkbMultiLineStringM, 2005)
E(wkbMultiPolygonM, 2006) E(wkbGeometryCollectionM, 2007) E(wkbPolyhedralSurfaceM, 2015)
E(wkbTINM, 2016) E(wkbPointZM, 3001) E(wkbLineStringZM, 3002) E(wkbPolygonZM, 3003)
E(wkbTriangleZM, 3017) E(wkbMultiPointZM, 3004) E(wkbMultiLineStringZM, 3005)
E(wkbMultiPolygonZM, 3006) E(wkbGeometryCollectionZM, 3007) E(wkbPolyhedralSurfaceZM, 3015)
E(wkbTinZM, 3016)

#define STRUCT(T) \
    JNI(jlong, new_1##T) { return (intptr_t)calloc(1, sizeof(T)); } \
    JNI(void, delete_1##T, jlong p) { free(PTR(T, p)); }
#define FIELD(T, f, jt) \
    JNI(void, T##_1##f##_1set, jlong p, jobject o, jt v) { PTR(T, p)->f = v; } \
    JNI(jt, T##_1##f##_1get, jlong p, jobject o) { return PTR(T, p)->f; }

STRUCT(DPNT) FIELD(DPNT, x, jdouble) FIELD(DPNT, y, jdouble)
STRUCT(DRECT) FIELD(DRECT, x1, jdouble) FIELD(DRECT, y1, jdouble) FIELD(DRECT, x2, jdouble) FIELD(DRECT, y2, jdouble)
STRUCT(DRANGE) FIELD(DRANGE, min, jdouble) FIELD(DRANGE, max, jdouble)
STRUCT(LPNT) FIELD(LPNT, x, jint) FIELD(LPNT, y, jint)
STRUCT(LRECT) FIELD(LRECT, x1, jint) FIELD(LRECT, y1, jint) FIELD(LRECT, x2, jint) FIELD(LRECT, y2, jint)
STRUCT(EFALDATE) FIELD(EFALDATE, year, jint) FIELD(EFALDATE, month, jint) FIELD(EFALDATE, day, jint)
STRUCT(EFALTIME) FIELD(EFALTIME, hour, jint) FIELD(EFALTIME, minute, jint) FIELD(EFALTIME, second, jint)
FIELD(EFALTIME, millisecond, jint)
STRUCT(EFALDATETIME) FIELD(EFALDATETIME, year, jint) FIELD(EFALDATETIME, month, jint) FIELD(EFALDATETIME, day, jint)
FIELD(EFALDATETIME, hour, jint) FIELD(EFALDATETIME, minute, jint) FIELD(EFALDATETIME, second, jint)
FIELD(EFALDATETIME, millisecond, jint)

jlong box(const void *p, size_t n) { return (intptr_t)memcpy(malloc(n), p, n); }

JNI(jbyteArray, cdata, jlong p, jint n) {
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, PTR(jbyte, p));
    return a;
}

JNI(void, memmove, jlong p, jbyteArray a) {
    (*env)->GetByteArrayRegion(env, a, 0, (*env)->GetArrayLength(env, a), PTR(jbyte, p));
}

/* Java strings as UTF-8, each kept until eight more have been taken. */
const char *js(JNIEnv *env, jstring j) {
    static char *pool[8];
    static int next;
    if (!j) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, j, NULL);
    next = (next + 1) % 8;
    CPLFree(pool[next]);
    pool[next] = CPLStrdup(c);
    (*env)->ReleaseStringUTFChars(env, j, c);
    return pool[next];
}

jstring jout(JNIEnv *env, const char *c) { return c ? (*env)->NewStringUTF(env, c) : NULL; }

void add_error(Session *ses, const char *fmt, ...) {
    char msg[1024];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    ses->errs = CSLAddString(ses->errs, msg);
}

JNI(jlong, InitializeSession, jlong callback) {
    GDALAllRegister();
    CPLSetErrorHandler(CPLQuietErrorHandler);
    return (intptr_t)CPLCalloc(1, sizeof(Session));
}

JNI(void, DestroySession, jlong s) {
    Session *ses = SES;
    while (ses->ncurs) free_cursor(ses, ses->curs[0]);
    while (ses->ntabs) close_table(ses, ses->tabs[0]);
    for (int i = 0; i < ses->nvars; i++) free_var(ses->vars[i]);
    CSLDestroy(ses->errs);
    CPLFree(ses->tabs);
    CPLFree(ses->curs);
    CPLFree(ses->vars);
    CPLFree(ses->data);
    CPLFree(ses);
}

JNI(jboolean, HaveErrors, jlong s) { return SES->errs != NULL; }
JNI(jint, NumErrors, jlong s) { return CSLCount(SES->errs); }
JNI(jstring, GetError, jlong s, jint i) { return jout(env, i >= 0 && i < CSLCount(SES->errs) ? SES->errs[i] : NULL); }
JNI(void, ClearErrors, jlong s) { CSLDestroy(SES->errs); SES->errs = NULL; }

void setdata(Session *ses, const void *p, int n) {
    CPLFree(ses->data);
    ses->data = memcpy(CPLMalloc(n ? n : 1), p, n);
    ses->ndata = n;
}

JNI(void, GetData, jlong s, jbyteArray a) {
    int n = (*env)->GetArrayLength(env, a);
    (*env)->SetByteArrayRegion(env, a, 0, n < SES->ndata ? n : SES->ndata, (jbyte *)SES->data);
}

/* Each charset's name in a .tab file, then its name for iconv, in MICHARSET order. */
static const char *const charsets[NUM_CHARSETS][2] = {
    {"", ""}, {"Neutral", ""}, {"ISO8859_1", "ISO-8859-1"}, {"ISO8859_2", "ISO-8859-2"},
    {"ISO8859_3", "ISO-8859-3"}, {"ISO8859_4", "ISO-8859-4"}, {"ISO8859_5", "ISO-8859-5"},
    {"ISO8859_6", "ISO-8859-6"}, {"ISO8859_7", "ISO-8859-7"}, {"ISO8859_8", "ISO-8859-8"},
    {"ISO8859_9", "ISO-8859-9"}, {"WindowsLatin1", "CP1252"}, {"WindowsLatin2", "CP1250"},
    {"WindowsArabic", "CP1256"}, {"WindowsCyrillic", "CP1251"}, {"WindowsGreek", "CP1253"},
    {"WindowsHebrew", "CP1255"}, {"WindowsTurkish", "CP1254"}, {"WindowsTradChinese", "CP950"},
    {"WindowsSimpChinese", "CP936"}, {"WindowsJapanese", "CP932"}, {"WindowsKorean", "CP949"},
    {"CodePage437", "CP437"}, {"CodePage850", "CP850"}, {"CodePage852", "CP852"},
    {"CodePage857", "CP857"}, {"CodePage860", "CP860"}, {"CodePage861", "CP861"},
    {"CodePage863", "CP863"}, {"CodePage865", "CP865"}, {"CodePage855", "CP855"},
    {"CodePage864", "CP864"}, {"CodePage869", "CP869"}, {"WindowsThai", "CP874"},
    {"WindowsBalticRim", "CP1257"}, {"WindowsVietnamese", "CP1258"}, {"UTF-8", "UTF-8"},
    {"UTF-16", "UTF-16LE"}};

const char *charset_name(int cs, int iconv) { return cs >= 0 && cs < NUM_CHARSETS ? charsets[cs][iconv] : NULL; }

/* The charset whose .tab name (or, where iconv is set, iconv name) is name; Neutral if none. */
int charset_code(const char *name, int iconv) {
    for (int i = 1; i < NUM_CHARSETS; i++)
        if (name && EQUAL(name, charsets[i][iconv])) return i;
    return CHARSET_NEUTRAL;
}

JNI(jint, GetSystemCharset, jlong s) {
    setlocale(LC_CTYPE, "");
    return charset_code(nl_langinfo(CODESET), 1);
}

JNI(jstring, GetCharsetName, jlong s, jint cs) {
    if (cs <= 0 || cs >= NUM_CHARSETS) add_error(SES, "Unknown charset %d", cs);
    return jout(env, charset_name(cs, 0));
}

JNI(jlong, StringByteLength, jlong s, jstring str, jint cs) {
    const char *in = js(env, str), *to = charset_name(cs, 1);
    if (!to || !*to) return strlen(in);
    iconv_t cd = iconv_open(to, "UTF-8");
    if (cd == (iconv_t)-1) { add_error(SES, "Cannot encode in charset %d", cs); return 0; }
    size_t nin = strlen(in), nout = 4 * nin + 4, size = nout;
    char *buf = CPLMalloc(size), *pin = (char *)in, *pout = buf;
    size_t r = iconv(cd, &pin, &nin, &pout, &nout);
    iconv_close(cd);
    CPLFree(buf);
    if (r == (size_t)-1) { add_error(SES, "The string cannot be encoded in charset %d", cs); return 0; }
    return size - nout;
}

/* Takes a Java string to wide characters and back, through UTF-8. */
JNI(jstring, Utf8String2wchar, jlong s, jstring str) {
    wchar_t *w = CPLRecodeToWChar(js(env, str), CPL_ENC_UTF8, CPL_ENC_UCS4);
    char *back = CPLRecodeFromWChar(w, CPL_ENC_UCS4, CPL_ENC_UTF8);
    jstring r = jout(env, back);
    CPLFree(w);
    CPLFree(back);
    return r;
}

JNI(jstring, WcharString2Utf8, jlong s, jstring str) { return Java_JFALJNI_Utf8String2wchar(env, cls, s, str); }

/* Metres (linear units) or square metres (area units) in one unit, in MIUNIT order. */
double unit_factor(int unit, int *area) {
    static const double lin[] = {1609.344, 1000, 0.0254, 0.3048, 0.9144, 0.001, 0.01, 1, 1200.0 / 3937, 1852,
                                 0.0254 / 1440, 0.0254 / 72, 0.0254 / 6, 6371008.8 * M_PI / 180};
    static const double other[] = {4046.8564224, 10000, 0.201168, 20.1168, 5.0292, 0.201168 * 0.201168,
                                   20.1168 * 20.1168, 5.0292 * 5.0292, 25.29285264, 1011.7141056};
    *area = unit >= 14 && !(unit >= 30 && unit <= 32);
    if (unit >= 0 && unit < 14) return lin[unit];
    if (unit >= 14 && unit < 28) return lin[unit - 14] * lin[unit - 14];
    return unit >= 28 && unit < 38 ? other[unit - 28] : 0;
}

JNI(jdouble, ConvertUnits, jlong s, jdouble v, jint from, jint to) {
    int a1, a2;
    double f1 = unit_factor(from, &a1), f2 = unit_factor(to, &a2);
    if (!f1 || !f2 || a1 != a2) {
        add_error(SES, "Cannot convert from unit %d to unit %d", from, to);
        return 0;
    }
    return v * f1 / f2;
}
