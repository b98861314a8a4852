/*
 * Converts the app's request, matcher and config models to and from the uniffi-generated Rust
 * types. Each outbound function (toRust..., mapToRust) builds the Rust value field by field and
 * calls the converter for each nested part, picking sealed subtypes with exhaustive when
 * expressions; the inbound functions (toRequest, mapFrom..., mapTo...) mirror them. No state is
 * kept between calls here. Round trips are not always exact: numbers move between signed and
 * unsigned types, unknown HTTP methods become GET, a null label becomes "", a null redaction
 * becomes the Rust default and isTopLevelRequest is lost.
 */
package com.garnetec.vouch.sdk.prove.convert

import com.garnetec.vouch.sdk.prove.match.FormattedOutput
import com.garnetec.vouch.sdk.prove.match.RequestMatch
import com.garnetec.vouch.sdk.prove.model.AttachmentReupload
import com.garnetec.vouch.sdk.prove.model.Encoding
import com.garnetec.vouch.sdk.prove.model.EstimateResponseSize
import com.garnetec.vouch.sdk.prove.model.Header
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.IxbelioConnection
import com.garnetec.vouch.sdk.prove.model.IxbelioMode
import com.garnetec.vouch.sdk.prove.model.IxbelioOutput
import com.garnetec.vouch.sdk.prove.model.IxbelioTweaks
import com.garnetec.vouch.sdk.prove.model.Redaction
import com.garnetec.vouch.sdk.prove.model.RedactionConfig
import com.garnetec.vouch.sdk.prove.model.Request
import com.garnetec.vouch.sdk.prove.model.RequestAttachment
import com.garnetec.vouch.sdk.prove.model.RequestRedactionConfig
import com.garnetec.vouch.sdk.prove.model.Response
import com.garnetec.vouch.sdk.prove.model.ResponseRedactionConfig
import com.garnetec.vouch.sdk.prove.model.WebSocketMessage
import com.garnetec.vouch.sdk.prove.model.WebSocketMessageType
import uniffi.networking.HttpRequest
import uniffi.networking.Method
import uniffi.networking.Range
import uniffi.networking.WebSocketRequest
import app.model.NotaryConfig
import uniffi.redaction.defaultRedactionConfig
import uniffi.request_matcher.MatchResult

/**
 * The port goes through toUShort, which keeps only the low 16 bits, so only ports 0 to 65535 come
 * back unchanged through toNotaryConfig; for example 70000 becomes 4464.
 */
fun NotaryConfig.toRustNotaryConfig() =
    uniffi.prover_common_v2_1.NotaryConfig(
        notaryHost = this.notaryHost,
        path = this.path,
        port = this.port?.toUShort(),
        version = this.version,
        enableTls = this.enableTls
    )

/**
 * A UShort port always widens to an Int from 0 to 65535, so this direction never changes the
 * number.
 */
fun uniffi.prover_common_v2_1.NotaryConfig.toNotaryConfig() =
    NotaryConfig(
        notaryHost = this.notaryHost,
        path = this.path,
        port = this.port?.toInt(),
        version = this.version,
        enableTls = this.enableTls
    )

/**
 * Copies name and value one to one and keeps the list order, which toRustMatchResult relies on to
 * pass outputs through unchanged.
 */
private fun List<com.garnetec.vouch.sdk.prove.match.FormattedOutput>.mapToRustFormattedOutputs() = this.map {
    uniffi.outputs.FormattedOutput(
        name = it.name,
        value = it.value
    )
}

/**
 * The WebSocket branch calls the private extension on the narrower subtype, not this function
 * again, so there is no recursion; the when compiles only while it covers every Request subtype.
 */
fun Request.toRustRequest(): uniffi.networking.Request = when (this) {
    is Request.HttpRequest -> this.toRustHttpRequest()
    is Request.WebSocketRequest -> this.toRustRequest()
}

/**
 * Arguments are positional, so their order must match the MatchResult constructor: ixbelio,
 * request, then formatted outputs.
 */
fun RequestMatch.toRustMatchResult(): MatchResult {
    // The ixbelio argument goes through Ixbelio.mapToRust, so a null label arrives in Rust as "".
    return MatchResult(
        this.ixbelio.mapToRust(),
        this.request.toRustRequest(),
        formattedOutputs.mapToRustFormattedOutputs()
    )
}

/**
 * Wraps the request in the Rust WebSocket variant and converts each message in its original order.
 */
