/*
 * Combines RecyclerView's diffing ListAdapter with the ListAcceptor contract. Subclasses supply
 * the view holders and acceptList.
 */
package com.galrelor.brandedapp.lists

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<D, L : List<D>, VH : RecyclerView.ViewHolder>(
    itemCallback: DiffUtil.ItemCallback<D>
) : ListAdapter<D, VH>(itemCallback), ListAcceptor<D, L>
