/*
 * Lists a staff member's pricing options through StaffPricingAdapter, fed by the shared view
 * model's staffPagedList. It answers the adapter's book callback by opening the web screen. The
 * staff id travels in this fragment's own arguments, which newInstance sets.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The Services tab of a staff member: their services paged and grouped by category, each with its
 * Book, Call or Request button. Shares the staff detail's view model.
 */
class StaffServicesFragment : Fragment(), StaffPricingAdapter.PricingOptionListener {

    companion object {
        private const val ARG_STAFF_ID = "staff_id"

        /**
         * The only place the argument is set; a fragment created any other way has no arguments,
         * and requireArguments() then throws.
         */
        fun newInstance(staffId: Long) = StaffServicesFragment().apply { arguments = bundleOf(ARG_STAFF_ID to staffId) }
    }

    /**
     * Owned by the parent's store, so an existing instance is returned as it is, and the id only
     * counts if this call creates the view model.
     */
    val viewModel: StaffDetailViewModel by viewModel(owner = { ViewModelOwner.from(requireParentFragment()) }) {
        parametersOf(requireArguments().getLong(ARG_STAFF_ID))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_staff_services, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // small_padding is passed to the adapter in pixels.
        val adapter = StaffPricingAdapter(this, resources.getDimensionPixelSize(R.dimen.small_padding))
        view.findViewById<RecyclerView>(R.id.staffServicesList).run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        viewModel.staffPagedList.observe(viewLifecycleOwner) { state ->
            adapter.acceptList(state.getData().getSource().orEmpty()) {}
        }
    }

    override fun onBookRequested(id: Long, name: String) {
        // The title is the option's name; the path comes from viewModel.formatPrice(id).
        startActivity(WebCf2Activity.createTitledPathIntent(requireContext(), name, viewModel.formatPrice(id)))
    }
}
