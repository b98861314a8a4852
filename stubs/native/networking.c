/*
 * Stand-in for the Rust "networking" library behind uniffi.networking and the prover's TokioNetworkService:
 * parse_range, the network service objects, and attachment re-upload over plain HTTP/1.1 on TCP (no TLS, no proxy).
 */
#include "ffi.h"

#include <errno.h>
#include <netdb.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

/* networking.Method in declaration order. */
static const char *const METHODS[] = { "GET", "POST", "PUT", "DELETE", "PATCH" };

const char *method_name(int32_t ordinal_plus_one) {
    return ordinal_plus_one >= 1 && ordinal_plus_one <= (int32_t)(sizeof METHODS / sizeof *METHODS)
        ? METHODS[ordinal_plus_one - 1] : NULL;
}

/* ---- wire records ---- */

static Header *read_headers(Reader *r, size_t *n) {
    int32_t count = (int32_t)rd_u32(r);
    Header *h = calloc(count > 0 ? (size_t)count : 1, sizeof *h);
    for (*n = 0; (int32_t)*n < count && !r->err; (*n)++) {
        h[*n].name = rd_str(r);
        h[*n].value = rd_str(r);
    }
    return h;
}

static void free_headers(Header *h, size_t n) {
    for (size_t i = 0; i < n; i++) { free(h[i].name); free(h[i].value); }
    free(h);
}

int read_http_request(Reader *r, HttpRequest *q) {
    memset(q, 0, sizeof *q);
    q->url = rd_str(r);
    q->headers = read_headers(r, &q->nheaders);
    q->body = rd_str(r);
    if ((q->has_response = rd_u8(r))) {
        q->resp_headers = read_headers(r, &q->nresp_headers);
        q->resp_body = rd_str(r);
    }
    rd_skip_opt_u32(r);
    q->method = (int32_t)rd_u32(r);
    q->start_date = rd_str(r);
    q->attachment_offset = r->pos;
    if ((q->has_attachment = rd_u8(r))) {
        q->att_url = rd_str(r);
        free(rd_opt_str(r));
        q->att_file_name = rd_str(r);
        q->att_mime = rd_str(r);
    }
    return r->err;
}

void free_http_request(HttpRequest *q) {
    free(q->url); free(q->body); free(q->start_date); free(q->resp_body);
    free(q->att_url); free(q->att_file_name); free(q->att_mime);
    free_headers(q->headers, q->nheaders);
    free_headers(q->resp_headers, q->nresp_headers);
}

void skip_request(Reader *r) {
    uint32_t tag = rd_u32(r);
    if (tag == 1) {
        HttpRequest q;
        read_http_request(r, &q);
        free_http_request(&q);
    } else if (tag == 2) {
        rd_skip_str(r);
        for (int32_t n = (int32_t)rd_u32(r); n > 0 && !r->err; n--)
            if (rd_u32(r) != 3) { rd_u32(r); rd_skip_str(r); } /* Send/Receive(Text(String) | Binary(bytes)) */
    } else {
        r->err = 1;
    }
}

/* AttachmentReupload: destinationAddress, method, byteRange, reuseHeaders. */
typedef struct { char *destination; int32_t method; int has_start, has_end; uint32_t start, end; int reuse_headers; } Reupload;

static void read_reupload(Reader *r, Reupload *u) {
    u->destination = rd_str(r);
    u->method = (int32_t)rd_u32(r);
    if ((u->has_start = rd_u8(r))) u->start = rd_u32(r);
    if ((u->has_end = rd_u8(r))) u->end = rd_u32(r);
    u->reuse_headers = rd_u8(r);
}

void skip_tweaks(Reader *r, int *has_reupload, uint32_t *min_delay, int *has_min_delay) {
    switch (rd_u32(r)) { /* EstimateResponseSize: Auto{u32, bool} | Manual{u32} | Max */
    case 1: rd_u32(r); rd_u8(r); break;
    case 2: rd_u32(r); break;
    }
    switch (rd_u32(r)) { /* Connection: Auto{Option<u32>, bool} | Manual{u32, Option<u32>, bool} */
    case 1: rd_skip_opt_u32(r); rd_u8(r); break;
    case 2: rd_u32(r); rd_skip_opt_u32(r); rd_u8(r); break;
    default: r->err = 1;
    }
    if ((*has_reupload = rd_u8(r))) {
        Reupload u;
        read_reupload(r, &u);
        free(u.destination);
    }
    *min_delay = (*has_min_delay = rd_u8(r)) ? rd_u32(r) : 0;
}

