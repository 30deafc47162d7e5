/*
 * Stand-in for the native JFAL library, which cannot be had here: SQL in GDAL's SQLite dialect,
 * cursors, prepared statements and the session's variables. README.md names it.
 */
#include "jfal.h"

#define CUR PTR(Cursor, c)

void free_cursor(Session *ses, Cursor *c) {
    int i = 0;
    while (i < ses->ncurs && ses->curs[i] != c) i++;
    if (i == ses->ncurs) return;
    memmove(ses->curs + i, ses->curs + i + 1, (--ses->ncurs - i) * sizeof(Cursor *));
    if (c->f) OGR_F_Destroy(c->f);
    CPLFree(c->ids);
    if (c->mem) GDALClose(c->mem);
    else GDALDatasetReleaseResultSet(c->tab->ds, c->lyr);
    CPLFree(c);
}

/* Runs sql against the open table that it names: in GDAL's own dialect first where c is given
 * and the table is no GeoPackage, so that result rows keep their ids; as that dialect reads the
 * table through the filters cleared below, its rows are copied into a new c->mem, and their ids,
 * in the result's order, into c->ids. The result set, or NULL. */
static OGRLayerH run(Session *ses, Table *t, const char *sql, Cursor *c) {
    CPLErrorReset();
    OGRLayerH r = c && t->fields ? GDALDatasetExecuteSQL(t->ds, sql, NULL, NULL) : NULL;
    if (r) {
        c->mem = GDALCreate(GDALGetDriverByName("Memory"), "", 0, 0, 0, GDT_Unknown, NULL);
        OGRLayerH rows = GDALDatasetCopyLayer(c->mem, r, "rows", NULL);
        c->ids = CPLMalloc((OGR_L_GetFeatureCount(rows, 1) + 1) * sizeof(GIntBig));
        OGR_L_ResetReading(r);
        for (OGRFeatureH f; (f = OGR_L_GetNextFeature(r)); OGR_F_Destroy(f)) c->ids[c->n++] = OGR_F_GetFID(f);
        GDALDatasetReleaseResultSet(t->ds, r);
        r = rows;
    }
    CPLErrorReset();
    if (!r) r = GDALDatasetExecuteSQL(t->ds, sql, NULL, "SQLITE");
    OGR_L_SetAttributeFilter(t->lyr, NULL); /* the dialect leaves its filters on the table */
    OGR_L_SetSpatialFilter(t->lyr, NULL);
    if (CPLGetLastErrorType() >= CE_Failure) add_error(ses, "%s", CPLGetLastErrorMsg());
    return r;
}

JNI(jlong, Select, jlong s, jstring sql) {
    const char *q = js(env, sql);
    Table *t = find_table(SES, q);
    Cursor *c = CPLCalloc(1, sizeof(Cursor));
    if (!t || !(c->lyr = run(SES, t, q, c))) return CPLFree(c), 0;
    c->tab = t;
    SES->curs = CPLRealloc(SES->curs, (SES->ncurs + 1) * sizeof(Cursor *));
    return (intptr_t)(SES->curs[SES->ncurs++] = c);
}

JNI(jboolean, FetchNext, jlong s, jlong c) {
    if (CUR->f) OGR_F_Destroy(CUR->f);
    return (CUR->f = !CUR->ids ? OGR_L_GetNextFeature(CUR->lyr) : CUR->pos < CUR->n ? OGR_L_GetFeature(CUR->lyr, CUR->ids[CUR->pos++]) : NULL) != NULL;
}

JNI(jboolean, Rewind, jlong s, jlong c) {
    if (CUR->f) OGR_F_Destroy(CUR->f);
    CUR->f = NULL;
    CUR->pos = 0;
    OGR_L_ResetReading(CUR->lyr);
    return 1;
}

JNI(void, DisposeCursor, jlong s, jlong c) { free_cursor(SES, CUR); }

