// Stand-in for Minecraft.
package net.minecraft.world.level.block

import net.minecraft.world.level.block.state.*

open class Block(properties: BlockBehaviour.Properties) { fun defaultBlockState() = BlockState() }
interface EntityBlock { fun newBlockEntity(pos: net.minecraft.core.BlockPos, state: BlockState): Any? }
