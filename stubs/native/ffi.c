/*
 * Stand-in for the uniffi scaffolding of the Rust libraries behind src/main/java/uniffi: the per-component buffer
 * functions, the contract and checksum checks, reference-counted objects, futures and the foreign observers'
 * vtables. All components share one allocator, so a buffer may be freed through any component's free function.
 */
#include "ffi.h"

#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---- buffers ---- */

RustBuffer rb_alloc(uint64_t size) {
    RustBuffer b = { size, size, malloc(size ? size : 1) };
    return b;
}

void rb_free(RustBuffer buf) { free(buf.data); }

RustBuffer rb_from(const void *data, size_t len) {
    RustBuffer b = rb_alloc(len);
    if (len) memcpy(b.data, data, len);
    return b;
}

RustBuffer rb_str(const char *s) { return rb_from(s, strlen(s)); }

char *rb_take_str(RustBuffer buf) {
    char *s = malloc(buf.len + 1);
    if (buf.len) memcpy(s, buf.data, buf.len);
    s[buf.len] = 0;
    rb_free(buf);
    return s;
}

void set_error(RustCallStatus *st, RustBuffer err) { st->code = CALL_ERROR; st->error_buf = err; }

void set_panic(RustCallStatus *st, const char *msg) { st->code = CALL_PANIC; st->error_buf = rb_str(msg); }

#define BUFFER_FUNCTIONS(ns) \
    EXPORT RustBuffer ffi_##ns##_rustbuffer_alloc(uint64_t size, RustCallStatus *st) { (void)st; return rb_alloc(size); } \
    EXPORT void ffi_##ns##_rustbuffer_free(RustBuffer buf, RustCallStatus *st) { (void)st; rb_free(buf); }
BUFFER_FUNCTIONS(logger)
BUFFER_FUNCTIONS(networking)
BUFFER_FUNCTIONS(request_matcher)
BUFFER_FUNCTIONS(prover_common_v2_1)
BUFFER_FUNCTIONS(prover)
EXPORT void ffi_redaction_rustbuffer_free(RustBuffer buf, RustCallStatus *st) { (void)st; rb_free(buf); }

/* ---- reader ---- */

Reader rd(RustBuffer buf) { Reader r = { buf.data, buf.len, 0, 0 }; return r; }

static const uint8_t *take(Reader *r, size_t n) {
    if (r->err || r->len - r->pos < n) { r->err = 1; return NULL; }
    const uint8_t *p = r->p + r->pos;
    r->pos += n;
    return p;
}

static uint64_t rd_be(Reader *r, int n) {
    const uint8_t *p = take(r, n);
    uint64_t v = 0;
    for (int i = 0; p && i < n; i++) v = v << 8 | p[i];
    return v;
}

uint8_t rd_u8(Reader *r) { return (uint8_t)rd_be(r, 1); }
uint16_t rd_u16(Reader *r) { return (uint16_t)rd_be(r, 2); }
uint32_t rd_u32(Reader *r) { return (uint32_t)rd_be(r, 4); }
uint64_t rd_u64(Reader *r) { return rd_be(r, 8); }

char *rd_str(Reader *r) {
    int32_t n = (int32_t)rd_u32(r);
    const uint8_t *p = n >= 0 ? take(r, (size_t)n) : NULL;
    if (!p) { r->err = 1; n = 0; }
    char *s = malloc((size_t)n + 1);
    if (n) memcpy(s, p, (size_t)n);
    s[n] = 0;
    return s;
}

char *rd_opt_str(Reader *r) { return rd_u8(r) ? rd_str(r) : NULL; }
void rd_skip_str(Reader *r) { free(rd_str(r)); }
void rd_skip_str_vec(Reader *r) { for (int32_t n = (int32_t)rd_u32(r); n > 0 && !r->err; n--) rd_skip_str(r); }
void rd_skip_opt_u32(Reader *r) { if (rd_u8(r)) rd_u32(r); }

/* ---- writer ---- */

void wr_bytes(Writer *w, const void *d, size_t n) {
    if (w->len + n > w->cap) {
        w->cap = (w->len + n) * 2 + 64;
        w->p = realloc(w->p, w->cap);
    }
    if (n) memcpy(w->p + w->len, d, n);
    w->len += n;
}

