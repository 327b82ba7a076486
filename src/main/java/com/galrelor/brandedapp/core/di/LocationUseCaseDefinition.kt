package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.list.GetLocationById
import com.galrelor.brandedapp.feature.location.list.GetLocationDetails
import com.galrelor.brandedapp.feature.social.domain.repository.SocialLinksRepository
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds GetLocationDetails from GetLocationById, SocialLinksRepository and
 * GetLocationBookingSettings, so all three must resolve from the same scope.
 */
object LocationUseCaseDefinition : Function2<c_2, a, GetLocationDetails> {

    override fun invoke(scope: c_2, params: a): GetLocationDetails {
        return GetLocationDetails(
            scope.i(GetLocationById::class, null, null),
            scope.i(SocialLinksRepository::class, null, null),
            scope.i(GetLocationBookingSettings::class, null, null)
        )
    }
}
