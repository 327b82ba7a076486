package com.galrelor.brandedapp.presentation.base.state

/**
 * Whether a screen's list is EMPTY or shows data (WITH_DATA).
 */
typealias BaseScreenState = com.galrelor.brandedapp.state.LoadState
