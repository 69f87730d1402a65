package app.bellatra.browser.common.lib.network

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import retrofit2.Call
import retrofit2.Response

/**
 * Runs the call synchronously on the subscribing thread. A 2xx response with a null body fails
 * with 90001. Any other status fails with that HTTP code. A thrown exception fails with 90002.
 * A failure that comes after the subscriber has disposed is dropped.
 */
class CallSingleOnSubscribe(val call: Call<Any>) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        try {
            val response: Response<Any> = call.execute()
            if (response.isSuccessful) {
                val body: Any? = response.body()
                if (body != null) {
                    emitter.onSuccess(body)
                } else {
                    emitter.tryOnError(ApiException(90001, "Response body is null"))
                }
            } else {
                emitter.tryOnError(ApiException(response.code(), "HTTP error: ${response.code()}"))
            }
        } catch (e: Throwable) {
            emitter.tryOnError(ApiException(90002, "HTTP error: $e"))
        }
    }
}
