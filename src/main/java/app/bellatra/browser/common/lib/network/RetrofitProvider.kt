/*
 * Supplies Retrofit instances whose base URL depends on a debug setting that is read at build
 * time. createRetrofit builds a new instance on every call with only the RxJava3 adapter and Gson
 * converter. retrofit builds one shared instance on first access, and Retrofit tries the
 * ApiResponse factories before the RxJava3 and Gson ones because it checks factories in the order
 * they were added.
 */
package app.bellatra.browser.common.lib.network

import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.utils.ThreadUtils
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {
    fun getBaseUrl() :String{
      // The setting is read only when a Retrofit is built, so changing it later does not affect
      // the shared instance once it exists.
      return  if(ZeroBrowserSettings.isLocalServerDebugEnable){
          "http://localhost:5001/"
        }else{
            "https://api.example/read_browser_server/"
        }
    }


    fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(OkHttpClientProvider.okHttpClient)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(ThreadUtils.newSingleThreadScheduler()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(OkHttpClientProvider.okHttpClient)
            .addCallAdapterFactory(ApiResponseCallAdapterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(ThreadUtils.newSingleThreadScheduler()))
            .addConverterFactory(ApiResponseConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    val retrofit:Retrofit get() = retrofitLazy.value
}
