/*
 * Hosts the location-choice screen: a toolbar, a loading view and a tabbed pager. Callers build
 * the launch intent with createIntent, which stores an optional follow-up intent and two optional
 * purchase flags as extras. onCreate reads those extras, asks the view model to compute its viewed
 * state, and only when that state arrives builds the tab adapter, optionally selects the second
 * tab and hides the loading view.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.ui.common.extensions.withNavIcon
import com.galrelor.brandedapp.ui.common.extensions.withTitleRes
import kotlinx.android.synthetic.main.activity_choose_location.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseLocationActivity : ThemedActivity() {

    //region props

    private val viewModel by viewModel<LocationViewedStore>()

    //endregion

    //region overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_location)

        // The close icon acts as the toolbar's home button, handled in onOptionsItemSelected.
        app_toolbar.withTitleRes(R.string.choose_location_title).withNavIcon(R.drawable.ic_close)
        setSupportActionBar(app_toolbar)

        // The array order is series flag first, gift-card flag second; for example
        // createIntent(ctx, buySeries = true) yields [true, null].
        val (fromClassInstant, extraExtraBuyGoodcode) = readBooleanExtras(intent.extras)
        // Each emission rebuilds the adapter; note the adapter receives the gift-card flag before
        // the series flag.
        viewModel.viewed.observe(this, Observer { focusViewed ->
            pager.adapter = LocationTabsAdapter(supportFragmentManager, this, readNextActionIntent(intent.extras), extraExtraBuyGoodcode, fromClassInstant)
            tab_layout.setupWithViewPager(pager)
            if (focusViewed) {
                // Selecting index 1 needs at least two tabs; otherwise getTabAt returns null and
                // nothing is selected.
                tab_layout.getTabAt(1)?.select()
            }
            showLoading(false)
        })
        // LiveData delivers to this observer only once the activity is started, so loading is
        // shown now and hidden on the first viewed value.
        viewModel.initViewedState()
        showLoading(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home button is consumed; other items return false and are left to other
        // handlers.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return false
    }

    //endregion

    //region methods

    fun showLoading(showLoading: Boolean) {
        // Loading and pager visibility are always opposite, so only one is shown.
        loading.visibility = if (showLoading) View.VISIBLE else View.GONE
        pager.visibility = if (showLoading) View.GONE else View.VISIBLE
    }

    //endregion

    companion object {

        private const val EXTRA_NEXT_ACTION_INTENT = "ChooseLocationActivity.EXTRA_NEXT_ACTION_INTENT"
        private const val EXTRA_BUY_SERIES = "ChooseLocationActivity.EXTRA_BUY_SERIES"
        private const val EXTRA_EXTRA_BUY_GC = "ChooseLocationActivity.EXTRA_EXTRA_BUY_GC"

        /**
         * The next-action intent is always put, even when null, which guarantees a non-null extras
         * bundle; boolean flags are put only when non-null so an absent key later reads as null.
         */
        fun createIntent(context: Context, nextActionIntent: Intent? = null, buySeries: Boolean? = null, buyGc: Boolean? = null): Intent {
            return Intent(context, ChooseLocationActivity::class.java).apply {
                putExtra(EXTRA_NEXT_ACTION_INTENT, nextActionIntent)
                buySeries?.let {
                    putExtra(EXTRA_BUY_SERIES, it)
                }
                buyGc?.let {
                    putExtra(EXTRA_EXTRA_BUY_GC, it)
                }
            }
        }

        /**
         * Returns null when the extra is missing or is not an Intent.
         */
        private fun readNextActionIntent(extras: Bundle?): Intent? = extras?.getParcelable<Parcelable>(EXTRA_NEXT_ACTION_INTENT) as? Intent

        /**
         * Throws only when the whole extras bundle is null; a bundle lacking both keys yields
         * [null, null].
         */
        private fun readBooleanExtras(extras: Bundle?): Array<Boolean?> {
            return extras?.run {
                arrayOf(
                    if (containsKey(EXTRA_BUY_SERIES)) getBoolean(EXTRA_BUY_SERIES) else null,
                    if (containsKey(EXTRA_EXTRA_BUY_GC)) getBoolean(EXTRA_EXTRA_BUY_GC) else null
                )
            }
                ?: throw IllegalArgumentException("Missing ChooseLocationActivity.EXTRA_BUY_SERIES or ChooseLocationActivity.EXTRA_EXTRA_BUY_GC in Intent!")
        }
    }
}
