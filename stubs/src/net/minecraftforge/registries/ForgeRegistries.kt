// Stand-in for Forge's registries.
package net.minecraftforge.registries

import net.minecraft.resources.ResourceLocation

class IForgeRegistry<T> : Iterable<T> {
    private val entries = LinkedHashMap<ResourceLocation, T>()
    val values get() = entries.values
    fun register(key: ResourceLocation, value: T) = entries.put(key, value)
    fun getKey(value: T) = entries.keys.find { entries[it] === value }
    override fun iterator() = values.iterator()
}

object ForgeRegistries {
    val ITEMS = IForgeRegistry<net.minecraft.world.item.Item>()
    val FLUIDS = IForgeRegistry<Any>()
    val BLOCKS = IForgeRegistry<Any>()
    val BLOCK_ENTITY_TYPES = IForgeRegistry<Any>()
}

class RegistryObject<T>(supplier: () -> T) {
    private val value by lazy(supplier)
    fun get() = value
}

class DeferredRegister<T>(private val registry: IForgeRegistry<T>, private val modid: String) {
    private val entries = LinkedHashMap<String, RegistryObject<out T>>()
    fun <I : T> register(name: String, supplier: () -> I) = RegistryObject(supplier).also { entries[name] = it }
    /**
     * Ignores bus and registers at once; Forge waits for the registry event on that bus.
     */
    fun register(bus: Any) = entries.forEach { registry.register(ResourceLocation(modid, it.key), it.value.get()) }
    companion object { fun <T> create(registry: IForgeRegistry<T>, modid: String) = DeferredRegister(registry, modid) }
}
