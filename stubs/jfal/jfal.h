/*
 * Stand-in for the native JFAL library, which cannot be had here: the declarations that its parts
 * share. GDAL does the real work; README.md names this stand-in.
 */
#ifndef JFAL_H
#define JFAL_H
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include "JFALJNI.h"
#include <gdal.h>
#include <ogr_api.h>
#include <ogr_srs_api.h>
#include <cpl_conv.h>
#include <cpl_string.h>

/* Defines the native behind JFALJNI.name, whose parameters follow the JNI environment. */
#define JNI(ret, name, ...) JNIEXPORT ret JNICALL Java_JFALJNI_##name(JNIEnv *env, jclass cls, ##__VA_ARGS__)
#define PTR(T, h) ((T *)(intptr_t)(h))
#define SES PTR(Session, s)

enum { OT_NONE, OT_CHAR, OT_DECIMAL, OT_INTEGER, OT_SMALLINT, OT_DATE, OT_LOGICAL, OT_FLOAT, OT_OBJECT,
       OT_NULL, OT_BINARY, OT_STYLE, OT_INTEGER64, OT_TIMESPAN, OT_TIME, OT_DATETIME };
enum { DIST_SPHERICAL, DIST_CARTESIAN };
enum { PACK_GRAPHICS, PACK_REBUILD_GRAPHICS, PACK_INDEX, PACK_REBUILD_INDEX, PACK_DELETED, PACK_COMPACT, PACK_ALL };
#define CHARSET_NEUTRAL 1
#define CHARSET_UTF8 36
#define NUM_CHARSETS 38

typedef struct { double x, y; } DPNT;
typedef struct { double x1, y1, x2, y2; } DRECT;
typedef struct { double min, max; } DRANGE;
typedef struct { int x, y; } LPNT;
typedef struct { int x1, y1, x2, y2; } LRECT;
typedef struct { int year, month, day; } EFALDATE;
typedef struct { int hour, minute, second, millisecond; } EFALTIME;
typedef struct { int year, month, day, hour, minute, second, millisecond; } EFALDATETIME;

typedef struct Table {
    GDALDatasetH ds;
    OGRLayerH lyr;
    char *path, *name, *type;
    char **meta, **fields; /* of a .tab: its metadata as "key=value", its field lines */
    int readonly, charset, version;
} Table;

/* A variable's value; t holds year, month, day, hour, minute, second, millisecond. */
typedef struct Var {
    char *name, *s, *csys;
    int type, isnull, nb, t[7];
    double d;
    GIntBig i;
    GByte *b;
} Var;

typedef struct Cursor { Table *tab; OGRLayerH lyr; OGRFeatureH f; GDALDatasetH mem; GIntBig *ids, n, pos; } Cursor;

typedef struct Session {
    char **errs;
    Table **tabs;
    int ntabs, nvars, ncurs, ndata;
    Var **vars;
    Cursor **curs;
    GByte *data;
    jlong callbacks[2];
} Session;

/* session.c */
void add_error(Session *ses, const char *fmt, ...);
const char *js(JNIEnv *env, jstring j);
jstring jout(JNIEnv *env, const char *c);
jlong box(const void *p, size_t n);
void setdata(Session *ses, const void *p, int n);
const char *charset_name(int cs, int iconv);
int charset_code(const char *name, int iconv);
double unit_factor(int unit, int *area);

/* table.c */
Table *open_table(Session *ses, const char *path, const char *layer);
Table *find_table(Session *ses, const char *sql);
void close_table(Session *ses, Table *t);
const char *geom_column(Table *t);
int column_type(Table *t, OGRFieldDefnH fd);

/* sql.c */
Var *find_var(Session *ses, const char *name, int create);
void free_cursor(Session *ses, Cursor *c);
void free_var(Var *v);
Var *retype(Var *v, int type);

/* csys.c */
OGRSpatialReferenceH parse_csys(Session *ses, const char *csys);
char *csys_string(OGRSpatialReferenceH srs);
#endif
