/*
 * Stand-in for the Rust "logger" library behind uniffi.logger: AppInfo, the in-memory Logger that keeps its
 * entries (level, message, attributes) for the app info it was made with, and the log-level masks. Each level is
 * its own bit; "all" is their union, and a filter returns the entries whose level shares a bit with it.
 */
#include "ffi.h"

#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

static const char *const LEVEL_NAMES[] = { "TRACE", "DEBUG", "INFO", "WARN", "ERROR", "FATAL", "NON_SENSITIVE" };
#define LEVEL_COUNT (int)(sizeof LEVEL_NAMES / sizeof *LEVEL_NAMES)

static const char *const APP_FIELDS[] = { "deviceSessionId", "userId", "appName", "appVersion", "environment",
                                          "platform", "platformVersion", "deviceModel", "sdkVersion" };
#define APP_FIELD_COUNT 9

static const char *const ATTR_NAMES[] = { "file_name", "file_line", "method_name", "error_type", "error_message",
                                          "error_stack" };

typedef struct { Obj obj; char *fields[APP_FIELD_COUNT]; } AppInfo;

typedef struct { char *key, *value; int numeric; } Attr;
typedef struct { struct timespec time; uint8_t level; char *message; Attr *attrs; size_t nattrs; } Entry;

typedef struct {
    Obj obj;
    AppInfo *app;
    pthread_mutex_t mu;
    Entry *entries;
    size_t count, cap;
} Logger;

static void drop_app_info(Obj *o) {
    AppInfo *a = (AppInfo *)o;
    for (int i = 0; i < APP_FIELD_COUNT; i++) free(a->fields[i]);
}

EXPORT AppInfo *uniffi_logger_fn_constructor_appinfo_new(RustBuffer f0, RustBuffer f1, RustBuffer f2, RustBuffer f3,
        RustBuffer f4, RustBuffer f5, RustBuffer f6, RustBuffer f7, RustBuffer f8, RustCallStatus *st) {
    (void)st;
    AppInfo *a = obj_new(sizeof *a, drop_app_info);
    RustBuffer f[APP_FIELD_COUNT] = { f0, f1, f2, f3, f4, f5, f6, f7, f8 };
    for (int i = 0; i < APP_FIELD_COUNT; i++) a->fields[i] = rb_take_str(f[i]);
    return a;
}

static void drop_logger(Obj *o) {
    Logger *l = (Logger *)o;
    for (size_t i = 0; i < l->count; i++) {
        Entry *e = &l->entries[i];
        for (size_t j = 0; j < e->nattrs; j++) { free(e->attrs[j].key); free(e->attrs[j].value); }
        free(e->attrs);
        free(e->message);
    }
    free(l->entries);
    pthread_mutex_destroy(&l->mu);
    obj_release(l->app);
}

static Logger *default_logger;
static pthread_mutex_t default_mu = PTHREAD_MUTEX_INITIALIZER;

/* The process-wide default logger; each call installs a new one for the given app info. */
EXPORT Logger *uniffi_prover_fn_func_initialize_default_logger(AppInfo *app, RustCallStatus *st) {
    (void)st;
    Logger *l = obj_new(sizeof *l, drop_logger);
    l->app = app;
    pthread_mutex_init(&l->mu, NULL);
    pthread_mutex_lock(&default_mu);
    Logger *old = default_logger;
    default_logger = obj_clone(l);
    pthread_mutex_unlock(&default_mu);
    obj_release(old);
    return l;
}

static uint8_t take_level(RustBuffer buf) {
    Reader r = rd(buf);
    uint8_t bits = rd_u8(&r);
    rb_free(buf);
    return bits;
}

EXPORT void uniffi_logger_fn_method_logger_log(Logger *l, RustBuffer level, RustBuffer message, RustBuffer attr,
                                               RustCallStatus *st) {
    Entry e = {0};
    clock_gettime(CLOCK_REALTIME, &e.time);
    e.level = take_level(level);
    e.message = rb_take_str(message);
    Reader r = rd(attr);
    int32_t n = (int32_t)rd_u32(&r);
    e.attrs = calloc(n > 0 ? (size_t)n : 1, sizeof *e.attrs);
    for (int32_t i = 0; i < n && !r.err; i++) {
        uint32_t tag = rd_u32(&r);
        if (tag < 1 || tag > 6) { r.err = 1; break; }
        Attr *a = &e.attrs[e.nattrs++];
        a->key = strdup(ATTR_NAMES[tag - 1]);
        if (tag == 2) {
            Writer w = {0};
            wr_printf(&w, "%u", rd_u32(&r));
            a->value = wr_cstr(&w);
            a->numeric = 1;
        } else {
            a->value = rd_str(&r);
        }
    }
    rb_free(attr);
    if (r.err) set_panic(st, "invalid log attributes");
    pthread_mutex_lock(&l->mu);
    if (l->count == l->cap) {
        l->cap = l->cap * 2 + 16;
        l->entries = realloc(l->entries, l->cap * sizeof *l->entries);
    }
    l->entries[l->count++] = e;
    pthread_mutex_unlock(&l->mu);
    obj_release(l);
}

