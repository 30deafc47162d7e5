/*
 * Stand-in for the native JFAL library, which cannot be had here: tables, opened and created
 * through GDAL, with their properties, schema, statistics, metadata, packing and seamless tables.
 * README.md names it.
 */
#include "jfal.h"

#define TAB PTR(Table, t)
#define LAYER_DEFN OGR_L_GetLayerDefn(TAB->lyr)

/* Reads a .tab's charset, type, field lines and metadata block. */
static void read_tab(Table *t) {
    VSILFILE *f = VSIFOpenL(t->path, "r");
    const char *l;
    int fields = 0, meta = 0;
    while (f && (l = CPLReadLineL(f))) {
        while (*l == ' ' || *l == '\t') l++;
        if (fields > 0) {
            t->fields = CSLAddString(t->fields, l);
            fields--;
        } else if (STARTS_WITH_CI(l, "!charset ")) t->charset = charset_code(l + 9, 0);
        else if (STARTS_WITH_CI(l, "Type ")) t->type = CPLStrdup(CPLSPrintf("%.*s", (int)strcspn(l + 5, " "), l + 5));
        else if (STARTS_WITH_CI(l, "Fields ")) fields = atoi(l + 7);
        else if (EQUAL(l, "begin_metadata") || EQUAL(l, "end_metadata")) meta = EQUAL(l, "begin_metadata");
        else if (meta) {
            char **kv = CSLTokenizeString2(l, " =", CSLT_HONOURSTRINGS | CSLT_PRESERVEESCAPES);
            if (CSLCount(kv) == 2) t->meta = CSLSetNameValue(t->meta, kv[0], kv[1]);
            CSLDestroy(kv);
        }
    }
    if (f) VSIFCloseL(f);
}

/* Opens the dataset and layer of t, for update where it can. */
static int open_ds(Table *t, const char *layer) {
    t->ds = GDALOpenEx(t->path, GDAL_OF_VECTOR | GDAL_OF_UPDATE, NULL, NULL, NULL);
    if ((t->readonly = !t->ds)) t->ds = GDALOpenEx(t->path, GDAL_OF_VECTOR, NULL, NULL, NULL);
    t->lyr = !t->ds ? NULL : layer ? GDALDatasetGetLayerByName(t->ds, layer) : GDALDatasetGetLayer(t->ds, 0);
    char *base = CPLStrdup(CPLGetBasename(t->path));
    if (t->lyr && !layer && EQUAL(CPLGetExtension(t->path), "tab") && strcmp(OGR_L_GetName(t->lyr), base)) {
        /* GDAL names a seamless table after a component: a VRT gives it the table's own name */
        char *xml = CPLStrdup(CPLSPrintf("<OGRVRTDataSource><OGRVRTLayer name=\"%s\"><SrcDataSource>%s</SrcDataSource>"
                                         "<SrcLayer>%s</SrcLayer></OGRVRTLayer></OGRVRTDataSource>", base, t->path, OGR_L_GetName(t->lyr)));
        GDALClose(t->ds);
        t->ds = GDALOpenEx(xml, GDAL_OF_VECTOR, NULL, NULL, NULL);
        t->lyr = t->ds ? GDALDatasetGetLayer(t->ds, 0) : NULL;
        t->readonly = 1;
        CPLFree(xml);
    }
    CPLFree(base);
    return t->lyr != NULL;
}

Table *open_table(Session *ses, const char *path, const char *layer) {
    char *full = realpath(path, NULL);
    CPLErrorReset();
    for (int i = 0; full && i < ses->ntabs; i++)
        if (!strcmp(ses->tabs[i]->path, full) && (!layer || EQUAL(ses->tabs[i]->name, layer))) {
            free(full);
            return ses->tabs[i];
        }
    Table *t = CPLCalloc(1, sizeof(Table));
    t->path = CPLStrdup(full);
    int ok = full && open_ds(t, layer);
    free(full);
    if (!ok) {
        add_error(ses, "Cannot open table %s: %s", path, CPLGetLastErrorMsg());
        if (t->ds) GDALClose(t->ds);
        CPLFree(t->path);
        CPLFree(t);
        return NULL;
    }
    t->name = CPLStrdup(OGR_L_GetName(t->lyr));
    if (EQUAL(CPLGetExtension(t->path), "tab")) read_tab(t);
    else {
        t->charset = CHARSET_UTF8;
        t->type = CPLStrdup(EQUAL(GDALGetDriverShortName(GDALGetDatasetDriver(t->ds)), "GPKG") ? "GEOPACKAGE" : GDALGetDriverShortName(GDALGetDatasetDriver(t->ds)));
    }
    ses->tabs = CPLRealloc(ses->tabs, (ses->ntabs + 1) * sizeof(Table *));
    return ses->tabs[ses->ntabs++] = t;
}

