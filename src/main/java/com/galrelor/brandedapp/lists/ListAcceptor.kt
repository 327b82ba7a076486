/*
 * Contract for receiving a new list, with a callback that defaults to doing nothing.
 */
package com.galrelor.brandedapp.lists

interface ListAcceptor<D, in L : List<D>> {

    fun acceptList(list: L, onAccept: () -> Unit = {})
}