/* Runs an INSERT, UPDATE (update set) or DELETE; the count of rows that it changed. */
static int change(Session *ses, const char *sql, int update) {
    Table *t = find_table(ses, sql);
    if (!t) return 0;
    GIntBig before = OGR_L_GetFeatureCount(t->lyr, 1), n = before;
    const char *where = update ? sql : NULL;
    while (where && (where = strcasestr(where + 1, "where")) && !(isspace((unsigned char)where[-1]) && isspace((unsigned char)where[5])));
    OGRLayerH r = where ? run(ses, t, CPLSPrintf("SELECT COUNT(*) FROM \"%s\" %s", t->name, where), NULL) : NULL;
    OGRFeatureH f = r ? OGR_L_GetNextFeature(r) : NULL;
    if (f) n = OGR_F_GetFieldAsInteger64(f, 0), OGR_F_Destroy(f);
    if (r) GDALDatasetReleaseResultSet(t->ds, r);
    int nerr = CSLCount(ses->errs);
    if ((r = run(ses, t, sql, NULL))) GDALDatasetReleaseResultSet(t->ds, r);
    if (CSLCount(ses->errs) > nerr) return 0;
    if (!update) n = llabs(OGR_L_GetFeatureCount(t->lyr, 1) - before);
    t->version += n > 0;
    return n;
}

JNI(jint, Insert, jlong s, jstring sql) { return change(SES, js(env, sql), 0); }
JNI(jint, Update, jlong s, jstring sql) { return change(SES, js(env, sql), 1); }
JNI(jint, Delete, jlong s, jstring sql) { return change(SES, js(env, sql), 0); }

/* A prepared statement is its text, which each Execute call runs again. */
JNI(jlong, Prepare, jlong s, jstring sql) { return (intptr_t)CPLStrdup(js(env, sql)); }
JNI(void, DisposeStmt, jlong s, jlong h) { CPLFree(PTR(char, h)); }
JNI(jlong, ExecuteSelect, jlong s, jlong h) { return Java_JFALJNI_Select(env, cls, s, jout(env, PTR(char, h))); }
JNI(jint, ExecuteInsert, jlong s, jlong h) { return change(SES, PTR(char, h), 0); }
JNI(jint, ExecuteUpdate, jlong s, jlong h) { return change(SES, PTR(char, h), 1); }
JNI(jint, ExecuteDelete, jlong s, jlong h) { return change(SES, PTR(char, h), 0); }

/* The cursor's field at column i, or NULL for a geometry column, whose index goes into *g. */
static OGRFieldDefnH cursor_field(Session *ses, Cursor *c, jlong i, int *g) {
    OGRFeatureDefnH defn = OGR_L_GetLayerDefn(c->lyr);
    int n = OGR_FD_GetFieldCount(defn);
    *g = i >= n && i < n + OGR_FD_GetGeomFieldCount(defn) ? i - n : -1;
    if (i < 0 || (i >= n && *g < 0)) add_error(ses, "The cursor has no column %ld", (long)i);
    return i >= 0 && i < n ? OGR_FD_GetFieldDefn(defn, i) : NULL;
}

#define CFIELD \
    int g;     \
    OGRFieldDefnH fd = cursor_field(SES, CUR, i, &g);
#define ROW(fallback)                                              \
    CFIELD                                                         \
    if (!CUR->f) add_error(SES, "The cursor is on no row");              \
    if (!CUR->f || (!fd && g < 0)) return fallback;

JNI(jlong, GetCursorColumnCount, jlong s, jlong c) {
    OGRFeatureDefnH defn = OGR_L_GetLayerDefn(CUR->lyr);
    return OGR_FD_GetFieldCount(defn) + OGR_FD_GetGeomFieldCount(defn);
}

JNI(jstring, GetCursorColumnName, jlong s, jlong c, jlong i) {
    CFIELD
    const char *name = fd ? OGR_Fld_GetNameRef(fd) : g >= 0 ? OGR_GFld_GetNameRef(OGR_FD_GetGeomFieldDefn(OGR_L_GetLayerDefn(CUR->lyr), g)) : NULL;
    return jout(env, name && (!*name || EQUAL(name, "_ogr_geometry_")) ? geom_column(CUR->tab) : name);
}

JNI(jint, GetCursorColumnType, jlong s, jlong c, jlong i) { CFIELD return fd ? column_type(CUR->tab, fd) : g >= 0 ? OT_OBJECT : OT_NONE; }

