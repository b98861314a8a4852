/*
 * Stand-in for the uniffi scaffolding of the Rust libraries behind src/main/java/uniffi (logger, networking,
 * request_matcher, redaction, outputs, prover_common_v2_1, prover), which can't be had here. One shared library
 * serves every component name. This header holds the plumbing the bindings' JNA declarations fix: RustBuffer,
 * RustCallStatus, the big-endian wire reader/writer, reference-counted objects, futures and foreign callbacks.
 */
#ifndef VOUCHSTUB_FFI_H
#define VOUCHSTUB_FFI_H

#include <stdint.h>
#include <stddef.h>

#define EXPORT __attribute__((visibility("default")))

typedef struct { uint64_t capacity; uint64_t len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

enum { CALL_OK = 0, CALL_ERROR = 1, CALL_PANIC = 2 };

RustBuffer rb_alloc(uint64_t size);
void rb_free(RustBuffer buf);
RustBuffer rb_from(const void *data, size_t len);
RustBuffer rb_str(const char *s);             /* a top-level String: raw UTF-8, no length prefix */
char *rb_take_str(RustBuffer buf);            /* frees buf, returns a NUL-terminated copy */
void set_error(RustCallStatus *st, RustBuffer err);
void set_panic(RustCallStatus *st, const char *msg);

/* Reader over a serialized buffer; a short read sets err and yields zeros. */
typedef struct { const uint8_t *p; size_t len, pos; int err; } Reader;
Reader rd(RustBuffer buf);
uint8_t rd_u8(Reader *r);
uint16_t rd_u16(Reader *r);
uint32_t rd_u32(Reader *r);
uint64_t rd_u64(Reader *r);
char *rd_str(Reader *r);                      /* i32 length + UTF-8, returned NUL-terminated (malloc) */
char *rd_opt_str(Reader *r);                  /* NULL for None */
void rd_skip_str(Reader *r);
void rd_skip_str_vec(Reader *r);
void rd_skip_opt_u32(Reader *r);

/* Growable writer; wr_done hands out an exactly sized RustBuffer. */
typedef struct { uint8_t *p; size_t len, cap; } Writer;
void wr_bytes(Writer *w, const void *d, size_t n);
void wr_u8(Writer *w, uint8_t v);
void wr_u16(Writer *w, uint16_t v);
void wr_u32(Writer *w, uint32_t v);
void wr_u64(Writer *w, uint64_t v);
void wr_str(Writer *w, const char *s);
void wr_strn(Writer *w, const char *s, size_t n);
void wr_opt_str(Writer *w, const char *s);
RustBuffer wr_done(Writer *w);
void wr_printf(Writer *w, const char *fmt, ...) __attribute__((format(printf, 2, 3)));
char *wr_cstr(Writer *w);                     /* NUL-terminates and hands out the bytes */

/* Reference-counted objects: every object struct starts with Obj. */
typedef struct Obj { long refs; void (*drop)(struct Obj *); } Obj;
void *obj_new(size_t size, void (*drop)(Obj *));
void *obj_clone(void *o);
void obj_release(void *o);

/* Futures: the method hands out a handle, the work runs on its own thread, poll's callback fires when done. */
typedef void (*ContinuationCb)(uint64_t data, int8_t poll_result);
typedef struct Future Future;
typedef void (*FutureWork)(void *arg, RustBuffer *result, RustCallStatus *status);
uint64_t future_spawn(FutureWork work, void *arg);
void future_poll(uint64_t handle, ContinuationCb cb, uint64_t data);
RustBuffer future_complete(uint64_t handle, RustCallStatus *status);
void future_free(uint64_t handle);

/* Foreign (Kotlin) observers, called through the vtables the bindings register. */
void progress_report(uint64_t observer, uint64_t value, int32_t task);
void progress_release(uint64_t observer);
void matcher_observer_notify(uint64_t observer, RustBuffer match_result);
void matcher_observer_release(uint64_t observer);

/* ProgressTask, written as ordinal + 1. */
enum { TASK_CONFIGURING = 1, TASK_PROVING, TASK_UPLOADING, TASK_SAVING, TASK_ATTACHMENT_UPLOADING,
       TASK_ATTACHMENT_UPLOADING_UNKNOWN_SIZE, TASK_TWEAK_WAITING };

/* networking.Method, written as ordinal + 1; NULL when out of range. */
const char *method_name(int32_t ordinal_plus_one);

/* Wire helpers shared between the components. */
typedef struct { char *name, *value; } Header;
typedef struct {
    char *url, *body, *start_date;
    Header *headers; size_t nheaders;
    int has_response; Header *resp_headers; size_t nresp_headers; char *resp_body;
    int32_t method;
    size_t attachment_offset;                 /* where Option<RequestAttachment> starts in the serialized Request */
    int has_attachment;
    char *att_url, *att_file_name, *att_mime;
} HttpRequest;
int read_http_request(Reader *r, HttpRequest *req);   /* reads the record's fields; 0 on success */
void free_http_request(HttpRequest *req);
/* Tweaks: reads past them, telling whether an attachment re-upload and a minimal delay are set. */
void skip_tweaks(Reader *r, int *has_reupload, uint32_t *min_delay, int *has_min_delay);
void skip_request(Reader *r);

/* request_matcher.Ixbelio; raw holds the record's own bytes (not owned). */
typedef struct {
    const uint8_t *raw; size_t raw_len;
    char *label, *url_filter, *method, *req_filter, *resp_filter;
    char **out_names, **out_paths; size_t nout;
    int needs_attachment;
} Ixbelio;
void read_ixbelio(Reader *r, Ixbelio *it);
void free_ixbelio(Ixbelio *it);
RustBuffer allmatcher_match(void *matcher, RustBuffer request);   /* Option<Vec<MatchResult>> */

/* JSON reader: finds the value at a dotted path ("a.b[0].c", optional leading "$."); 0 when absent. */
int json_path_valid(const char *path);
int json_find(const char *json, const char *path, const char **start, size_t *len);
char *json_value_text(const char *start, size_t len);  /* strings unescaped, everything else as written */
void wr_json_str(Writer *w, const char *s);            /* a quoted, escaped JSON string */

/* Plain HTTP/1.1 over TCP. Returns 0 or a KotlinRequestError tag; *status holds the HTTP status. */
enum { REQ_CONNECTION = 1, REQ_MISCONFIGURATION, REQ_INVALID_RESPONSE, REQ_STATUS_CODE, REQ_UNIMPLEMENTED, REQ_UNKNOWN };
typedef void (*SendProgress)(void *ctx, size_t sent, size_t total);
int http_exchange(const char *method, const char *url, const Header *headers, size_t nheaders,
                  const uint8_t *body, size_t body_len, int *status, uint8_t **resp_body, size_t *resp_len,
                  SendProgress progress, void *ctx);

#endif
