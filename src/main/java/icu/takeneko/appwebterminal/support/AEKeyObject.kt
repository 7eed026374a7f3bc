/*
 * Turns an AE key into a serializable record of its id, type id and stripped display name, with
 * custom serializers for the Minecraft types.
 */
package icu.takeneko.appwebterminal.support

import appeng.api.stacks.AEKey
import icu.takeneko.appwebterminal.util.ComponentSerializer
import icu.takeneko.appwebterminal.util.ResourceLocationSerializer
import icu.takeneko.appwebterminal.util.strip
import java.util.Objects
import kotlinx.serialization.Serializable
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation

@Serializable
data class AEKeyObject(
    @Serializable(with = ResourceLocationSerializer::class)
    val id: ResourceLocation,
    @Serializable(with = ComponentSerializer::class)
    val displayName: Component,
    @Serializable(with = ResourceLocationSerializer::class)
    val type: ResourceLocation,
) {
    /**
     * Hashes only id and type, so records differing just in displayName get equal values, though
     * data-class equals still compares displayName.
     */
    fun myHash() = Objects.hash(id, type)

    companion object {
        fun serializable(key: AEKey) = AEKeyObject(key.id, key.displayName.strip(), key.type.id)
    }
}
