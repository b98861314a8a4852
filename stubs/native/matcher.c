/*
 * Stand-in for the Rust "request_matcher" library behind uniffi.request_matcher: AllMatcher over a notarization
 * (Ixbelio) list. A request matches an item when the methods agree, the URL fully matches urlFilter (POSIX
 * extended regex) and the body filters find their JSON paths; the item's outputs are read from the response body.
 * Every match is pushed to the observer; once each item has a match (and, with requiresAttachments, the items
 * whose tweaks ask for an attachment re-upload have their attachment), the full list is returned.
 * WebSocket requests match no item.
 */
#include "ffi.h"

#include <pthread.h>
#include <regex.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

enum { INVALID_URL_PATTERN = 1, INVALID_BODY_FILTER, INVALID_OUTPUT };

void read_ixbelio(Reader *r, Ixbelio *it) {
    memset(it, 0, sizeof *it);
    size_t start = r->pos;
    it->label = rd_str(r);
    it->url_filter = rd_str(r);
    it->method = rd_str(r);
    it->req_filter = rd_opt_str(r);
    it->resp_filter = rd_opt_str(r);
    int32_t n = (int32_t)rd_u32(r);
    for (; n > 0 && !r->err; n--) {
        it->out_names = realloc(it->out_names, (it->nout + 1) * sizeof(char *));
        it->out_paths = realloc(it->out_paths, (it->nout + 1) * sizeof(char *));
        it->out_names[it->nout] = rd_str(r);
        it->out_paths[it->nout++] = rd_str(r);
    }
    for (int i = 0; i < 4; i++) { rd_u32(r); rd_skip_str_vec(r); } /* RedactionConfig: four Redactions */
    rd_u32(r); /* Encoding */
    uint32_t delay;
    int has_delay;
    skip_tweaks(r, &it->needs_attachment, &delay, &has_delay);
    rd_u32(r); /* IxbelioMode */
    it->raw = r->p + start;
    it->raw_len = r->pos - start;
}

void free_ixbelio(Ixbelio *it) {
    free(it->label); free(it->url_filter); free(it->method); free(it->req_filter); free(it->resp_filter);
    for (size_t i = 0; i < it->nout; i++) { free(it->out_names[i]); free(it->out_paths[i]); }
    free(it->out_names);
    free(it->out_paths);
}

typedef struct {
    Ixbelio item;
    regex_t re;
    int matched, has_attachment;
    RustBuffer request;          /* the serialized Request of the latest match */
    size_t attachment_offset;    /* where its Option<RequestAttachment> starts */
    RustBuffer outputs;          /* serialized Vec<FormattedOutput> */
} Slot;

typedef struct {
    Obj obj;
    RustBuffer notarizations;
    Slot *slots;
    size_t n;
    void *networking;
    int requires_attachments, has_observer;
    uint64_t observer;
    pthread_mutex_t mu;
} AllMatcher;

typedef struct { Obj obj; RustBuffer errors; } MatcherError;

static void drop_matcher(Obj *o) {
    AllMatcher *m = (AllMatcher *)o;
    for (size_t i = 0; i < m->n; i++) {
        regfree(&m->slots[i].re);
        free_ixbelio(&m->slots[i].item);
        rb_free(m->slots[i].request);
        rb_free(m->slots[i].outputs);
    }
    free(m->slots);
    rb_free(m->notarizations);
    obj_release(m->networking);
    if (m->has_observer) matcher_observer_release(m->observer);
    pthread_mutex_destroy(&m->mu);
}

static void drop_error(Obj *o) { rb_free(((MatcherError *)o)->errors); }

static void validation_error(Writer *w, uint32_t *count, uint32_t kind, const char *what, const char *detail) {
    wr_u32(w, kind);
    Writer msg = {0};
    wr_printf(&msg, detail ? "%s: %s" : "%s", what, detail);
    wr_strn(w, (const char *)msg.p, msg.len);
    free(msg.p);
    (*count)++;
}

