/*
 * Supplies BookViewModel through Koin's getViewModel on every invoke, using the stored qualifier,
 * owner factory and parameters, so the instance comes from that owner's view model store.
 */
package com.galrelor.brandedapp.feature.book

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BookViewModelProvider(
    private val fragment: Fragment,
    private val scope: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : () -> BookViewModel {

    override fun invoke(): BookViewModel =
        fragment.getViewModel(qualifier = scope, owner = owner, clazz = BookViewModel::class, parameters = parameters)

}
