package com.lorlanex.android.studycenter.assistant.speech.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean
import java.lang.reflect.Type

/**
 * Reads a message handed in as JSON: a plain content, or one whose pieces stand in the named list
 * (e.g. "finalContentList"), joined into its text.
 */
class MessageContentDeserializer(private val listName: String) : JsonDeserializer<MessageContentBean> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MessageContentBean {
        val obj = json.asJsonObject
        val bean = MessageContentBean(obj.get("type")?.takeIf { !it.isJsonNull }?.asString, obj.get("msgId")?.takeIf { !it.isJsonNull }?.asString, obj.get("data")?.takeIf { it.isJsonPrimitive }?.asString)
        val pieces = obj.get(listName)?.takeIf { it.isJsonArray }?.asJsonArray ?: return bean
        bean.data = pieces.joinToString("") { it.asJsonObject.get("data")?.takeIf { d -> d.isJsonPrimitive }?.asString ?: "" }
        return bean
    }
}
