/*
 * Puts list acceptance and selection state together so that one view provides both.
 */
package com.galrelor.brandedapp.lists

import com.galrelor.brandedapp.state.StateView

interface RefreshableList<D, L : List<D>> : ListAcceptor<D, L>, StateView