private fun Request.WebSocketRequest.toRustRequest(): uniffi.networking.Request.WebSocket = uniffi.networking.Request.WebSocket(
    uniffi.networking.WebSocketRequest(
        url = url,
        messages = messages.map { it.toRustWebSocketMessage() }
    )
)

/**
 * Send and Receive convert their payload through toRustWebSocketMessageType, while Close carries
 * no data.
 */
private fun WebSocketMessage.toRustWebSocketMessage(): uniffi.networking.WebSocketMessage = when (this) {
    is WebSocketMessage.Send ->
        uniffi.networking.WebSocketMessage.Send(
            this.data.toRustWebSocketMessageType()
        )
    is WebSocketMessage.Receive ->
        uniffi.networking.WebSocketMessage.Receive(
            this.data.toRustWebSocketMessageType()
        )
    // Close is a singleton, so it is matched by equality rather than with an is check.
    WebSocketMessage.Close -> uniffi.networking.WebSocketMessage.Close
}

/**
 * Text and Binary data are passed through unchanged; only the wrapper type changes.
 */
private fun WebSocketMessageType.toRustWebSocketMessageType(): uniffi.networking.WebSocketMessageType = when (this) {
    is WebSocketMessageType.Text ->
        uniffi.networking.WebSocketMessageType.Text(
            this.data
        )
    is WebSocketMessageType.Binary ->
        uniffi.networking.WebSocketMessageType.Binary(
            this.data
        )
}

/**
 * The method goes through mapHttpMethodToRust, so an unmatched name such as "get" or "FOO" is sent
 * as GET. Mapping back then yields "GET", not the original string. Whether it was top level is
 * not passed on.
 */
fun Request.HttpRequest.toRustHttpRequest() = uniffi.networking.Request.Http(
    uniffi.networking.HttpRequest(
        url = url,
        headers = mapHeadersToRust(requestHeaders),
        body = requestBody,
        response = response?.mapToRust(),
        method = mapHttpMethodToRust(method),
        startDateUtc = startDate,
        attachment = requestAttachment?.mapToRust()
    )
)

/**
 * sourceUrl becomes the Rust url field, and mapFromRust maps it back, so the round trip keeps all
 * four fields.
 */
fun RequestAttachment.mapToRust() =
    uniffi.networking.RequestAttachment(
        url = sourceUrl,
        ixbelioUrl = ixbelioUrl,
        fileName = fileName,
        mimeType = mimeType
    )

/**
 * A null response is never passed here, because the caller uses a safe call and leaves the Rust
 * response null.
 */
private fun Response.mapToRust(): uniffi.networking.Response =
    uniffi.networking.Response(
        headers = mapHeadersToRust(headers),
        body = body
    )

/**
 * Keeps header order and duplicate names, because each header is copied on its own rather than
 * grouped.
 */
private fun mapHeadersToRust(headers: List<Header>): List<uniffi.networking.Header> =
    headers.map { uniffi.networking.Header(name = it.name, value = it.value) }

// Unknown method names fall back to GET.
fun mapHttpMethodToRust(method: String): Method =
    uniffi.networking.Method.entries.firstOrNull { it.toString() == method } ?: uniffi.networking.Method.GET

/**
 * Reads the payload from v1 of each Rust variant; the mapping mirrors toRustRequest.
 */
fun uniffi.networking.Request.toRequest(): Request = when (this) {
    is uniffi.networking.Request.Http -> this.v1.toHttpRequest()
    is uniffi.networking.Request.WebSocket -> this.v1.toWebSocketRequest()
}

/**
 * Message order is kept, so a send/receive sequence converts back in the same order.
 */
private fun WebSocketRequest.toWebSocketRequest(): Request.WebSocketRequest =
    Request.WebSocketRequest(
        url = url,
        messages = messages.map { it.toWebSocketMessage() }
    )

/**
 * Mirror of toRustWebSocketMessage: the payload of Send and Receive sits in v1.
 */
private fun uniffi.networking.WebSocketMessage.toWebSocketMessage(): WebSocketMessage = when (this) {
    is uniffi.networking.WebSocketMessage.Send ->
        WebSocketMessage.Send(
            data = this.v1.toWebSocketMessageType()
        )
    is uniffi.networking.WebSocketMessage.Receive ->
        WebSocketMessage.Receive(
            data = this.v1.toWebSocketMessageType()
        )
    // The Rust Close singleton maps to the app's Close singleton.
    uniffi.networking.WebSocketMessage.Close -> WebSocketMessage.Close
}

