/*
 * Wraps an AE key and an amount as a serializable error detail whose type() always returns the
 * fixed tag "missing_ingredient", so clients can tell detail kinds apart; asError builds one from
 * a GenericStack.
 */
package icu.takeneko.appwebterminal.support.http.routing

import appeng.api.stacks.GenericStack

import icu.takeneko.appwebterminal.support.AEKeyObject

import kotlinx.serialization.Serializable

@Serializable
data class MissingIngredientError(
    val what: AEKeyObject,
    val amount: Long
) : ErrorDetail {
    override fun type(): String = TYPE

    companion object {
        const val TYPE = "missing_ingredient"
        fun GenericStack.asError(): MissingIngredientError = MissingIngredientError(AEKeyObject.serializable(what()), amount())
    }
}

interface ErrorDetail {
    fun type(): String
}
