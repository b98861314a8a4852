package com.garnetec.vouch.sdk.translations

import backend.StandInBackend
import com.garnetec.vouch.sdk.api.defaultApi
import config.MapHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnlineUpdateTranslationsInteractorTest {
    private val backend = StandInBackend().start()

    @After
    fun stop() {
        backend.close()
        MapHolder.values = emptyMap()
    }

    @Test
    fun `a Polish code fetches the Polish texts under their resource entry names`() = runBlocking {
        OnlineUpdateTranslationsInteractor(backend.defaultApi(), "pl-PL").update()

        assertEquals("Zamknij", MapHolder.values["sniffer_close_button"])
    }
}
