/*
 * Shows a list of purchase choices in a RecyclerView, each built from a MenuGroupModel plus a
 * callback. addOption maps the model through toPresentation, appends it and redraws the list. Each
 * bound row shows the option's name and runs that option's callback on a debounced click. The
 * backing list starts empty unless one is passed in.
 */
package com.galrelor.brandedapp.feature.more.buyingoptions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.more.buyingoptions.mapping.toPresentation
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel
import com.galrelor.brandedapp.platform.common.view.setOnDebounceClick

class BuyingOptionsAdapter(private val buyingOptionsList: MutableList<BuyingOptionsView> = mutableListOf()) :
    RecyclerView.Adapter<BuyingOptionsAdapter.BuyingOptionViewHolder>() {

    /**
     * Appends to the end, so rows appear in the order of calls; notifyDataSetChanged rebinds every
     * row, not only the new one.
     */
    fun addOption(menuGroupEntity: MenuGroupModel, selectionAction: (Context) -> Unit) {
        buyingOptionsList.add(
            menuGroupEntity.toPresentation(selectionAction)
        )
        notifyDataSetChanged()
    }

    /**
     * Empties the backing list; this method makes no notify call itself.
     */
    fun clear() {
        buyingOptionsList.clear()
    }

    override fun onBindViewHolder(holder: BuyingOptionViewHolder, position: Int) {
        holder.bind(buyingOptionsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyingOptionViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_more_buying_options, parent, false)
        return BuyingOptionViewHolder(itemView)
    }

    override fun getItemCount(): Int = buyingOptionsList.size

    inner class BuyingOptionViewHolder(private val item: View) : RecyclerView.ViewHolder(item.rootView) {

        lateinit var buyingOptionAction: TextView

        fun bind(buyingOptionsView: BuyingOptionsView) {
            // The lookup runs on every bind, because the holder keeps only the row view.
            buyingOptionAction = item.findViewById(R.id.buyingOptionAction)
            buyingOptionAction.text = buyingOptionsView.name
            // The callback receives the TextView's Context, which comes from the inflating parent.
            item.setOnDebounceClick {
                buyingOptionsView.selectionAction.invoke(buyingOptionAction.context)
            }
        }
    }
}
