/*
 * Stand-in for the native JFAL library, which cannot be had here: geometry measurement,
 * operations and predicates on geometry variables and on table rows, through GDAL's OGR and GEOS.
 * README.md names it.
 */
#include <math.h>
#include "jfal.h"

#define EARTH_RADIUS 6371008.8
#define RAD (M_PI / 180)

/* The geometry that a variable holds, with its coordinate system; NULL, with an error, if none. */
static OGRGeometryH var_geom(Session *ses, const char *name) {
    Var *v = find_var(ses, name, 0);
    OGRGeometryH g = NULL;
    if (v && (v->type != OT_OBJECT || v->isnull || OGR_G_CreateFromWkb(v->b, NULL, &g, v->nb) != OGRERR_NONE))
        add_error(ses, "Variable %s holds no geometry", name);
    OGRSpatialReferenceH srs = g && v->csys && *v->csys ? parse_csys(ses, v->csys) : NULL;
    if (srs) OGR_G_AssignSpatialReference(g, srs), OSRRelease(srs);
    return g;
}

/* The geometry of a table's row, with the table's coordinate system; NULL, with an error, if none. */
static OGRGeometryH row_geom(Session *ses, Table *t, jlong row) {
    OGRFeatureH f = OGR_L_GetFeature(t->lyr, row);
    OGRGeometryH g = f && OGR_F_GetGeometryRef(f) ? OGR_G_Clone(OGR_F_GetGeometryRef(f)) : NULL;
    if (f) OGR_F_Destroy(f);
    if (!g) add_error(ses, "Row %ld of table %s holds no geometry", (long)row, t->name);
    else OGR_G_AssignSpatialReference(g, OGR_L_GetSpatialRef(t->lyr));
    return g;
}

#define VGEOM(j) var_geom(SES, js(env, j))
#define RGEOM row_geom(SES, PTR(Table, t), row)

/* Puts g, which it takes, into the named variable, created where missing. */
static jboolean put(Session *ses, const char *name, OGRGeometryH g) {
    if (!g) return 0;
    Var *v = retype(find_var(ses, name, 1), OT_OBJECT);
    v->b = CPLMalloc(v->nb = OGR_G_WkbSize(g));
    OGR_G_ExportToIsoWkb(g, wkbNDR, v->b);
    v->csys = csys_string(OGR_G_GetSpatialReference(g));
    OGR_G_DestroyGeometry(g);
    return 1;
}

static int is_area(OGRGeometryH g) {
    OGRwkbGeometryType t = wkbFlatten(OGR_G_GetGeometryType(g));
    return OGR_GT_IsSurface(t) || OGR_GT_IsSubClassOf(t, wkbMultiSurface);
}

/* g in long/lat, for spherical measures: a copy, or g itself where it has no coordinate system. */
static OGRGeometryH lonlat(OGRGeometryH g) {
    OGRSpatialReferenceH srs = OGR_G_GetSpatialReference(g);
    OGRGeometryH c = OGR_G_Clone(g);
    if (srs && !OSRIsGeographic(srs)) {
        OGRSpatialReferenceH ll = OSRCloneGeogCS(srs);
        OSRSetAxisMappingStrategy(ll, OAMS_TRADITIONAL_GIS_ORDER);
        OGR_G_TransformTo(c, ll);
        OSRRelease(ll);
    }
    return c;
}

/* Metres in one unit of g's coordinate system (a degree of the sphere where it is long/lat). */
static double metres_per_unit(OGRGeometryH g) {
    OGRSpatialReferenceH srs = OGR_G_GetSpatialReference(g);
    int area;
    return srs && OSRIsProjected(srs) ? OSRGetLinearUnits(srs, NULL) : unit_factor(13, &area);
}

/* Length in metres of the segment from point i to point i + 1 of g, in its plane or on the sphere. */
static double segment(OGRGeometryH g, int i, int sph, double mpu) {
    double x1 = OGR_G_GetX(g, i), y1 = OGR_G_GetY(g, i), x2 = OGR_G_GetX(g, i + 1), y2 = OGR_G_GetY(g, i + 1);
    if (!sph) return hypot(x2 - x1, y2 - y1) * mpu;
    double a = pow(sin((y2 - y1) * RAD / 2), 2) + cos(y1 * RAD) * cos(y2 * RAD) * pow(sin((x2 - x1) * RAD / 2), 2);
    return 2 * EARTH_RADIUS * asin(sqrt(MIN(1, a)));
}

