package com.galrelor.brandedapp.feature.splash

import androidx.appcompat.app.AppCompatActivity

/**
 * Defers the lookup, so the owner comes from the activity only when invoked.
 */
class HomeViewModelLambda(private val activity: AppCompatActivity) : Function0<f.a.a.d.a> {
    override fun invoke(): f.a.a.d.a = f.a.a.d.a.a.a(activity)
}
