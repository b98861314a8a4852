/*
 * Stand-in for the Rust "prover", "prover_common_v2_1" and "redaction" libraries behind uniffi.prover,
 * uniffi.prover_common_v2_1 and uniffi.redaction. A prover (MPC-TLS with a notary) is not rebuilt here: prove
 * rebuilds each match's request and response transcript from the MatchResult and hands out a plain stand-in
 * presentation (hex of a text naming the notary, the request and the transcript sizes), reporting its progress.
 */
#include "ffi.h"

#include <stdlib.h>
#include <string.h>

#define NOTARY_VERSION "2.1.0-stand-in"

/* prover_common_v2_1.ProveError / prover.KotlinProveError tags used here */
enum { PROVE_ERROR_NOTARY_MISCONFIGURATION = 7 };
enum { KOTLIN_PROVE_TRANSCRIPT_WRONG_REQUEST = 12, KOTLIN_PROVE_TRANSCRIPT_WRONG_RESPONSE = 13,
       KOTLIN_PROVE_TRANSCRIPT_UNSUPPORTED = 14 };

static RustBuffer error_tag(int32_t tag) {
    Writer w = {0};
    wr_u32(&w, (uint32_t)tag);
    return wr_done(&w);
}

/* ---- prover_common_v2_1 ---- */

EXPORT RustBuffer uniffi_prover_common_v2_1_fn_func_get_current_notary_version(RustCallStatus *st) {
    (void)st;
    return rb_str(NOTARY_VERSION);
}

/* scheme://host[:port][/path]; https and wss turn TLS on. */
EXPORT RustBuffer uniffi_prover_common_v2_1_fn_func_notary_config_from_url(RustBuffer url, RustCallStatus *st) {
    Reader r = rd(url);
    char *s = rd_opt_str(&r);
    rb_free(url);
    const char *sep = s ? strstr(s, "://") : NULL;
    size_t n = sep ? (size_t)(sep - s) : 0;
    int tls = (n == 5 && !strncmp(s, "https", 5)) || (n == 3 && !strncmp(s, "wss", 3));
    int ok = tls || (n == 4 && !strncmp(s, "http", 4)) || (n == 2 && !strncmp(s, "ws", 2));
    const char *host = sep ? sep + 3 : "", *path = host + strcspn(host, "/?#"), *colon = memchr(host, ':', (size_t)(path - host));
    const char *host_end = colon ? colon : path;
    long port = -1;
    if (colon) {
        char *end;
        port = strtol(colon + 1, &end, 10);
        if (end != path || port < 1 || port > 65535) ok = 0;
    }
    if (!ok || host_end == host) {
        free(s);
        set_error(st, error_tag(PROVE_ERROR_NOTARY_MISCONFIGURATION));
        return rb_alloc(0);
    }
    Writer w = {0};
    wr_strn(&w, host, (size_t)(host_end - host));
    wr_u8(&w, *path && strcmp(path, "/"));
    if (*path && strcmp(path, "/")) wr_str(&w, path);
    wr_u8(&w, port > 0);
    if (port > 0) wr_u16(&w, (uint16_t)port);
    wr_str(&w, NOTARY_VERSION);
    wr_u8(&w, (uint8_t)tls);
    free(s);
    return wr_done(&w);
}

/* ---- redaction ---- */

/* Request: Authorization and Cookie headers redacted; response: Set-Cookie redacted; query and body revealed. */
EXPORT RustBuffer uniffi_redaction_fn_func_default_redaction_config(RustCallStatus *st) {
    (void)st;
    static const char *const lists[4][3] = { { "Authorization", "Cookie" }, { 0 }, { "Set-Cookie" }, { 0 } };
    Writer w = {0};
    for (int i = 0; i < 4; i++) {
        uint32_t n = 0;
        while (n < 3 && lists[i][n]) n++;
        wr_u32(&w, 1); /* Redact */
        wr_u32(&w, n);
        for (uint32_t j = 0; j < n; j++) wr_str(&w, lists[i][j]);
    }
    return wr_done(&w);
}

/* ---- prover ---- */

typedef struct {
    Obj obj;
    char *host, *path, *version;
    int has_port, tls;
    uint16_t port;
    void *network;
} Prover;

static void drop_prover(Obj *o) {
    Prover *p = (Prover *)o;
    free(p->host); free(p->path); free(p->version);
    obj_release(p->network);
}

EXPORT Prover *uniffi_prover_fn_func_initialize_tokio_prover(RustBuffer config, void *network, RustCallStatus *st) {
    Prover *p = obj_new(sizeof *p, drop_prover);
    p->network = network;
    Reader r = rd(config);
    p->host = rd_str(&r);
    p->path = rd_opt_str(&r);
    if ((p->has_port = rd_u8(&r))) p->port = rd_u16(&r);
    p->version = rd_str(&r);
    p->tls = rd_u8(&r);
    rb_free(config);
    if (r.err) {
        obj_release(p);
        set_panic(st, "malformed notary config");
        return NULL;
    }
    return p;
}

EXPORT RustBuffer uniffi_prover_fn_func_match_with_tokio(void *matcher, RustBuffer request, RustCallStatus *st) {
    (void)st;
    RustBuffer result = allmatcher_match(matcher, request);
    obj_release(matcher);
    return result;
}

