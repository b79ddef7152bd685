/*
 * Shows a bottom-anchored login and sign-up dialog with a terms line whose privacy-policy and
 * terms-of-use phrases open in-app web pages. Each third-party button shows a loading dialog, then
 * hands a result callback to a single headless LoginFragment found or added under the tag
 * "login_fragment". When a result arrives, any non-Empty result closes the dialog, and analytics
 * events record the click, the success and the loading time. A separate view model holds the
 * login-or-sign-up mode and the texts derived from it.
 */
package app.ui.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import account.signin.LoginFragment
import account.signin.LoginType
import app.base2.BaseBindingDialog
import app.bitmap.StatsHelper
import app.community.flurry.CommunityFlurryData
import app.community.flurry.UserViewModel
import app.databinding.FragmentDialogLoginBinding
import app.di.MarkerComponent
import app.network.Result
import app.ui.LoadingDialog
import app.analytics.AnalyticsLogger
import com.elmerio.photoeditor.community.repository.UserInfo
import com.elmerio.photoeditor.ui.web.WebViewActivity
import photoeditor.collage.maker.photo.editor.R

/**
 * Implements getLayoutId and onBindView for the binding base class; window styling is split
 * between onCreate (style) and onActivityCreated (window attributes).
 */
class LoginDialogFragment : BaseBindingDialog<FragmentDialogLoginBinding>(), MarkerComponent {

    /**
     * Built lazily on first access through factory, so that first access happens in onBindView.
     */
    private val loginViewModel: UserViewModel by viewModels { factory }
    private val loginDialogVM: LoginDialogViewModel by viewModels()

    /**
     * Must be assigned before loginViewModel is first read in onBindView. Otherwise the lazy
     * lookup throws.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Set by showLoading and read by dismissLoadingPage; a second showLoading call restarts the
     * timing.
     */
    private var startTime: Long = 0
    /**
     * Replaced only when it is not currently showing, so at most one is shown at a time through
     * this field.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_dialog_login
    /**
     * Read only inside the success callbacks, so it must be assigned before a successful result
     * arrives, or the callback throws.
     */
    lateinit var flurryData: CommunityFlurryData

    /**
     * Binds this fragment and the mode view model into the layout, then builds the clickable terms
     * text.
     */
    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.postItem = this
        mBinding.userItem = loginDialogVM

        loginViewModel.loginResult.observe(this, LoginObserver(this))

        // Without LinkMovementMethod, the TextView never delivers taps to the ClickableSpans
        // below.
        mBinding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(getString(R.string.login_dialog_terms))

        val privacyPolicy = getString(R.string.login_dialog_privacy_policy)
        val privacyPolicySpan =
            LinkSpan(activity, "https://vendor.example/apps/editor/privacy.html")

        // indexOf returns -1 when the phrase is missing from the terms string, and setSpan then
        // throws, so the terms string must contain both phrases. For example, a phrase found at
        // index 40 with length 14 gets a span over [40, 54); only its first occurrence is linked.
        spannableStringBuilder.setSpan(
            privacyPolicySpan, spannableStringBuilder.indexOf(privacyPolicy),
            spannableStringBuilder.indexOf(privacyPolicy) + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val termsOfUse = getString(R.string.login_dialog_terms_of_use)
        val termsOfUseSpan =
            LinkSpan(activity, "https://vendor.example/apps/editor/terms.html")
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableStringBuilder.setSpan(
            termsOfUseSpan, spannableStringBuilder.indexOf(termsOfUse),
            spannableStringBuilder.indexOf(termsOfUse) + termsOfUse.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mBinding.tvTerms.text = spannableStringBuilder

        // Keeping an observer on buttonText lets the mapped value be computed, so the analytics
        // maps can read buttonText.value; with no active observer a Transformations.map result is
        // not updated.
        loginDialogVM.buttonText.observe(this, StringObserver.INSTANCE)
    }

    /**
     * Opens url in WebViewActivity on click. A null activity means clicks do nothing and the
     * default link colour stays.
     */
    class LinkSpan(private val activity: FragmentActivity?, private val url: String) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            widget.postInvalidate()
            Log.d("ClickSpan", "onClick: $url")
            activity?.let { WebViewActivity.launch(it, url, true) }
        }