/**
 * Text and Binary data are copied from v1 without change.
 */
private fun uniffi.networking.WebSocketMessageType.toWebSocketMessageType(): WebSocketMessageType = when (this) {
    is uniffi.networking.WebSocketMessageType.Text -> WebSocketMessageType.Text(data = this.v1)
    is uniffi.networking.WebSocketMessageType.Binary -> WebSocketMessageType.Binary(data = this.v1)
}

/**
 * The Rust request does not say whether it was top level, so this is always null, even if the
 * request that was converted to Rust said so.
 */
private fun HttpRequest.toHttpRequest() = Request.HttpRequest(
    url = url,
    method = method.toString(),
    requestHeaders = mapFromRust(headers),
    startDate = startDateUtc,
    requestBody = body,
    response = response?.mapFromRust(),
    isTopLevelRequest = null,
    requestAttachment = attachment?.mapFromRust()
)

/**
 * Public, so other code can convert Rust header lists directly; order and duplicates are kept.
 */
fun mapFromRust(headers: List<uniffi.networking.Header>): List<Header> = headers.map {
    Header(name = it.name, value = it.value)
}

/**
 * Headers go through the same converter used for requests, and the body is copied as is.
 */
private fun uniffi.networking.Response.mapFromRust(): Response =
    Response(headers = mapFromRust(headers), body = body)

/**
 * The Rust url field goes back into sourceUrl, the reverse of RequestAttachment.mapToRust.
 */
private fun uniffi.networking.RequestAttachment.mapFromRust() = RequestAttachment(
    sourceUrl = url,
    fileName = fileName,
    mimeType = mimeType,
    ixbelioUrl = ixbelioUrl
)

/**
 * A null label is sent as "". mapToIxbelio copies the label back unchanged, so a round trip
 * turns null into "".
 */
fun Ixbelio.mapToRust() =
    uniffi.request_matcher.Ixbelio(
        label = label ?: "",
        urlFilter = urlFilter,
        method = method,
        requestBodyFilter = requestBodyFilter,
        responseBodyFilter = responseBodyFilter,
        outputs = outputs.mapToRust(),
        redaction = redaction.toRustRedactionConfig(),
        encoding = encoding.mapToRust(),
        tweaks = tweaks.mapToRust(),
        mode = mode.toRustIxbelioMode()
    )

/**
 * Each output keeps its name and path, and the list order is kept.
 */
fun List<IxbelioOutput>.mapToRust() =
    map { uniffi.outputs.Output(name = it.name, path = it.path) }

/**
 * The last two arguments are positional, so they must stay third and fourth in the Tweaks
 * constructor. minimalDelayBetweenRequests goes through toUInt, and mapToTweaks reads it back from
 * minimalDelayBetweenRequestsSeconds with toInt.
 */
fun IxbelioTweaks.mapToRust() =
    uniffi.networking.Tweaks(estimateResponseSize = estimateResponseSize.mapToRust(), connection = ixbelioConnection.mapToRust(), attachmentReupload?.mapToRust(), minimalDelayBetweenRequests?.toUInt())

/**
 * Sizes are converted with toUInt, which keeps the bits; -5 becomes 4294967291, and
 * mapToEstimateResponseSize's toInt turns it back into -5.
 */
private fun EstimateResponseSize.mapToRust() =
    when (this) {
        is EstimateResponseSize.EstimateResponseSizeAuto ->
            uniffi.networking.EstimateResponseSize.Auto(
                v1 = uniffi.networking.EstimateResponseSizeAuto(
                    increaseSize = increaseSize.toUInt(),
                    includeCookies = includeCookies
                )
            )

        is EstimateResponseSize.EstimateResponseSizeManual ->
            uniffi.networking.EstimateResponseSize.Manual(
                v1 = uniffi.networking.EstimateResponseSizeManual(size = responseSize.toUInt())
            )

        // Max carries no parameters, so the singletons are mapped directly.
        EstimateResponseSize.EstimateResponseSizeMax -> uniffi.networking.EstimateResponseSize.Max
    }

/**
 * Both variants carry closeSocketAfter and repairJson; only Manual adds maxOnlineSize. A null
 * closeSocketAfter stays null.
 */