/* Closes t's dataset and the cursors that read it (all of t's cursors, where all is set). */
static void close_ds(Session *ses, Table *t, int all) {
    for (int i = ses->ncurs - 1; i >= 0; i--)
        if (ses->curs[i]->tab == t && (all || !ses->curs[i]->mem)) free_cursor(ses, ses->curs[i]);
    GDALClose(t->ds);
}

void close_table(Session *ses, Table *t) {
    int i = 0;
    while (i < ses->ntabs && ses->tabs[i] != t) i++;
    if (i == ses->ntabs) return;
    memmove(ses->tabs + i, ses->tabs + i + 1, (--ses->ntabs - i) * sizeof(Table *));
    close_ds(ses, t, 1);
    CPLFree(t->path);
    CPLFree(t->name);
    CPLFree(t->type);
    CSLDestroy(t->meta);
    CSLDestroy(t->fields);
    CPLFree(t);
}

/* Whether sql names the table as a whole word. */
static int names(const char *sql, const char *name) {
    size_t n = strlen(name);
    for (const char *p = sql; *p; p++)
        if (EQUALN(p, name, n) && (p == sql || !(isalnum((unsigned char)p[-1]) || p[-1] == '_')) &&
            !(isalnum((unsigned char)p[n]) || p[n] == '_'))
            return 1;
    return 0;
}

Table *find_table(Session *ses, const char *sql) {
    for (int i = 0; i < ses->ntabs; i++)
        if (names(sql, ses->tabs[i]->name)) return ses->tabs[i];
    add_error(ses, "No open table is named in: %s", sql);
    return NULL;
}

const char *geom_column(Table *t) {
    const char *g = OGR_L_GetGeometryColumn(t->lyr);
    return *g ? g : "GEOMETRY";
}

/* The field lines of t's .tab, where they describe its columns: a seamless table has its components'. */
static char **field_lines(Table *t) { return CSLFetchBoolean(t->meta, "\\IsSeamless", 0) ? NULL : t->fields; }

/* The ALLTYPE_TYPE of a field of t (or of a cursor, where t is NULL). */
int column_type(Table *t, OGRFieldDefnH fd) {
    static const char *const tab[] = {"", "Char", "Decimal", "Integer", "SmallInt", "Date", "Logical",
                                      "Float", "", "", "", "", "LargeInt", "", "Time", "DateTime"};
    int i = t ? OGR_FD_GetFieldIndex(OGR_L_GetLayerDefn(t->lyr), OGR_Fld_GetNameRef(fd)) : -1;
    if (i >= 0 && field_lines(t)) {
        char **words = CSLTokenizeString2(t->fields[i], " (", 0);
        int type = OT_NONE;
        for (int k = 1; k <= OT_DATETIME && CSLCount(words) > 1; k++)
            if (*tab[k] && EQUAL(words[1], tab[k])) type = k;
        CSLDestroy(words);
        if (type) return type;
    }
    switch (OGR_Fld_GetType(fd)) {
    case OFTString: return OT_CHAR;
    case OFTInteger: return OGR_Fld_GetSubType(fd) == OFSTBoolean ? OT_LOGICAL : OGR_Fld_GetSubType(fd) == OFSTInt16 ? OT_SMALLINT : OT_INTEGER;
    case OFTInteger64: return OT_INTEGER64;
    case OFTReal: return OGR_Fld_GetPrecision(fd) ? OT_DECIMAL : OT_FLOAT;
    case OFTDate: return OT_DATE;
    case OFTTime: return OT_TIME;
    case OFTDateTime: return OT_DATETIME;
    case OFTBinary: return OT_BINARY;
    default: return OT_NONE;
    }
}

JNI(void, CloseAll, jlong s) { while (SES->ntabs) close_table(SES, SES->tabs[0]); }
JNI(jlong, OpenTable, jlong s, jstring path) { return (intptr_t)open_table(SES, js(env, path), NULL); }
JNI(void, CloseTable, jlong s, jlong t) { close_table(SES, TAB); }
JNI(jboolean, BeginReadAccess, jlong s, jlong t) { return 1; }

JNI(jboolean, BeginWriteAccess, jlong s, jlong t) {
    if (TAB->readonly) add_error(SES, "Table %s is read-only", TAB->name);
    return !TAB->readonly;
}

JNI(void, EndAccess, jlong s, jlong t) { OGR_L_SyncToDisk(TAB->lyr); }
JNI(jlong, GetTableCount, jlong s) { return SES->ntabs; }

