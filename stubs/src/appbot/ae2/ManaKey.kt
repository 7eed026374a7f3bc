// Stand-in for appbot.
package appbot.ae2

object ManaKeyType : appeng.api.stacks.AEKeyType("appbot:mana", "Mana") { val TYPE = this }
class ManaKey : appeng.api.stacks.AEKey("botania:mana", ManaKeyType) { companion object { val KEY = ManaKey() } }
