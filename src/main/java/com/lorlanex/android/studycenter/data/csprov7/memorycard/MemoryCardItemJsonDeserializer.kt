/*
 * First maps the whole card with a plain Gson instance. It then walks the array under memberName
 * and rebuilds finalContentList with typed subclasses. Entries whose type is the string "html"
 * become HtmlMemoryCardItem. Entries typed "image" become ImageMemoryCardItem, tagged with the
 * card's memoryCardId. Entries with any other type, or with no type, are dropped. Failures on
 * single entries are logged through safeFromJson and skipped.
 */
package com.lorlanex.android.studycenter.data.csprov7.memorycard

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.yy.android.educommon.log.Logger

import java.lang.reflect.Type

/**
 * Deserializes a memory card and builds its content list from the items' "type" field.
 */
class MemoryCardItemJsonDeserializer(val memberName: String = "contentList") :
    JsonDeserializer<MemoryCardListRes.MemoryCardInfo> {
    /**
     * This fresh Gson has no adapters registered, so mapping the nested MemoryCardInfo does not
     * re-enter this deserializer.
     */
    var gson: Gson = GsonBuilder().create()
    val parser: JsonParser = JsonParser()

    @Throws(JsonSyntaxException::class)
    fun <T> safeFromJson(json: JsonElement?, c: Class<T>?): T? {
        // Any exception is logged and turned into null, not only syntax errors, so callers just
        // skip that element.
        return try {
            gson.fromJson(json, c)
        } catch (e: Exception) {
            Logger.e(this@MemoryCardItemJsonDeserializer, "keepon fromJson ", e)
            null
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MemoryCardListRes.MemoryCardInfo? {
        var item: MemoryCardListRes.MemoryCardInfo? = null
        try {
            item = safeFromJson(json, MemoryCardListRes.MemoryCardInfo::class.java)
            if (item == null) {
                return null
            }
            val jsonObject = json.asJsonObject
            val contentList = ArrayList<BaseMemoryCardItem>()
            // The list is attached before it is filled, so the card gets an empty list rather than
            // null when the member is missing or is not an array.
            item.finalContentList = contentList
            if (jsonObject.has(memberName)) {
                val element2 = jsonObject[memberName]
                if (element2.isJsonArray) {
                    val array: JsonArray = element2.asJsonArray
                    array.forEachIndexed { index, element ->
                        val itemObject = element.asJsonObject
                        if (itemObject.has("type")) {
                            val key = itemObject["type"]
                            if (key.isJsonPrimitive && key.asJsonPrimitive.isString) {
                                val kv = key.asString
                                if (kv == "html") {
                                    safeFromJson(element, HtmlMemoryCardItem::class.java)?.apply {
                                        contentList.add(this)
                                    }
                                } else if (kv == "image") {
                                    safeFromJson(element, ImageMemoryCardItem::class.java)?.apply {
                                        // Image items are given the parent card's memoryCardId;
                                        // html items are not.
                                        this.setMemoryCardId(item.memoryCardId)
                                        contentList.add(this)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (jpe: JsonParseException) {
            Logger.e(this@MemoryCardItemJsonDeserializer, " keepon MessageContentAdapter deserialize error ", jpe)
        }
        // After a JsonParseException, the partly filled item is still returned instead of null.
        return item
    }
}