JNI(jlong, GetTableHandle_1_1SWIG_10, jlong s, jlong i) {
    if (i >= 0 && i < SES->ntabs) return (intptr_t)SES->tabs[i];
    add_error(SES, "No table at index %ld", (long)i);
    return 0;
}

JNI(jlong, GetTableHandle_1_1SWIG_11, jlong s, jstring id) {
    const char *name = js(env, id);
    char *full = realpath(name, NULL);
    Table *found = NULL;
    for (int i = 0; i < SES->ntabs && !found; i++)
        if (EQUAL(SES->tabs[i]->name, name) || (full && !strcmp(SES->tabs[i]->path, full))) found = SES->tabs[i];
    free(full);
    if (!found) add_error(SES, "No open table %s", name);
    return (intptr_t)found;
}

JNI(jlong, GetTableHandleFromTablePath, jlong s, jstring path) { return Java_JFALJNI_GetTableHandle_1_1SWIG_11(env, cls, s, path); }

JNI(jstring, GetTableName, jlong s, jlong t) { return jout(env, TAB->name); }

JNI(jstring, GetTableDescription, jlong s, jlong t) {
    const char *d = GDALGetMetadataItem(TAB->lyr, "DESCRIPTION", NULL);
    return jout(env, d && *d ? d : TAB->name);
}

JNI(jstring, GetTablePath, jlong s, jlong t) { return jout(env, TAB->path); }

/* A GUID made from two FNV-1a hashes of the full path. */
JNI(jstring, GetTableGUID, jlong s, jlong t) {
    uint64_t h[2] = {14695981039346656037ULL, 1099511628211ULL};
    for (const char *p = TAB->path; *p; p++)
        for (int k = 0; k < 2; k++) h[k] = (h[k] ^ (unsigned char)*p) * 1099511628211ULL;
    return jout(env, CPLSPrintf("{%08X-%04X-%04X-%04X-%012llX}", (unsigned)(h[0] >> 32), (unsigned)(h[0] >> 16) & 0xFFFF,
                                (unsigned)h[0] & 0xFFFF, (unsigned)(h[1] >> 48), (unsigned long long)h[1] & 0xFFFFFFFFFFFFULL));
}

JNI(jint, GetTableCharset, jlong s, jlong t) { return TAB->charset; }
JNI(jstring, GetTableType, jlong s, jlong t) { return jout(env, TAB->type); }
JNI(jboolean, HasRaster, jlong s, jlong t) { return GDALGetRasterCount(TAB->ds) > 0; }
JNI(jboolean, HasGrid, jlong s, jlong t) { return 0; }
JNI(jboolean, IsSeamless, jlong s, jlong t) { return CSLFetchBoolean(TAB->meta, "\\IsSeamless", 0); }
JNI(jboolean, IsVector, jlong s, jlong t) { return TAB->lyr != NULL; }
JNI(jboolean, SupportsInsert, jlong s, jlong t) { return !TAB->readonly && OGR_L_TestCapability(TAB->lyr, OLCSequentialWrite); }
JNI(jboolean, SupportsUpdate, jlong s, jlong t) { return !TAB->readonly && OGR_L_TestCapability(TAB->lyr, OLCRandomWrite); }
JNI(jboolean, SupportsDelete, jlong s, jlong t) { return !TAB->readonly && OGR_L_TestCapability(TAB->lyr, OLCDeleteFeature); }
JNI(jboolean, SupportsBeginAccess, jlong s, jlong t) { return 1; }
JNI(jint, GetReadVersion, jlong s, jlong t) { return TAB->version; }
JNI(jint, GetEditVersion, jlong s, jlong t) { return TAB->version; }
JNI(jlong, GetRowCount, jlong s, jlong t) { return OGR_L_GetFeatureCount(TAB->lyr, 1); }

JNI(jlong, GetColumnCount, jlong s, jlong t) { return OGR_FD_GetFieldCount(LAYER_DEFN) + (OGR_FD_GetGeomFieldCount(LAYER_DEFN) > 0); }

/* The field at column i, NULL for the geometry column; an error where there is no column i. */
static OGRFieldDefnH field(Session *ses, Table *t, jlong i, int *bad) {
    OGRFeatureDefnH defn = OGR_L_GetLayerDefn(t->lyr);
    int n = OGR_FD_GetFieldCount(defn);
    *bad = i < 0 || i > n || (i == n && !OGR_FD_GetGeomFieldCount(defn));
    if (*bad) add_error(ses, "Table %s has no column %ld", t->name, (long)i);
    return i < n && !*bad ? OGR_FD_GetFieldDefn(defn, i) : NULL;
}

