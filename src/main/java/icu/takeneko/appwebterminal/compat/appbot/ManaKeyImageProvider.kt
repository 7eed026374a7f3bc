/*
 * Declares a provider, tagged with an ImageProvider annotation for the appbot modid, that reports
 * the mana key type.
 */
package icu.takeneko.appwebterminal.compat.appbot

import appbot.ae2.ManaKey
import appbot.ae2.ManaKeyType

import appeng.api.stacks.AEKeyType

import icu.takeneko.appwebterminal.api.ImageProvider
import icu.takeneko.appwebterminal.client.rendering.AEKeyImageProvider

@ImageProvider(value = "botania:mana", modid = "appbot")
class ManaKeyImageProvider : AEKeyImageProvider<ManaKey> {
    private val keyType: AEKeyType = ManaKeyType.TYPE

    override fun getKeyType(): AEKeyType {
        return keyType
    }

    override fun getAllEntries(): Iterable<ManaKey> {
        // Mana has a single key, so this list always holds exactly one element.
        return listOf(ManaKey.KEY)
    }
}
