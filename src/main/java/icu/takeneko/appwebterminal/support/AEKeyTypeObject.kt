/*
 * Turns an AE key type into a kotlinx-serializable value that pairs its resource id with its
 * description, each field encoded by its own custom serializer.
 */
package icu.takeneko.appwebterminal.support

import appeng.api.stacks.AEKeyType
import icu.takeneko.appwebterminal.util.ComponentSerializer
import icu.takeneko.appwebterminal.util.ResourceLocationSerializer
import icu.takeneko.appwebterminal.util.strip
import kotlinx.serialization.Serializable
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation

@Serializable
data class AEKeyTypeObject(
    @Serializable(with = ResourceLocationSerializer::class)
    val id: ResourceLocation,
    @Serializable(with = ComponentSerializer::class)
    val description: Component
) {
    companion object{
        /**
         * Extension on AEKeyType that builds the wrapper, passing the description through strip()
         * before storing it.
         */
        fun AEKeyType.serializable() = AEKeyTypeObject(this.id, this.description.strip())
    }
}
