// Stand-in for Minecraft.
package net.minecraft.world.level.block.state

class BlockState
object BlockBehaviour { class Properties { companion object { fun of() = Properties() } } }
