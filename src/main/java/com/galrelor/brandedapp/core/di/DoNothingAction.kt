/*
 * No-op callback for places that need a () -> Unit but should do nothing.
 */
package com.galrelor.brandedapp.core.di

internal object DoNothingAction : () -> Unit {
    override fun invoke() = Unit
}
