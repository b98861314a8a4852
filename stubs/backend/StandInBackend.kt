/*
 * Stand-in for the SDK's backend service (the server behind DefaultApi, the video calls and the AI
 * upload), for tests and local runs; not that service. A small HTTP server (the JDK's
 * com.sun.net.httpserver) on the loopback address, its port from -Dstandin.port or chosen free. It
 * keeps everything in memory: customers and data sources come from the JSON file given by
 * -Dstandin.data (default stubs/backend/data.json), where "{origin}" stands for this server's own
 * http://host:port; proof requests, web proofs, telemetry, logs and uploads come from the requests.
 *
 * Paths (DefaultApi's are relative to the SDK base URL {origin}/api; the video code builds the same):
 *   GET  /api/customer/{customerId}                                   getCustomer
 *   POST /api/proof-request                                           createProofRequest (201)
 *   GET  /api/proof-request/{requestId}/config?notaryVersion=&languageCode=   getProofRequestConfig
 *   POST /api/proof-request/{requestId}/webproofs                     addWebProofs
 *   POST /api/telemetry                                               createTelemetryEvent, video telemetry
 *   POST /api/logs                                                    uploadLogs (201 {"id"})
 *   GET  /api/locales?locale=                                         getLocales
 *   GET  /api/proof-request/{requestId}/video-config                  video config
 *   GET  /api/proof-request/{requestId}/state                         proof request state (a video upload makes it
 *                                                                     Completed, unless the data source's video says "review": "manual")
 *   POST /ai/sessions/video                                           recording upload (aiServiceUrl = {origin}/ai)
 *   GET  /site/{dataSourceId}/ and /site/{dataSourceId}/api/{name}    the data source's start page and its data
 *   POST|PUT|PATCH /sink/{name}                                       attachment re-upload target
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StandInBackend(
    private val dataFile: File = File(System.getProperty("standin.data", "stubs/backend/data.json")),
    port: Int = Integer.getInteger("standin.port", 0),
) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val origin = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.address.port}"
    /** What the SDK's system property com.garnetec.vouch.sdk.api.baseUrl is set to. */
    val baseUrl = "$origin/api"

    private val data: JsonObject = JsonParser.parseString(dataFile.readText().replace("{origin}", origin)).asJsonObject
    private val customers = data.getAsJsonArray("customers").map { it.asJsonObject }
        .associateBy { it.getAsJsonObject("app").get("appId").asString }
    private val dataSources = data.getAsJsonArray("dataSources").map { it.asJsonObject }
        .associateBy { it.getAsJsonObject("dataSource").get("id").asString }

    class ProofRequest(val customerId: String, val dataSourceId: String, val body: JsonObject) {
        @Volatile var status = "InProgress"
        @Volatile var origin: String? = null
        @Volatile var notaryVersion: String? = null
        @Volatile var webProofs: JsonElement? = null
        @Volatile var video: JsonObject? = null
        val uploads = CopyOnWriteArrayList<JsonObject>()
    }

    val proofRequests = ConcurrentHashMap<String, ProofRequest>()
    val telemetry = CopyOnWriteArrayList<JsonObject>()
    val logUploads = ConcurrentHashMap<String, JsonObject>()
    val sinkUploads = ConcurrentHashMap<String, ByteArray>()

    private class Reply(val code: Int, val body: Any?, val type: String = "application/json; charset=utf-8")

    init {
        server.createContext("/") { exchange ->
            val reply = try {
                route(exchange)
            } catch (e: Exception) {
                Reply(500, mapOf("message" to e.toString()))
            }
            val bytes = when (val body = reply.body) {
                null -> ByteArray(0)
                is ByteArray -> body
                is String -> body.toByteArray()
                else -> gson.toJson(body).toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", reply.type)
            // A reply sent before the whole request is read (an early 401) would reset the client's upload.
            exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start(): StandInBackend = apply { server.start() }

    override fun close() = server.stop(0)

    private fun route(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trimEnd('/').split('/').drop(1)
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        fun on(wanted: String, handle: () -> Reply) = if (method == wanted) handle() else Reply(405, mapOf("message" to "method not allowed"))
        return when {
            path.size == 3 && path[0] == "api" && path[1] == "customer" -> on("GET") { getCustomer(exchange, path[2]) }
            path == listOf("api", "proof-request") -> on("POST") { createProofRequest(exchange) }
            path.size == 4 && path[0] == "api" && path[1] == "proof-request" -> {
                val request = uuid(path[2])?.let { proofRequests[it] }
                when (path[3]) {
                    "config" -> on("GET") { getConfig(path[2], request, query) }
                    "webproofs" -> on("POST") { addWebProofs(request, exchange) }
                    "video-config" -> on("GET") { getVideoConfig(request) }
                    "state" -> on("GET") { Reply(200, mapOf("status" to (request?.status ?: "NotFound"), "origin" to request?.origin, "failureReason" to null)) }
                    else -> notFound()
                }
            }
            path == listOf("api", "telemetry") -> on("POST") { createTelemetryEvent(exchange) }
            path == listOf("api", "logs") -> on("POST") { uploadLogs(exchange) }
            path == listOf("api", "locales") -> on("GET") { getLocales(exchange, query["locale"]) }
            path == listOf("ai", "sessions", "video") -> on("POST") { uploadRecording(exchange) }
            path.size >= 2 && path[0] == "site" -> on("GET") { sitePage(path) }
            path.size == 2 && path[0] == "sink" && method in setOf("POST", "PUT", "PATCH") -> {
                val bytes = exchange.requestBody.readBytes()
                sinkUploads[path[1]] = bytes
                Reply(200, mapOf("name" to path[1], "size" to bytes.size))
            }
            else -> notFound()
        }
    }

    private fun getCustomer(exchange: HttpExchange, id: String): Reply {
        val customerId = uuid(id) ?: return badRequest("customerId is not a UUID")
        return authorize(exchange, customerId) ?: Reply(200, customers.getValue(customerId).get("app"))
    }

    /** 401 without a bearer key, 404 for an unknown customer, 403 for another customer's key; null when allowed. */
    private fun authorize(exchange: HttpExchange, customerId: String): Reply? {
        val key = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val customer = customers[customerId]
        return when {
            key.isNullOrEmpty() -> Reply(401, mapOf("message" to "missing API key"))
            customer == null -> notFound()
            customer.get("apiKey").asString != key -> Reply(403, mapOf("message" to "API key does not belong to this customer"))
            else -> null
        }
    }

    private fun createProofRequest(exchange: HttpExchange): Reply {
        val body = readJson(exchange) ?: return badRequest("body is not a JSON object")
        val customerId = string(body, "customerId")?.let(::uuid) ?: return badRequest("customerId must be a UUID")
        authorize(exchange, customerId)?.let { return it }
        val dataSourceId = string(body, "datasourceId")?.let(::uuid) ?: return badRequest("datasourceId must be a UUID")
        if (dataSourceId !in dataSources) return notFound()
        val requestId = when (val given = string(body, "requestId")) {
            null -> UUID.randomUUID().toString()
            else -> uuid(given) ?: return badRequest("requestId must be a UUID")
        }
        if (proofRequests.putIfAbsent(requestId, ProofRequest(customerId, dataSourceId, body)) != null) {
            return Reply(409, mapOf("message" to "requestId already used"))
        }
        return Reply(201, mapOf("requestId" to requestId, "verificationUrl" to "$origin/verify/$requestId"))
    }

    private fun getConfig(id: String, request: ProofRequest?, query: Map<String, String>): Reply {
        if (uuid(id) == null) return badRequest("requestId is not a UUID")
        val notaryVersion = query["notaryVersion"] ?: return badRequest("notaryVersion is required")
        request ?: return notFound()
        request.notaryVersion = notaryVersion
        val entry = dataSources.getValue(request.dataSourceId)
        val messages = entry.getAsJsonObject("messages")
        val dataSource = entry.getAsJsonObject("dataSource").deepCopy()
        dataSource.add("messages", messages.getAsJsonObject(query["languageCode"]?.takeIf { messages.has(it) } ?: "en"))
        return Reply(200, mapOf(
            "dataSource" to dataSource,
            "customerApp" to customers.getValue(request.customerId).get("app"),
            "verificationMethod" to entry.get("verificationMethod").asString,
        ))
    }

    private fun addWebProofs(request: ProofRequest?, exchange: HttpExchange): Reply {
        request ?: return notFound()
        // A data source may name the status its web proofs are refused with (data.json "webProofsStatus").
        dataSources.getValue(request.dataSourceId).get("webProofsStatus")?.let { return Reply(it.asInt, mapOf("message" to "web proofs refused")) }
        val body = readJson(exchange)
        val webProofs = body?.get("webproofs")?.takeIf { it.isJsonArray }?.asJsonArray
        val valid = webProofs != null && webProofs.size() > 0 && webProofs.all { proof ->
            val presentation = (proof as? JsonObject)?.get("presentationJson") as? JsonObject
            val transcript = (proof as? JsonObject)?.get("decodedTranscript") as? JsonObject
            presentation != null && transcript != null &&
                listOf("data", "version").all { string(presentation, it) != null } &&
                (presentation.get("meta") as? JsonObject)?.let { string(it, "notaryUrl") } != null &&
                listOf("sent", "recv").all { string(transcript, it) != null }
        }
        if (!valid) return Reply(400, mapOf("error" to "webproofs must be a non-empty list of {presentationJson, decodedTranscript}"))
        synchronized(request) {
            if (request.webProofs != null) return Reply(409, mapOf("message" to "web proofs already uploaded"))
            request.webProofs = webProofs
            request.status = "Completed"
        }
        return Reply(200, mapOf("webProofs" to webProofs, "outputs" to emptyMap<String, Any>()))
    }

    private fun createTelemetryEvent(exchange: HttpExchange): Reply {
        val body = readJson(exchange) ?: return badRequest("body is not a JSON object")
        val requestId = string(body, "requestId")
        if ((requestId == null || string(body, "event") == null) && string(body, "eventType") == null) {
            return badRequest("requestId and event, or eventType, are required")
        }
        telemetry += body
        val deviceOs = (body.get("metadata") as? JsonObject)?.let { string(it, "deviceOs") }
        if (requestId != null && deviceOs != null) proofRequests[requestId]?.origin = deviceOs
        return Reply(200, emptyMap<String, Any>())
    }

    private fun uploadLogs(exchange: HttpExchange): Reply {
        val body = readJson(exchange)
        if (body == null || string(body, "proofRequestId").isNullOrBlank() || string(body, "logs") == null) {
            return badRequest("proofRequestId and logs are required")
        }
        val id = UUID.randomUUID().toString()
        logUploads[id] = body
        return Reply(201, mapOf("id" to id))
    }

    private fun getLocales(exchange: HttpExchange, locale: String?): Reply {
        val locales = data.getAsJsonObject("locales")
        if (locale != null && !locales.has(locale)) return badRequest("unsupported locale $locale")
        val chosen = locale
            ?: exchange.requestHeaders.getFirst("Accept-Language")?.split(',')
                ?.map { it.substringBefore(';').substringBefore('-').trim() }?.firstOrNull { locales.has(it) }
            ?: "en"
        return Reply(200, mapOf("locale" to chosen, "messages" to locales.get(chosen)))
    }

    private fun getVideoConfig(request: ProofRequest?): Reply {
        request ?: return notFound()
        val entry = dataSources.getValue(request.dataSourceId)
        val video = entry.getAsJsonObject("video") ?: return badRequest("the data source has no video verification")
        val dataSource = entry.getAsJsonObject("dataSource")
        val session = synchronized(request) {
            request.video ?: JsonObject().also {
                it.addProperty("sessionId", UUID.randomUUID().toString())
                it.addProperty("uploadToken", UUID.randomUUID().toString())
                it.addProperty("expiresAt", OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(15).toString())
                request.video = it
            }
        }
        val config = session.deepCopy()
        config.addProperty("aiServiceUrl", "$origin/ai")
        // The proof request's own redirectBackUrl wins over the data source's.
        string(request.body, "redirectBackUrl")?.let { config.addProperty("redirectBackUrl", it) }
        for ((key, value) in video.entrySet()) if (key !in setOf("instructions", "review") && !config.has(key)) config.add(key, value)
        config.add("dataSource", gson.toJsonTree(mapOf(
            "id" to dataSource.get("id").asString,
            "name" to dataSource.get("name").asString,
            "startUrl" to dataSource.getAsJsonObject("config").get("startUrl").asString,
            "instructions" to video.get("instructions").asString,
        )))
        return Reply(200, config)
    }

    private fun uploadRecording(exchange: HttpExchange): Reply {
        val token = exchange.requestHeaders.getFirst("x-vouch-upload-token")
        val request = proofRequests.values.firstOrNull { string(it.video ?: JsonObject(), "uploadToken") == token && token != null }
        val session = request?.video
        if (session == null || OffsetDateTime.parse(session.get("expiresAt").asString).isBefore(OffsetDateTime.now())) {
            return Reply(401, mapOf("message" to "upload token unknown or expired"))
        }
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        val parts = if (boundary.isNullOrEmpty()) emptyMap() else multipart(exchange.requestBody.readBytes(), boundary)
        val video = parts["video"]
        val meta = parts["meta"]?.let { runCatching { JsonParser.parseString(String(it)).asJsonObject }.getOrNull() }
        if (video == null || meta == null) return badRequest("parts video and meta are required")
        if (string(meta, "uploadedId") != session.get("sessionId").asString) return badRequest("meta.uploadedId is not this session")
        val digest = MessageDigest.getInstance("SHA-256").digest(video).joinToString("") { "%02x".format(it) }
        request.uploads += JsonObject().apply {
            addProperty("size", video.size)
            addProperty("sha256", digest)
            add("meta", meta)
        }
        // A recording that a person reviews ("review": "manual") leaves the request in progress.
        if (dataSources.getValue(request.dataSourceId).getAsJsonObject("video").get("review")?.asString != "manual") request.status = "Completed"
        return Reply(200, emptyMap<String, Any>())
    }

    /** Splits a multipart/form-data body into its parts by form field name. */
    private fun multipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    /** The start page and what it requests: site.page (HTML) and site.api.{name} from the data source's entry. */
    private fun sitePage(path: List<String>): Reply {
        val site = dataSources[path[1]]?.getAsJsonObject("site") ?: return notFound()
        return when {
            path.size == 2 -> Reply(200, site.get("page").asString, "text/html; charset=utf-8")
            path.size == 4 && path[2] == "api" -> site.getAsJsonObject("api").get(path[3])?.let { Reply(200, it) } ?: notFound()
            else -> notFound()
        }
    }

    private fun readJson(exchange: HttpExchange): JsonObject? =
        runCatching { JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)) }.getOrNull() as? JsonObject

    private fun string(json: JsonObject, key: String): String? =
        json.get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString

    private fun uuid(value: String): String? = runCatching { UUID.fromString(value).toString() }.getOrNull()?.takeIf { it == value.lowercase() }

    private fun badRequest(message: String) = Reply(400, mapOf("message" to message))

    private fun notFound() = Reply(404, mapOf("message" to "not found"))

    companion object {
        private val gson = Gson()

        /** Runs the stand-in alone until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StandInBackend().start()
            println("Stand-in backend at ${backend.origin}; start the SDK with -Dcom.garnetec.vouch.sdk.api.baseUrl=${backend.baseUrl}")
        }
    }
}