        override fun updateDrawState(ds: TextPaint) {
            activity?.let {
                // Replaces the default link colour with the app's primary colour.
                ds.color = it.resources.getColor(R.color.colorPrimary)
            }
            // Drops the underline that ClickableSpan draws by default.
            ds.isUnderlineText = false

            ds.clearShadowLayer()
        }
    }

    /**
     * Both success and failure close the dialog; only Result.Empty leaves it open.
     */
    private fun onSignUpResult(result: Result<UserInfo>) {
        if (result !is Result.Empty) {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Only before the dialog has content: once the fragment library has set the view as its
        // content (before this call), setStyle's no-title stands, and a request would throw.
        if (view == null) this.dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)

        // A transparent background, no dim and bottom gravity with zero decor padding make the
        // dialog sit flush at the screen bottom over undimmed content.
        this.dialog!!.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setDimAmount(0.0F)
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RateAlertDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun dismissDialog() {
        dismiss()
    }

    /**
     * Runs in order: show the loader, build the callback, then reuse or add the shared
     * LoginFragment. requireActivity must be an AppCompatActivity or the cast throws.
     */
    fun loginWithFacebook() {
        showLoading()
        val activity = (requireActivity() as AppCompatActivity)
        val thirdLoginType = LoginType.FacebookLoginType
        // Closes the dialog through onSignUpResult before logging; the success event's API field
        // is the current button text, so it reflects login or sign-up mode.
        val onComplete: (Result<UserInfo>) -> Unit = { result: Result<UserInfo> ->
            onSignUpResult(result)

            if (result is Result.Success) {
                AnalyticsLogger.logEvent(
                    "sign_up_successfully",
                    HashMap<String, String>().apply {
                        put("thirdparty", "Facebook")
                        put("API", "${loginDialogVM.buttonText.value}")
                        put("from", flurryData.loginUploadParams)
                    })
            }
        }

        var fragment =
            activity.supportFragmentManager.findFragmentByTag("login_fragment") as LoginFragment?
        fragment?.let {
            // The listener is overwritten on each click, so only the most recent button's callback
            // receives the result.
            it.resultListener = onComplete
            it.loginType = thirdLoginType
            it.isRegistering = true
            // The reused fragment is shown again rather than re-added, which would fail because it
            // is already attached.
            activity.supportFragmentManager.beginTransaction().show(it).commit()
        } ?: run {
            fragment = LoginFragment()
            fragment?.let {
                it.resultListener = onComplete
                it.loginType = thirdLoginType
                it.isRegistering = true
                // Added with no container: the fragment has no view slot and runs only to perform
                // the login.
                activity.supportFragmentManager.beginTransaction()
                    .add(it, "login_fragment")
                    .commit()
            }
        }

        // Logged as soon as the login starts, before any result.
        AnalyticsLogger.logEvent(
            "sign_up_page_thirdparty_click",
            HashMap<String, String>().apply {
                put("thirdparty", "Facebook")
                put("API", "${loginDialogVM.buttonText.value}")
            })
    }


    /**
     * Same flow as loginWithFacebook with the Google login type and label.
     */
    fun loginWithGoogle() {
        showLoading()
        val activity = (requireActivity() as AppCompatActivity)
        val thirdLoginType = LoginType.GoogleLoginType

        val onComplete: (Result<UserInfo>) -> Unit = { result: Result<UserInfo> ->
            onSignUpResult(result)

            if (result is Result.Success) {
                AnalyticsLogger.logEvent(
                    "sign_up_successfully",
                    HashMap<String, String>().apply {
                        put("thirdparty", "Google")
                        put("API", "${loginDialogVM.buttonText.value}")
                        put("from", flurryData.loginUploadParams)
                    })
            }
        }

        var fragment =
            activity.supportFragmentManager.findFragmentByTag("login_fragment") as LoginFragment?
        fragment?.let {
            it.resultListener = onComplete
            it.loginType = thirdLoginType
            it.isRegistering = true
            activity.supportFragmentManager.beginTransaction().show(it).commit()
        } ?: run {
            fragment = LoginFragment()
            fragment?.let {
                it.resultListener = onComplete
                it.loginType = thirdLoginType
                it.isRegistering = true
                activity.supportFragmentManager.beginTransaction()
                    .add(it, "login_fragment")
                    .commit()
            }
        }

        AnalyticsLogger.logEvent(
            "sign_up_page_thirdparty_click",
            HashMap<String, String>().apply {
                put("thirdparty", "Google")
                put("API", "${loginDialogVM.buttonText.value}")
            })
    }

    /**
     * Unlike the other two, this sets isRegistering to false and logs success before
     * onSignUpResult can dismiss the dialog.
     */
    fun loginWithInstagram() {
        showLoading()
        val activity = (requireActivity() as AppCompatActivity)
        val thirdLoginType = LoginType.FacebookLoginType

        val onComplete: (Result<UserInfo>) -> Unit = { result: Result<UserInfo> ->
            if (result is Result.Success) {
                AnalyticsLogger.logEvent(
                    "sign_up_successfully",
                    HashMap<String, String>().apply {
                        put("thirdparty", "Instagram")
                        put("API", "${loginDialogVM.buttonText.value}")
                        put("from", flurryData.loginUploadParams)
                    })
            }

            onSignUpResult(result)
        }

        var fragment =
            activity.supportFragmentManager.findFragmentByTag("login_fragment") as LoginFragment?
        fragment?.let {
            it.resultListener = onComplete
            it.loginType = thirdLoginType
            it.isRegistering = false
            activity.supportFragmentManager.beginTransaction().show(it).commit()
        } ?: run {
            fragment = LoginFragment()
            fragment?.let {
                it.resultListener = onComplete
                it.loginType = thirdLoginType
                it.isRegistering = false
                activity.supportFragmentManager.beginTransaction()
                    .add(it, "login_fragment")
                    .commit()
            }
        }

        AnalyticsLogger.logEvent(
            "sign_up_page_thirdparty_click",
            HashMap<String, String>().apply {
                put("thirdparty", "Instagram")
                put("API", "${loginDialogVM.buttonText.value}")
            })
    }

    /**
     * The !! throws if isShowLogin holds null; it starts at false. Example: false becomes true,
     * and the event records "Sing_up2Log_in".
     */
    fun toggleLoginMode() {
        loginDialogVM.isShowLogin.value = !loginDialogVM.isShowLogin.value!!

        AnalyticsLogger.logEvent("sign_up_page_switch_click", HashMap<String, String>().apply {
            // Read after the toggle, so true means the dialog has just switched to login mode.
            val signUp = loginDialogVM.isShowLogin.value ?: false
            put("direction", if (signUp) "Sing_up2Log_in" else "Log_in2Sign_up")
        })
    }

    fun showLoading() {
        Log.d("LoginDialogFragment", "showLoading: ")
        startTime = System.currentTimeMillis()

        // First call: the field is null, so a new dialog is created and shown. A call while it is
        // showing keeps it and returns early.
        if (loadingDialog?.isShowing != true) loadingDialog = LoadingDialog()

        loadingDialog?.let {
            if (it.isShowing) {
                return
            }

            loadingDialog?.show(childFragmentManager, "post-edit")
        }
    }

    fun dismissLoadingPage() {
        // If showLoading never ran, startTime is still 0 and this measures from the epoch.
        val duration = System.currentTimeMillis() - startTime
        AnalyticsLogger.logEvent(
            "com_loading_page_show", HashMap<String, String>().apply {
                put("sign_up_time", StatsHelper.INSTANCE.formatSecondsBucket(duration))
            })

        // Allowing state loss lets this run after the host has saved its state, where plain
        // dismiss would throw.
        loadingDialog?.dismissAllowingStateLoss()
    }
}