#define COLUMN                                  \
    int bad;                                    \
    OGRFieldDefnH fd = field(SES, TAB, i, &bad); \
    if (bad) return 0;

JNI(jstring, GetColumnName, jlong s, jlong t, jlong i) { COLUMN return jout(env, fd ? OGR_Fld_GetNameRef(fd) : geom_column(TAB)); }
JNI(jint, GetColumnType, jlong s, jlong t, jlong i) { COLUMN return fd ? column_type(TAB, fd) : OT_OBJECT; }
JNI(jlong, GetColumnWidth, jlong s, jlong t, jlong i) { COLUMN return fd ? OGR_Fld_GetWidth(fd) : 0; }
JNI(jlong, GetColumnDecimals, jlong s, jlong t, jlong i) { COLUMN return fd ? OGR_Fld_GetPrecision(fd) : 0; }
JNI(jboolean, IsColumnIndexed, jlong s, jlong t, jlong i) { COLUMN return fd && field_lines(TAB) && strstr(TAB->fields[i], " Index "); }
JNI(jboolean, IsColumnReadOnly, jlong s, jlong t, jlong i) { COLUMN (void)fd; return TAB->readonly; }

JNI(jstring, GetColumnCSys, jlong s, jlong t, jlong i) {
    COLUMN
    char *c = fd ? NULL : csys_string(OGR_L_GetSpatialRef(TAB->lyr));
    jstring r = jout(env, c);
    CPLFree(c);
    return r;
}

typedef struct { DRECT bounds; DRANGE z, m; long count[4]; int hasz, hasm, any; } Stats;

static void visit(OGRGeometryH g, Stats *st) {
    for (int i = 0; i < OGR_G_GetGeometryCount(g); i++) visit(OGR_G_GetGeometryRef(g, i), st);
    for (int i = 0; i < OGR_G_GetPointCount(g); i++) {
        double x, y, z, m;
        OGR_G_GetPointZM(g, i, &x, &y, &z, &m);
        if (!st->any++) st->z.min = st->z.max = z, st->m.min = st->m.max = m;
        st->z.min = MIN(st->z.min, z), st->z.max = MAX(st->z.max, z);
        st->m.min = MIN(st->m.min, m), st->m.max = MAX(st->m.max, m);
    }
}

/* Bounds, object counts by kind (point, line, area, other) and Z and M ranges of t's rows. */
static Stats *stats(Table *t, Stats *st) {
    OGRFeatureH f;
    OGREnvelope e;
    memset(st, 0, sizeof *st);
    OGR_L_ResetReading(t->lyr);
    while ((f = OGR_L_GetNextFeature(t->lyr))) {
        OGRGeometryH g = OGR_F_GetGeometryRef(f);
        if (g) {
            OGR_G_GetEnvelope(g, &e);
            int first = !st->count[0] && !st->count[1] && !st->count[2] && !st->count[3];
            st->bounds.x1 = first ? e.MinX : MIN(st->bounds.x1, e.MinX);
            st->bounds.y1 = first ? e.MinY : MIN(st->bounds.y1, e.MinY);
            st->bounds.x2 = first ? e.MaxX : MAX(st->bounds.x2, e.MaxX);
            st->bounds.y2 = first ? e.MaxY : MAX(st->bounds.y2, e.MaxY);
            OGRwkbGeometryType type = wkbFlatten(OGR_G_GetGeometryType(g));
            st->count[type == wkbPoint || type == wkbMultiPoint ? 0 : OGR_GT_IsCurve(type) || OGR_GT_IsSubClassOf(type, wkbMultiCurve) ? 1 : OGR_GT_IsSurface(type) || OGR_GT_IsSubClassOf(type, wkbMultiSurface) ? 2 : 3]++;
            st->hasz |= OGR_G_Is3D(g);
            st->hasm |= OGR_G_IsMeasured(g);
            visit(g, st);
        }
        OGR_F_Destroy(f);
    }
    return st;
}