private fun IxbelioConnection.mapToRust() =
    when (this) {
        is IxbelioConnection.IxbelioConnectionAuto ->
            uniffi.networking.Connection.Auto(
                v1 = uniffi.networking.ConnectionAuto(
                    closeSocketAfter = closeSocketAfter?.toUInt(),
                    repairJson = repairJson
                )
            )
        is IxbelioConnection.IxbelioConnectionManual ->
            uniffi.networking.Connection.Manual(
                v1 = uniffi.networking.ConnectionManual(
                    maxOnlineSize = this.maxOnlineSize.toUInt(),
                    closeSocketAfter = closeSocketAfter?.toUInt(),
                    repairJson = repairJson
                )
            )
    }

/**
 * The method string goes through mapHttpMethodToRust, so an unknown name becomes GET. A Range is
 * always built, even as Range(null, null) when both bounds are null.
 */
fun AttachmentReupload.mapToRust() = uniffi.networking.AttachmentReupload(
    destinationAddress = destinationAddress,
    method = mapHttpMethodToRust(method),
    byteRange = Range(
        start = byteRangeStart?.toUInt(),
        end = byteRangeEnd?.toUInt()
    ),
    reuseHeaders = reuseHeaders
)

/**
 * Exhaustive over both encodings; mapToEncoding holds the reverse table.
 */
private fun Encoding.mapToRust(): uniffi.networking.Encoding = when (this) {
    Encoding.Gzip -> uniffi.networking.Encoding.GZIP
    Encoding.Identity -> uniffi.networking.Encoding.IDENTITY
}

/**
 * A null config is replaced by the Rust defaultRedactionConfig(), so the result is never null, and
 * mapping it back yields that default rather than null.
 */
fun RedactionConfig?.toRustRedactionConfig(): uniffi.redaction.RedactionConfig = this?.mapToRustRedactionConfig() ?: defaultRedactionConfig()

/**
 * The app field queryParams is renamed to the Rust field query, and the other three fields keep
 * their names.
 */
private fun RedactionConfig.mapToRustRedactionConfig() = uniffi.redaction.RedactionConfig(
    request = uniffi.redaction.RequestRedactionConfig(
        headers = request.headers.mapToRustRedaction(),
        query = request.queryParams.mapToRustRedaction()
    ),
    response = uniffi.redaction.ResponseRedactionConfig(
        headers = response.headers.mapToRustRedaction(),
        body = response.body.mapToRustRedaction()
    )
)

/**
 * The v1 payload of Redact or Reveal is copied unchanged into the matching Rust variant.
 */
private fun Redaction.mapToRustRedaction(): uniffi.redaction.Redaction = when (this) {
    is Redaction.Redact -> uniffi.redaction.Redaction.Redact(this.v1)
    is Redaction.Reveal -> uniffi.redaction.Redaction.Reveal(this.v1)
}

/**
 * Mirror of mapToRustRedactionConfig: Rust query goes back into queryParams.
 */
fun uniffi.redaction.RedactionConfig.mapToRedactionConfig(): RedactionConfig =
    RedactionConfig(
        request = RequestRedactionConfig(
            headers = request.headers.mapToRedaction(),
            queryParams = request.query.mapToRedaction()
        ),
        response = ResponseRedactionConfig(
            headers = response.headers.mapToRedaction(),
            body = response.body.mapToRedaction()
        )
    )

/**
 * Keeps the Redact or Reveal choice and its v1 payload.
 */
private fun uniffi.redaction.Redaction.mapToRedaction(): Redaction = when (this) {
    is uniffi.redaction.Redaction.Redact -> Redaction.Redact(this.v1)
    is uniffi.redaction.Redaction.Reveal -> Redaction.Reveal(this.v1)
}

/**
 * The label is copied as is, so a label that was null before mapToRust comes back as "". Outputs
 * are collected into a new ArrayList.
 */
fun uniffi.request_matcher.Ixbelio.mapToIxbelio() =
    Ixbelio(
        urlFilter = this.urlFilter,
        label = this.label,
        requestBodyFilter = this.requestBodyFilter,
        responseBodyFilter = this.responseBodyFilter,
        method = this.method,
        redaction = this.redaction.mapToRedactionConfig(),
        encoding = this.encoding.mapToEncoding(),
        tweaks = this.tweaks.mapToTweaks(),
        outputs = ArrayList(this.outputs.map { IxbelioOutput(name = it.name, path = it.path) }),
        mode = this.mode.toAppIxbelioMode()
    )

