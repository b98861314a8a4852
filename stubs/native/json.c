/*
 * Part of the stand-in for the Rust libraries behind src/main/java/uniffi: a small JSON reader for the request
 * matcher's body filters and output paths. A path is a dotted list of object keys and [n] array indices, with an
 * optional leading "$." ("data.items[0].id").
 */
#include "ffi.h"

#include <ctype.h>
#include <stdlib.h>
#include <string.h>

static const char *ws(const char *p) {
    while (*p == ' ' || *p == '\t' || *p == '\n' || *p == '\r') p++;
    return p;
}

static const char *skip_string(const char *p) {
    for (p++; *p && *p != '"'; p++)
        if (*p == '\\' && !*++p) return NULL;
    return *p ? p + 1 : NULL;
}

/* Returns the end of the value at p, or NULL when it is not JSON. */
static const char *skip_value(const char *p) {
    p = ws(p);
    if (*p == '"') return skip_string(p);
    if (*p == '{' || *p == '[') {
        char close = *p == '{' ? '}' : ']';
        p = ws(p + 1);
        if (*p == close) return p + 1;
        for (;;) {
            if (close == '}') {
                if (*p != '"' || !(p = skip_string(p))) return NULL;
                p = ws(p);
                if (*p++ != ':') return NULL;
            }
            if (!(p = skip_value(p))) return NULL;
            p = ws(p);
            if (*p == close) return p + 1;
            if (*p++ != ',') return NULL;
            p = ws(p);
        }
    }
    const char *s = p;
    while (isalnum((unsigned char)*p) || *p == '-' || *p == '+' || *p == '.') p++;
    return p > s ? p : NULL;
}

static void put_utf8(Writer *w, unsigned c) {
    uint8_t b[4];
    size_t n;
    if (c < 0x80) { b[0] = c; n = 1; }
    else if (c < 0x800) { b[0] = 0xC0 | c >> 6; b[1] = 0x80 | (c & 0x3F); n = 2; }
    else if (c < 0x10000) { b[0] = 0xE0 | c >> 12; b[1] = 0x80 | (c >> 6 & 0x3F); b[2] = 0x80 | (c & 0x3F); n = 3; }
    else { b[0] = 0xF0 | c >> 18; b[1] = 0x80 | (c >> 12 & 0x3F); b[2] = 0x80 | (c >> 6 & 0x3F); b[3] = 0x80 | (c & 0x3F); n = 4; }
    wr_bytes(w, b, n);
}

static unsigned hex4(const char *p) {
    char h[5] = {0};
    memcpy(h, p, 4);
    return (unsigned)strtoul(h, NULL, 16);
}

/* Unescapes the string literal starting at p (its opening quote). */
static char *unescape(const char *p, const char *end) {
    Writer w = {0};
    for (p++; p < end && *p != '"'; p++) {
        if (*p != '\\') { wr_bytes(&w, p, 1); continue; }
        char c = *++p;
        const char *simple = strchr("\"\\/bfnrt", c);
        if (simple && c) { wr_u8(&w, (uint8_t)"\"\\/\b\f\n\r\t"[simple - "\"\\/bfnrt"]); continue; }
        if (c != 'u' || end - p < 5) break;
        unsigned cp = hex4(p + 1);
        p += 4;
        if (cp >= 0xD800 && cp < 0xDC00 && end - p >= 7 && p[1] == '\\' && p[2] == 'u') {
            cp = 0x10000 + ((cp - 0xD800) << 10) + (hex4(p + 3) - 0xDC00);
            p += 6;
        }
        put_utf8(&w, cp);
    }
    return wr_cstr(&w);
}

char *json_value_text(const char *start, size_t len) {
    if (*start == '"') return unescape(start, start + len);
    return strndup(start, len);
}

void wr_json_str(Writer *w, const char *s) {
    wr_u8(w, '"');
    for (; *s; s++) {
        unsigned char c = (unsigned char)*s;
        if (c == '"' || c == '\\') wr_printf(w, "\\%c", c);
        else if (c == '\n') wr_printf(w, "\\n");
        else if (c < 0x20) wr_printf(w, "\\u%04x", c);
        else wr_u8(w, c);
    }
    wr_u8(w, '"');
}

/* Splits off the next path segment: a key (returned in *key, malloc) or an index (*index >= 0). */
static const char *next_segment(const char *p, char **key, long *index) {
    *key = NULL;
    *index = -1;
    if (*p == '[') {
        char *end;
        if (!isdigit((unsigned char)p[1])) return NULL;
        *index = strtol(p + 1, &end, 10);
        return *end == ']' ? end + 1 : NULL;
    }
    if (*p == '.') p++;
    size_t n = strcspn(p, ".[]");
    if (!n) return NULL;
    *key = strndup(p, n);
    return p + n;
}

static const char *path_body(const char *path) {
    if (path[0] == '$') path += path[1] == '.' ? 2 : 1;
    return path;
}

int json_path_valid(const char *path) {
    const char *p = path_body(path);
    if (!*p || *p == '.') return 0;
    while (*p) {
        char *key;
        long index;
        p = next_segment(p, &key, &index);
        free(key);
        if (!p) return 0;
    }
    return 1;
}

int json_find(const char *json, const char *path, const char **start, size_t *len) {
    const char *v = ws(json), *p = path_body(path);
    if (!skip_value(v)) return 0;
    while (*p) {
        char *key;
        long index;
        if (!(p = next_segment(p, &key, &index))) return 0;
        const char *found = NULL;
        if (key && *v == '{') {
            for (const char *m = ws(v + 1); *m == '"';) {
                const char *kend = skip_string(m);
                char *k = unescape(m, kend);
                const char *val = ws(ws(kend) + 1);
                int hit = strcmp(k, key) == 0;
                free(k);
                if (hit) { found = val; break; }
                m = ws(skip_value(val));
                if (*m != ',') break;
                m = ws(m + 1);
            }
        } else if (!key && *v == '[') {
            const char *e = ws(v + 1);
            for (long i = 0; *e != ']'; i++) {
                if (i == index) { found = e; break; }
                e = ws(skip_value(e));
                if (*e != ',') break;
                e = ws(e + 1);
            }
        }
        free(key);
        if (!found) return 0;
        v = found;
    }
    *start = v;
    *len = (size_t)(skip_value(v) - v);
    return 1;
}