#define STATS(expr) { Stats st; stats(TAB, &st); return expr; }
JNI(jlong, GetEntireBounds, jlong s, jlong t, jlong i) STATS(box(&st.bounds, sizeof st.bounds))
JNI(jlong, GetDefaultView, jlong s, jlong t, jlong i) STATS(box(&st.bounds, sizeof st.bounds))
JNI(jlong, GetPointObjectCount, jlong s, jlong t, jlong i) STATS(st.count[0])
JNI(jlong, GetLineObjectCount, jlong s, jlong t, jlong i) STATS(st.count[1])
JNI(jlong, GetAreaObjectCount, jlong s, jlong t, jlong i) STATS(st.count[2])
JNI(jlong, GetMiscObjectCount, jlong s, jlong t, jlong i) STATS(st.count[3])
JNI(jboolean, HasZ, jlong s, jlong t, jlong i) STATS(st.hasz)
JNI(jboolean, IsZRangeKnown, jlong s, jlong t, jlong i) STATS(st.hasz)
JNI(jlong, GetZRange, jlong s, jlong t, jlong i) STATS(box(&st.z, sizeof st.z))
JNI(jboolean, HasM, jlong s, jlong t, jlong i) STATS(st.hasm)
JNI(jboolean, IsMRangeKnown, jlong s, jlong t, jlong i) STATS(st.hasm)
JNI(jlong, GetMRange, jlong s, jlong t, jlong i) STATS(box(&st.m, sizeof st.m))

/* What CreateTable makes: a .tab, or a GeoPackage table (path is then the database). */
typedef struct TableMeta {
    char *name, *path, *geom;
    int gpkg, charset, ncols, *types;
    OGRFieldDefnH *cols;
    OGRSpatialReferenceH srs;
} TableMeta;

static jlong new_meta(const char *name, const char *path, const char *geom, int charset, int gpkg) {
    TableMeta *m = CPLCalloc(1, sizeof(TableMeta));
    m->name = CPLStrdup(name);
    m->path = CPLStrdup(path);
    m->geom = CPLStrdup(geom ? geom : "");
    m->charset = charset;
    m->gpkg = gpkg;
    return (intptr_t)m;
}

static void add_column(TableMeta *m, const char *name, int type, int width, int decimals) {
    static const OGRFieldType ogr[] = {OFTString, OFTString, OFTReal, OFTInteger, OFTInteger, OFTDate, OFTInteger, OFTReal,
                                       OFTString, OFTString, OFTBinary, OFTString, OFTInteger64, OFTReal, OFTTime, OFTDateTime};
    OGRFieldDefnH fd = OGR_Fld_Create(name, type == OT_LOGICAL && !m->gpkg ? OFTString : ogr[type]);
    if (m->gpkg) OGR_Fld_SetSubType(fd, type == OT_LOGICAL ? OFSTBoolean : type == OT_SMALLINT ? OFSTInt16 : OFSTNone);
    OGR_Fld_SetWidth(fd, type == OT_LOGICAL ? 1 : type == OT_CHAR || type == OT_DECIMAL ? width : 0);
    OGR_Fld_SetPrecision(fd, type == OT_DECIMAL ? decimals : 0);
    m->cols = CPLRealloc(m->cols, (m->ncols + 1) * sizeof(OGRFieldDefnH));
    m->types = CPLRealloc(m->types, (m->ncols + 1) * sizeof(int));
    m->cols[m->ncols] = fd;
    m->types[m->ncols++] = type;
}

/* GDAL writes no SmallInt or Logical field, nor a Unicode charset, into a .tab: writes them into
 * the new, empty files. */
static void patch_tab(TableMeta *m) {
    char **lines = CSLLoad(m->path);
    VSILFILE *dat = VSIFOpenL(CPLResetExtension(m->path, "dat"), "r+b");
    int k = 0, shrink = 0;
    GByte b[2];
    const char *cs = charset_name(m->charset, 0);
    for (int i = 0; cs && *cs && lines[i]; i++) {
        const char *type = strstr(lines[i], "Type NATIVE Charset ");
        if (type || STARTS_WITH_CI(lines[i], "!charset ")) {
            char *l = CPLStrdup(type ? CPLSPrintf("  Type NATIVE Charset \"%s\"", cs) : CPLSPrintf("!charset %s", cs));
            CPLFree(lines[i]);
            lines[i] = l;
        }
    }
    while (lines[k] && !strstr(lines[k], "Fields ")) k++;
    for (int i = 0; i < m->ncols && dat; i++) {
        if (m->types[i] != OT_SMALLINT && m->types[i] != OT_LOGICAL) continue;
        CPLFree(lines[k + 1 + i]);
        lines[k + 1 + i] = CPLStrdup(CPLSPrintf("    %s %s ;", OGR_Fld_GetNameRef(m->cols[i]), m->types[i] == OT_LOGICAL ? "Logical" : "SmallInt"));
        b[0] = m->types[i] == OT_LOGICAL ? 'L' : 'C';
        VSIFSeekL(dat, 32 + 32 * i + 11, SEEK_SET);
        VSIFWriteL(b, 1, 1, dat);
        if (m->types[i] == OT_SMALLINT) {
            b[0] = 2;
            VSIFSeekL(dat, 32 + 32 * i + 16, SEEK_SET);
            VSIFWriteL(b, 1, 1, dat);
            shrink += 2;
        }
    }
    if (dat) {
        VSIFSeekL(dat, 10, SEEK_SET);
        VSIFReadL(b, 1, 2, dat);
        int len = b[0] + 256 * b[1] - shrink;
        b[0] = len & 0xFF, b[1] = len >> 8;
        VSIFSeekL(dat, 10, SEEK_SET);
        VSIFWriteL(b, 1, 2, dat);
        VSIFCloseL(dat);
    }
    CSLSave(lines, m->path);
    CSLDestroy(lines);
}

