/*
 * Shows the home screen: a header image with gradients above a bottom-sheet scroll area whose
 * content follows the appointment state from HomeViewModel. Each resume shows the welcome view
 * with a spinner, then observes the homeState LiveData. Each Success goes through handleState to
 * the welcome view, a book-again child fragment, a next-appointment child fragment or the
 * signed-out sign-in panel. Every show path first calls hideContent, which hides the inline views
 * and removes any tagged child fragment. onApplyWindowInsets sizes the header from the screen
 * width and the top system-bar inset, and a one-shot layout listener gives the remaining height to
 * the sheet.
 */
package com.galrelor.brandedapp.feature.home

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.BookAgainFragmentFactory
import com.galrelor.brandedapp.feature.appointments.nextappointment.NextAppointmentFragmentFactory
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentGroupPresentation
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.presentation2.toPresentation
import com.galrelor.brandedapp.feature.common.graphics.ImageMatrixCalculator
import com.galrelor.brandedapp.feature.home.interactor.result.HomeAppointmentState
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.foundation.android.context.resolveBooleanAttribute
import com.galrelor.brandedapp.foundation.android.context.resolveColorAttribute
import com.galrelor.brandedapp.permissions.BaseFragment
import com.galrelor.brandedapp.foundation.android.view.deviceWidth
import com.galrelor.brandedapp.foundation.android.view.setDarkStatusBarTextColor
import com.galrelor.brandedapp.foundation.android.view.setOnDebounceClick
import com.galrelor.brandedapp.foundation.android.view.setStatusBarColorInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

/**
 * The tags let removeNextAppointment and removeBookAgain find the child fragments that replace()
 * put into scrollableContent.
 */
private const val TAG_NEXT_APPOINTMENT = "NextAppointmentFragment"
private const val TAG_BOOK_AGAIN = "BookAgainFragment"

/**
 * See [R.layout.fragment_home].
 */
class HomeFragment : BaseFragment() {
    companion object

    /**
     * Read from the current view on each access, since requireView throws until onCreateView has
     * returned and a recreated view has a behavior of its own.
     */
    private val sheetBehavior: BottomSheetBehavior<NestedScrollView>
            get() = BottomSheetBehavior.from(requireView().findViewById(R.id.scrollableArea))
    val viewModel: HomeViewModel by viewModel()

    /**
     * Holds the LiveData observed by the latest onResume so the next resume can detach it. It is
     * null before the first resume.
     */
    private var homeState: LiveData<Result<HomeAppointmentState>>? = null

