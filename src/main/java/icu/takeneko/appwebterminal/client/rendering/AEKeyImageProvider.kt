/*
 * Contract that exposes one AE2 key type and all keys of that type.
 */
package icu.takeneko.appwebterminal.client.rendering

import appeng.api.stacks.*

interface AEKeyImageProvider<T : AEKey> {
    fun getKeyType(): AEKeyType

    fun getAllEntries(): Iterable<T>
}
