package com.garnetec.vouch.sdk.ui

import config.MapHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceStringsProviderTest {
    private val strings = ResourceStringsProvider(RuntimeEnvironment.getApplication())

    @After
    fun clearOverrides() {
        MapHolder.values = emptyMap()
    }

    @Test
    fun `bundled strings are formatted with the arguments in the order the resource takes them`() {
        assertEquals("Request 2: URL pattern: /api/*",
            strings.getProvingErrorDetailIxbelioPrefix(2, strings.getProvingErrorDetailUrlPattern("/api/*")))
        assertEquals("Preparing your statement from Bank", strings.getProcessingOverlaySubtitle("Bank", "statement"))
    }

    @Test
    fun `an override under the entry name wins over the bundled text`() {
        MapHolder.values = mapOf(
            "loading_error_undocumented_description" to "Server answered %s",
            "log_preview_alert_error_badRequest" to "Rejected",
        )
        assertEquals("Server answered 502", strings.getFetchConfigOtherErrorMessage(502))
        assertEquals("Rejected", strings.fenteNiaUploadErrorBadRequest())
        assertEquals("Could not send the logs: no connection.", strings.fenteNiaUploadErrorConnection())
    }
}