/* ---- parse_range ---- */

enum { RANGE_INVALID_FORMAT = 1, RANGE_INVALID_START, RANGE_INVALID_END };

static int parse_bound(const char *s, size_t n, int *has, uint32_t *v) {
    *has = n > 0;
    if (!n) return 1;
    unsigned long long x = 0;
    for (size_t i = 0; i < n; i++) {
        if (s[i] < '0' || s[i] > '9' || (x = x * 10 + (unsigned)(s[i] - '0')) > UINT32_MAX) return 0;
    }
    *v = (uint32_t)x;
    return 1;
}

/* "start-end" (optionally "bytes=start-end"), either side may be left out; end is inclusive. */
EXPORT RustBuffer uniffi_networking_fn_func_parse_range(RustBuffer range, RustCallStatus *st) {
    char *s = rb_take_str(range);
    const char *p = strncmp(s, "bytes=", 6) == 0 ? s + 6 : s;
    const char *dash = strchr(p, '-');
    int err = 0, has_start = 0, has_end = 0;
    uint32_t start = 0, end = 0;
    if (!dash || strchr(dash + 1, '-') || (dash == p && !dash[1])) err = RANGE_INVALID_FORMAT;
    else if (!parse_bound(p, (size_t)(dash - p), &has_start, &start)) err = RANGE_INVALID_START;
    else if (!parse_bound(dash + 1, strlen(dash + 1), &has_end, &end) || (has_start && has_end && end < start))
        err = RANGE_INVALID_END;
    free(s);
    Writer w = {0};
    if (err) {
        wr_u32(&w, (uint32_t)err);
        set_error(st, wr_done(&w));
        return rb_alloc(0);
    }
    wr_u8(&w, (uint8_t)has_start);
    if (has_start) wr_u32(&w, start);
    wr_u8(&w, (uint8_t)has_end);
    if (has_end) wr_u32(&w, end);
    return wr_done(&w);
}

/* ---- HTTP/1.1 client ---- */

static int send_all(int fd, const void *p, size_t n) {
    for (const char *c = p; n;) {
        ssize_t k = send(fd, c, n, MSG_NOSIGNAL);
        if (k <= 0) return -1;
        c += k;
        n -= (size_t)k;
    }
    return 0;
}

static int connect_to(const char *host, const char *port) {
    struct addrinfo hints = { .ai_socktype = SOCK_STREAM }, *res, *a;
    if (getaddrinfo(host, port, &hints, &res)) return -1;
    int fd = -1;
    for (a = res; a && fd < 0; a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (fd >= 0 && connect(fd, a->ai_addr, a->ai_addrlen)) { close(fd); fd = -1; }
    }
    freeaddrinfo(res);
    if (fd >= 0) {
        struct timeval tv = { .tv_sec = 60 };
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    }
    return fd;
}

static int skipped_header(const char *name) {
    static const char *const own[] = { "host", "content-length", "connection", "transfer-encoding" };
    for (size_t i = 0; i < sizeof own / sizeof *own; i++)
        if (!strcasecmp(name, own[i])) return 1;
    return 0;
}

/* Finds a header in the raw head block ("\r\nName: value"); returns the value or NULL. */
static const char *find_header(const char *head, const char *name) {
    size_t n = strlen(name);
    for (const char *p = strstr(head, "\r\n"); p; p = strstr(p + 2, "\r\n"))
        if (!strncasecmp(p + 2, name, n) && p[2 + n] == ':') return p + 3 + n + strspn(p + 3 + n, " \t");
    return NULL;
}

