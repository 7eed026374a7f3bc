// Stand-in for Forge.
package net.minecraftforge.common

object MinecraftForge { val EVENT_BUS = net.minecraftforge.eventbus.api.IEventBus() }
