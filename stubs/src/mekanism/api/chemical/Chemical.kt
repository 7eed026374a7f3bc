// Stand-in for Mekanism.
package mekanism.api.chemical

class Chemical<C>(val id: String) { fun getStack(amount: Long) = ChemicalStack(this, amount) }
class ChemicalStack(val chemical: Chemical<*>, val amount: Long)