JNI(jstring, GetCursorColumnCSys, jlong s, jlong c, jlong i) {
    CFIELD
    (void)fd;
    char *cs = g >= 0 ? csys_string(OGR_GFld_GetSpatialRef(OGR_FD_GetGeomFieldDefn(OGR_L_GetLayerDefn(CUR->lyr), g))) : NULL;
    jstring r = jout(env, cs);
    CPLFree(cs);
    return r;
}

JNI(jstring, GetCursorCurrentKey, jlong s, jlong c) {
    if (!CUR->f) add_error(SES, "The cursor is on no row");
    return CUR->f ? jout(env, CPLSPrintf(CPL_FRMT_GIB, OGR_F_GetFID(CUR->f))) : NULL;
}

JNI(jboolean, GetCursorIsNull, jlong s, jlong c, jlong i) { ROW(1) return fd ? !OGR_F_IsFieldSetAndNotNull(CUR->f, i) : !OGR_F_GetGeomFieldRef(CUR->f, g); }

/* A logical value from its text: T, Y, or a number other than 0. */
static int truth(const char *v) { return (*v && strchr("TtYy", *v)) || CPLAtof(v) != 0; }

JNI(jstring, GetCursorValueString, jlong s, jlong c, jlong i) {
    ROW(NULL)
    if (fd) return jout(env, OGR_F_GetFieldAsString(CUR->f, i));
    char *wkt = NULL;
    if (OGR_F_GetGeomFieldRef(CUR->f, g)) OGR_G_ExportToWkt(OGR_F_GetGeomFieldRef(CUR->f, g), &wkt);
    jstring r = jout(env, wkt);
    CPLFree(wkt);
    return r;
}

JNI(jboolean, GetCursorValueBoolean, jlong s, jlong c, jlong i) { ROW(0) return fd && truth(OGR_F_GetFieldAsString(CUR->f, i)); }
JNI(jdouble, GetCursorValueDouble, jlong s, jlong c, jlong i) { ROW(0) return fd ? OGR_F_GetFieldAsDouble(CUR->f, i) : 0; }
JNI(jlong, GetCursorValueInt64, jlong s, jlong c, jlong i) { ROW(0) return fd ? OGR_F_GetFieldAsInteger64(CUR->f, i) : 0; }
JNI(jint, GetCursorValueInt32, jlong s, jlong c, jlong i) { ROW(0) return fd ? OGR_F_GetFieldAsInteger(CUR->f, i) : 0; }
JNI(jshort, GetCursorValueInt16, jlong s, jlong c, jlong i) { ROW(0) return fd ? OGR_F_GetFieldAsInteger(CUR->f, i) : 0; }
JNI(jstring, GetCursorValueStyle, jlong s, jlong c, jlong i) { ROW(NULL) return jout(env, fd ? OGR_F_GetFieldAsString(CUR->f, i) : OGR_F_GetStyleString(CUR->f)); }
JNI(jdouble, GetCursorValueTimespanInMilliseconds, jlong s, jlong c, jlong i) { ROW(0) return fd ? OGR_F_GetFieldAsDouble(CUR->f, i) : 0; }

JNI(jlong, PrepareCursorValueBinary, jlong s, jlong c, jlong i) {
    ROW(0)
    int n = 0;
    GByte *b = fd ? OGR_F_GetFieldAsBinary(CUR->f, i, &n) : NULL;
    setdata(SES, b, n);
    return n;
}

/* Readies g as ISO WKB for GetData; its size in bytes. */
static int geometry_data(Session *ses, OGRGeometryH g) {
    int n = g ? OGR_G_WkbSize(g) : 0;
    GByte *b = CPLMalloc(n + 1);
    if (g) OGR_G_ExportToIsoWkb(g, wkbNDR, b);
    setdata(ses, b, n);
    CPLFree(b);
    return n;
}

JNI(jlong, PrepareCursorValueGeometry, jlong s, jlong c, jlong i) { ROW(0) return geometry_data(SES, g >= 0 ? OGR_F_GetGeomFieldRef(CUR->f, g) : NULL); }

