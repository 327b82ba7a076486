package com.galrelor.brandedapp.dates

import f.c.a.e_2
import f.c.a.q
import f.c.a.r

object ZoneOffsets {

    @JvmStatic
    val CurrentZone: r
        get() = q.A().u().a(e_2.F())
}
