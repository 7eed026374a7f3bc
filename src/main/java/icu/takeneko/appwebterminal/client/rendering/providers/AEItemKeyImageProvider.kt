/*
 * Pairs the item key type with one item key for each item registered with Forge.
 */
package icu.takeneko.appwebterminal.client.rendering.providers

import appeng.api.stacks.AEItemKey
import appeng.api.stacks.AEKeyType

import icu.takeneko.appwebterminal.client.rendering.AEKeyImageProvider

import net.minecraftforge.registries.ForgeRegistries

object AEItemKeyImageProvider : AEKeyImageProvider<AEItemKey> {
    private val keyType: AEKeyType = AEKeyType.items()

    override fun getKeyType(): AEKeyType {
        return keyType
    }

    override fun getAllEntries(): Iterable<AEItemKey> {
        // The registry itself is iterated, so each call walks it again and builds a new list.
        return ForgeRegistries.ITEMS.map { AEItemKey.of(it) }
    }
}