/* Year, month, day, hour, minute, second and millisecond of a date or time field into t. */
static void when(OGRFeatureH f, OGRFieldDefnH fd, int i, int *t) {
    float sec = 0;
    memset(t, 0, 7 * sizeof(int));
    if (fd && OGR_F_IsFieldSetAndNotNull(f, i)) OGR_F_GetFieldAsDateTimeEx(f, i, t, t + 1, t + 2, t + 3, t + 4, &sec, NULL);
    t[5] = (int)sec;
    t[6] = (int)((sec - t[5]) * 1000 + 0.5);
}

JNI(jlong, GetCursorValueTime, jlong s, jlong c, jlong i) { int t[7] = {0}; ROW(box(t + 3, sizeof(EFALTIME))) when(CUR->f, fd, i, t); return box(t + 3, sizeof(EFALTIME)); }
JNI(jlong, GetCursorValueDate, jlong s, jlong c, jlong i) { int t[7] = {0}; ROW(box(t, sizeof(EFALDATE))) when(CUR->f, fd, i, t); return box(t, sizeof(EFALDATE)); }
JNI(jlong, GetCursorValueDateTime, jlong s, jlong c, jlong i) { int t[7] = {0}; ROW(box(t, sizeof(EFALDATETIME))) when(CUR->f, fd, i, t); return box(t, sizeof(EFALDATETIME)); }

void free_var(Var *v) {
    CPLFree(v->name);
    CPLFree(v->s);
    CPLFree(v->csys);
    CPLFree(v->b);
    CPLFree(v);
}

Var *find_var(Session *ses, const char *name, int create) {
    for (int i = 0; name && i < ses->nvars; i++)
        if (EQUAL(ses->vars[i]->name, name)) return ses->vars[i];
    if (!create || !name) {
        add_error(ses, "Unknown variable %s", name ? name : "");
        return NULL;
    }
    Var *v = CPLCalloc(1, sizeof(Var));
    v->name = CPLStrdup(name);
    v->isnull = 1;
    ses->vars = CPLRealloc(ses->vars, (ses->nvars + 1) * sizeof(Var *));
    return ses->vars[ses->nvars++] = v;
}

#define VAR(fallback)                                 \
    Var *v = find_var(SES, js(env, name), 0);         \
    if (!v) return fallback;

JNI(jboolean, CreateVariable, jlong s, jstring name) {
    for (int i = 0; i < SES->nvars; i++)
        if (EQUAL(SES->vars[i]->name, js(env, name))) {
            add_error(SES, "Variable %s exists", js(env, name));
            return 0;
        }
    return find_var(SES, js(env, name), 1) != NULL;
}

JNI(void, DropVariable, jlong s, jstring name) {
    VAR()
    int i = 0;
    while (SES->vars[i] != v) i++;
    memmove(SES->vars + i, SES->vars + i + 1, (--SES->nvars - i) * sizeof(Var *));
    free_var(v);
}

JNI(jlong, GetVariableCount, jlong s) { return SES->nvars; }

JNI(jstring, GetVariableName, jlong s, jlong i) {
    if (i < 0 || i >= SES->nvars) add_error(SES, "No variable at index %ld", (long)i);
    return jout(env, i >= 0 && i < SES->nvars ? SES->vars[i]->name : NULL);
}

JNI(jint, GetVariableType, jlong s, jstring name) { VAR(OT_NONE) return v->type; }

/* Clears v's value and gives it type; returns v. */
Var *retype(Var *v, int type) {
    CPLFree(v->s);
    CPLFree(v->csys);
    CPLFree(v->b);
    v->s = v->csys = NULL;
    v->b = NULL;
    v->nb = v->isnull = 0;
    v->type = type;
    return v;
}

