package com.galrelor.brandedapp.feature.book

import androidx.fragment.app.Fragment
import f.a.a.d.a

/**
 * Supplies the owner lambda that BookViewModelProvider expects, built from the given fragment.
 */
class HomeViewModelProvider(private val fragment: Fragment) :
    () -> a {

    override fun invoke(): a =
        a.a(fragment)

}
