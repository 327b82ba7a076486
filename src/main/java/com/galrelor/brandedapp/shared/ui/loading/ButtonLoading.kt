package com.galrelor.brandedapp.shared.ui.loading

import android.widget.Button
import com.galrelor.brandedapp.ui2.setLoading as setButtonLoading

/**
 * Swaps the label for the progress bar beside it while loading.
 */
fun Button.setLoading(loading: Boolean) = setButtonLoading(loading)
