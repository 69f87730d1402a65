package app.bellatra.browser.common.lib.network

import app.bellatra.browser.common.utils.ThreadUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.LocalApiServer

/**
 * The envelope and error rules of the app's API, on the factories RetrofitProvider uses, against
 * the stand-in server and mockwebserver on free loopback ports.
 */
@RunWith(RobolectricTestRunner::class)
class ApiResponseRulesTest {

    private var localApiServer: LocalApiServer? = null
    private val mockServer = MockWebServer()

    @After
    fun tearDown() {
        localApiServer?.stop()
        mockServer.shutdown()
    }

    // Built as RetrofitProvider.retrofit is, with another base URL.
    private fun apiService(baseUrl: String): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClientProvider.okHttpClient)
        .addCallAdapterFactory(ApiResponseCallAdapterFactory())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(ThreadUtils.newSingleThreadScheduler()))
        .addConverterFactory(ApiResponseConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    @Test
    fun novelListIsTheEnvelopesDataAndSettingsKeepTheEnvelope() {
        // Port 0 takes a free port, and the base URL uses the port the server actually got.
        val server = LocalApiServer.start(0).also { localApiServer = it }
        val api = apiService("http://localhost:${server.port}/")

        val categories = api.getNovelList().blockingGet()
        assertEquals(listOf("玄幻", "都市", "科幻"), categories.map { it.categoryName })
        assertEquals("星河剑主", categories[0].novels[0].name)
        // Novel URLs come back as the server wrote them, not rewritten to the test port.
        assertEquals("http://localhost:5001/book/1.html", categories[0].novels[0].url)

        // AppSettingsHelper reads "data" out of the whole body itself.
        val settings = JSONObject(api.getSettings().blockingGet().body()!!.string())
        // The whole envelope, code included, reaches the caller here.
        assertEquals(200, settings.getInt("code"))
        assertTrue(settings.getJSONObject("data").has("webNavigationRecommend"))
    }

    @Test
    fun failuresArriveAsApiException() {
        // The three responses are used in order by the three calls below.
        mockServer.enqueue(MockResponse().setBody("""{"code":500,"msg":"server busy","data":null}"""))
        mockServer.enqueue(MockResponse().setBody("""{"code":200,"msg":"success","data":null}"""))
        mockServer.enqueue(MockResponse().setResponseCode(404).setBody("""{"code":404,"msg":"not found","data":null}"""))
        mockServer.start()
        val api = apiService(mockServer.url("/").toString())

        // await() blocks until the single ends, so the error is there to check.
        fun assertFailure(code: Int, message: String) {
            api.getNovelList().test().await()
                .assertError { it is ApiException && it.code == code && it.message!!.contains(message) }
        }

        // The server's own error: the converter's failure, wrapped by the call bridge.
        assertFailure(90002, "server busy")
        // Code 200 with null data is still a failure, reported as 90001 with "null" in the
        // message.
        assertFailure(90001, "null")
        // An HTTP 404 keeps its status as the code, whatever the body says.
        assertFailure(404, "404")
    }
}
