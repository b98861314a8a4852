/*
 * Converts SDK api models into prove input models. A customer app is converted by copying its
 * fields and appearance colours, with the logo and signet turned into strings. An ixbelio item is
 * converted by building each part of the prove ixbelio in turn and assembling them. toProveIxbelio
 * first merges the item's redaction entries by kind, then picks the encoding, converts the tweaks,
 * and maps the outputs and mode. Byte ranges go through the caller's parser, so the reupload
 * bounds depend on that function.
 */
package app.vouch.convert

import com.garnetec.vouch.sdk.api.model.EstimateResponseSizeAuto
import com.garnetec.vouch.sdk.api.model.EstimateResponseSizeManual
import com.garnetec.vouch.sdk.api.model.EstimateResponseSizeMax
import com.garnetec.vouch.sdk.api.model.IxbelioConnectionAuto
import com.garnetec.vouch.sdk.api.model.IxbelioConnectionManual
import com.garnetec.vouch.sdk.api.model.IxbelioItem
import com.garnetec.vouch.sdk.api.model.RedactRequestHeaders
import com.garnetec.vouch.sdk.api.model.RedactRequestHeadersExcept
import com.garnetec.vouch.sdk.api.model.RedactRequestUrlQueryParam
import com.garnetec.vouch.sdk.api.model.RedactRequestUrlQueryParamExcept
import com.garnetec.vouch.sdk.api.model.RedactResponseHeaders
import com.garnetec.vouch.sdk.api.model.RedactResponseHeadersExcept
import com.garnetec.vouch.sdk.api.model.RedactResponseJsonBody
import com.garnetec.vouch.sdk.api.model.RedactResponseJsonBodyExcept
import com.garnetec.vouch.sdk.prove.model.AppAppearance
import com.garnetec.vouch.sdk.prove.model.CustomerApp
import com.garnetec.vouch.sdk.prove.model.Encoding
import com.garnetec.vouch.sdk.prove.model.EstimateResponseSize
import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.prove.model.IxbelioConnection
import com.garnetec.vouch.sdk.prove.model.IxbelioMode
import com.garnetec.vouch.sdk.prove.model.IxbelioTweaks
import com.garnetec.vouch.sdk.prove.model.Redaction
import com.garnetec.vouch.sdk.prove.model.RedactionConfig
import com.garnetec.vouch.sdk.prove.model.RequestRedactionConfig
import com.garnetec.vouch.sdk.prove.model.ResponseRedactionConfig

/*
 * Model conversions from the api models ([com.garnetec.vouch.sdk.api.model])
 * to the prove input models ([com.garnetec.vouch.sdk.prove.model]).
 * Byte-range parsing is not done here; [toProveIxbelio] takes it
 * injected as [parseRange].
 */

internal fun com.garnetec.vouch.sdk.api.model.CustomerApp.toProveCustomerApp(): CustomerApp = CustomerApp(
    id = appId,
    name = name,
    appearance = AppAppearance(
        brandColor = appearance.brandColor,
        bgColor = appearance.bgColor,
        modalBgColor = appearance.modalBgColor,
        fontPrimaryColor = appearance.fontPrimaryColor,
        fontSecondaryColor = appearance.fontSecondaryColor,
    ),
    logoUrl = logo?.toString(),
    signetUrl = signet?.toString(),
)

/**
 * Builds the prove-side ixbelio from an api item. Range parsing is supplied by the caller.
 */
