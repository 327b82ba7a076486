/*
 * Downloads and decodes a staff photo on one background thread and hands the bitmap to the view on
 * its UI thread.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.galrelor.brandedapp.feature.appointments.presentation.Staff
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads a staff member's photo into an ImageView off the main thread. The view's tag keeps the
 * url, so a recycled view does not get a photo meant for an earlier row.
 */
object StaffPhotoLoader {

    /**
     * A single thread, so downloads run one at a time in request order.
     */
    private val executor = Executors.newSingleThreadExecutor()

    fun load(imageView: ImageView, staff: Staff) {
        val url = (staff as? Staff.StaffMemberItem)?.photoUrl?.takeIf { it.isNotBlank() } ?: run {
            imageView.tag = null
            imageView.setImageDrawable(null)
            return
        }
        imageView.tag = url
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            // A failed download leaves the view as it was, and a tag changed by a later load drops
            // this bitmap.
            imageView.post { if (imageView.tag == url && bitmap != null) imageView.setImageBitmap(bitmap) }
        }
    }
}