static double path(OGRGeometryH g, int sph, double mpu) {
    double sum = 0;
    for (int i = 0; i < OGR_G_GetGeometryCount(g); i++) sum += path(OGR_G_GetGeometryRef(g, i), sph, mpu);
    for (int i = 0; i + 1 < OGR_G_GetPointCount(g); i++) sum += segment(g, i, sph, mpu);
    return sum;
}

/* Area in square metres of a ring (shoelace in the plane, or on the sphere), or of g's polygons. */
static double area(OGRGeometryH g, int sph, double mpu) {
    OGRwkbGeometryType t = wkbFlatten(OGR_G_GetGeometryType(g));
    double sum = 0;
    if (t == wkbPolygon)
        for (int i = 0; i < OGR_G_GetGeometryCount(g); i++) sum += (i ? -1 : 1) * fabs(area(OGR_G_GetGeometryRef(g, i), sph, mpu));
    else if (OGR_G_GetGeometryCount(g))
        for (int i = 0; i < OGR_G_GetGeometryCount(g); i++) sum += area(OGR_G_GetGeometryRef(g, i), sph, mpu);
    else {
        for (int i = 0; i + 1 < OGR_G_GetPointCount(g); i++) {
            double x1 = OGR_G_GetX(g, i), y1 = OGR_G_GetY(g, i), x2 = OGR_G_GetX(g, i + 1), y2 = OGR_G_GetY(g, i + 1);
            sum += sph ? (x2 - x1) * RAD * (2 + sin(y1 * RAD) + sin(y2 * RAD)) : x1 * y2 - x2 * y1;
        }
        sum = fabs(sum) / 2 * (sph ? EARTH_RADIUS * EARTH_RADIUS : mpu * mpu);
    }
    return sum;
}

/* Measures g, which it takes: 0 length, 1 perimeter, 2 area, in the unit; 0 with an error where the unit does not fit. */
static double measure(Session *ses, OGRGeometryH g, int what, int unit, int calc) {
    int unit_area;
    double f = unit_factor(unit, &unit_area), r = 0;
    if (!g) return 0;
    if (!f || unit_area != (what == 2)) add_error(ses, "Unit %d does not fit the measure", unit);
    else {
        int sph = calc == DIST_SPHERICAL;
        OGRGeometryH m = sph ? lonlat(g) : OGR_G_Clone(g);
        double mpu = metres_per_unit(g);
        r = what == 2 ? area(m, sph, mpu) : is_area(m) == (what == 1) ? path(m, sph, mpu) : 0;
        r /= f;
        OGR_G_DestroyGeometry(m);
    }
    OGR_G_DestroyGeometry(g);
    return r;
}

JNI(jdouble, GetGeometryLength_1_1SWIG_10, jlong s, jstring geom, jint unit, jint calc) { return measure(SES, VGEOM(geom), 0, unit, calc); }
JNI(jdouble, GetGeometryLength_1_1SWIG_11, jlong s, jlong t, jlong row, jint unit, jint calc) { return measure(SES, RGEOM, 0, unit, calc); }
JNI(jdouble, GetGeometryPerimeter_1_1SWIG_10, jlong s, jstring geom, jint unit, jint calc) { return measure(SES, VGEOM(geom), 1, unit, calc); }
JNI(jdouble, GetGeometryPerimeter_1_1SWIG_11, jlong s, jlong t, jlong row, jint unit, jint calc) { return measure(SES, RGEOM, 1, unit, calc); }
JNI(jdouble, GetGeometryArea_1_1SWIG_10, jlong s, jstring geom, jint unit, jint calc) { return measure(SES, VGEOM(geom), 2, unit, calc); }
JNI(jdouble, GetGeometryArea_1_1SWIG_11, jlong s, jlong t, jlong row, jint unit, jint calc) { return measure(SES, RGEOM, 2, unit, calc); }

/* The first (or last) point of g's first (or last) part. */
static OGRGeometryH end_part(OGRGeometryH g, int last) {
    while (OGR_G_GetGeometryCount(g)) g = OGR_G_GetGeometryRef(g, last ? OGR_G_GetGeometryCount(g) - 1 : 0);
    return g;
}

/* Where g (taken) has parts: their count, bounds, first point and the size of its WKB. */
static jboolean info(OGRGeometryH g, jlong n, jlong bounds, jlong first, jlong size) {
    if (!g) return 0;
    OGREnvelope e;
    OGR_G_GetEnvelope(g, &e);
    OGRGeometryH p = end_part(g, 0);
    if (n) *PTR(int, n) = MAX(1, OGR_G_GetGeometryCount(g));
    if (bounds) *PTR(DRECT, bounds) = (DRECT){e.MinX, e.MinY, e.MaxX, e.MaxY};
    if (first && OGR_G_GetPointCount(p)) *PTR(DPNT, first) = (DPNT){OGR_G_GetX(p, 0), OGR_G_GetY(p, 0)};
    if (size) *PTR(long long, size) = OGR_G_WkbSize(g);
    OGR_G_DestroyGeometry(g);
    return 1;
}

