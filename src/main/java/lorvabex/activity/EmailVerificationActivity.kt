/*
 * Screen where the user enters a code sent to an email address, submits it for checking, or asks
 * for a new one. onCreate reads the token, domain, logo path, password and email from the
 * launching intent, starts a countdown, and ties the verify button's enabled state to the pin
 * entry's text. Verify and resend clicks post JSON bodies that carry the token and step 3 through
 * Volley. Both clicks make the window untouchable before sending. In this class that flag is
 * cleared only on back press, or when building the verify request throws.
 */
package lorvabex.activity

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import lorvabex.R
import helper.ApiHelper
import common.ApiUrls
import helper.AppConfigStore
import config.ConfigJsonUtil
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import base.BaseActivity
import databinding.EmailVerificationBinding
import org.json.JSONObject

/**
 * A single onClick serves the back arrow, the verify button and the resend link, dispatching on
 * the view id.
 */
class EmailVerificationActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: EmailVerificationBinding


    /**
     * Filled from intent extras in onCreate. domainName sets the host for the verify and resend
     * URLs.
     */
    var token = ""
    var domainName = ""
    var password = ""
    var email = ""
    private var logoPath = ""
    private var appConfig: AppConfigStore? = null
    /**
     * Passed to every OtpCountDownTimer this class builds: 60000 ms in total, in 1000 ms steps.
     */
    private val countdownMillis: Long = 60000
    private val countdownInterval: Long = 1000
    private var timer: OtpCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked on every SDK except 26 (Android 8.0), which keeps the default
        // orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_verification)
        appConfig = AppConfigStore.getInstance(this)
        val intent = intent
        // A present extra must hold a non-null string, or the !! throws. Only domain and logo fall
        // back to AppConfigStore; the rest fall back to empty.
        token = if (intent != null && intent.hasExtra("token"))
            intent.getStringExtra("token")!!
        else
            ""
        domainName = if (intent != null && intent.hasExtra("domain_name"))
            intent.getStringExtra("domain_name")!!
        else
            appConfig!!.domainName!!
        logoPath = if (intent != null && intent.hasExtra("logoPath"))
            intent.getStringExtra("logoPath").toString()
        else
            appConfig!!.logoPath!!
        password = if (intent != null && intent.hasExtra("pass"))
            intent.getStringExtra("pass")!!
        else
            ""
        email = if (intent != null && intent.hasExtra("email"))
            intent.getStringExtra("email")!!
        else
            ""
        // The address is shown in bold black via HTML. With no email extra, the layout's own
        // message stays.
        if (email.isNotEmpty()) {
            val text =
                "We\u2019ve sent verification code to \n <b><font color='#000000'>" + email + "</font></b>"
            binding.tvMessage.text = androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        binding.btnVerifyMailOtp.setOnClickListener(this)
        binding.tvSmsResendEmail.setOnClickListener(this)
        binding.ivBackMail.setOnClickListener(this)
        timer= OtpCountDownTimer(this@EmailVerificationActivity,countdownMillis,countdownInterval)
        timer!!.start()
        // The button state is computed now and again after 200 ms, so text the pin entry fills in
        // after layout is also counted.
        Handler().postDelayed({
            updateVerifyButton(binding.pinEntry.text.toString())
        }, 200)
        updateVerifyButton(binding.pinEntry.text.toString())
        // Every keystroke re-runs the length rule, so the button turns on as soon as the sixth
        // character is typed.
        binding.pinEntry.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                updateVerifyButton(s.toString())
            }


            override fun afterTextChanged(s: Editable?) {

            }

        })

    }


    /**
     * Builds a signed GET with no body. The broker path is used only when isBroker is set and
     * userType equals "broker"; otherwise it is the login path plus the query string from
     * ConfigJsonUtil. Unlike the verify and resend calls, the host comes from appConfig, not from
     * the intent.
     */
    fun requestSession() {
        var url = ""
        try {
            url =
                if (appConfig!!.isBroker && appConfig!!.userType == "broker") {
                    "https://" + appConfig!!.domainName + appConfig!!.basePath + ApiUrls.BROKER_PATH
                } else {
                    "https://" + appConfig!!.domainName + appConfig!!.basePath + ApiUrls.LOGIN_PATH + ConfigJsonUtil.buildUrlParams(
                        appConfig
                    )
                }
            // Signing runs on the full URL, query string included, so it must come after the URL
            // is fully built.
            url = ApiHelper.signUrl(appConfig!!, url)
        } catch (e: Exception) { }
        val listener = SessionResponseHandler(4, this)
        val errorListener = SessionErrorHandler(6, this)

        // GET request
        val stringRequest = object : StringRequest(
            Request.Method.GET, url,
            listener, errorListener
        ) {
            // Headers are fetched from ApiHelper each time Volley asks, so they reflect appConfig
            // at send time.
            override fun getHeaders(): Map<String, String>? {

                return ApiHelper.getHeaders(appConfig!!)
            }

            // Passes the raw response, with headers and status, to ApiHelper before Volley decodes
            // the body into a String for SessionResponseHandler.
            override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
                ApiHelper.handleNetworkResponse(appConfig!!, response, applicationContext)
                return super.parseNetworkResponse(response)
            }
        }
        // 50000 ms, that is 50 s, returned from both getCurrentTimeout() and getCurrentRetryCount().
        val socketTimeout = 50000
        // Retry policy: fixed timeout, no retry; each error (a 401 too) goes to SessionErrorHandler,
        // as this runs on a network thread where no dialog can be shown.
        stringRequest.setRetryPolicy(object : RetryPolicy {
            override fun getCurrentTimeout(): Int {
                return socketTimeout
            }

            override fun retry(error: VolleyError) {
                throw error
            }

            override fun getCurrentRetryCount(): Int {
                return socketTimeout
            }
        })
        Volley.newRequestQueue(this).add(stringRequest)

    }

    /**
     * Both drawables are loaded on every call; only the length of the untrimmed text decides which
     * one is applied.
     */
    fun updateVerifyButton(otp: String) {
        val disableDrawable =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.login_btn_disable)
        val enableDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.login_btn_bg_two)

        // Six or more characters enable the button. For example, "12345" leaves it disabled and
        // "123456" enables it.
        if (!TextUtils.isEmpty(otp) && otp.length >= 6) {
            binding.btnVerifyMailOtp.background = enableDrawable
            binding.btnVerifyMailOtp.isEnabled = true
            binding.btnVerifyMailOtp.isClickable = true
        } else {
            binding.btnVerifyMailOtp.background = disableDrawable
            binding.btnVerifyMailOtp.isEnabled = false
            binding.btnVerifyMailOtp.isClickable = false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_bck_mail -> {
                finish()
            }

            R.id.btn_verify_mail_otp -> {
                ApiHelper.hideKeyboard(this, binding.emailVerifyParent)
                // The text is trimmed here but not in updateVerifyButton. So "12345 " enables the
                // button, yet it trims to 5 characters and leads to the snackbar below.
                val otpTxt = binding.pinEntry.text.toString().trim()
                if (!TextUtils.isEmpty(otpTxt) && otpTxt.length >= 6) {
                    ApiHelper.hideKeyboard(this, binding.emailVerifyParent)
                    binding.verifyProgress.start()
                    // Touches are blocked so the user cannot tap again while the request is in
                    // flight.
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                    // Clearing the label leaves room for verifyProgress, which is drawn over the
                    // button.
                    binding.btnVerifyMailOtp.text = ""
                    val url =
                        "https://" + domainName + appConfig!!.basePath + ApiUrls.VERIFY_OTP_PATH
                    try {
                        val jsonBody = JSONObject()
                        jsonBody.put("token", token)
                        // The body is {token, stepNo: 3, otp, rememberMe: "true"}. rememberMe is
                        // sent as a string, not a JSON boolean.
                        jsonBody.put("stepNo", 3)
                        jsonBody.put("otp", otpTxt)
                        jsonBody.put("rememberMe", "true")
                        val listener =
                            VerifyResponseHandler(7, this)
                        val errorListener =
                            VerifyErrorHandler(3, this)
                        val request = VerifyOtpRequest(
                            url,
                            jsonBody, this, listener, errorListener
                        )
                        // VerifyOtpRetryPolicy and the handlers get this activity, so the outcome
                        // of the request is handled through them.
                        request.setRetryPolicy(VerifyOtpRetryPolicy(this))
                        val queue = Volley.newRequestQueue(this)
                        // Do not cache the response
                        request.setShouldCache(false)
                        queue.add(request)
                    } catch (e: Exception) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                } else {
                    ApiHelper.showSnackbar(
                        binding.btnVerifyMailOtp,
                        "Please enter OTP",
                        this
                    )
                }
            }

            R.id.tv_sms_resend_email -> {
                // Each resend ends the running timer and starts a fresh 60-tick one.
                timer?.cancel()
                timer= OtpCountDownTimer(this@EmailVerificationActivity,countdownMillis,countdownInterval)
                timer!!.start()
                ApiHelper.hideKeyboard(this, binding.emailVerifyParent)
                binding.resendProgress.start()
                // The resend link is hidden while resendProgress runs, so it cannot be tapped
                // twice.
                binding.tvSmsResendEmail.visibility= View.INVISIBLE
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                val url =
                    "https://" + domainName + appConfig!!.basePath + ApiUrls.RESEND_OTP_PATH
                try {
                    // The resend body is the verify body without otp and rememberMe: {token,
                    // stepNo: 3}.
                    val jsonBody = JSONObject()
                    jsonBody.put("token", token)
                    jsonBody.put("stepNo", 3)
                    val listener =
                        ResendResponseHandler(4, this)
                    val errorListener =
                        ResendErrorHandler(3, this)
                    val request = ResendOtpRequest(
                        url,
                        jsonBody, this, listener, errorListener
                    )
                    request.setRetryPolicy(ResendOtpRetryPolicy(this))
                    val queue = Volley.newRequestQueue(this)
                    // Do not cache the response
                    request.setShouldCache(false)
                    // A new request queue is created on each click, as in the verify branch.
                    queue.add(request)
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Cancelling here stops the countdown that onCreate or the latest resend started.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The UI reset runs after super.onBackPressed(). It hides the verify spinner, shows the
        // button, and lifts the touch block set by either click.
        super.onBackPressed()
        binding.verifyProgress.visibility = View.GONE
        binding.btnVerifyMailOtp.visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
