// Stand-in for AE2's keys and stacks; a key is named by its id.
package appeng.api.stacks

import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries

abstract class AEKey(id: String, val type: AEKeyType) {
    val id = ResourceLocation(id)
    val displayName = Component.literal(this.id.path.replace('_', ' '))
    override fun equals(other: Any?) = other is AEKey && other.id == id && other.type == type
    override fun hashCode() = id.hashCode()
}

class AEItemKey(id: ResourceLocation) : AEKey("$id", AEKeyType.items()) {
    companion object { fun of(item: net.minecraft.world.item.Item) = AEItemKey(ForgeRegistries.ITEMS.getKey(item)!!) }
}

class AEFluidKey(id: ResourceLocation) : AEKey("$id", AEKeyType.fluids()) {
    companion object { fun of(fluid: Any) = AEFluidKey(ForgeRegistries.FLUIDS.getKey(fluid)!!) }
}

open class AEKeyType(id: String, description: String) {
    val id = ResourceLocation(id)
    val description = Component.literal(description)
    companion object {
        private val ITEMS = AEKeyType("ae2:i", "Items")
        private val FLUIDS = AEKeyType("ae2:f", "Fluids")
        fun items() = ITEMS
        fun fluids() = FLUIDS
    }
}

object AEKeyTypes { fun getAll() = listOf(AEKeyType.items(), AEKeyType.fluids()) }

class GenericStack(private val what: AEKey, private val amount: Long) {
    fun what() = what
    fun amount() = amount
}

class KeyCounter : LinkedHashMap<AEKey, Long>() {
    override fun get(key: AEKey) = super.get(key) ?: 0
    /**
     * Drops a key whose total reaches 0, whereas AE2's KeyCounter keeps zero entries until
     * removeZeros.
     */
    fun add(key: AEKey, amount: Long) = merge(key, amount, Long::plus).also { remove(key, 0L) }
}