EXPORT AllMatcher *uniffi_request_matcher_fn_constructor_allmatcher_new_with_config_and_observer(
        RustBuffer notarizations, void *networking, RustBuffer config, RustBuffer observer, RustCallStatus *st) {
    AllMatcher *m = obj_new(sizeof *m, drop_matcher);
    pthread_mutex_init(&m->mu, NULL);
    m->notarizations = notarizations;
    m->networking = networking;
    Reader c = rd(config), o = rd(observer);
    m->requires_attachments = rd_u8(&c);
    if ((m->has_observer = rd_u8(&o))) m->observer = rd_u64(&o);
    rb_free(config);
    rb_free(observer);

    Reader r = rd(notarizations);
    int32_t n = (int32_t)rd_u32(&r);
    m->slots = calloc(n > 0 ? (size_t)n : 1, sizeof *m->slots);
    Writer errors = {0};
    uint32_t nerrors = 0;
    wr_u32(&errors, 0);
    for (; (int32_t)m->n < n && !r.err; m->n++) {
        Slot *s = &m->slots[m->n];
        read_ixbelio(&r, &s->item);
        s->request = rb_alloc(0);
        s->outputs = rb_alloc(0);
        Writer pattern = {0};
        wr_printf(&pattern, "^(%s)$", s->item.url_filter);
        char *anchored = wr_cstr(&pattern);
        int rc = regcomp(&s->re, anchored, REG_EXTENDED | REG_NOSUB);
        free(anchored);
        if (rc) {
            char msg[256];
            regerror(rc, &s->re, msg, sizeof msg);
            validation_error(&errors, &nerrors, INVALID_URL_PATTERN, s->item.url_filter, msg);
            regcomp(&s->re, "$^", REG_EXTENDED | REG_NOSUB); /* keeps regfree valid */
        }
        const char *filters[] = { s->item.req_filter, s->item.resp_filter };
        for (int i = 0; i < 2; i++)
            if (filters[i] && !json_path_valid(filters[i]))
                validation_error(&errors, &nerrors, INVALID_BODY_FILTER, filters[i], NULL);
        for (size_t i = 0; i < s->item.nout; i++)
            if (!json_path_valid(s->item.out_paths[i]))
                validation_error(&errors, &nerrors, INVALID_OUTPUT, s->item.out_paths[i], NULL);
    }
    if (r.err || r.pos != r.len) {
        free(errors.p);
        obj_release(m);
        set_panic(st, "malformed notarization list");
        return NULL;
    }
    if (nerrors) {
        for (int i = 0; i < 4; i++) errors.p[i] = (uint8_t)(nerrors >> (24 - 8 * i));
        MatcherError *e = obj_new(sizeof *e, drop_error);
        e->errors = wr_done(&errors);
        Writer w = {0};
        wr_u64(&w, (uint64_t)(uintptr_t)e);
        set_error(st, wr_done(&w));
        obj_release(m);
        return NULL;
    }
    free(errors.p);
    return m;
}

EXPORT RustBuffer uniffi_request_matcher_fn_method_matchererror_get_validation_errors(MatcherError *e,
                                                                                     RustCallStatus *st) {
    (void)st;
    RustBuffer copy = rb_from(e->errors.data, e->errors.len);
    obj_release(e);
    return copy;
}

/* The item's outputs read from the response body; 0 when a body filter misses. */
static int match_item(Slot *s, const HttpRequest *q, Writer *outputs) {
    const char *verb = method_name(q->method), *at;
    size_t len;
    if (!verb || strcasecmp(verb, s->item.method) || regexec(&s->re, q->url, 0, NULL, 0)) return 0;
    if (s->item.req_filter && !json_find(q->body, s->item.req_filter, &at, &len)) return 0;
    if (s->item.resp_filter && !(q->has_response && json_find(q->resp_body, s->item.resp_filter, &at, &len)))
        return 0;
    uint32_t count = 0;
    Writer values = {0};
    for (size_t i = 0; i < s->item.nout; i++) {
        if (!q->has_response || !json_find(q->resp_body, s->item.out_paths[i], &at, &len)) continue;
        char *text = json_value_text(at, len);
        wr_str(&values, s->item.out_names[i]);
        wr_str(&values, text);
        free(text);
        count++;
    }
    wr_u32(outputs, count);
    wr_bytes(outputs, values.p, values.len);
    free(values.p);
    return 1;
}

static void write_match(Writer *w, const Slot *s) {
    wr_bytes(w, s->item.raw, s->item.raw_len);
    wr_bytes(w, s->request.data, s->request.len);
    wr_bytes(w, s->outputs.data, s->outputs.len);
}

static int waiting(const AllMatcher *m, const Slot *s) {
    return !s->matched || (m->requires_attachments && s->item.needs_attachment && !s->has_attachment);
}

