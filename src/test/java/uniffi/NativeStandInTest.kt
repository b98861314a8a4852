package uniffi

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import uniffi.logger.AppInfo
import uniffi.logger.LogAttr
import uniffi.logger.logLevelAll
import uniffi.logger.logLevelInfo
import uniffi.logger.logLevelNonSensitive
import uniffi.networking.AttachmentReupload
import uniffi.networking.Connection
import uniffi.networking.ConnectionAuto
import uniffi.networking.Encoding
import uniffi.networking.EstimateResponseSize
import uniffi.networking.Header
import uniffi.networking.HttpRequest
import uniffi.networking.Method
import uniffi.networking.Range
import uniffi.networking.RangeParseException
import uniffi.networking.Request
import uniffi.networking.RequestAttachment
import uniffi.networking.Response
import uniffi.networking.Tweaks
import uniffi.networking.parseRange
import uniffi.outputs.Output
import uniffi.prover.KotlinRequestException
import uniffi.prover.initializeDefaultLogger
import uniffi.prover.initializeTokioNetworkService
import uniffi.prover.initializeTokioProver
import uniffi.prover.matchWithTokio
import uniffi.prover.wrapTokioNetworkService
import uniffi.prover_common_v2_1.ProgressObserver
import uniffi.prover_common_v2_1.ProgressTask
import uniffi.prover_common_v2_1.notaryConfigFromUrl
import uniffi.redaction.defaultRedactionConfig
import uniffi.request_matcher.AllMatcher
import uniffi.request_matcher.AllMatcherObserver
import uniffi.request_matcher.Ixbelio
import uniffi.request_matcher.IxbelioMode
import uniffi.request_matcher.MatchResult
import uniffi.request_matcher.MatcherConfig
import uniffi.request_matcher.MatcherException
import uniffi.request_matcher.MatcherValidationException
import uniffi.request_matcher.requiresAttachment

/** The bindings' public calls against the stand-in native library (stubs/native) that the build makes. */
class NativeStandInTest {
    private val tasks = mutableListOf<ProgressTask>()
    private val progress = object : ProgressObserver {
        override fun onProgress(progress: ULong, task: ProgressTask) { synchronized(tasks) { tasks += task } }
    }

    private fun http(url: String, method: Method, body: String = "", response: String? = null) = HttpRequest(
        url, listOf(Header("X-Token", "t1")), body, response?.let { Response(listOf(), it) }, null, method,
        "2024-01-01T00:00:00Z", null,
    )

    private fun ixbelio(urlFilter: String, method: String, outputPath: String, reupload: AttachmentReupload? = null) =
        Ixbelio(
            "item", urlFilter, method, null, "data", listOf(Output("out", outputPath)), defaultRedactionConfig(),
            Encoding.IDENTITY, Tweaks(EstimateResponseSize.Max, Connection.Auto(ConnectionAuto(null, false)), reupload),
            IxbelioMode.MPC,
        )

    @Test
    fun `default logger keeps its entries for its app info and filters them by level`() {
        val logger = initializeDefaultLogger(AppInfo("session-7", "user", "app", "1.0", "test", "android", "35", "pixel", "2.0"))
        logger.log(logLevelInfo(), "opened", listOf(LogAttr.FileLine(12u)))
        logger.log(logLevelNonSensitive(), "matched", listOf())

        assertEquals(1, logger.getFormattedLogs(logLevelInfo()).size)
        assertTrue(logger.getFormattedLogs(logLevelInfo())[0].endsWith("INFO opened file_line=12"))
        val all = logger.getStructuredLogs(logLevelAll())
        assertEquals(2, all.size)
        assertTrue(all[1], all[1].contains("\"message\":\"matched\"") && all[1].contains("\"deviceSessionId\":\"session-7\""))
        assertEquals(listOf("matched"), logger.getStructuredLogs(logLevelNonSensitive()).map { it.substringAfter("\"message\":\"").substringBefore('"') })
    }

    @Test
    fun `parseRange reads either bound and names the bad one`() {
        assertEquals(Range(5u, 10u), parseRange("5-10"))
        assertEquals(Range(7u, null), parseRange("bytes=7-"))
        assertEquals(Range(null, 3u), parseRange("-3"))
        try {
            parseRange("5-x")
            fail()
        } catch (e: RangeParseException.InvalidEnd) {
        }
    }