/* Decodes a chunked body in place; returns its length or -1. */
static long dechunk(uint8_t *b, size_t len) {
    size_t in = 0, out = 0;
    for (;;) {
        char *end;
        unsigned long n = strtoul((char *)b + in, &end, 16);
        char *crlf = strstr(end, "\r\n");
        if (end == (char *)b + in || !crlf) return -1;
        in = (size_t)(crlf - (char *)b) + 2;
        if (!n) return (long)out;
        if (in + n + 2 > len) return -1;
        memmove(b + out, b + in, n);
        out += n;
        in += n + 2;
    }
}

int http_exchange(const char *method, const char *url, const Header *headers, size_t nheaders,
                  const uint8_t *body, size_t body_len, int *status, uint8_t **resp_body, size_t *resp_len,
                  SendProgress progress, void *ctx) {
    *status = 0;
    *resp_body = NULL;
    *resp_len = 0;
    if (!strncmp(url, "https://", 8)) return REQ_UNIMPLEMENTED;
    if (strncmp(url, "http://", 7)) return REQ_MISCONFIGURATION;
    const char *auth = url + 7, *path = auth + strcspn(auth, "/?#");
    char *authority = strndup(auth, (size_t)(path - auth)), *host = authority, *port = "80";
    char *colon = strrchr(authority, ':');
    if (colon && !strchr(colon, ']')) { *colon = 0; port = colon + 1; }
    if (*host == '[') { host++; host[strcspn(host, "]")] = 0; }
    if (!*host) { free(authority); return REQ_MISCONFIGURATION; }
    int fd = connect_to(host, port);
    free(authority);
    if (fd < 0) return REQ_CONNECTION;

    Writer w = {0};
    char *target = strndup(*path == '/' ? path : "/", *path == '/' ? strcspn(path, "#") : 1);
    wr_printf(&w, "%s %s HTTP/1.1\r\nHost: %.*s\r\n", method, target, (int)(path - auth), auth);
    free(target);
    for (size_t i = 0; i < nheaders; i++)
        if (!skipped_header(headers[i].name)) wr_printf(&w, "%s: %s\r\n", headers[i].name, headers[i].value);
    if (body_len || strcmp(method, "GET")) wr_printf(&w, "Content-Length: %zu\r\n", body_len);
    wr_printf(&w, "Connection: close\r\n\r\n");
    int rc = send_all(fd, w.p, w.len);
    free(w.p);
    for (size_t sent = 0, chunk; !rc && sent < body_len; sent += chunk) {
        chunk = body_len - sent < 65536 ? body_len - sent : 65536;
        rc = send_all(fd, body + sent, chunk);
        if (!rc && progress) progress(ctx, sent + chunk, body_len);
    }
    Writer in = {0};
    char buf[16384];
    ssize_t k;
    while (!rc && (k = recv(fd, buf, sizeof buf, 0)) > 0) wr_bytes(&in, buf, (size_t)k);
    close(fd);
    if (rc || in.len == 0) { free(in.p); return REQ_CONNECTION; }

    size_t received = in.len;
    char *resp = wr_cstr(&in);
    char *head_end = strstr(resp, "\r\n\r\n");
    int code = 0;
    if (!head_end || sscanf(resp, "HTTP/1.%*d %3d", &code) != 1) { free(resp); return REQ_INVALID_RESPONSE; }
    head_end[2] = 0;
    uint8_t *b = (uint8_t *)head_end + 4;
    long n = (long)(received - (size_t)(b - (uint8_t *)resp));
    const char *te = find_header(resp, "Transfer-Encoding"), *cl = find_header(resp, "Content-Length");
    if (te && !strncasecmp(te, "chunked", 7)) n = dechunk(b, (size_t)n);
    else if (cl && strtol(cl, NULL, 10) <= n) n = strtol(cl, NULL, 10);
    else if (cl) n = -1;
    if (n < 0) { free(resp); return REQ_INVALID_RESPONSE; }
    *status = code;
    *resp_len = (size_t)n;
    *resp_body = malloc((size_t)n + 1);
    memcpy(*resp_body, b, (size_t)n);
    free(resp);
    return code >= 200 && code < 300 ? 0 : REQ_STATUS_CODE;
}

/* ---- network service objects ---- */

