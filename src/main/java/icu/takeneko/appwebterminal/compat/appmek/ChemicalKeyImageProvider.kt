/*
 * Reports the Mekanism key type and lists keys built from the gas, infuse type, pigment and slurry
 * registries.
 */
package icu.takeneko.appwebterminal.compat.appmek

import appeng.api.stacks.AEKeyType

import icu.takeneko.appwebterminal.api.ImageProvider
import icu.takeneko.appwebterminal.client.rendering.AEKeyImageProvider

import me.ramidzkh.mekae2.ae2.MekanismKey
import me.ramidzkh.mekae2.ae2.MekanismKeyType

import mekanism.api.MekanismAPI

@ImageProvider(value = "appmek:chemical", modid = "appmek")
class ChemicalKeyImageProvider : AEKeyImageProvider<MekanismKey> {
    private val keyType: AEKeyType = MekanismKeyType.TYPE

    override fun getKeyType(): AEKeyType {
        return keyType
    }

    override fun getAllEntries(): Iterable<MekanismKey> {
        // The plus operator joins the four registries into one list, in this order.
        val all = MekanismAPI.gasRegistry() + MekanismAPI.infuseTypeRegistry() + MekanismAPI.pigmentRegistry() + MekanismAPI.slurryRegistry()
        // Each chemical becomes a stack first, and a null from MekanismKey.of is dropped instead
        // of failing the call.
        return all.mapNotNull { MekanismKey.of(it.getStack(1000)) }
    }
}
