package app.auth

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BearerAuthInterceptorTest {
    private var seen: Request? = null

    private fun send(interceptor: BearerAuthInterceptor, request: Request): Request {
        val terminal = Interceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }
        OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(terminal).build()
            .newCall(request).execute().close()
        return seen!!
    }

    private val request = Request.Builder().url("http://localhost/api/customer").build()

    @Test
    fun `adds the bearer token only when one is set and the request has none`() {
        val interceptor = BearerAuthInterceptor()
        assertNull(send(interceptor, request).header("Authorization"))

        interceptor.bearerToken = "abc"
        assertEquals("Bearer abc", send(interceptor, request).header("Authorization"))

        val own = request.newBuilder().header("Authorization", "Basic xyz").build()
        assertEquals(listOf("Basic xyz"), send(interceptor, own).headers("Authorization"))
    }
}
