package com.galrelor.brandedapp.dates

import f.c.a.f_2
import f.c.a.k

/**
 * Both checks compare with ==, so they rely on value equality, not identity.
 */
val k.isToday: Boolean
    get() = f_2.e0() == V()

val k.isTomorrow: Boolean
    get() = f_2.e0().m0(1) == V()
