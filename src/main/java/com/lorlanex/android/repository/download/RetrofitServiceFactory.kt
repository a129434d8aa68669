/*
 * Builds Retrofit service proxies over a new OkHttp client with 30-second connect and read
 * timeouts, an interceptor made from the given H5UrlContract, Gson conversion and RxJava2 call
 * adapters. createApi passes MyCourseContract to createService, and both are open so subclasses
 * can replace them.
 */
package com.lorlanex.android.repository.download

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

open class RetrofitServiceFactory {

    open fun createApi(baseUrl: String, h5UrlContract: H5UrlContract?): MyCourseContract {
        return createService(baseUrl, MyCourseContract::class.java, h5UrlContract)
    }

    open fun <T> createService(baseUrl: String, tClass: Class<T>, h5UrlContract: H5UrlContract?): T {
        // Each call starts from a new OkHttpClient, so services created separately do not share a
        // connection pool.
        val httpClientBuilder = OkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        httpClientBuilder.addInterceptor(HomeContract(h5UrlContract))
        val gson = GsonBuilder().create()
        return Retrofit.Builder()
            .client(httpClientBuilder.build())
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(tClass)
    }
}
