/*
 * Supplies a Koin ViewModelOwner built by passing the same activity as both arguments to
 * ViewModelOwner.from.
 */
package com.galrelor.brandedapp.feature.splash

import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class HomeViewModelLambda(private val activity: AppCompatActivity) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(activity, activity)
}
