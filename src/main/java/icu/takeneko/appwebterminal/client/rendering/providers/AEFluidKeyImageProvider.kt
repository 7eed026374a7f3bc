/*
 * Pairs the fluid key type with a list holding one fluid key for each fluid registered with Forge.
 */
package icu.takeneko.appwebterminal.client.rendering.providers

import appeng.api.stacks.AEFluidKey
import appeng.api.stacks.AEKeyType

import icu.takeneko.appwebterminal.client.rendering.AEKeyImageProvider

import net.minecraftforge.registries.ForgeRegistries

object AEFluidKeyImageProvider : AEKeyImageProvider<AEFluidKey> {
    private val keyType: AEKeyType = AEKeyType.fluids()

    override fun getKeyType(): AEKeyType {
        return keyType
    }

    override fun getAllEntries(): Iterable<AEFluidKey> {
        // Builds a new list on every call, with one key per registry value.
        return ForgeRegistries.FLUIDS.values.map { AEFluidKey.of(it) }
    }
}