static void wr_be(Writer *w, uint64_t v, int n) {
    uint8_t b[8];
    for (int i = n - 1; i >= 0; i--, v >>= 8) b[i] = (uint8_t)v;
    wr_bytes(w, b, n);
}

void wr_u8(Writer *w, uint8_t v) { wr_be(w, v, 1); }
void wr_u16(Writer *w, uint16_t v) { wr_be(w, v, 2); }
void wr_u32(Writer *w, uint32_t v) { wr_be(w, v, 4); }
void wr_u64(Writer *w, uint64_t v) { wr_be(w, v, 8); }
void wr_strn(Writer *w, const char *s, size_t n) { wr_u32(w, (uint32_t)n); wr_bytes(w, s, n); }
void wr_str(Writer *w, const char *s) { wr_strn(w, s, strlen(s)); }

void wr_opt_str(Writer *w, const char *s) {
    wr_u8(w, s != NULL);
    if (s) wr_str(w, s);
}

RustBuffer wr_done(Writer *w) {
    RustBuffer b = rb_from(w->p, w->len);
    free(w->p);
    memset(w, 0, sizeof *w);
    return b;
}

void wr_printf(Writer *w, const char *fmt, ...) {
    va_list ap, aq;
    va_start(ap, fmt);
    va_copy(aq, ap);
    int n = vsnprintf(NULL, 0, fmt, ap);
    va_end(ap);
    if (w->len + n + 1 > w->cap) { w->cap = (w->len + n + 1) * 2; w->p = realloc(w->p, w->cap); }
    vsnprintf((char *)w->p + w->len, n + 1, fmt, aq);
    va_end(aq);
    w->len += n;
}

char *wr_cstr(Writer *w) {
    wr_u8(w, 0);
    char *s = (char *)w->p;
    memset(w, 0, sizeof *w);
    return s;
}

/* ---- objects ---- */

void *obj_new(size_t size, void (*drop)(Obj *)) {
    Obj *o = calloc(1, size);
    o->refs = 1;
    o->drop = drop;
    return o;
}

void *obj_clone(void *o) {
    __atomic_add_fetch(&((Obj *)o)->refs, 1, __ATOMIC_SEQ_CST);
    return o;
}

void obj_release(void *o) {
    Obj *obj = o;
    if (obj && __atomic_sub_fetch(&obj->refs, 1, __ATOMIC_SEQ_CST) == 0) {
        if (obj->drop) obj->drop(obj);
        free(obj);
    }
}

/* Every object's clone and free function: the pointer is the object. */
#define OBJECT_FUNCTIONS(ns, name) \
    EXPORT void *uniffi_##ns##_fn_clone_##name(void *ptr, RustCallStatus *st) { (void)st; return obj_clone(ptr); } \
    EXPORT void uniffi_##ns##_fn_free_##name(void *ptr, RustCallStatus *st) { (void)st; obj_release(ptr); }
OBJECT_FUNCTIONS(logger, appinfo)
OBJECT_FUNCTIONS(logger, logger)
OBJECT_FUNCTIONS(networking, networkservicewrapper)
OBJECT_FUNCTIONS(request_matcher, allmatcher)
OBJECT_FUNCTIONS(request_matcher, matchererror)
OBJECT_FUNCTIONS(prover, tokionetworkservice)
OBJECT_FUNCTIONS(prover, irustproverservice)

/* ---- futures ---- */

struct Future {
    pthread_mutex_t mu;
    int done;
    ContinuationCb cb;
    uint64_t cb_data;
    FutureWork work;
    void *arg;
    RustBuffer result;
    RustCallStatus status;
};

static void *future_run(void *p) {
    Future *f = p;
    f->work(f->arg, &f->result, &f->status);
    pthread_mutex_lock(&f->mu);
    f->done = 1;
    ContinuationCb cb = f->cb;
    uint64_t data = f->cb_data;
    f->cb = NULL;
    pthread_mutex_unlock(&f->mu);
    if (cb) cb(data, 0); /* READY; f may be freed from here on */
    return NULL;
}

uint64_t future_spawn(FutureWork work, void *arg) {
    Future *f = calloc(1, sizeof *f);
    pthread_mutex_init(&f->mu, NULL);
    f->work = work;
    f->arg = arg;
    f->result = rb_alloc(0);
    pthread_t t;
    pthread_create(&t, NULL, future_run, f);
    pthread_detach(t);
    return (uint64_t)(uintptr_t)f;
}

