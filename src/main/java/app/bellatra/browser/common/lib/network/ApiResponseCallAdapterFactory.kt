package app.bellatra.browser.common.lib.network

import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Adapts `Single<T>` calls through CallSingleOnSubscribe, so failures arrive as ApiException.
 * `Single<Response<T>>` and every other return type are left to the next factory.
 */
class ApiResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A bare Single without a type argument is declined too.
        if (getRawType(returnType) != Single::class.java || returnType !is ParameterizedType) {
            return null
        }
        val bodyType = getParameterUpperBound(0, returnType)
        // Response<T> is declined, so the next factory gives the whole response, as getSettings
        // needs.
        if (getRawType(bodyType) == Response::class.java) {
            return null
        }
        return object : CallAdapter<Any, Single<Any>> {
            /**
             * The converter gets the body type T, not Single<T>.
             */
            override fun responseType(): Type = bodyType

            /**
             * Single.create runs CallSingleOnSubscribe for each subscriber.
             */
            override fun adapt(call: Call<Any>): Single<Any> = Single.create(CallSingleOnSubscribe(call))
        }
    }
}