/* Option<Vec<MatchResult>>: Some once no item is waiting. Call with m->mu held. */
static RustBuffer all_matches(const AllMatcher *m) {
    Writer w = {0};
    size_t i = 0;
    while (i < m->n && !waiting(m, &m->slots[i])) i++;
    wr_u8(&w, i == m->n);
    if (i == m->n) {
        wr_u32(&w, (uint32_t)m->n);
        for (i = 0; i < m->n; i++) write_match(&w, &m->slots[i]);
    }
    return wr_done(&w);
}

RustBuffer allmatcher_match(void *matcher, RustBuffer request) {
    AllMatcher *m = matcher;
    Reader r = rd(request);
    HttpRequest q;
    int http = rd_u32(&r) == 1 && !read_http_request(&r, &q);
    RustBuffer *news = calloc(m->n + 1, sizeof *news);
    size_t nnew = 0;
    pthread_mutex_lock(&m->mu);
    for (size_t i = 0; http && i < m->n; i++) {
        Slot *s = &m->slots[i];
        Writer outputs = {0};
        if (!match_item(s, &q, &outputs)) { free(outputs.p); continue; }
        rb_free(s->request);
        rb_free(s->outputs);
        s->request = rb_from(request.data, request.len);
        s->outputs = wr_done(&outputs);
        s->attachment_offset = q.attachment_offset;
        s->has_attachment = q.has_attachment;
        s->matched = 1;
        Writer w = {0};
        write_match(&w, s);
        news[nnew++] = wr_done(&w);
    }
    RustBuffer result = all_matches(m);
    int has_observer = m->has_observer;
    pthread_mutex_unlock(&m->mu);
    for (size_t i = 0; i < nnew; i++) {
        if (has_observer) matcher_observer_notify(m->observer, news[i]);
        else rb_free(news[i]);
    }
    free(news);
    if (http) free_http_request(&q);
    rb_free(request);
    return result;
}

/* True when the matched item asks for an attachment re-upload and the request has no attachment yet. */
EXPORT int8_t uniffi_request_matcher_fn_func_requires_attachment(RustBuffer match_result, RustCallStatus *st) {
    Reader r = rd(match_result);
    Ixbelio it;
    read_ixbelio(&r, &it);
    HttpRequest q;
    int needs = 0;
    if (rd_u32(&r) == 1 && !read_http_request(&r, &q)) {
        needs = it.needs_attachment && !q.has_attachment;
        free_http_request(&q);
    }
    if (r.err) set_panic(st, "malformed match result");
    free_ixbelio(&it);
    rb_free(match_result);
    return (int8_t)needs;
}

typedef struct { AllMatcher *m; RustBuffer attachment; } AttachJob;

/* Joins the attachment to the matches waiting for one whose urlFilter matches its ixbelioUrl (any, if unset). */
static void attach_work(void *arg, RustBuffer *result, RustCallStatus *st) {
    AttachJob *job = arg;
    AllMatcher *m = job->m;
    Reader r = rd(job->attachment);
    rd_skip_str(&r);
    char *ixbelio_url = rd_opt_str(&r);
    rd_skip_str(&r);
    rd_skip_str(&r);
    if (r.err) {
        set_panic(st, "malformed attachment");
    } else {
        pthread_mutex_lock(&m->mu);
        for (size_t i = 0; i < m->n; i++) {
            Slot *s = &m->slots[i];
            if (!s->matched || !s->item.needs_attachment || s->has_attachment) continue;
            if (ixbelio_url && regexec(&s->re, ixbelio_url, 0, NULL, 0)) continue;
            Writer w = {0};
            wr_bytes(&w, s->request.data, s->attachment_offset);
            wr_u8(&w, 1);
            wr_bytes(&w, job->attachment.data, job->attachment.len);
            rb_free(s->request);
            s->request = wr_done(&w);
            s->has_attachment = 1;
        }
        rb_free(*result);
        *result = all_matches(m);
        pthread_mutex_unlock(&m->mu);
    }
    free(ixbelio_url);
    rb_free(job->attachment);
    obj_release(m);
    free(job);
}

EXPORT uint64_t uniffi_request_matcher_fn_method_allmatcher_attach(AllMatcher *m, RustBuffer attachment) {
    AttachJob *job = malloc(sizeof *job);
    *job = (AttachJob){ m, attachment };
    return future_spawn(attach_work, job);
}