static void write_headers(Writer *w, const Header *h, size_t n) {
    for (size_t i = 0; i < n; i++) wr_printf(w, "%s: %s\r\n", h[i].name, h[i].value);
    wr_printf(w, "\r\n");
}

/* The HTTP/1.1 request as sent, from the request's URL, method, headers and body. */
static char *sent_transcript(const HttpRequest *q) {
    const char *auth = strstr(q->url, "://"), *verb = method_name(q->method);
    if (!auth || !verb) return NULL;
    auth += 3;
    size_t auth_len = strcspn(auth, "/?#");
    const char *target = auth + auth_len;
    Writer w = {0};
    wr_printf(&w, "%s %.*s HTTP/1.1\r\n", verb, *target && *target != '#' ? (int)strcspn(target, "#") : 1,
              *target && *target != '#' ? target : "/");
    int has_host = 0;
    for (size_t i = 0; i < q->nheaders; i++) has_host |= !strcasecmp(q->headers[i].name, "Host");
    if (!has_host) wr_printf(&w, "Host: %.*s\r\n", (int)auth_len, auth);
    write_headers(&w, q->headers, q->nheaders);
    wr_printf(&w, "%s", q->body);
    return wr_cstr(&w);
}

static char *received_transcript(const HttpRequest *q) {
    Writer w = {0};
    wr_printf(&w, "HTTP/1.1 200 OK\r\n");
    write_headers(&w, q->resp_headers, q->nresp_headers);
    wr_printf(&w, "%s", q->resp_body);
    return wr_cstr(&w);
}

static char *presentation(const Prover *p, const char *request_id, const char *label, size_t sent, size_t received) {
    Writer text = {0}, hex = {0};
    wr_printf(&text, "stand-in presentation; notary %s://%s", p->tls ? "https" : "http", p->host);
    if (p->has_port) wr_printf(&text, ":%u", p->port);
    wr_printf(&text, "%s (version %s); request %s; ixbelio %s; sent %zu bytes; received %zu bytes",
              p->path ? p->path : "", p->version, request_id, label, sent, received);
    for (size_t i = 0; i < text.len; i++) wr_printf(&hex, "%02x", text.p[i]);
    free(text.p);
    return wr_cstr(&hex);
}

typedef struct { Prover *prover; char *request_id; RustBuffer matches; uint64_t observer; } ProveJob;

static int prove_matches(ProveJob *job, Writer *out) {
    Reader r = rd(job->matches);
    int32_t n = (int32_t)rd_u32(&r);
    progress_report(job->observer, 0, TASK_CONFIGURING);
    progress_report(job->observer, 100, TASK_CONFIGURING);
    wr_u32(out, n > 0 ? (uint32_t)n : 0);
    for (int32_t i = 0; i < n; i++) {
        Ixbelio it;
        HttpRequest q;
        read_ixbelio(&r, &it);
        int http = rd_u32(&r) == 1 && !r.err;
        int err = !http ? KOTLIN_PROVE_TRANSCRIPT_UNSUPPORTED
                : read_http_request(&r, &q) ? KOTLIN_PROVE_TRANSCRIPT_WRONG_REQUEST : 0;
        for (int32_t k = (int32_t)rd_u32(&r); k > 0 && !r.err; k--) { rd_skip_str(&r); rd_skip_str(&r); }
        char *sent = NULL, *received = NULL;
        if (!err && !(sent = sent_transcript(&q))) err = KOTLIN_PROVE_TRANSCRIPT_WRONG_REQUEST;
        if (!err && !q.has_response) err = KOTLIN_PROVE_TRANSCRIPT_WRONG_RESPONSE;
        if (!err) {
            received = received_transcript(&q);
            char *pres = presentation(job->prover, job->request_id, it.label, strlen(sent), strlen(received));
            wr_str(out, sent);
            wr_str(out, received);
            wr_str(out, pres);
            free(pres);
            progress_report(job->observer, (uint64_t)(i + 1) * 100 / (uint64_t)n, TASK_PROVING);
        }
        free(sent);
        free(received);
        if (http) free_http_request(&q);
        free_ixbelio(&it);
        if (err) return err;
    }
    progress_report(job->observer, 100, TASK_UPLOADING);
    progress_report(job->observer, 100, TASK_SAVING);
    return 0;
}

static void prove_work(void *arg, RustBuffer *result, RustCallStatus *st) {
    ProveJob *job = arg;
    Writer out = {0};
    int err = prove_matches(job, &out);
    if (err) {
        free(out.p);
        set_error(st, error_tag(err));
    } else {
        rb_free(*result);
        *result = wr_done(&out);
    }
    progress_release(job->observer);
    rb_free(job->matches);
    free(job->request_id);
    obj_release(job->prover);
    free(job);
}

/* One WebProof per match, in order. */
EXPORT uint64_t uniffi_prover_fn_method_irustproverservice_prove(Prover *p, RustBuffer request_id, RustBuffer matches,
                                                                 uint64_t observer) {
    ProveJob *job = malloc(sizeof *job);
    *job = (ProveJob){ p, rb_take_str(request_id), matches, observer };
    return future_spawn(prove_work, job);
}
