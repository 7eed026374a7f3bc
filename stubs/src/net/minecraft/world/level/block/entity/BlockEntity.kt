// Stand-in for Minecraft's block entities, with Forge's onLoad.
package net.minecraft.world.level.block.entity

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.block.state.BlockState

open class BlockEntity(type: Any, val blockPos: BlockPos, state: Any) {
    var level: Any? = null
    var isRemoved = false
    open fun onLoad() {}
    open fun setRemoved() { isRemoved = true }
    /**
     * A no-op here, whereas Minecraft marks the chunk as needing save.
     */
    fun setChanged() {}
    open fun load(tag: CompoundTag) {}
    protected open fun saveAdditional(tag: CompoundTag) {}
    fun saveWithoutMetadata() = CompoundTag().also(::saveAdditional)
}

class BlockEntityType<T> {
    class Builder<T> {
        fun build(type: Any?) = BlockEntityType<T>()
        companion object { fun <T> of(factory: (BlockPos, BlockState) -> T, vararg blocks: Any) = Builder<T>() }
    }
}
