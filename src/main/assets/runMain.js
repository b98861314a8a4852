// Starts the data source's injected script, which the app evaluates just before this file on each new page: that
// script defines main(api), and this calls it once per page, with the bridge helpers of API.js, when the document is
// there. A failure goes to the app as a "log" message.
(function () {
  if (typeof main !== "function" || window.snifferMainStarted) {
    return;
  }
  window.snifferMainStarted = true;
  function run() {
    try {
      main(window.snifferApi);
    } catch (e) {
      window.snifferApi.log("main failed: " + e);
    }
  }
  if (document.readyState === "loading") {
    document.addEventListener("DOMContentLoaded", run);
  } else {
    run();
  }
})();
