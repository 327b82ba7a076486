package app.tooltip

import android.view.View
import android.view.ViewGroup
import b.g.l.x

fun View.assignIdAndGet(): Int {
    // View.NO_ID is -1, so only a real id is kept; otherwise a new id from x.j() is assigned and
    // returned.
    val id = if (this.id > -1) this.id else null
    return id ?: x.j().also { this.id = it }
}

fun View.findParentById(viewId: Int): ViewGroup? {
    // The matching view must be a ViewGroup, or the cast throws.
    if (this.id == viewId) return this as ViewGroup
    return (this.parent as? ViewGroup)?.findParentById(viewId)
}

fun View.removeSelf() {
    (this.parent as? ViewGroup)?.removeView(this)
}