/* Writes the files of the table that m describes; 0 on failure. */
static int create_files(Session *ses, TableMeta *m) {
    const char *enc = charset_name(m->charset, 1);
    char **opts = enc && *enc && !m->gpkg ? CSLSetNameValue(NULL, "ENCODING", enc) : NULL;
    GDALDatasetH ds = NULL;
    if (m->gpkg) ds = GDALOpenEx(m->path, GDAL_OF_VECTOR | GDAL_OF_UPDATE, NULL, NULL, NULL);
    if (!ds) ds = GDALCreate(GDALGetDriverByName(m->gpkg ? "GPKG" : "MapInfo File"), m->path, 0, 0, 0, GDT_Unknown, opts);
    CSLDestroy(opts);
    opts = m->gpkg && *m->geom ? CSLSetNameValue(NULL, "GEOMETRY_NAME", m->geom) : NULL;
    OGRLayerH lyr = ds ? GDALDatasetCreateLayer(ds, m->gpkg ? m->name : CPLGetBasename(m->path), m->srs,
                                                m->srs || !m->gpkg ? wkbUnknown : wkbNone, opts) : NULL;
    CSLDestroy(opts);
    int ok = lyr != NULL;
    for (int i = 0; ok && i < m->ncols; i++) ok = OGR_L_CreateField(lyr, m->cols[i], 0) == OGRERR_NONE;
    if (!ok) add_error(ses, "Cannot create table %s: %s", m->name, CPLGetLastErrorMsg());
    if (ds) GDALClose(ds);
    if (ok && !m->gpkg) patch_tab(m);
    return ok;
}

static void free_meta(TableMeta *m) {
    for (int i = 0; i < m->ncols; i++) OGR_Fld_Destroy(m->cols[i]);
    if (m->srs) OSRRelease(m->srs);
    CPLFree(m->cols);
    CPLFree(m->types);
    CPLFree(m->name);
    CPLFree(m->path);
    CPLFree(m->geom);
    CPLFree(m);
}

JNI(jlong, CreateNativeTableMetadata, jlong s, jstring name, jstring path, jint cs) { return new_meta(js(env, name), js(env, path), NULL, cs, 0); }
JNI(jlong, CreateNativeXTableMetadata, jlong s, jstring name, jstring path, jint cs) { return new_meta(js(env, name), js(env, path), NULL, cs, 0); }

JNI(jlong, CreateGeopackageTableMetadata, jlong s, jstring conn, jstring name, jstring geom, jint cs, jboolean ogc) {
    return new_meta(js(env, name), js(env, conn), js(env, geom), cs, 1);
}

JNI(void, AddColumn, jlong s, jlong h, jstring name, jint type, jboolean ro, jlong width, jlong decimals, jstring csys) {
    TableMeta *m = PTR(TableMeta, h);
    if (type < OT_CHAR || type > OT_DATETIME || type == OT_NULL) add_error(SES, "Cannot add a column of type %d", type);
    else if (type != OT_OBJECT) add_column(m, js(env, name), type, width, decimals);
    else if ((m->srs = parse_csys(SES, js(env, csys)))) {
        CPLFree(m->geom);
        m->geom = CPLStrdup(js(env, name));
    }
}

JNI(jlong, CreateTable, jlong s, jlong h) {
    TableMeta *m = PTR(TableMeta, h);
    return create_files(SES, m) ? (intptr_t)open_table(SES, m->path, m->gpkg ? m->name : NULL) : 0;
}

JNI(void, DestroyTableMetadata, jlong s, jlong h) { free_meta(PTR(TableMeta, h)); }

