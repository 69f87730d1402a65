package app.bellatra.browser.common.lib.network

import app.bellatra.browser.common.utils.getGson
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Unwraps the server's envelope {"code", "msg", "data"}: code 200 yields "data" as the declared
 * type, any other code fails with ApiException(code, msg). A raw ResponseBody is never passed
 * here (Retrofit's built-in converter takes it first).
 */
class ApiResponseConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The whole body is read into memory. A body that is not a JSON object throws before code
        // is read.
        return Converter<ResponseBody, Any?> { body ->
            val envelope = JsonParser.parseString(body.string()).asJsonObject
            // An envelope without "code" reads as -1 and so fails.
            val code = envelope.get("code")?.asInt ?: -1
            if (code != 200) {
                // A missing "msg" gives an empty message.
                throw ApiException(code, envelope.get("msg")?.asString ?: "")
            }
            // A missing "data" gives null.
            getGson().fromJson<Any?>(envelope.get("data"), type)
        }
    }
}