/**
 * Exhaustive over both modes, so adding a mode fails to compile until it is mapped here and in
 * toAppIxbelioMode.
 */
private fun IxbelioMode.toRustIxbelioMode(): uniffi.request_matcher.IxbelioMode = when (this) {
    IxbelioMode.Mpc -> uniffi.request_matcher.IxbelioMode.MPC
    IxbelioMode.Proxy -> uniffi.request_matcher.IxbelioMode.PROXY
}

/**
 * Reverse of toRustIxbelioMode.
 */
private fun uniffi.request_matcher.IxbelioMode.toAppIxbelioMode(): IxbelioMode = when (this) {
    uniffi.request_matcher.IxbelioMode.MPC -> IxbelioMode.Mpc
    uniffi.request_matcher.IxbelioMode.PROXY -> IxbelioMode.Proxy
}

/**
 * Unsigned values go back through toInt, so a delay above Int.MAX_VALUE turns negative; for
 * example 4294967295 becomes -1.
 */
fun uniffi.networking.Tweaks.mapToTweaks(): IxbelioTweaks = IxbelioTweaks(
    estimateResponseSize = estimateResponseSize.mapToEstimateResponseSize(),
    ixbelioConnection = connection.mapToIxbelioConnection(),
    attachmentReupload = attachmentReupload?.mapToAttachmentReupload(),
    minimalDelayBetweenRequests = minimalDelayBetweenRequestsSeconds?.toInt()
)

/**
 * A null list is treated as empty, so the result is never null.
 */
fun List<uniffi.outputs.FormattedOutput>?.mapToFormattedOutput(): List<FormattedOutput> = (this ?: emptyList()).map {
    FormattedOutput(name = it.name, value = it.value)
}

/**
 * method.toString() yields the Rust enum name, such as "GET", which mapHttpMethodToRust matches by
 * the same toString comparison.
 */
fun uniffi.networking.AttachmentReupload.mapToAttachmentReupload(): AttachmentReupload {
    return AttachmentReupload(
        destinationAddress = this.destinationAddress,
        method = this.method.toString(),
        byteRangeStart = this.byteRange.start?.toInt(),
        byteRangeEnd = this.byteRange.end?.toInt(),
        reuseHeaders = this.reuseHeaders
    )
}

/**
 * Unsigned sizes return as Int through toInt, the reverse of the toUInt in
 * EstimateResponseSize.mapToRust.
 */
private fun uniffi.networking.EstimateResponseSize.mapToEstimateResponseSize() = when (this) {
    is uniffi.networking.EstimateResponseSize.Auto -> EstimateResponseSize.EstimateResponseSizeAuto(
        increaseSize = this.v1.increaseSize.toInt(),
        includeCookies = this.v1.includeCookies
    )

    is uniffi.networking.EstimateResponseSize.Manual -> EstimateResponseSize.EstimateResponseSizeManual(responseSize = this.v1.size.toInt())
    // Max has no payload, so the singletons map directly.
    uniffi.networking.EstimateResponseSize.Max -> EstimateResponseSize.EstimateResponseSizeMax
}

/**
 * Reverse of Encoding.mapToRust.
 */
private fun uniffi.networking.Encoding.mapToEncoding() = when (this) {
    uniffi.networking.Encoding.GZIP -> Encoding.Gzip
    uniffi.networking.Encoding.IDENTITY -> Encoding.Identity
}

/**
 * Null closeSocketAfter stays null; maxOnlineSize exists only on Manual.
 */
private fun uniffi.networking.Connection.mapToIxbelioConnection(): IxbelioConnection = when (this) {
    is uniffi.networking.Connection.Auto -> IxbelioConnection.IxbelioConnectionAuto(
        closeSocketAfter = this.v1.closeSocketAfter?.toInt(),
        repairJson = this.v1.repairJson
    )

    is uniffi.networking.Connection.Manual -> IxbelioConnection.IxbelioConnectionManual(
        maxOnlineSize = this.v1.maxOnlineSize.toInt(),
        closeSocketAfter = this.v1.closeSocketAfter?.toInt(),
        repairJson = this.v1.repairJson
    )
}

/**
 * Parsing is done by the Rust parseRange; each absent bound stays null, and present unsigned
 * bounds are converted with toInt.
 */
fun parseRange(rangeString: String): Pair<Int?, Int?> = uniffi.networking.parseRange(rangeString).let {
    it.start?.toInt() to it.end?.toInt()
}