JNI(jboolean, GeometryInfo_1_1SWIG_10, jlong s, jstring geom, jlong n, jlong b, jobject b_, jlong p, jobject p_, jlong len) {
    return info(VGEOM(geom), n, b, p, len);
}

JNI(jboolean, GeometryInfo_1_1SWIG_11, jlong s, jlong t, jlong row, jlong n, jlong b, jobject b_, jlong p, jobject p_, jlong len) {
    return info(RGEOM, n, b, p, len);
}

/* The point at distance along g (taken), or its first (distance 0) or last (distance < 0) point, in csys where given. */
static jlong point_at(Session *ses, OGRGeometryH g, const char *csys, double distance, int unit, int calc) {
    DPNT pt = {0, 0};
    int unit_area, sph = calc == DIST_SPHERICAL;
    double want = distance * unit_factor(unit, &unit_area);
    if (distance > 0 && (unit_area || !want)) add_error(ses, "Unit %d is no distance", unit);
    if (!g) return box(&pt, sizeof pt);
    OGRGeometryH line = end_part(g, distance < 0), m = sph ? lonlat(line) : OGR_G_Clone(line);
    double mpu = metres_per_unit(g), done = 0;
    int n = OGR_G_GetPointCount(line), i = distance < 0 ? n - 1 : 0;
    pt = (DPNT){OGR_G_GetX(line, i), OGR_G_GetY(line, i)};
    for (i = 0; distance > 0 && i + 1 < n; i++) {
        double len = segment(m, i, sph, mpu), k = len > 0 ? MIN(1, (want - done) / len) : 1;
        pt = (DPNT){OGR_G_GetX(line, i) + k * (OGR_G_GetX(line, i + 1) - OGR_G_GetX(line, i)),
                    OGR_G_GetY(line, i) + k * (OGR_G_GetY(line, i + 1) - OGR_G_GetY(line, i))};
        if ((done += len) >= want) break;
    }
    OGRSpatialReferenceH to = csys && *csys ? parse_csys(ses, csys) : NULL;
    OGRCoordinateTransformationH ct = to && OGR_G_GetSpatialReference(g) ? OCTNewCoordinateTransformation(OGR_G_GetSpatialReference(g), to) : NULL;
    if (ct) OCTTransform(ct, 1, &pt.x, &pt.y, NULL), OCTDestroyCoordinateTransformation(ct);
    if (to) OSRRelease(to);
    OGR_G_DestroyGeometry(m);
    OGR_G_DestroyGeometry(g);
    return box(&pt, sizeof pt);
}

JNI(jlong, GetFirstPoint_1_1SWIG_10, jlong s, jstring geom, jstring cs) { return point_at(SES, VGEOM(geom), js(env, cs), 0, 7, DIST_CARTESIAN); }
JNI(jlong, GetFirstPoint_1_1SWIG_11, jlong s, jlong t, jlong row, jstring cs) { return point_at(SES, RGEOM, js(env, cs), 0, 7, DIST_CARTESIAN); }
JNI(jlong, GetLastPoint_1_1SWIG_10, jlong s, jstring geom, jstring cs) { return point_at(SES, VGEOM(geom), js(env, cs), -1, 7, DIST_CARTESIAN); }
JNI(jlong, GetLastPoint_1_1SWIG_11, jlong s, jlong t, jlong row, jstring cs) { return point_at(SES, RGEOM, js(env, cs), -1, 7, DIST_CARTESIAN); }

JNI(jlong, PointAtDistance_1_1SWIG_10, jlong s, jstring geom, jstring cs, jdouble d, jint unit, jint calc) {
    return point_at(SES, VGEOM(geom), js(env, cs), d, unit, calc);
}

JNI(jlong, PointAtDistance_1_1SWIG_11, jlong s, jlong t, jlong row, jstring cs, jdouble d, jint unit, jint calc) {
    return point_at(SES, RGEOM, js(env, cs), d, unit, calc);
}