    /**
     * The signed-out panel is inflated into scrollableContent only once, detected by
     * loggedOutState being absent. Later calls just make it visible again. These buttons start
     * AuthenticationActivity without asking for a result, unlike the first-use screen.
     */
    private fun showSignedOutContent() {
        hideContent()
        setLoading(false)

        if (requireView().findViewById<LinearLayout>(R.id.loggedOutState) == null) {
            val inflater = LayoutInflater.from(requireContext())
            inflater.inflate(
                R.layout.home_signed_out_content,
                requireView().findViewById(R.id.scrollableContent),
                true
            )
            requireView().findViewById<FrameLayout>(R.id.scrollableContent).run {
                findViewById<Button>(R.id.createAccount).run {
                    // ORing in UNDERLINE_TEXT_FLAG keeps the button's existing paint flags.
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }

                findViewById<Button>(R.id.signIn).setOnDebounceClick {
                    launchSignIn(it.context)
                }

                findViewById<Button>(R.id.createAccount).setOnDebounceClick {
                    launchSignUp(it.context)
                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.loggedOutState).visibility = View.VISIBLE
        }
    }

    /**
     * showWelcome(false) hides the spinner and shows the welcome view. showBookAgainFragment then
     * runs hideContent, which hides the welcome view again. The net result is no spinner and only
     * the book-again fragment.
     */
    private fun showBookAgain(bookAgainView: AppointmentGroupPresentation) {
        showWelcome(false)
        showBookAgainFragment(bookAgainView)
    }

    private fun showBookAgainFragment(bookAgainView: AppointmentGroupPresentation) {
        hideContent()

        // replace() swaps out whatever fragment sits in scrollableContent, and commit() schedules
        // the transaction rather than running it at once.
        childFragmentManager.beginTransaction().replace(
            com.galrelor.branded.vitabeautybar.R.id.scrollableContent,
            BookAgainFragmentFactory.create(bookAgainView),
            TAG_BOOK_AGAIN
        ).commit()
    }

    /**
     * A null state changes nothing, so the welcome view and spinner from onResume stay up. Loading
     * maps to the signed-out content. For an upcoming appointment, the location's selectStaff
     * setting is passed into the presentation.
     */
    private fun handleState(state: HomeAppointmentState?) {
        when (state) {
            is HomeAppointmentState.Empty -> {
                showWelcome(false)
            }
            is HomeAppointmentState.SuggestedAppointmentAvailable ->
                showBookAgain(
                    state.suggestedAppointment.toPresentation()
                )
            is HomeAppointmentState.UpcomingAppointmentAvailable ->
                showNextAppointment(
                    state.nextAppointment.appointmentEntity.toPresentation(
                        state.nextAppointment.locationBookingSettingsEntity.selectStaff
                    )
                )
            is HomeAppointmentState.Loading -> {
                showSignedOutContent()
            }
            null -> Unit
        }
    }

    private fun hideContent() {
        // loggedOutState is null-checked because it exists only after showSignedOutContent has
        // inflated it. welcomeView is read without a check, so it must be in fragment_home itself.
        requireView().findViewById<LinearLayout>(R.id.loggedOutState)?.let { it.visibility = View.GONE }
        requireView().findViewById<LinearLayout>(R.id.welcomeView).visibility = View.GONE

        removeBookAgain()
        removeNextAppointment()
    }

    private fun removeNextAppointment() {
        val fragmentManager = childFragmentManager
        // Removes the fragment only if one is registered under the tag. Otherwise this does
        // nothing.
        fragmentManager.findFragmentByTag(TAG_NEXT_APPOINTMENT)?.run {
            fragmentManager.beginTransaction().remove(this).commit()
        }
    }

    private fun removeBookAgain() {
        val fragmentManager = childFragmentManager
        fragmentManager.findFragmentByTag(TAG_BOOK_AGAIN)?.run {
            fragmentManager.beginTransaction().remove(this).commit()
        }
    }

    /**
     * ContentLoadingProgressBar's show() and hide() may delay its appearance and keep it on screen
     * for a minimum time, so the spinner can lag these calls.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.loadingProgress).show()
        } else {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.loadingProgress).hide()
        }
    }

    private fun launchSignUp(context: Context) {
        // The two extra boolean arguments are passed as true and false here. The same pair appears
        // in launchSignIn.
        startActivity(AuthenticationActivity.createAccountIntent(context, true, false))
    }

    /**
     * hideContent runs first, so the welcome view replaces any fragment or signed-out panel.
     * isLoading only decides the spinner.
     */
    private fun showWelcome(isLoading: Boolean) {
        hideContent()
        setLoading(isLoading)

        requireView().findViewById<LinearLayout>(R.id.welcomeView).visibility = View.VISIBLE
    }

    private fun launchSignIn(context: Context) {
        startActivity(AuthenticationActivity.loginIntent(context, true, false))
    }

    private fun showNextAppointment(appointmentView: AppointmentView) {
        // The spinner is hidden before the next-appointment fragment replaces the content. The
        // fragment is tagged so a later hideContent can remove it.
        hideContent()
        setLoading(false)

        childFragmentManager.beginTransaction().replace(
            R.id.scrollableContent,
            NextAppointmentFragmentFactory.create(appointmentView),
            TAG_NEXT_APPOINTMENT
        ).commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The welcome view with a spinner shows until the first result arrives, and after every
        // return to the screen.
        showWelcome(true)

        // Observed with viewLifecycleOwner, so the observer ends with the view; the previous
        // resume's state stops being observed. An error falls back to the welcome view without
        // loading.
        homeState?.removeObservers(viewLifecycleOwner)
        // Takes whatever LiveData homeState() returns now, so each resume observes afresh.
        homeState = viewModel.homeState()
        homeState?.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> handleState(it.data)
                is Result.Error -> showWelcome(false)
            }
        }
    }

    /**
     * The status bar color and text shade come from the hosting activity's theme attributes.
     * Without an activity or window, nothing is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { context ->
            context.window?.run {
                // Set the color...
                setStatusBarColorInt(
                    this,
                    resolveColorAttribute(context, R.attr.homeStatusBarColor)
                )
                // And whether the text is dark...
                setDarkStatusBarTextColor(
                    this,
                    resolveBooleanAttribute(context, R.attr.homeStatusBarDarkText)
                )
            }

        }
    }

    /**
     * Returns the insets unchanged. Installed as homeImageContainer's listener, it stands in for
     * the container's own inset handling, so the top inset reaches the header only through the
     * margin and height set below.
     */
    private object PassThroughInsets : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, h: WindowInsetsCompat): WindowInsetsCompat = h
    }

    /**
     * Nothing is resized when no activity is attached. Example: a width of 1080 gives an image
     * height of 1145 (1080 × 1.06 = 1144.8). A top inset of 63 then gives a header height of 1208.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        activity?.apply {
            val screenWidth = deviceWidth(windowManager.defaultDisplay)
            val imageViewHeight = (screenWidth * 1.06).roundToInt()

            ViewCompat.setOnApplyWindowInsetsListener(requireView().findViewById(R.id.homeImageContainer), PassThroughInsets)

            val topWindowInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            requireView().findViewById<ImageView>(R.id.homeLogo).apply {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.run { topMargin = topWindowInset }
            }
            val headerHeight = topWindowInset + imageViewHeight

            requireView().findViewById<FrameLayout>(R.id.homeImageContainer).layoutParams.height = headerHeight

            // Every call adds a new listener, and each one removes itself after its first layout.
            requireView().findViewById<CoordinatorLayout>(R.id.homeLayout).addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                leftWas: Int,
                                topWas: Int,
                                rightWas: Int,
                                bottomWas: Int) {

                            // Removing first makes this run once, so later layouts leave the peek
                            // height alone.
                            view.removeOnLayoutChangeListener(this)
                            // Example: a 2200-high layout with a 1208 header leaves 992. That
                            // value becomes both the scroll area's minimum height and the sheet's
                            // peek height, set without animation, so the collapsed sheet starts
                            // just below the header.
                            val height = requireView()
                                    .findViewById<CoordinatorLayout>(R.id.homeLayout).height - headerHeight
                            requireView()
                                    .findViewById<NestedScrollView>(R.id.scrollableArea).run {
                                        minimumHeight = height
                                    }
                            sheetBehavior.setPeekHeight(height, false)
                        }
                    })

            requireView().findViewById<ImageView>(R.id.homeImage).run {
                // The matrix is built from the drawable's intrinsic size and a target box of
                // screenWidth by headerHeight.
                imageMatrix = ImageMatrixCalculator.calculate(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        screenWidth,
                        headerHeight)
            }

            // Based on the image height without the inset: 1145 × 0.44 = 503.8, which rounds to
            // 504, for both gradients.
            val gradientHeight = (imageViewHeight * 0.44).roundToInt()

            requireView().findViewById<View>(R.id.topGradient).run {
                layoutParams.height = gradientHeight
                // Top and bottom gradients differ only in their color and the vertical flag, true
                // here and false below.
                background = GradientShadowFactory.drawable(
                        ContextCompat.getColor(context, R.color.homeOverlayTopGradient),
                        vertical = true)
            }

            requireView().findViewById<View>(R.id.bottomGradient).run {
                layoutParams.height = gradientHeight
                background = GradientShadowFactory.drawable(
                        ContextCompat.getColor(context, R.color.homeOverlayBottomGradient),
                        vertical = false)
            }
        }

        // The insets are returned as received, so none are consumed here.
        return insets
    }
}
