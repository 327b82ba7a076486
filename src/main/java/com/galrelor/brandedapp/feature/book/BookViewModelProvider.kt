package com.galrelor.brandedapp.feature.book

import androidx.fragment.app.Fragment
import f.a.a.d.e.a.b_2

class BookViewModelProvider(
    private val fragment: Fragment,
    private val scope: f.a.b.k.a?,
    private val owner: () -> f.a.a.d.a,
    private val parameters: (() -> Any)?,
) : () -> BookViewModel {

    /**
     * Passes BookViewModel::class so the lookup returns that type; scope and parameters may be
     * null.
     */
    override fun invoke(): BookViewModel =
        b_2.a(fragment, scope, owner, BookViewModel::class, parameters)

}