/* Buffers g (taken) by the distance and adds the result as a new row of the table, in the named column. */
static jboolean buffer(Session *ses, OGRGeometryH g, double dist, int unit, int calc, Table *t, const char *col) {
    int unit_area, i = -1;
    double f = unit_factor(unit, &unit_area);
    if (!g || !t) return 0;
    if (!f || unit_area) add_error(ses, "Unit %d is no distance", unit);
    OGRFeatureH row = OGR_F_Create(OGR_L_GetLayerDefn(t->lyr));
    OGRGeometryH b = f && !unit_area ? OGR_G_Buffer(g, dist * f / metres_per_unit(g), 30) : NULL;
    if (b && (i = EQUAL(col, geom_column(t)) ? 0 : OGR_F_GetGeomFieldIndex(row, col)) < 0) add_error(ses, "Table %s has no geometry column %s", t->name, col);
    if (b && OGR_L_GetSpatialRef(t->lyr)) OGR_G_TransformTo(b, OGR_L_GetSpatialRef(t->lyr));
    if (b && i >= 0) OGR_F_SetGeomFieldDirectly(row, i, b), b = NULL;
    int ok = i >= 0 && OGR_L_CreateFeature(t->lyr, row) == OGRERR_NONE;
    if (i >= 0 && !ok) add_error(ses, "Cannot add the buffer to table %s", t->name);
    t->version += ok;
    OGR_F_Destroy(row);
    if (b) OGR_G_DestroyGeometry(b);
    OGR_G_DestroyGeometry(g);
    return ok;
}

JNI(jboolean, Buffer_1_1SWIG_10, jlong s, jstring geom, jdouble d, jint unit, jint calc, jlong dst, jstring col) {
    return buffer(SES, VGEOM(geom), d, unit, calc, PTR(Table, dst), js(env, col));
}

JNI(jboolean, Buffer_1_1SWIG_11, jlong s, jlong t, jlong row, jdouble d, jint unit, jint calc, jlong dst, jstring col) {
    return buffer(SES, RGEOM, d, unit, calc, PTR(Table, dst), js(env, col));
}

/* g (taken) from one coordinate system to another; NULL, with an error, where it cannot be. */
static OGRGeometryH transformed(Session *ses, OGRGeometryH g, const char *from, const char *to) {
    OGRSpatialReferenceH a = g ? parse_csys(ses, from) : NULL, b = a ? parse_csys(ses, to) : NULL;
    if (b) OGR_G_AssignSpatialReference(g, a);
    if (b && OGR_G_TransformTo(g, b) != OGRERR_NONE) {
        add_error(ses, "Cannot transform the geometry");
        OGR_G_DestroyGeometry(g);
        g = NULL;
    }
    if (a) OSRRelease(a);
    if (b) OSRRelease(b);
    else if (g) OGR_G_DestroyGeometry(g), g = NULL;
    return g;
}

JNI(jboolean, Transform_1_1SWIG_10, jlong s, jstring geom, jstring from, jstring to) {
    return put(SES, js(env, geom), transformed(SES, VGEOM(geom), js(env, from), js(env, to)));
}

/* Transforms the row's geometry and writes it back into the row. */
JNI(jboolean, Transform_1_1SWIG_11, jlong s, jlong t, jlong row, jstring from, jstring to) {
    OGRGeometryH g = transformed(SES, RGEOM, js(env, from), js(env, to));
    OGRFeatureH f = g ? OGR_L_GetFeature(PTR(Table, t)->lyr, row) : NULL;
    int ok = f && OGR_F_SetGeometryDirectly(f, g) == OGRERR_NONE && OGR_L_SetFeature(PTR(Table, t)->lyr, f) == OGRERR_NONE;
    if (g && !ok) add_error(SES, "Cannot write row %ld of table %s", (long)row, PTR(Table, t)->name);
    PTR(Table, t)->version += ok;
    if (f) OGR_F_Destroy(f);
    return ok;
}

enum { UNION, INTERSECTION, HULL, COPY, CONTAINS, WITHIN, INTERSECTS, ENVELOPES };

/* Applies op to g and other (both taken; other is brought into g's coordinate system). Operations
 * put their result into the variable dst and return whether they did; predicates return their answer. */
