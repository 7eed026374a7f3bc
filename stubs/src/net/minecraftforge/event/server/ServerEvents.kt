// Stand-in for Forge.
package net.minecraftforge.event.server

import net.minecraftforge.eventbus.api.Event

/**
 * Carries no server, unlike Forge's, which exposes the MinecraftServer.
 */
class ServerStartedEvent : Event()
class ServerStoppingEvent : Event()
