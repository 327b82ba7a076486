/*
 * Load status with two values: nothing loaded, or data present.
 */
package com.galrelor.brandedapp.state

enum class LoadState {
    EMPTY, WITH_DATA
}
