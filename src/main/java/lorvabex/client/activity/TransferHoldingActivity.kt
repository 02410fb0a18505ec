/*
 * Shows a transfer-holding screen for the investor profile passed in the launching intent, filling
 * in the investor's name and an exchange-specific investor code. For a logged-in broker, it also
 * shows the broker section and requests an ARN list for the current exchange. populateArnDropdown
 * binds such a list to the dropdown. fetchSchemeHoldings builds a scheme query from subType, the
 * exchange and the caller's group and investment type, and SchemeLookupCallback writes the first
 * scheme returned into the activity's NSE or BSE fields. The callbacks share state only through
 * the activity's public mutable fields.
 */
package lorvabex.client.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import lorvabex.R
import network.ApiRequest
import common.ApiUrls
import helper.ApiHelper
import helper.AppConfigStore
import core.LoaderUtils
import config.ConfigJsonUtil
import lorvabex.activity.AppApplication
import base.BaseActivity
import databinding.ActivityTransferHoldingBinding
import listeners.ClickListenerWrapper
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class TransferHoldingActivity : BaseActivity() {
    // region Binding & Session References
    private var binding: ActivityTransferHoldingBinding? = null
    /**
     * Assigned in onCreate before its first read, so any access before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSession: AppConfigStore
    // endregion

    lateinit var profileJson: JSONObject
    var folioNumber = ""
    var schemeCode = ""
    /**
     * Holds "1", "2" or another value. Both the investor-code key choice and the scheme query flag
     * branch on it, with every value other than "1" and "2" falling into their final branches.
     */
    var exchangeType = "1"
    var investorName = ""
    var investorCode = ""
    var bseSchemeId = ""
    var arnNumber = ""
    var bseSchemeName = ""

    /**
     * Set by SchemeLookupCallback only when that callback was built with exchange "1". Otherwise
     * the BSE pair below is written instead.
     */
    var nseSchemeId = ""
    var nseSchemeName = ""

    var holdingMode = "G"
    var holdingGroup = "G"
    /**
     * Sent as the subType query parameter on every scheme lookup.
     */
    var subType = "SWO"
    var selectedArn = ""
    var schemeList: ArrayList<JSONObject>? = null
    var searchText = ""

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before the activity starts. Any result other than RESULT_OK leaves the screen open.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
    private var pendingCode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every later view access goes through the nullable binding with safe calls, so a null
        // binding makes those UI updates silently do nothing.
        binding = DataBindingUtil.setContentView(this@TransferHoldingActivity, R.layout.activity_transfer_holding)
        binding?.toolbar?.tvTitle?.text = getString(R.string.transfer_holding)
        binding?.toolbar?.ivBack?.setOnClickListener(ActivityClickListener(this@TransferHoldingActivity, 0))
        // Must run before the broker check below, which is the first read of mSession.
        mSession = AppConfigStore(this@TransferHoldingActivity)
        binding?.submitButton?.setOnClickListener(ViewClickListener(16, this@TransferHoldingActivity))
        binding?.cancelButton?.setOnClickListener(ClickListenerWrapper(11, this@TransferHoldingActivity))
        binding?.nextButton?.setOnClickListener(ActionClickListener(this@TransferHoldingActivity, 0))
        // The broker's list is asked for the screen's exchange, so that extra is read before it.
        intent.getStringExtra("exchange")?.let { exchangeType = it }
        if (mSession.isLoggedIn() && mSession.getUserType().equals("broker")) {
            binding?.brokerLayout?.visibility = View.VISIBLE
            // The loader is shown before the request is sent. Hiding it is left to the callbacks
            // passed to send.
            LoaderUtils.show(this@TransferHoldingActivity)
            val url: String = if (mSession.isLoggedIn() && mSession.getUserType().equals("broker")) {
                "https://" + mSession.getDomainName() + mSession.getBasePath() + ApiUrls.brokerExchangeUrl + "exchange=" + exchangeType
            } else {
                "https://" + mSession.getDomainName() + mSession.getBasePath() + ApiUrls.clientExchangeUrl + "exchange=" + exchangeType + "&selectedUser=" + ConfigJsonUtil.getSelectedUser(mSession)
            }
            ApiRequest(this@TransferHoldingActivity, mSession)
                .send(
                    url,
                    SessionProgressCallback(this@TransferHoldingActivity),
                    ArnListCallback(this@TransferHoldingActivity),
                    RequestErrorCallback(this@TransferHoldingActivity),
                    SessionExpiredCallback(this@TransferHoldingActivity)
                )
        } else {
            binding?.brokerLayout?.visibility = View.GONE
        }
        binding?.exchangeRadioGroup?.setOnCheckedChangeListener(RadioCheckListener(0, this@TransferHoldingActivity))
        binding?.modeRadioGroup?.setOnCheckedChangeListener(RadioCheckedListener(2, this@TransferHoldingActivity))
        binding?.searchButton?.setOnClickListener(ActivityClickListener(this@TransferHoldingActivity, 1))
        // Starts as an empty object, so the optString lookups below return empty strings when no
        // profileData extra was passed.
        profileJson = JSONObject()
        val bundle = intent.extras
        if (bundle != null) {
            // Any exception stops the remaining steps and is swallowed, so the name and code views
            // keep whatever they held before.
            try {
                if (bundle.containsKey("profileSelected")) {
                    bundle.getBoolean("profileSelected")
                }
                exchangeType = bundle.getString("exchange").toString()
                if (bundle.containsKey("profileData")) {
                    profileJson = JSONObject(bundle.getString("profileData"))
                    investorName = profileJson.optString("investorName")
                }
                if (profileJson.has("nseid")) {
                    profileJson.optString("nseid")
                }
                // The investor code key depends on the selected exchange
                investorCode = if (exchangeType == "1") {
                    // For example, exchange "1" with profile {"customerid":"C1"} and no iinNo key
                    // gives investor code "C1".
                    if (profileJson.has("iinNo")) profileJson.optString("iinNo") else profileJson.optString("customerid")
                } else if (exchangeType == "2") {
                    // When neither key is present, optString returns "", so the code view is left
                    // blank.
                    if (profileJson.has("ucc")) profileJson.optString("ucc") else profileJson.optString("uccNumber")
                } else {
                    if (profileJson.has("can")) profileJson.optString("can") else profileJson.optString("canNumber")
                }
                binding?.investorNameView?.text = investorName
                binding?.investorCodeView?.text = investorCode
            } catch (e: Exception) {
            }
        }
    }
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Inserts the prompt at index 0 of the caller's own list, so a list of two ARNs becomes
         * three entries with "Select ARN" first. Exceptions are swallowed, leaving the dropdown
         * unchanged.
         */
        fun populateArnDropdown(activity: TransferHoldingActivity, arnList: ArrayList<String>) {
            try {
                arnList.add(0, "Select ARN")
                val adapter = ArrayAdapter(activity, R.layout.spinner_view, arnList)
                adapter.setDropDownViewResource(R.layout.spinner_view_dropdown)
                activity.binding?.arnDropdown?.setAdapter(adapter)
                activity.binding?.arnDropdown?.onItemClickListener = AdapterClickListener(1, activity)
            } catch (e: Exception) {
            }
        }
    }
    /**
     * The exchange is fixed when the callback is constructed, not read from the activity when the
     * response arrives.
     */
    private class SchemeLookupCallback internal constructor(private val exchange: String, private val activity: TransferHoldingActivity) : Function1<String, Unit> {
        override fun invoke(response: String) {
            try {
                val responseObject = JSONObject(response)
                // A status of 0 counts as success. Any other status shows the server's message in
                // an alert dialog and leaves the scheme fields untouched.
                if (responseObject.optInt("status") == DEFAULT_FLAG) {
                    val resultObject = responseObject.optJSONObject("result")
                    var dataArray = JSONArray()
                    if (resultObject != null) {
                        dataArray = resultObject.optJSONArray("data")!!
                    }
                    // Only the first element is used. An empty array leaves the previously stored
                    // scheme id and name as they were.
                    if (dataArray.length() > 0) {
                        val schemeObject = dataArray[0] as JSONObject
                        // Any exchange value other than "1", including "3", writes to the BSE
                        // fields.
                        if (exchange == "1") {
                            activity.nseSchemeId = schemeObject.optString("schid")
                            activity.nseSchemeName = schemeObject.optString("name")
                        } else {
                            activity.bseSchemeId = schemeObject.optString("schid")
                            activity.bseSchemeName = schemeObject.optString("name")
                        }
                    }
                } else {
                    (activity.application as AppApplication).showAlertDialog(activity, "", responseObject.optString("message"), "message")
                }
            } catch (_: Exception) {
            }
        }
    }
    /**
     * The query flag comes from the activity's exchangeType, while the field that receives the
     * result comes from exchangeCode, so the two are chosen independently.
     */
    fun fetchSchemeHoldings(investmentType: String, schemeGroupId: String, exchangeCode: String) {
        val exchangeFlag = if (exchangeType == "1") {
            "&hasNSECode=true"
        } else if (exchangeType == "2") {
            "&hasBSECode=true"
        } else {
            "&hasMFUCode=true"
        }
        // For example, subType "SWO", group "12", type "L" and exchangeType "2" produce query text
        // "subType=SWO&schemeGroupId=12&investmentType=L&hasBSECode=true". The non-broker URL adds
        // the selected user after that.
        val url: String = if (mSession.isLoggedIn() && mSession.getUserType().equals("broker")) {
            "https://" + mSession.getDomainName() + mSession.getBasePath() + ApiUrls.brokerSchemeUrl +
                    "subType=" + subType +
                    "&schemeGroupId=" + schemeGroupId +
                    "&investmentType=" + investmentType + exchangeFlag
        } else {
            "https://" + mSession.getDomainName() + mSession.getBasePath() + ApiUrls.clientSchemeUrl +
                    "subType=" + subType +
                    "&schemeGroupId=" + schemeGroupId +
                    "&investmentType=" + investmentType + exchangeFlag +
                    "&selectedUser=" + ConfigJsonUtil.getSelectedUser(mSession)
        }
        // Shown here as well as through the progress lambda, which hides it when loading reports
        // false.
        LoaderUtils.show(this@TransferHoldingActivity)
        // The status lambda acts only on 401, showing the session-expired dialog. Other status
        // codes are not handled in this lambda.
        ApiRequest(this, mSession).send(url, { loading ->
            if (loading) LoaderUtils.show(this@TransferHoldingActivity) else LoaderUtils.hide()
        }, SchemeLookupCallback(exchangeCode, this@TransferHoldingActivity), { error ->
            ApiHelper.handleError(error, mSession, this@TransferHoldingActivity, "")
        }, { statusCode ->
            if (statusCode == 401) {
                (application as AppApplication).showAlertDialog(this@TransferHoldingActivity, getString(R.string.txt_session_expired), getString(R.string.txt_please_login_again_for_continue), "sessionExpired")
            }
        })
    }
}