static void write_time(Writer *w, const struct timespec *t) {
    struct tm tm;
    char buf[32];
    gmtime_r(&t->tv_sec, &tm);
    strftime(buf, sizeof buf, "%Y-%m-%dT%H:%M:%S", &tm);
    wr_printf(w, "%s.%03ldZ", buf, t->tv_nsec / 1000000);
}

static void write_level(Writer *w, uint8_t bits) {
    const char *sep = "";
    for (int i = 0; i < LEVEL_COUNT; i++)
        if (bits & (1u << i)) { wr_printf(w, "%s%s", sep, LEVEL_NAMES[i]); sep = "|"; }
}

/* "<time> <LEVEL> <message> key=value ..." */
static void format_line(Writer *w, const Logger *l, const Entry *e) {
    (void)l;
    write_time(w, &e->time);
    wr_printf(w, " ");
    write_level(w, e->level);
    wr_printf(w, " %s", e->message);
    for (size_t i = 0; i < e->nattrs; i++) wr_printf(w, " %s=%s", e->attrs[i].key, e->attrs[i].value);
}

/* One JSON object per entry, with the logger's app info. */
static void structured_line(Writer *w, const Logger *l, const Entry *e) {
    wr_printf(w, "{\"timestamp\":\"");
    write_time(w, &e->time);
    wr_printf(w, "\",\"level\":\"");
    write_level(w, e->level);
    wr_printf(w, "\",\"message\":");
    wr_json_str(w, e->message);
    wr_printf(w, ",\"attributes\":{");
    for (size_t i = 0; i < e->nattrs; i++) {
        wr_printf(w, "%s\"%s\":", i ? "," : "", e->attrs[i].key);
        if (e->attrs[i].numeric) wr_printf(w, "%s", e->attrs[i].value);
        else wr_json_str(w, e->attrs[i].value);
    }
    wr_printf(w, "}");
    for (int i = 0; i < APP_FIELD_COUNT; i++) {
        wr_printf(w, ",\"%s\":", APP_FIELDS[i]);
        wr_json_str(w, l->app->fields[i]);
    }
    wr_printf(w, "}");
}

/* Vec<String> of the entries whose level shares a bit with the mask. */
static RustBuffer logs(Logger *l, RustBuffer level, void (*line)(Writer *, const Logger *, const Entry *)) {
    uint8_t mask = take_level(level);
    Writer out = {0};
    uint32_t n = 0;
    wr_u32(&out, 0);
    pthread_mutex_lock(&l->mu);
    for (size_t i = 0; i < l->count; i++) {
        if (!(l->entries[i].level & mask)) continue;
        Writer w = {0};
        line(&w, l, &l->entries[i]);
        wr_strn(&out, (const char *)w.p, w.len);
        free(w.p);
        n++;
    }
    pthread_mutex_unlock(&l->mu);
    obj_release(l);
    for (int i = 0; i < 4; i++) out.p[i] = (uint8_t)(n >> (24 - 8 * i));
    return wr_done(&out);
}

EXPORT RustBuffer uniffi_logger_fn_method_logger_get_formatted_logs(Logger *l, RustBuffer level, RustCallStatus *st) {
    (void)st;
    return logs(l, level, format_line);
}

EXPORT RustBuffer uniffi_logger_fn_method_logger_get_structured_logs(Logger *l, RustBuffer level, RustCallStatus *st) {
    (void)st;
    return logs(l, level, structured_line);
}

static RustBuffer level_buffer(uint8_t bits) { return rb_from(&bits, 1); }

#define LEVEL_FUNCTION(name, bits) \
    EXPORT RustBuffer uniffi_logger_fn_func_log_level_##name(RustCallStatus *st) { (void)st; return level_buffer(bits); }
LEVEL_FUNCTION(trace, 1u << 0)
LEVEL_FUNCTION(debug, 1u << 1)
LEVEL_FUNCTION(info, 1u << 2)
LEVEL_FUNCTION(warn, 1u << 3)
LEVEL_FUNCTION(error, 1u << 4)
LEVEL_FUNCTION(fatal, 1u << 5)
LEVEL_FUNCTION(non_sensitive, 1u << 6)
LEVEL_FUNCTION(all, (1u << LEVEL_COUNT) - 1)
