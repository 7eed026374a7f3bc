// Stand-in for appmek.
package me.ramidzkh.mekae2.ae2

import mekanism.api.chemical.ChemicalStack

object MekanismKeyType : appeng.api.stacks.AEKeyType("appmek:chemical", "Chemicals") { val TYPE = this }
class MekanismKey(stack: ChemicalStack) : appeng.api.stacks.AEKey(stack.chemical.id, MekanismKeyType) {
    companion object { fun of(stack: ChemicalStack) = if (stack.amount > 0) MekanismKey(stack) else null }
}
