// The page side of the "RequestSniffer" bridge (WebViewListenerJsInterface). It runs at every page start and, inlined,
// before each HTML page's own scripts: it reports form posts and the bodies of fetch and XMLHttpRequest calls (which the
// app's request interception cannot see), and WebSocket traffic; it answers getAcceptLanguageHeader(); and it gives
// the data source's injected script (started by runMain.js) one helper per bridge message, as window.snifferApi.
// setCacheKeyHeader and window.sendEvent are (re)defined by the code the app injects right after this file.

var setCacheKeyHeader = window.setCacheKeyHeader || function (url, input, mode) {};

// Chrome's own form of the header, e.g. "en-US,en;q=0.9,pl;q=0.8".
function getAcceptLanguageHeader() {
  var languages = (navigator.languages && navigator.languages.length ? navigator.languages : [navigator.language])
    .filter(Boolean);
  return languages.length === 0 ? null : languages.map(function (language, i) {
    return i === 0 ? language : language + ";q=" + Math.max(1 - i / 10, 0.1).toFixed(1);
  }).join(",");
}

(function () {
  if (window.snifferApi) {
    return;
  }

  function post(event) {
    if (typeof window.sendEvent === "function") {
      window.sendEvent(event);
    }
  }

  // GET, HEAD and OPTIONS carry no body the app needs (HttpMethodChecker).
  function hasBody(method) {
    return ["GET", "HEAD", "OPTIONS"].indexOf(String(method).toUpperCase()) < 0;
  }

  function bytesOf(data) {
    if (data == null) {
      return new Uint8Array(0);
    }
    if (data instanceof ArrayBuffer) {
      return new Uint8Array(data);
    }
    if (ArrayBuffer.isView(data)) {
      return new Uint8Array(data.buffer, data.byteOffset, data.byteLength);
    }
    return new TextEncoder().encode(String(data));
  }

  function base64(data) {
    var bytes = bytesOf(data), text = "";
    for (var i = 0; i < bytes.length; i += 0x8000) {
      text += String.fromCharCode.apply(null, bytes.subarray(i, i + 0x8000));
    }
    return btoa(text);
  }

  function tagWithCacheKey(url, input, mode) {
    try {
      setCacheKeyHeader(url, input, mode);
    } catch (e) {
      // crypto.randomUUID needs a secure page; the app then keys the body by method and URL.
    }
  }

  function reportRequest(method, url, body, headers) {
    post({
      type: "request_start",
      method: String(method).toUpperCase(),
      url: url,
      bodyBytes: Array.from(bytesOf(body)),
      headers: headers
    });
  }

  // fetch: the request is built once, so that the body reported is the one sent (a FormData boundary included).
  var originalFetch = window.fetch;
  if (originalFetch) {
    window.fetch = function (input, init) {
      var method = (init && init.method) || (input instanceof Request ? input.method : "GET");
      var request;
      try {
        request = hasBody(method) ? new Request(input, init) : null;
      } catch (e) {
        request = null;
      }
      if (request === null) {
        return originalFetch.apply(this, arguments);
      }
      tagWithCacheKey(request.url, request.headers, request.mode);
      return request.clone().arrayBuffer().then(function (body) {
        reportRequest(request.method, request.url, body, Array.from(request.headers.entries()));
        return originalFetch.call(window, request);
      });
    };
  }

  // XMLHttpRequest: the headers set are kept, since an XMLHttpRequest cannot list them.
  var xhr = XMLHttpRequest.prototype;
  var originalOpen = xhr.open, originalSetRequestHeader = xhr.setRequestHeader, originalSend = xhr.send;
  xhr.open = function (method, url, async) {
    this.snifferMethod = String(method).toUpperCase();
    this.snifferUrl = new URL(url, location.href).href;
    this.snifferAsync = arguments.length < 3 || !!async;
    this.snifferHeaders = [];
    return originalOpen.apply(this, arguments);
  };
  xhr.setRequestHeader = function (name, value) {
    if (this.snifferHeaders) {
      this.snifferHeaders.push([name, String(value)]);
    }
    return originalSetRequestHeader.apply(this, arguments);
  };
  xhr.send = function (body) {
    var self = this;
    if (!this.snifferMethod || !hasBody(this.snifferMethod)) {
      return originalSend.apply(this, arguments);
    }
    tagWithCacheKey(this.snifferUrl, this);
    if (body == null || typeof body === "string" || body instanceof URLSearchParams ||
        body instanceof ArrayBuffer || ArrayBuffer.isView(body)) {
      reportRequest(this.snifferMethod, this.snifferUrl, body, this.snifferHeaders);
      return originalSend.apply(this, arguments);
    }
    if (!this.snifferAsync || !(body instanceof Blob || body instanceof FormData)) {
      return originalSend.apply(this, arguments);
    }
    // A Blob or FormData is encoded here once and sent as those bytes, with the content type it would have had.
    var encoded = new Request(this.snifferUrl, { method: "POST", body: body });
    var type = encoded.headers.get("content-type");
    if (type && !this.snifferHeaders.some(function (h) { return h[0].toLowerCase() === "content-type"; })) {
      this.setRequestHeader("Content-Type", type);
    }
    encoded.arrayBuffer().then(function (bytes) {
      reportRequest(self.snifferMethod, self.snifferUrl, bytes, self.snifferHeaders);
      originalSend.call(self, bytes);
    });
  };

  // Forms that post navigate the page: the app keys their body by method and action URL.
  function reportForm(form, submitter) {
    var formMethod = submitter && submitter.hasAttribute("formmethod") ? submitter.formMethod : form.method;
    if (!hasBody(formMethod) || formMethod === "dialog") {
      return;
    }
    var data;
    try {
      data = new FormData(form, submitter || null);
    } catch (e) {
      data = new FormData(form);
    }
    var values = [];
    data.forEach(function (value, name) {
      if (typeof value === "string") {
        values.push([name, value]);
      }
    });
    post({
      type: "form_submit",
      action: submitter && submitter.hasAttribute("formaction") ? submitter.formAction : form.action,
      method: formMethod.toUpperCase(),
      values: values
    });
  }
  window.addEventListener("submit", function (event) {
    if (!event.defaultPrevented && event.target instanceof HTMLFormElement) {
      reportForm(event.target, event.submitter);
    }
  });
  var originalSubmit = HTMLFormElement.prototype.submit;
  HTMLFormElement.prototype.submit = function () {
    reportForm(this);
    return originalSubmit.apply(this, arguments);
  };

  // WebSocket: each message is reported with all that went before on the same socket, in order.
  var OriginalWebSocket = window.WebSocket;
  if (OriginalWebSocket) {
    window.WebSocket = function (url, protocols) {
      var socket = protocols === undefined ? new OriginalWebSocket(url) : new OriginalWebSocket(url, protocols);
      var messages = [], queue = Promise.resolve();
      function record(message) {
        queue = queue.then(message).then(function (entry) {
          messages.push(entry);
          post({ type: "websocket_message", url: socket.url, messages: messages });
        }).catch(function () {});
      }
      function recordData(direction, data) {
        record(function () {
          if (typeof data === "string") {
            return { type: direction + "_text", data: data };
          }
          return Promise.resolve(data instanceof Blob ? data.arrayBuffer() : data).then(function (bytes) {
            return { type: direction + "_binary", data: base64(bytes) };
          });
        });
      }
      var originalSocketSend = socket.send;
      socket.send = function (data) {
        recordData("sent", data);
        return originalSocketSend.apply(socket, arguments);
      };
      socket.addEventListener("message", function (event) { recordData("received", event.data); });
      socket.addEventListener("close", function () { record(function () { return { type: "close" }; }); });
      return socket;
    };
    window.WebSocket.prototype = OriginalWebSocket.prototype;
    ["CONNECTING", "OPEN", "CLOSING", "CLOSED"].forEach(function (name) {
      window.WebSocket[name] = OriginalWebSocket[name];
    });
  }

  // One helper per message the app acts on, for the data source's script.
  window.snifferApi = {
    // notarizations: the IxbelioItem objects to match requests against.
    configureIxbelio: function (notarizations) {
      post({ type: "ixbelio", notarizations: JSON.stringify(notarizations) });
    },
    log: function (message) {
      post({ type: "log", message: String(message) });
    },
    sendLogs: function () {
      post({ type: "SendLogs" });
    },
    // timeout in milliseconds; the app waits 300000 when it is left out.
    openOverlay: function (text, withVouchLogo, timeout) {
      post({ type: "OpenOverlay", payload: { text: text == null ? null : String(text), withVouchLogo: !!withVouchLogo, timeout: timeout } });
    },
    closeOverlay: function () {
      post({ type: "CloseOverlay" });
    },
    cancelProcessing: function () {
      post({ type: "CancelProcessing" });
    },
    retryProcessing: function () {
      post({ type: "RetryProcessing" });
    },
    // metadata: an object of string values.
    telemetry: function (event, metadata) {
      post({ type: "Telemetry", payload: { event: event, metadata: metadata || {} } });
    },
    reuploadAttachment: function (url, fileName, mime, ixbelioUrl) {
      post({ type: "ReuploadAttachment", payload: { url: url, fileName: fileName, mime: mime, ixbelioUrl: ixbelioUrl || null } });
    }
  };
})();
