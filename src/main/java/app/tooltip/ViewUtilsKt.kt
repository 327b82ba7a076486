package app.tooltip

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

fun View.assignIdAndGet(): Int {
    // View.NO_ID is -1, so only a real id is kept; otherwise a new id from generateViewId() is
    // assigned and returned.
    val id = if (this.id > -1) this.id else null
    return id ?: ViewCompat.generateViewId().also { this.id = it }
}

fun View.findParentById(viewId: Int): ViewGroup? {
    // The matching view must be a ViewGroup, or the cast throws.
    if (this.id == viewId) return this as ViewGroup
    return (this.parent as? ViewGroup)?.findParentById(viewId)
}

fun View.removeSelf() {
    (this.parent as? ViewGroup)?.removeView(this)
}

/**
 * The same as [assignIdAndGet]: the view's id, generated first when it has none.
 */
fun View.ensureId(): Int = assignIdAndGet()
