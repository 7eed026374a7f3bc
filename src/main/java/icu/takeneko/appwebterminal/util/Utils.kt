/*
 * Serialization and text helpers: a base KSerializer that stores a value as one string, its
 * ResourceLocation and Component instances, and recursive helpers for chat components and AE2 key
 * hashing.
 */
package icu.takeneko.appwebterminal.util

import appeng.api.stacks.*
import java.util.*
import kotlinx.serialization.*
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*
import net.minecraft.locale.*
import net.minecraft.network.chat.*
import net.minecraft.network.chat.contents.*
import net.minecraft.resources.*

open class StringFormSerializer<T>(private val toText: (T) -> String, private val fromText: (String) -> T) : KSerializer<T> {
    // The serial name is the runtime class name, so each object subclass gets a distinct one.
    override val descriptor = PrimitiveSerialDescriptor(javaClass.name, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(toText(value))

    override fun deserialize(decoder: Decoder) = fromText(decoder.decodeString())
}

object ResourceLocationSerializer : StringFormSerializer<ResourceLocation>(ResourceLocation::toString, ::ResourceLocation)

object ComponentSerializer : StringFormSerializer<Component>(Component.Serializer::toJson, { Component.Serializer.fromJson(it)!! })

/**
 * Each node gets a plainCopy, then its stripped siblings are appended in order.
 */
fun Component.strip(): Component = plainCopy().also { copy -> siblings.forEach { copy.append(it.strip()) } }

fun AEKey.myHash() = Objects.hash(id, type.id)

/**
 * Literal text is kept as is. A translatable key is looked up and formatted with its Component
 * args localized recursively. Other contents give an empty string, and the siblings' text follows.
 */
fun toLocalizedString(component: Component, lang: String): String = when (val contents = component.contents) {
    is LiteralContents -> contents.text()
    is TranslatableContents -> String.format(
        Language.getInstance().getOrDefault(contents.key),
        *contents.args.map { if (it is Component) toLocalizedString(it, lang) else it }.toTypedArray(),
    )
    else -> ""
} + component.siblings.joinToString("") { toLocalizedString(it, lang) }
