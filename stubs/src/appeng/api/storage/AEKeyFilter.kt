// Stand-in for AE2.
package appeng.api.storage

fun interface AEKeyFilter {
    fun matches(what: appeng.api.stacks.AEKey): Boolean
    companion object { fun none() = AEKeyFilter { true } }
}