/* Evaluates the expression through the SQLite dialect and keeps its value and type. */
JNI(jint, SetVariableValue, jlong s, jstring name, jstring expr) {
    Var *v = find_var(SES, js(env, name), 1);
    GDALDatasetH ds = GDALCreate(GDALGetDriverByName("Memory"), "", 0, 0, 0, GDT_Unknown, NULL);
    CPLErrorReset();
    OGRLayerH r = GDALDatasetExecuteSQL(ds, CPLSPrintf("SELECT %s", js(env, expr)), NULL, "SQLITE");
    OGRFeatureH f = r ? OGR_L_GetNextFeature(r) : NULL;
    OGRFeatureDefnH defn = r ? OGR_L_GetLayerDefn(r) : NULL;
    if (!f) add_error(SES, "Cannot evaluate %s: %s", js(env, expr), CPLGetLastErrorMsg());
    else if (OGR_FD_GetGeomFieldCount(defn) && OGR_F_GetGeomFieldRef(f, 0)) {
        OGRGeometryH g = OGR_F_GetGeomFieldRef(f, 0);
        retype(v, OT_OBJECT);
        v->b = CPLMalloc(v->nb = OGR_G_WkbSize(g));
        OGR_G_ExportToIsoWkb(g, wkbNDR, v->b);
        v->csys = csys_string(OGR_GFld_GetSpatialRef(OGR_FD_GetGeomFieldDefn(defn, 0)));
    } else if (!OGR_FD_GetFieldCount(defn) || !OGR_F_IsFieldSetAndNotNull(f, 0)) retype(v, OT_NULL)->isnull = 1;
    else {
        OGRFieldDefnH fd = OGR_FD_GetFieldDefn(defn, 0);
        retype(v, column_type(NULL, fd));
        v->d = OGR_F_GetFieldAsDouble(f, 0);
        v->i = OGR_F_GetFieldAsInteger64(f, 0);
        v->s = CPLStrdup(OGR_F_GetFieldAsString(f, 0));
        if (v->type == OT_BINARY) {
            GByte *b = OGR_F_GetFieldAsBinary(f, 0, &v->nb);
            v->b = memcpy(CPLMalloc(v->nb + 1), b, v->nb);
        }
        if (v->type == OT_DATE || v->type == OT_TIME || v->type == OT_DATETIME) when(f, fd, 0, v->t);
    }
    if (f) OGR_F_Destroy(f);
    if (r) GDALDatasetReleaseResultSet(ds, r);
    GDALClose(ds);
    return v->type;
}

JNI(jboolean, GetVariableIsNull, jlong s, jstring name) { VAR(1) return v->isnull; }
JNI(jboolean, SetVariableIsNull, jlong s, jstring name) { VAR(0) v->isnull = 1; return 1; }

/* A variable's value as a number, where its type holds one. */
static double number(Var *v) {
    return v->type == OT_FLOAT || v->type == OT_DECIMAL || v->type == OT_TIMESPAN ? v->d : v->s ? CPLAtof(v->s) : v->i;
}

JNI(jstring, GetVariableValueString, jlong s, jstring name) {
    VAR(NULL)
    int *t = v->t;
    switch (v->type) {
    case OT_FLOAT: case OT_DECIMAL: case OT_TIMESPAN: return jout(env, CPLSPrintf("%.15g", v->d));
    case OT_INTEGER: case OT_SMALLINT: case OT_INTEGER64: return jout(env, CPLSPrintf(CPL_FRMT_GIB, v->i));
    case OT_LOGICAL: return jout(env, v->i ? "T" : "F");
    case OT_DATE: return jout(env, CPLSPrintf("%04d-%02d-%02d", t[0], t[1], t[2]));
    case OT_TIME: return jout(env, CPLSPrintf("%02d:%02d:%02d.%03d", t[3], t[4], t[5], t[6]));
    case OT_DATETIME: return jout(env, CPLSPrintf("%04d-%02d-%02d %02d:%02d:%02d.%03d", t[0], t[1], t[2], t[3], t[4], t[5], t[6]));
    default: return jout(env, v->s);
    }
}