/* Writes the metadata block of the .tab at path anew from meta (none where meta is empty). */
static void write_meta(const char *path, char **meta) {
    char **lines = CSLLoad(path), **out = NULL;
    int skip = 0;
    for (int i = 0; lines && lines[i]; i++) {
        if (EQUAL(lines[i] + strspn(lines[i], " "), "begin_metadata")) skip = 1;
        if (!skip) out = CSLAddString(out, lines[i]);
        if (EQUAL(lines[i] + strspn(lines[i], " "), "end_metadata")) skip = 0;
    }
    if (CSLCount(meta)) out = CSLAddString(out, "begin_metadata");
    for (int i = 0; meta && meta[i]; i++) {
        char *key = NULL;
        const char *val = CPLParseNameValue(meta[i], &key);
        out = CSLAddString(out, CPLSPrintf("\"%s\" = \"%s\"", key, val));
        CPLFree(key);
    }
    if (CSLCount(meta)) out = CSLAddString(out, "end_metadata");
    CSLSave(out, path);
    CSLDestroy(lines);
    CSLDestroy(out);
}

/* Writes what is pending and reopens t's dataset, with meta as its .tab's metadata block. */
static void reopen(Session *ses, Table *t, char **meta) {
    close_ds(ses, t, 0);
    if (t->fields) write_meta(t->path, meta);
    open_ds(t, t->fields ? NULL : t->name);
}

JNI(jstring, GetMetadata, jlong s, jlong t, jstring key) { return jout(env, CSLFetchNameValue(TAB->meta, js(env, key))); }

typedef struct { char **list; int i; } MetaEnum;

JNI(jlong, EnumerateMetadata, jlong s, jlong t) {
    MetaEnum *e = CPLMalloc(sizeof(MetaEnum));
    e->list = CSLDuplicate(TAB->meta);
    e->i = -1;
    return (intptr_t)e;
}

JNI(void, DisposeMetadataEnumerator, jlong s, jlong h) {
    CSLDestroy(PTR(MetaEnum, h)->list);
    CPLFree(PTR(MetaEnum, h));
}

JNI(jboolean, GetNextEntry, jlong s, jlong h) { return ++PTR(MetaEnum, h)->i < CSLCount(PTR(MetaEnum, h)->list); }

/* The key (or, where value is set, the value) of the enumerator's current entry. */
static jstring entry(JNIEnv *env, MetaEnum *e, int value) {
    char *key = NULL;
    const char *val = e->i >= 0 && e->i < CSLCount(e->list) ? CPLParseNameValue(e->list[e->i], &key) : NULL;
    jstring r = jout(env, value ? val : key);
    CPLFree(key);
    return r;
}

JNI(jstring, GetCurrentMetadataKey, jlong s, jlong h) { return entry(env, PTR(MetaEnum, h), 0); }
JNI(jstring, GetCurrentMetadataValue, jlong s, jlong h) { return entry(env, PTR(MetaEnum, h), 1); }
JNI(void, SetMetadata, jlong s, jlong t, jstring key, jstring val) { TAB->meta = CSLSetNameValue(TAB->meta, js(env, key), js(env, val)); }
JNI(void, DeleteMetadata, jlong s, jlong t, jstring key) { TAB->meta = CSLSetNameValue(TAB->meta, js(env, key), NULL); }

JNI(jboolean, WriteMetadata, jlong s, jlong t) {
    if (!TAB->fields) add_error(SES, "Table %s keeps no metadata", TAB->name);
    else reopen(SES, TAB, TAB->meta);
    return TAB->fields != NULL;
}

JNI(jboolean, SupportsPack, jlong s, jlong t, jint type) {
    return (!TAB->readonly && TAB->fields && type != PACK_COMPACT) || (!TAB->fields && (type == PACK_COMPACT || type == PACK_ALL));
}

