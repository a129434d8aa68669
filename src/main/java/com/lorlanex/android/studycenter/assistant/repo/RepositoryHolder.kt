/*
 * One shared instance holds the API objects for the assistant, the free AI trial, conversations
 * and history, each built by DataApiFactory on first use. The accessors assistantApi,
 * getAssistantRepo, assistantRepo, getAssistantRepository and getApi all return the one streamApi.
 * The companion's repo, get, getInstance, getRepositoryConfig and getAssistantRepo all return the
 * one instance.
 */
package com.lorlanex.android.studycenter.assistant.repo

import com.velrono.data.ApiConfig
import com.velrono.data.DataApiFactory

/** The assistant's server APIs, made once against the app's server setting. */
class RepositoryHolder private constructor() {
    /**
     * Kotlin's default lazy is synchronized, so threads racing on first use still get a single API
     * object.
     */
    val streamApi: AssistantApi by lazy { DataApiFactory.createApi(ApiConfig.getServer(), AssistantApi::class.java) }

    fun assistantApi(): AssistantApi = streamApi

    val csProCategoryRepository: FreeAiApi by lazy { DataApiFactory.createApi(ApiConfig.getServer(), FreeAiApi::class.java) }

    fun getAssistantRepo(): AssistantApi = streamApi

    @get:JvmName("assistantRepo")
    val assistantRepo: AssistantApi get() = streamApi

    fun getAssistantRepository(): AssistantApi = streamApi

    fun getApi(): AssistantApi = streamApi

    private val conversations: ConversationApi by lazy { DataApiFactory.createApi(ApiConfig.getServer(), ConversationApi::class.java) }

    fun getConversationApi(): ConversationApi = conversations

    val historyApi: HistoryApi by lazy { DataApiFactory.createApi(ApiConfig.getServer(), HistoryApi::class.java) }

    companion object {
        @JvmField
        val instance = RepositoryHolder()

        @JvmStatic
        fun repo() = instance

        @JvmStatic
        fun get() = instance

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getRepositoryConfig() = instance

        /** The assistant fragment's form: the holder, whose getApi() is the assistant's API. */
        fun getAssistantRepo() = instance
    }
}
