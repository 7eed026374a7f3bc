// Stand-in for Forge.
package net.minecraftforge.fml.javafmlmod

object FMLJavaModLoadingContext {
    val modEventBus = net.minecraftforge.eventbus.api.IEventBus()
    fun get() = this
}