    @Test
    fun `matcher collects one match per item, waits for the attachment, and the prover proves each match`() = runBlocking {
        val network = initializeTokioNetworkService()
        val observed = mutableListOf<MatchResult>()
        val reupload = AttachmentReupload("http://upload.test/doc", Method.PUT, Range(null, null), false)
        val matcher = AllMatcher.newWithConfigAndObserver(
            listOf(ixbelio("https://api\\.test/user/[0-9]+", "GET", "data.name"),
                ixbelio("https://api\\.test/doc", "POST", "data.items[1]", reupload)),
            wrapTokioNetworkService(network), MatcherConfig(true),
            object : AllMatcherObserver { override fun onRequestMatched(matchResult: MatchResult) { observed += matchResult } },
        )

        assertNull(matchWithTokio(matcher, Request.Http(http("https://api.test/user/42", Method.POST, response = "{\"data\":{}}"))))
        assertNull(matchWithTokio(matcher, Request.Http(http("https://api.test/user/42", Method.GET, response = "{\"data\":{\"name\":\"Ada\"}}"))))
        assertNull(matchWithTokio(matcher, Request.Http(http("https://api.test/doc", Method.POST, "q=1", "{\"data\":{\"items\":[1,{\"a\":true}]}}"))))
        assertEquals(listOf(false, true), observed.map { requiresAttachment(it) })
        val matches = matcher.attach(RequestAttachment("http://files.test/a.pdf", "https://api.test/doc", "a.pdf", "application/pdf"))!!
        assertEquals(listOf("Ada", "{\"a\":true}"), matches.map { it.formattedOutputs.single().value })
        assertEquals("a.pdf", (matches[1].request as Request.Http).v1.attachment!!.fileName)

        val prover = initializeTokioProver(notaryConfigFromUrl("https://notary.test:7047/v1"), network)
        val proofs = prover.prove("request-1", matches, progress)
        assertEquals(2, proofs.size)
        assertTrue(proofs[0].sent, proofs[0].sent.startsWith("GET /user/42 HTTP/1.1\r\nHost: api.test\r\nX-Token: t1\r\n"))
        assertTrue(proofs[1].received.endsWith("\r\n\r\n{\"data\":{\"items\":[1,{\"a\":true}]}}"))
        assertEquals(setOf(ProgressTask.CONFIGURING, ProgressTask.PROVING, ProgressTask.UPLOADING, ProgressTask.SAVING), tasks.toSet())

        try {
            AllMatcher.newWithConfigAndObserver(listOf(ixbelio("https://(api", "GET", "data")), wrapTokioNetworkService(network), MatcherConfig(false), null)
            fail()
        } catch (e: MatcherException) {
            assertTrue(e.validationErrors.single() is MatcherValidationException.InvalidUrlPattern)
        }
    }

    @Test
    fun `reupload sends the attachment's byte range to the destination and reports an unreachable one`() = runBlocking {
        var uploaded = ""
        var token: String? = null
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/file") { it.sendResponseHeaders(200, 10); it.responseBody.use { b -> b.write("0123456789".toByteArray()) } }
        server.createContext("/upload") {
            uploaded = String(it.requestBody.readBytes())
            token = it.requestHeaders.getFirst("X-Token")
            it.sendResponseHeaders(201, -1)
            it.close()
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        val from = http("https://site.test/doc", Method.POST).apply { attachment = RequestAttachment("$base/file", null, "f.bin", "application/pdf") }
        val network = initializeTokioNetworkService()
        network.reupload("r1", from, AttachmentReupload("$base/upload", Method.PUT, Range(2u, 5u), true), progress)
        server.stop(0)
        assertEquals("2345", uploaded)
        assertEquals("t1", token)
        assertEquals(ProgressTask.ATTACHMENT_UPLOADING, tasks.last())

        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        try {
            network.reupload("r2", from, AttachmentReupload("http://127.0.0.1:$closedPort/up", Method.PUT, Range(null, null), false), progress)
            fail()
        } catch (e: KotlinRequestException.Connection) {
        }
    }
}
