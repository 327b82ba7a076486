package com.galrelor.brandedapp.feature.appointments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

class YourAppointmentsFragment : Fragment() {
    /**
     * Both delegates resolve lazily, on first access, not at construction.
     */
    private val args by navArgs<YourAppointmentsArgs>()
    private val viewModel by viewModel<AppointmentsViewModelHolder>()
}
