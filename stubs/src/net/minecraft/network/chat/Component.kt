// Stand-in for Minecraft's chat components; their JSON holds the resolved text.
package net.minecraft.network.chat

import kotlinx.serialization.json.*
import net.minecraft.network.chat.contents.*

interface ComponentContents

class Component(val contents: ComponentContents) {
    val siblings = mutableListOf<Component>()
    val string: String get() = when (contents) {
        is TranslatableContents -> net.minecraft.locale.Language.getInstance().getOrDefault(contents.key).format(*contents.args)
        else -> (contents as LiteralContents).text()
    } + siblings.joinToString("") { it.string }
    fun plainCopy() = Component(contents)
    fun append(c: Component) = apply { siblings += c }
    companion object {
        fun literal(text: String) = Component(LiteralContents(text))
    }
    object Serializer {
        fun toJson(c: Component) = buildJsonObject { put("text", c.string) }.toString()
        /**
         * Keeps only "text" and throws without it; Minecraft also parses translate and extra.
         */
        fun fromJson(json: String): Component? = literal(Json.parseToJsonElement(json).jsonObject["text"]!!.jsonPrimitive.content)
    }
}
