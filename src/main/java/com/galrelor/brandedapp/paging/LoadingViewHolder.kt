package com.galrelor.brandedapp.paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Loading adapter view holder.
 */
class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
