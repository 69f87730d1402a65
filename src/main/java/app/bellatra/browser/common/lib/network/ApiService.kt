package app.bellatra.browser.common.lib.network

import app.bellatra.browser.main.model.NovelCategory
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

/**
 * The paths are relative to the base URL of RetrofitProvider.retrofit.
 */
interface ApiService {

    /** The whole response, envelope included: AppSettingsHelper reads its "data" itself. */
    @GET("settings")
    fun getSettings(): Single<Response<ResponseBody>>

    /** 热门小说分类列表 */
    @GET("novels")
    fun getNovelList(): Single<List<NovelCategory>>
}
