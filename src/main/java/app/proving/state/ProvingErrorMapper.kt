/*
 * Builds a ProvingErrorUiModel by passing the four screen texts through unchanged and flattening
 * each ixbelio's URL filter, request and response body filters and outputs into one ordered list
 * of detail lines. Every line is formatted by the strings provider.
 */
package app.proving.state

import com.garnetec.vouch.sdk.prove.model.Ixbelio
import com.garnetec.vouch.sdk.ui.ResourceStringsProvider

internal object ProvingErrorMapper {
    /**
     * An empty notarizations list gives an empty details list, and the four texts are still set.
     */
    fun buildErrorUiModel(
        screenTitle: String,
        screenDescription: String,
        errorTitle: String,
        errorDescription: String,
        notarizations: List<Ixbelio>,
        stringsProvider: ResourceStringsProvider,
    ): ProvingErrorUiModel {
        val details = mutableListOf<String>()

        notarizations.forEachIndexed { index, ixbelio ->
            val ixbelioDetails = buildList {
                // The URL pattern is always the first line of each ixbelio's group.
                add(stringsProvider.getProvingErrorDetailUrlPattern(ixbelio.urlFilter))

                // Null and blank filters are both skipped, so an ixbelio with only a URL filter
                // and no outputs adds exactly one line.
                ixbelio.requestBodyFilter
                    ?.takeIf { it.isNotBlank() }
                    ?.let { add(stringsProvider.getProvingErrorDetailRequestBodyFilter(it)) }

                ixbelio.responseBodyFilter
                    ?.takeIf { it.isNotBlank() }
                    ?.let { add(stringsProvider.getProvingErrorDetailResponseBodyFilter(it)) }

                // Each output adds one line, in list order, after any filter lines.
                ixbelio.outputs.forEach { output ->
                    add(
                        stringsProvider.getProvingErrorDetailOutput(
                            name = output.name,
                            path = output.path,
                        ),
                    )
                }
            }

            // Lines from the first ixbelio stay unprefixed. Later ones get a 1-based
            // position, so index 1 is shown as ixbelio 2.
            details += ixbelioDetails.map {
                // Example: with two ixbelios of two lines each, details holds four lines, and the
                // last two are wrapped by the prefix string with ixbelioNumber 2.
                if (index == 0) {
                    it
                } else {
                    stringsProvider.getProvingErrorDetailIxbelioPrefix(
                        ixbelioNumber = index + 1,
                        detail = it,
                    )
                }
            }
        }

        return ProvingErrorUiModel(
            screenTitle = screenTitle,
            screenDescription = screenDescription,
            errorTitle = errorTitle,
            errorDescription = errorDescription,
            details = details,
        )
    }
}