JNI(jboolean, GetVariableValueBoolean, jlong s, jstring name) { VAR(0) return v->type == OT_LOGICAL ? v->i != 0 : v->s ? truth(v->s) : number(v) != 0; }
JNI(jdouble, GetVariableValueDouble, jlong s, jstring name) { VAR(0) return number(v); }
JNI(jlong, GetVariableValueInt64, jlong s, jstring name) { VAR(0) return (GIntBig)number(v); }
JNI(jint, GetVariableValueInt32, jlong s, jstring name) { VAR(0) return (int)number(v); }
JNI(jshort, GetVariableValueInt16, jlong s, jstring name) { VAR(0) return (short)number(v); }
JNI(jstring, GetVariableValueStyle, jlong s, jstring name) { VAR(NULL) return jout(env, v->s); }
JNI(jlong, PrepareVariableValueBinary, jlong s, jstring name) { VAR(0) setdata(SES, v->b, v->nb); return v->nb; }

JNI(jlong, PrepareVariableValueGeometry, jlong s, jstring name) {
    VAR(0)
    if (v->type != OT_OBJECT) add_error(SES, "Variable %s holds no geometry", v->name);
    setdata(SES, v->b, v->type == OT_OBJECT ? v->nb : 0);
    return v->type == OT_OBJECT ? v->nb : 0;
}

JNI(jstring, GetVariableColumnCSys, jlong s, jstring name) { VAR(NULL) return jout(env, v->csys); }
JNI(jdouble, GetVariableValueTimespanInMilliseconds, jlong s, jstring name) { VAR(0) return number(v); }
static const int no_time[7];
JNI(jlong, GetVariableValueTime, jlong s, jstring name) { VAR(box(no_time, sizeof(EFALTIME))) return box(v->t + 3, sizeof(EFALTIME)); }
JNI(jlong, GetVariableValueDate, jlong s, jstring name) { VAR(box(no_time, sizeof(EFALDATE))) return box(v->t, sizeof(EFALDATE)); }
JNI(jlong, GetVariableValueDateTime, jlong s, jstring name) { VAR(box(no_time, sizeof(EFALDATETIME))) return box(v->t, sizeof(EFALDATETIME)); }

#define SETTER(name_, jt, type, store)                             \
    JNI(jboolean, SetVariableValue##name_, jlong s, jstring name, jt value) { \
        VAR(0)                                                     \
        retype(v, type);                                           \
        store;                                                     \
        return 1;                                                  \
    }

SETTER(String, jstring, OT_CHAR, v->s = CPLStrdup(js(env, value)))
SETTER(Boolean, jboolean, OT_LOGICAL, v->i = value)
SETTER(Double, jdouble, OT_FLOAT, v->d = value)
SETTER(Int64, jlong, OT_INTEGER64, v->i = value)
SETTER(Int32, jint, OT_INTEGER, v->i = value)
SETTER(Int16, jshort, OT_SMALLINT, v->i = value)
SETTER(Style, jstring, OT_STYLE, v->s = CPLStrdup(js(env, value)))
SETTER(TimespanInMilliseconds, jdouble, OT_TIMESPAN, v->d = value)

/* Keeps the bytes of a Java array in v. */
static void keep_bytes(JNIEnv *env, Var *v, jbyteArray a) {
    v->nb = (*env)->GetArrayLength(env, a);
    v->b = CPLMalloc(v->nb + 1);
    (*env)->GetByteArrayRegion(env, a, 0, v->nb, (jbyte *)v->b);
}

SETTER(Binary, jbyteArray, OT_BINARY, keep_bytes(env, v, value))

JNI(jboolean, SetVariableValueGeometry, jlong s, jstring name, jbyteArray value, jstring csys) {
    VAR(0)
    retype(v, OT_OBJECT);
    keep_bytes(env, v, value);
    v->csys = CPLStrdup(js(env, csys));
    return 1;
}

#define DATE_SETTER(name_, T, type, first)                                              \
    JNI(jboolean, SetVariableValue##name_, jlong s, jstring name, jlong p, jobject p_) { \
        VAR(0)                                                                           \
        retype(v, type);                                                                 \
        memcpy(v->t + first, PTR(T, p), sizeof(T));                                     \
        return 1;                                                                        \
    }

DATE_SETTER(Time, EFALTIME, OT_TIME, 3)
DATE_SETTER(Date, EFALDATE, OT_DATE, 0)
DATE_SETTER(DateTime, EFALDATETIME, OT_DATETIME, 0)
