/*
 * Defines the Web Terminal block and its block entity, which joins an AE2 grid through a managed
 * node. While loaded, the entity is listed in AENetworkSupport.accessors under its uuid. onLoad
 * creates the node and lists the entity, and setRemoved destroys the node and unlists it. Name,
 * password and uuid persist through the tag.
 */
package icu.takeneko.appwebterminal

import appeng.api.networking.*
import appeng.api.networking.security.*
import icu.takeneko.appwebterminal.support.*
import java.util.*
import net.minecraft.core.*
import net.minecraft.nbt.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*

class WebTerminalBlock : Block(BlockBehaviour.Properties.of()), EntityBlock {
    override fun newBlockEntity(pos: BlockPos, state: BlockState) = WebTerminalBlockEntity(pos, state)
}

class WebTerminalBlockEntity(pos: BlockPos, state: BlockState) :
    BlockEntity(AppWebTerminal.WEB_TERMINAL_BLOCK_ENTITY.get(), pos, state), IInWorldGridNodeHost, IActionHost {
    /**
     * Node changes mark this block entity as changed so that its state gets saved.
     */
    private val mainNode = GridHelper.createManagedNode(this) { owner, _ -> owner.setChanged() }.setInWorldNode(true)
    var name = "Web Terminal"
    var password = ""
    /**
     * Random until load restores the saved uuid; onLoad lists the entity under whichever uuid is
     * current at that moment.
     */
    var uuid = UUID.randomUUID().toString()

    override fun onLoad() {
        super.onLoad()
        mainNode.create(level, blockPos)
        AENetworkSupport.accessors[uuid] = this
    }

    override fun setRemoved() {
        super.setRemoved()
        mainNode.destroy()
        AENetworkSupport.accessors.remove(uuid)
    }

    override fun load(tag: CompoundTag) {
        super.load(tag)
        name = tag.getString("name")
        password = tag.getString("password")
        uuid = tag.getString("uuid")
    }

    override fun saveAdditional(tag: CompoundTag) {
        super.saveAdditional(tag)
        tag.putString("name", name)
        tag.putString("password", password)
        tag.putString("uuid", uuid)
    }

    override fun getGridNode(dir: Direction?) = mainNode.node

    override fun getActionableNode() = mainNode.node
}
