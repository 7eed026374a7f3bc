// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus.api

annotation class SubscribeEvent
open class Event

class IEventBus {
    /**
     * Keyed by method, so a later instance of one class replaces the earlier; Forge keeps both.
     */
    private val listeners = mutableMapOf<java.lang.reflect.Method, Any>()
    fun register(target: Any) = target.javaClass.methods.filter { it.isAnnotationPresent(SubscribeEvent::class.java) }.forEach { listeners[it] = target }
    fun post(event: Event) = listeners.filter { it.key.parameterTypes[0].isInstance(event) }.forEach { it.key(it.value, event) }
}