static jboolean apply(Session *ses, int op, OGRGeometryH g, OGRGeometryH other, const char *dst) {
    OGRGeometryH r = NULL;
    int answer = 0;
    OGRSpatialReferenceH a = g ? OGR_G_GetSpatialReference(g) : NULL, b = other ? OGR_G_GetSpatialReference(other) : NULL;
    if (a && b && !OSRIsSame(a, b)) OGR_G_TransformTo(other, a);
    if (g && (other || op == HULL || op == COPY)) {
        OGREnvelope e1, e2;
        switch (op) {
        case UNION: r = OGR_G_Union(g, other); break;
        case INTERSECTION: r = OGR_G_Intersection(g, other); break;
        case HULL: r = OGR_G_ConvexHull(g); break;
        case COPY: r = OGR_G_Clone(g); break;
        case CONTAINS: answer = OGR_G_Contains(g, other); break;
        case WITHIN: answer = OGR_G_Within(g, other); break;
        case INTERSECTS: answer = OGR_G_Intersects(g, other); break;
        default:
            OGR_G_GetEnvelope(g, &e1), OGR_G_GetEnvelope(other, &e2);
            answer = e1.MinX <= e2.MaxX && e2.MinX <= e1.MaxX && e1.MinY <= e2.MaxY && e2.MinY <= e1.MaxY;
        }
        if (op < CONTAINS && !r) add_error(ses, "The geometry operation failed: %s", CPLGetLastErrorMsg());
        if (r && !OGR_G_GetSpatialReference(r)) OGR_G_AssignSpatialReference(r, a);
        answer = op < CONTAINS ? put(ses, dst, r) : answer;
    }
    if (g) OGR_G_DestroyGeometry(g);
    if (other) OGR_G_DestroyGeometry(other);
    return answer;
}

JNI(jboolean, Union_1_1SWIG_10, jlong s, jstring geom, jstring other, jstring dst) { return apply(SES, UNION, VGEOM(geom), VGEOM(other), js(env, dst)); }
JNI(jboolean, Union_1_1SWIG_11, jlong s, jlong t, jlong row, jstring other, jstring dst) { return apply(SES, UNION, RGEOM, VGEOM(other), js(env, dst)); }
JNI(jboolean, ConvexHull_1_1SWIG_10, jlong s, jstring geom, jstring dst) { return apply(SES, HULL, VGEOM(geom), NULL, js(env, dst)); }
JNI(jboolean, ConvexHull_1_1SWIG_11, jlong s, jlong t, jlong row, jstring dst) { return apply(SES, HULL, RGEOM, NULL, js(env, dst)); }
JNI(jboolean, Intersect_1_1SWIG_10, jlong s, jstring geom, jstring other, jstring dst) { return apply(SES, INTERSECTION, VGEOM(geom), VGEOM(other), js(env, dst)); }
JNI(jboolean, Intersect_1_1SWIG_11, jlong s, jlong t, jlong row, jstring other, jstring dst) { return apply(SES, INTERSECTION, RGEOM, VGEOM(other), js(env, dst)); }
JNI(void, CopyGeometry_1_1SWIG_10, jlong s, jlong t, jlong row, jstring dst) { apply(SES, COPY, RGEOM, NULL, js(env, dst)); }
JNI(void, CopyGeometry_1_1SWIG_11, jlong s, jstring geom, jstring dst) { apply(SES, COPY, VGEOM(geom), NULL, js(env, dst)); }
JNI(jboolean, Contains_1_1SWIG_10, jlong s, jstring geom, jstring other) { return apply(SES, CONTAINS, VGEOM(geom), VGEOM(other), NULL); }
JNI(jboolean, Contains_1_1SWIG_11, jlong s, jlong t, jlong row, jstring other) { return apply(SES, CONTAINS, RGEOM, VGEOM(other), NULL); }
JNI(jboolean, IsWithin_1_1SWIG_10, jlong s, jstring geom, jstring other) { return apply(SES, WITHIN, VGEOM(geom), VGEOM(other), NULL); }
JNI(jboolean, IsWithin_1_1SWIG_11, jlong s, jlong t, jlong row, jstring other) { return apply(SES, WITHIN, RGEOM, VGEOM(other), NULL); }
JNI(jboolean, Intersects_1_1SWIG_10, jlong s, jstring geom, jstring other) { return apply(SES, INTERSECTS, VGEOM(geom), VGEOM(other), NULL); }
JNI(jboolean, Intersects_1_1SWIG_11, jlong s, jlong t, jlong row, jstring other) { return apply(SES, INTERSECTS, RGEOM, VGEOM(other), NULL); }
JNI(jboolean, EnvelopesIntersect_1_1SWIG_10, jlong s, jstring geom, jstring other) { return apply(SES, ENVELOPES, VGEOM(geom), VGEOM(other), NULL); }
JNI(jboolean, EnvelopesIntersect_1_1SWIG_11, jlong s, jlong t, jlong row, jstring other) { return apply(SES, ENVELOPES, RGEOM, VGEOM(other), NULL); }