/* Rewrites a .tab's files without its deleted rows; compacts a GeoPackage. */
JNI(jboolean, Pack, jlong s, jlong t, jint type) {
    Table *tab = TAB;
    if (!Java_JFALJNI_SupportsPack(env, cls, s, t, type)) {
        add_error(SES, "Table %s cannot be packed that way", tab->name);
        return 0;
    }
    if (!tab->fields) {
        GDALDatasetExecuteSQL(tab->ds, "VACUUM", NULL, NULL);
        return 1;
    }
    char *tmp = CPLStrdup(CPLFormFilename(CPLGetPath(tab->path), CPLSPrintf("%s_pack", CPLGetBasename(tab->path)), "tab"));
    TableMeta *m = PTR(TableMeta, new_meta(tab->name, tmp, NULL, tab->charset, 0));
    OGRFeatureDefnH defn = OGR_L_GetLayerDefn(tab->lyr);
    for (int i = 0; i < OGR_FD_GetFieldCount(defn); i++) {
        OGRFieldDefnH fd = OGR_FD_GetFieldDefn(defn, i);
        add_column(m, OGR_Fld_GetNameRef(fd), column_type(tab, fd), OGR_Fld_GetWidth(fd), OGR_Fld_GetPrecision(fd));
    }
    char *csys = csys_string(OGR_L_GetSpatialRef(tab->lyr));
    m->srs = csys ? parse_csys(SES, csys) : NULL;
    CPLFree(csys);
    int ok = create_files(SES, m);
    GDALDatasetH ds = ok ? GDALOpenEx(tmp, GDAL_OF_VECTOR | GDAL_OF_UPDATE, NULL, NULL, NULL) : NULL;
    OGRLayerH lyr = ds ? GDALDatasetGetLayer(ds, 0) : NULL;
    OGRFeatureH f;
    OGR_L_ResetReading(tab->lyr);
    while (lyr && (f = OGR_L_GetNextFeature(tab->lyr))) {
        OGRFeatureH copy = OGR_F_Create(OGR_L_GetLayerDefn(lyr));
        OGR_F_SetFrom(copy, f, 1);
        ok &= OGR_L_CreateFeature(lyr, copy) == OGRERR_NONE;
        OGR_F_Destroy(copy);
        OGR_F_Destroy(f);
    }
    if (ds) GDALClose(ds);
    free_meta(m);
    if (ok && lyr) {
        close_ds(SES, tab, 0);
        for (int i = 0; i < 5; i++) {
            static const char *const ext[] = {"tab", "dat", "map", "id", "ind"};
            char *to = CPLStrdup(CPLResetExtension(tab->path, ext[i]));
            VSIUnlink(to);
            VSIRename(CPLResetExtension(tmp, ext[i]), to);
            CPLFree(to);
        }
        write_meta(tab->path, tab->meta);
        open_ds(tab, NULL);
        tab->version++;
    } else add_error(SES, "Cannot pack table %s", tab->name);
    CPLFree(tmp);
    return ok && lyr;
}

/* A .tab whose rows name its component tables, read by GDAL as one table once it is marked. */
JNI(jlong, CreateSeamlessTable, jlong s, jstring name, jstring path, jint cs) {
    TableMeta *m = PTR(TableMeta, new_meta(js(env, name), js(env, path), NULL, cs, 0));
    add_column(m, "Table", OT_CHAR, 254, 0);
    add_column(m, "Description", OT_CHAR, 254, 0);
    Table *t = create_files(SES, m) ? open_table(SES, m->path, NULL) : NULL;
    free_meta(m);
    if (t) t->meta = CSLSetNameValue(t->meta, "\\IsSeamless", "TRUE");
    return (intptr_t)t;
}

JNI(jboolean, AddSeamlessComponentTable, jlong s, jlong h, jstring path, jlong rect, jobject rect_) {
    Table *t = PTR(Table, h);
    char *full = realpath(js(env, path), NULL);
    GDALDatasetH ds = full ? GDALOpenEx(full, GDAL_OF_VECTOR, NULL, NULL, NULL) : NULL;
    OGRLayerH lyr = ds ? GDALDatasetGetLayer(ds, 0) : NULL;
    DRECT r = rect ? *PTR(DRECT, rect) : (DRECT){0, 0, 0, 0};
    OGREnvelope e;
    if (lyr && !r.x1 && !r.y1 && !r.x2 && !r.y2 && OGR_L_GetExtent(lyr, &e, 1) == OGRERR_NONE)
        r = (DRECT){e.MinX, e.MinY, e.MaxX, e.MaxY};
    if (lyr) {
        reopen(SES, t, NULL);
        int got;
        OGRFeatureH f = OGR_F_Create(OGR_L_GetLayerDefn(t->lyr));
        OGRGeometryH ring = OGR_G_CreateGeometry(wkbLinearRing), poly = OGR_G_CreateGeometry(wkbPolygon);
        double xs[] = {r.x1, r.x2, r.x2, r.x1, r.x1}, ys[] = {r.y1, r.y1, r.y2, r.y2, r.y1};
        for (int i = 0; i < 5; i++) OGR_G_AddPoint_2D(ring, xs[i], ys[i]);
        OGR_G_AddGeometryDirectly(poly, ring);
        OGR_F_SetGeometryDirectly(f, poly);
        OGR_F_SetFieldString(f, 0, CPLExtractRelativePath(CPLGetPath(t->path), full, &got));
        OGR_F_SetFieldString(f, 1, CPLGetBasename(full));
        if (OGR_L_CreateFeature(t->lyr, f) != OGRERR_NONE) lyr = NULL;
        OGR_F_Destroy(f);
        reopen(SES, t, t->meta);
    }
    if (!lyr) add_error(SES, "Cannot add component %s: %s", js(env, path), CPLGetLastErrorMsg());
    if (ds) GDALClose(ds);
    free(full);
    return lyr != NULL;
}
