package com.galrelor.brandedapp.core.data.remote.convert

import com.galrelor.brandedapp.core.data.remote.Gender
import com.galrelor.brandedapp.core.domain.genderFromId

/**
 * A missing id counts as OTHER, like any id other than 1 or 2.
 */
fun Gender.toDomain(): com.galrelor.brandedapp.core.domain.Gender = genderFromId(ID?.toLong() ?: -1L)
