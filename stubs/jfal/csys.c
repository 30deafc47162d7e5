/*
 * Stand-in for the native JFAL library, which cannot be had here: coordinate systems, their
 * string forms and transforms, through GDAL's OSR. README.md names it.
 */
#include "jfal.h"

/* The EPSG system that srs matches well, or a copy of srs: the datum of a CoordSys clause alone
 * is lost on its way out again. */
static OGRSpatialReferenceH identify(OGRSpatialReferenceH srs) {
    int n = 0, *confidence = NULL;
    OGRSpatialReferenceH *match = OSRGetAuthorityCode(srs, NULL) ? NULL : OSRFindMatches(srs, NULL, &n, &confidence);
    OGRSpatialReferenceH r = OSRClone(n && confidence[0] >= 70 ? match[0] : srs);
    OSRFreeSRSArray(match);
    CPLFree(confidence);
    return r;
}

/* A coordinate system from anything OSRSetFromUserInput reads or a CoordSys clause; NULL on error. */
OGRSpatialReferenceH parse_csys(Session *ses, const char *csys) {
    OGRSpatialReferenceH srs = OSRNewSpatialReference(NULL);
    const char *c = csys && STARTS_WITH_CI(csys, "CoordSys ") ? csys + 9 : csys;
    OGRErr e = !c || !*c ? OGRERR_CORRUPT_DATA
               : STARTS_WITH_CI(c, "Earth") || STARTS_WITH_CI(c, "NonEarth") ? OSRImportFromMICoordSys(srs, c)
               : OSRSetFromUserInput(srs, c);
    if (e != OGRERR_NONE) {
        add_error(ses, "Not a coordinate system: %s", csys ? csys : "");
        OSRRelease(srs);
        return NULL;
    }
    if (STARTS_WITH_CI(c, "Earth")) {
        OGRSpatialReferenceH known = identify(srs);
        OSRRelease(srs);
        srs = known;
    }
    OSRSetAxisMappingStrategy(srs, OAMS_TRADITIONAL_GIS_ORDER);
    return srs;
}

/* The stand-in's own CoordSys string: the clause as GDAL exports it. */
char *csys_string(OGRSpatialReferenceH srs) {
    char *out = NULL;
    OGRSpatialReferenceH known = srs ? identify(srs) : NULL;
    if (known && OSRExportToMICoordSys(known, &out) != OGRERR_NONE) CPLFree(out), out = NULL;
    if (known) OSRRelease(known);
    return out;
}

/* The CoordSys string of csys with prefix put before it, or from the prefix on where skip is set. */
static jstring convert(JNIEnv *env, Session *ses, const char *csys, const char *prefix, int skip) {
    OGRSpatialReferenceH srs = parse_csys(ses, csys);
    char *c = csys_string(srs), *p = c && skip ? strstr(c, prefix) : NULL;
    jstring r = jout(env, !c ? NULL : p ? p + strlen(prefix) : skip ? c : CPLSPrintf("%s%s", prefix, c));
    CPLFree(c);
    if (srs) OSRRelease(srs);
    return r;
}

JNI(jstring, CoordSys2PRJString, jlong s, jstring c) { return convert(env, SES, js(env, c), "Earth Projection ", 1); }
JNI(jstring, CoordSys2MBString, jlong s, jstring c) { return convert(env, SES, js(env, c), "CoordSys ", 0); }
JNI(jstring, PRJ2CoordSysString, jlong s, jstring c) { return convert(env, SES, CPLSPrintf("Earth Projection %s", js(env, c)), "", 0); }
JNI(jstring, MB2CoordSysString, jlong s, jstring c) { return convert(env, SES, js(env, c), "", 0); }

JNI(jboolean, RegisterOGCWKTCoordSysCallbacks, jlong s, jlong importer, jlong exporter) {
    SES->callbacks[0] = importer;
    SES->callbacks[1] = exporter;
    return 1;
}

JNI(jboolean, IsValidCoordSys, jlong s, jstring c) {
    OGRSpatialReferenceH srs = parse_csys(SES, js(env, c));
    if (srs) OSRRelease(srs);
    return srs != NULL;
}

JNI(jlong, CreateCoordinateTransform, jlong s, jstring src, jstring dst) {
    OGRSpatialReferenceH a = parse_csys(SES, js(env, src)), b = parse_csys(SES, js(env, dst));
    OGRCoordinateTransformationH ct = a && b ? OCTNewCoordinateTransformation(a, b) : NULL;
    if (a && b && !ct) add_error(SES, "Cannot transform between %s and %s", js(env, src), js(env, dst));
    if (a) OSRRelease(a);
    if (b) OSRRelease(b);
    return (intptr_t)ct;
}

JNI(void, DestroyCoordinateTransform, jlong s, jlong h) { OCTDestroyCoordinateTransformation(PTR(void, h)); }

/* Transforms n points in place; adds an error where any fails. */
static int transform(Session *ses, OGRCoordinateTransformationH ct, DPNT *p, long n) {
    int ok = 1;
    for (long i = 0; i < n; i++) ok &= OCTTransform(ct, 1, &p[i].x, &p[i].y, NULL);
    if (!ok) add_error(ses, "Cannot transform the coordinates");
    return ok;
}

JNI(jlong, TransformCoordinate, jlong s, jlong h, jlong p, jobject p_) {
    DPNT pt = *PTR(DPNT, p);
    transform(SES, PTR(void, h), &pt, 1);
    return box(&pt, sizeof pt);
}

JNI(void, TransformCoordinates, jlong s, jlong h, jlong src, jobject src_, jlong dst, jobject dst_, jlong n) {
    memmove(PTR(DPNT, dst), PTR(DPNT, src), n * sizeof(DPNT));
    transform(SES, PTR(void, h), PTR(DPNT, dst), n);
}

JNI(jlong, TransformRect, jlong s, jlong h, jlong r, jobject r_) {
    DRECT in = *PTR(DRECT, r), out = {0};
    if (!OCTTransformBounds(PTR(void, h), in.x1, in.y1, in.x2, in.y2, &out.x1, &out.y1, &out.x2, &out.y2, 21))
        add_error(SES, "Cannot transform the rectangle");
    return box(&out, sizeof out);
}

JNI(jboolean, ConvertRegistrationPoints2LL, jlong s, jlong p, jobject p_, jlong l, jobject l_, jlong n, jstring c) {
    OGRSpatialReferenceH srs = parse_csys(SES, js(env, c)), ll = srs ? OSRCloneGeogCS(srs) : NULL;
    OGRCoordinateTransformationH ct = ll ? (OSRSetAxisMappingStrategy(ll, OAMS_TRADITIONAL_GIS_ORDER), OCTNewCoordinateTransformation(srs, ll)) : NULL;
    int ok = ct && transform(SES, ct, PTR(DPNT, p), n);
    if (ct) OCTDestroyCoordinateTransformation(ct);
    if (ll) OSRRelease(ll);
    if (srs) OSRRelease(srs);
    return ok;
}