void future_poll(uint64_t handle, ContinuationCb cb, uint64_t data) {
    Future *f = (Future *)(uintptr_t)handle;
    pthread_mutex_lock(&f->mu);
    int done = f->done;
    if (!done) { f->cb = cb; f->cb_data = data; }
    pthread_mutex_unlock(&f->mu);
    if (done) cb(data, 0);
}

RustBuffer future_complete(uint64_t handle, RustCallStatus *status) {
    Future *f = (Future *)(uintptr_t)handle;
    RustBuffer r = f->result;
    if (f->status.code) {
        *status = f->status;
        rb_free(r);
        r = rb_alloc(0);
    }
    f->result = rb_alloc(0);
    f->status.code = 0;
    return r;
}

void future_free(uint64_t handle) {
    Future *f = (Future *)(uintptr_t)handle;
    rb_free(f->result);
    pthread_mutex_destroy(&f->mu);
    free(f);
}

#define FUTURE_FUNCTIONS(ns) \
    EXPORT void ffi_##ns##_rust_future_poll_rust_buffer(uint64_t h, ContinuationCb cb, uint64_t d) { future_poll(h, cb, d); } \
    EXPORT RustBuffer ffi_##ns##_rust_future_complete_rust_buffer(uint64_t h, RustCallStatus *st) { return future_complete(h, st); } \
    EXPORT void ffi_##ns##_rust_future_free_rust_buffer(uint64_t h) { future_free(h); }
FUTURE_FUNCTIONS(prover)
FUTURE_FUNCTIONS(request_matcher)
EXPORT void ffi_prover_rust_future_poll_void(uint64_t h, ContinuationCb cb, uint64_t d) { future_poll(h, cb, d); }
EXPORT void ffi_prover_rust_future_complete_void(uint64_t h, RustCallStatus *st) { rb_free(future_complete(h, st)); }
EXPORT void ffi_prover_rust_future_free_void(uint64_t h) { future_free(h); }

/* ---- foreign observers ---- */

typedef void (*ProgressFn)(uint64_t handle, uint64_t progress, RustBuffer task, void *out, RustCallStatus *st);
typedef void (*MatchedFn)(uint64_t handle, RustBuffer match_result, void *out, RustCallStatus *st);
typedef void (*FreeFn)(uint64_t handle);
static struct { ProgressFn on_progress; FreeFn free; } progress_vtable;
static struct { MatchedFn on_matched; FreeFn free; } matcher_vtable;
static void *old_logger_vtable[7];

EXPORT void uniffi_prover_common_v2_1_fn_init_callback_vtable_progressobserver(const void *vtable) {
    memcpy(&progress_vtable, vtable, sizeof progress_vtable);
}

EXPORT void uniffi_request_matcher_fn_init_callback_vtable_allmatcherobserver(const void *vtable) {
    memcpy(&matcher_vtable, vtable, sizeof matcher_vtable);
}

/* Kept for the bindings' load; the stand-in logs nothing through it. */
EXPORT void uniffi_logger_fn_init_callback_vtable_oldlogger(const void *vtable) {
    memcpy(old_logger_vtable, vtable, sizeof old_logger_vtable);
}

static void after_callback(RustCallStatus *st, const char *what) {
    if (st->code != CALL_OK) {
        char *msg = rb_take_str(st->error_buf);
        fprintf(stderr, "vouchstub: %s failed: %s\n", what, msg);
        free(msg);
    }
}

void progress_report(uint64_t observer, uint64_t value, int32_t task) {
    Writer w = {0};
    wr_u32(&w, (uint32_t)task);
    RustCallStatus st = {0};
    uint8_t out[8] = {0};
    progress_vtable.on_progress(observer, value, wr_done(&w), out, &st);
    after_callback(&st, "onProgress");
}

void progress_release(uint64_t observer) { progress_vtable.free(observer); }

void matcher_observer_notify(uint64_t observer, RustBuffer match_result) {
    RustCallStatus st = {0};
    uint8_t out[8] = {0};
    matcher_vtable.on_matched(observer, match_result, out, &st);
    after_callback(&st, "onRequestMatched");
}

void matcher_observer_release(uint64_t observer) { matcher_vtable.free(observer); }
