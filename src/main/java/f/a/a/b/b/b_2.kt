/*
 * Resolves a Context through the receiver's i call with null for both other arguments. Any
 * exception, including a failed cast, becomes exception a with setup advice.
 */
package f.a.a.b.b

import android.content.Context
import f.a.a.a.a
import f.a.b.m.c_2

fun c_2.androidContext(): Context {
    try {
        return i(Context::class, null, null) as Context
    } catch (e: Exception) {
        throw a("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
