package com.galrelor.brandedapp.feature.splash.usecase

import com.galrelor.brandedapp.core.domain.function.Executable
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

/**
 * Both sources run at the same time, so the wait lasts at least 3 seconds; a loading error ends it
 * early.
 */
class SplashWaitUseCase(
    private val getRequiredData: LoadLocationsUseCase
) : Executable<Unit, Completable> {
    companion object {
        private val DELAY_UNIT = TimeUnit.SECONDS
    }

    // Completes once the required data is loaded and the minimum splash delay has passed
    override fun execute(param: Unit?): Completable =
        Completable.merge(
            listOf(
                getRequiredData.execute(),
                Completable.timer(3, DELAY_UNIT)
            )
        )
}
