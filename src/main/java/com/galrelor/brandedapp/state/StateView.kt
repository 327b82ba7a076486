package com.galrelor.brandedapp.state

interface StateView {

    /**
     * Takes a raw Int, so any value is accepted; -1 is reserved for clear.
     */
    fun setState(state: Int)

    val itemCount: Int

    // -1 clears the current state
    fun clear() = setState(-1)

    fun selectItem(id: Long)
}
