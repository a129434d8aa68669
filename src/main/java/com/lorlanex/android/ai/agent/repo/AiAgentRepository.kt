package com.lorlanex.android.ai.agent.repo

import com.lorlanex.android.platform.server.BaseRes
import com.velrono.data.ApiConfig
import com.velrono.data.DataApiFactory
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** Hands out the AI agents' service. */
class AiAgentRepository private constructor() {

    /** The AI agents' calls. */
    interface AiJApi {
        /** The AI agents that answer about a goods group. */
        @GET("/al/agent/getAiAgentInfoOfGoodsGroup")
        fun getAiAgentInfoOfGoodsGroup(@Query("goodsGroupId") goodsGroupId: Int): Observable<AiAgentListRes>
    }

    /** An AI agent: its id, name and what it does. */
    class AiAgent {
        var id: Long = 0
        var name: String? = null
        var description: String? = null
    }

    class AiAgentListRes : BaseRes() {
        var data: List<AiAgent>? = null
    }

    val aiJApi: AiJApi by lazy {
        DataApiFactory.createApiWithInterceptors(ApiConfig.defaultBaseUrl, AiJApi::class.java,
            DataApiFactory.createInterceptor(null), { chain -> chain.proceed(chain.request()) }, 30)
    }

    companion object {
        private val INSTANCE = AiAgentRepository()

        @JvmStatic
        fun getInstance(): AiAgentRepository = INSTANCE
    }
}
