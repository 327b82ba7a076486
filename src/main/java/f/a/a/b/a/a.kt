/*
 * Uses the receiver's own i() when it is an f.a.b.c.a, and otherwise f.a.b.d.a.b.b().
 */
package f.a.a.b.a

import android.content.ComponentCallbacks

fun ComponentCallbacks.getKoin(): f.a.b.a {
    return if (this is f.a.b.c.a) {
        i()
    } else {
        f.a.b.d.a.b.b()
    }
}