internal fun IxbelioItem.toProveIxbelio(
    parseRange: (String) -> Pair<Int?, Int?>,
): Ixbelio {
    // A null redaction list gives a null config. A non-null list always yields a config for both
    // request and response, even when it holds no entries of some kind.
    val redactionConfig = redaction?.let { items ->
        val allRedaction = items.mapNotNull { it.actualInstance }
        // Entries whose actualInstance is null are dropped. Each kind's lists are then
        // concatenated in item order, and duplicates are kept.
        val reqHeaders = allRedaction
            .filterIsInstance<RedactRequestHeaders>()
            .map { it.request.headers }
            .flatten()
        val reqExceptHeaders = allRedaction
            .filterIsInstance<RedactRequestHeadersExcept>()
            .map { it.request.headersExcept }
            .flatten()
        // Any "except" entry wins for its category. For example, RedactRequestHeaders(["Cookie"])
        // plus RedactRequestHeadersExcept(["Host"]) gives Reveal(["Host"]), and "Cookie" is
        // ignored. With neither kind present, the result is Redact of an empty list.
        val reqHeadersRedaction = if (reqExceptHeaders.isEmpty()) {
            Redaction.Redact(reqHeaders)
        } else {
            Redaction.Reveal(reqExceptHeaders)
        }

        val reqQuery = allRedaction
            .filterIsInstance<RedactRequestUrlQueryParam>()
            .map { it.request.urlQuery }
            .flatten()
        val reqExceptQuery = allRedaction
            .filterIsInstance<RedactRequestUrlQueryParamExcept>()
            .map { it.request.urlQueryExcept }
            .flatten()
        // Same precedence as for headers: query parameters named in except entries are revealed,
        // and plain query redactions are then discarded.
        val reqUrlRedaction = if (reqExceptQuery.isEmpty()) {
            Redaction.Redact(reqQuery)
        } else {
            Redaction.Reveal(reqExceptQuery)
        }
        // Headers come first and the URL query second, matching the positional constructor
        // arguments.
        val requestRedaction = RequestRedactionConfig(reqHeadersRedaction, reqUrlRedaction)

        val resHeaders = allRedaction
            .filterIsInstance<RedactResponseHeaders>()
            .map { it.response.headers }
            .flatten()
        val resExceptHeaders = allRedaction
            .filterIsInstance<RedactResponseHeadersExcept>()
            .map { it.response.headersExcept }
            .flatten()
        // Same precedence for response headers: any except entry turns the whole category into a
        // Reveal of those names.
        val resHeadersRedaction = if (resExceptHeaders.isEmpty()) {
            Redaction.Redact(resHeaders)
        } else {
            Redaction.Reveal(resExceptHeaders)
        }

        val resJsonBody = allRedaction
            .filterIsInstance<RedactResponseJsonBody>()
            .map { it.response.jsonBody }
            .flatten()
        val resJsonBodyExcept = allRedaction
            .filterIsInstance<RedactResponseJsonBodyExcept>()
            .map { it.response.jsonBodyExcept }
            .flatten()
        // Same precedence for JSON body paths, which are passed on as strings without being parsed
        // here.
        val resJsonBodyRedaction = if (resJsonBodyExcept.isEmpty()) {
            Redaction.Redact(resJsonBody)
        } else {
            Redaction.Reveal(resJsonBodyExcept)
        }
        val responseRedaction = ResponseRedactionConfig(resHeadersRedaction, resJsonBodyRedaction)

        RedactionConfig(requestRedaction, responseRedaction)
    }

    // Only gzip maps to Gzip; identity and a missing value both give Identity.
    val encoding = when (acceptEncoding) {
        IxbelioItem.AcceptEncoding.gzip -> Encoding.Gzip
        IxbelioItem.AcceptEncoding.identity, null -> Encoding.Identity
    }

    // Any variant not matched here, including a null actualInstance, throws. The ixbelio is
    // then not built at all.
    val estimateResponseSize = when (val v = tweaks.estimateResponseSize.actualInstance) {
        is EstimateResponseSizeAuto -> EstimateResponseSize.EstimateResponseSizeAuto(
            increaseSize = v.increaseSize,
            includeCookies = v.includeCookies,
        )
        is EstimateResponseSizeManual -> EstimateResponseSize.EstimateResponseSizeManual(
            responseSize = v.responseSize,
        )
        is EstimateResponseSizeMax -> EstimateResponseSize.EstimateResponseSizeMax
        else -> throw RuntimeException("Invalid EstimateResponseSize: $v")
    }
    // Only the auto and manual variants are accepted, and any other instance, including null,
    // throws a RuntimeException as the size estimate does. The manual variant carries
    // maxOnlineSize in addition to the auto fields.
    val connection = when (val v = tweaks.connection.actualInstance) {
        is IxbelioConnectionAuto -> IxbelioConnection.IxbelioConnectionAuto(
            closeSocketAfter = v.closeSocketAfter,
            repairJson = v.repairJson,
        )
        is IxbelioConnectionManual -> IxbelioConnection.IxbelioConnectionManual(
            maxOnlineSize = v.maxOnlineSize,
            closeSocketAfter = v.closeSocketAfter,
            repairJson = v.repairJson,
        )
        else -> throw RuntimeException("Invalid IxbelioConnection: $v")
    }

    // parseRange is called only when a reupload is configured. Either bound it returns may be null
    // and is kept as null.
    val attachmentReupload = tweaks.attachmentReupload?.let {
        val (start, end) = parseRange(it.byteRange)
        // A missing reuseHeaders is treated as false, and the method enum is passed as its string
        // value.
        com.garnetec.vouch.sdk.prove.model.AttachmentReupload(
            destinationAddress = it.destinationAddress,
            method = it.method.value,
            byteRangeStart = start,
            byteRangeEnd = end,
            reuseHeaders = it.reuseHeaders ?: false,
        )
    }

    // minimalDelayBetweenRequests is passed through unchanged. The other three fields come from
    // the conversions above, so a throw there stops the build before this point.
    val tweaks2 = IxbelioTweaks(
        estimateResponseSize = estimateResponseSize,
        ixbelioConnection = connection,
        attachmentReupload = attachmentReupload,
        minimalDelayBetweenRequests = tweaks.minimalDelayBetweenRequests,
    )

    // The right-hand side reads the receiver's outputs, because the local is not in scope inside
    // its own initializer. The same holds for ixbelioMode below.
    val outputs = outputs.map {
        // Only the name and path of each output are carried over, in their original order.
        com.garnetec.vouch.sdk.prove.model.IxbelioOutput(
            name = it.name,
            path = it.path,
        )
    }

    val ixbelioMode = when (ixbelioMode) {
        IxbelioItem.IxbelioMode.proxy -> IxbelioMode.Proxy
        // A missing ixbelioMode falls back to Mpc.
        IxbelioItem.IxbelioMode.mpc, null -> IxbelioMode.Mpc
    }

    // The URL filter, label and JSON path filters are copied as they are. The method is passed as
    // its string value, and the outputs as a new ArrayList built from the mapped list.
    return Ixbelio(
        urlFilter = urlFilter,
        label = label,
        requestBodyFilter = requestBodyJsonPathFilter,
        responseBodyFilter = responseBodyJsonPathFilter,
        method = method.value,
        encoding = encoding,
        redaction = redactionConfig,
        tweaks = tweaks2,
        outputs = ArrayList(outputs),
        mode = ixbelioMode,
    )
}