typedef struct { Obj obj; char *proxy_url_format; } NetworkService;
typedef struct { Obj obj; NetworkService *service; } NetworkServiceWrapper;

static void drop_service(Obj *o) { free(((NetworkService *)o)->proxy_url_format); }
static void drop_wrapper(Obj *o) { obj_release(((NetworkServiceWrapper *)o)->service); }

/* proxyUrlFormat (Option<String>) is kept; the stand-in connects directly. */
EXPORT NetworkService *uniffi_prover_fn_func_initialize_tokio_network_service(RustBuffer proxy, RustCallStatus *st) {
    (void)st;
    NetworkService *s = obj_new(sizeof *s, drop_service);
    Reader r = rd(proxy);
    s->proxy_url_format = rd_opt_str(&r);
    rb_free(proxy);
    return s;
}

EXPORT NetworkServiceWrapper *uniffi_prover_fn_func_wrap_tokio_network_service(NetworkService *s, RustCallStatus *st) {
    (void)st;
    NetworkServiceWrapper *w = obj_new(sizeof *w, drop_wrapper);
    w->service = s;
    return w;
}

/* ---- attachment re-upload ---- */

typedef struct { NetworkService *service; RustBuffer from, to; uint64_t observer; } ReuploadJob;

static void upload_progress(void *ctx, size_t sent, size_t total) {
    progress_report(*(uint64_t *)ctx, total ? sent * 100 / total : 100, TASK_ATTACHMENT_UPLOADING);
}

static int do_reupload(ReuploadJob *job, int *http_status) {
    HttpRequest q;
    Reupload u = {0};
    Reader r = rd(job->from), t = rd(job->to);
    int bad = read_http_request(&r, &q);
    read_reupload(&t, &u);
    const char *verb = method_name(u.method);
    int rc = REQ_MISCONFIGURATION;
    uint8_t *data = NULL;
    size_t len = 0;
    if (!bad && !t.err && verb && q.has_attachment)
        rc = http_exchange("GET", q.att_url, NULL, 0, NULL, 0, http_status, &data, &len, NULL, NULL);
    if (!rc) {
        size_t start = u.has_start ? u.start : 0, end = u.has_end && u.end < len ? (size_t)u.end + 1 : len;
        if (start > end || (start == end && len)) {
            rc = REQ_MISCONFIGURATION;
        } else {
            size_t n = u.reuse_headers ? q.nheaders : 0, has_type = 0;
            Header *h = calloc(n + 1, sizeof *h);
            for (size_t i = 0; i < n; i++) {
                h[i] = q.headers[i];
                has_type |= !strcasecmp(h[i].name, "Content-Type");
            }
            if (!has_type) h[n++] = (Header){ "Content-Type", q.att_mime };
            uint8_t *reply;
            size_t reply_len;
            rc = http_exchange(verb, u.destination, h, n, data + start, end - start, http_status, &reply, &reply_len,
                               upload_progress, &job->observer);
            free(reply);
            free(h);
        }
    }
    free(data);
    free(u.destination);
    free_http_request(&q);
    return rc;
}

static void reupload_work(void *arg, RustBuffer *result, RustCallStatus *st) {
    (void)result;
    ReuploadJob *job = arg;
    int http_status = 0, rc = do_reupload(job, &http_status);
    if (rc) {
        Writer w = {0};
        wr_u32(&w, (uint32_t)rc);
        if (rc == REQ_STATUS_CODE) wr_u16(&w, (uint16_t)http_status);
        set_error(st, wr_done(&w));
    }
    progress_release(job->observer);
    rb_free(job->from);
    rb_free(job->to);
    obj_release(job->service);
    free(job);
}

/* Fetches from.attachment.url and sends to.byteRange of it to to.destinationAddress with to.method. */
EXPORT uint64_t uniffi_prover_fn_method_tokionetworkservice_reupload(NetworkService *s, RustBuffer request_id,
        RustBuffer from, RustBuffer to, uint64_t observer) {
    rb_free(request_id);
    ReuploadJob *job = malloc(sizeof *job);
    *job = (ReuploadJob){ s, from, to, observer };
    return future_spawn(reupload_work, job);
}
