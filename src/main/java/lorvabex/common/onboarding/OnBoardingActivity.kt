/*
 * Hosts the applicant and host fragments on one screen and, on Send, gathers their current choices
 * into one JSON body for the onboarding path. The reply's result.applicationId opens
 * DocSubmitActivity under the same extra name that screen reads. The top-level send() is shared
 * with that screen and builds its URL from the stored domain and base path.
 */
package lorvabex.common.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.android.volley.RetryPolicy
import common.ApiUrls
import core.LoaderUtils
import helper.ApiHelper
import helper.AppConfigStore
import lorvabex.R
import network.ApiRequest
import onboarding.ui.ApplicantFragment
import onboarding.ui.HostFragment
import onboarding.ui.OnBoardingSessionErrorHandler
import org.json.JSONObject

/** Onboarding: the applicant and host steps on one screen; Send posts their choices, then the document screen opens. */
class OnBoardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        val applicant = ApplicantFragment()
        val host = HostFragment()
        // commitNow adds both fragments before onCreate returns, so they are attached by the time
        // Send can be pressed.
        supportFragmentManager.beginTransaction().add(R.id.applicantContainer, applicant).add(R.id.hostContainer, host).commitNow()
        findViewById<View>(R.id.btnSend)!!.setOnClickListener {
            // The fields are read at click time, so the body carries the choices as they stand
            // then; a null value removes its key.
            val body = JSONObject().put("accountType", applicant.accountType)
                .put("firstSelfFamily", applicant.firstSelfFamily).put("secondSelfFamily", applicant.secondSelfFamily)
                .put("thirdSelfFamily", applicant.thirdSelfFamily).put("fourthSelfFamily", applicant.fourthSelfFamily)
                .put("residenceType", host.residenceType).put("item", host.selectedItem)
            send(this, ApiUrls.ONBOARDING, body, OnBoardingSessionErrorHandler(this)) { reply ->
                startActivity(Intent(this, DocSubmitActivity::class.java)
                    .putExtra("applicationId", reply.getJSONObject("result").getString("applicationId")))
            }
        }
    }
}

/** Posts the body with the loader showing; errors go to the error display (a 401's dialog shows once). */
fun send(activity: BaseActivity, path: String, body: JSONObject, policy: RetryPolicy, done: (JSONObject) -> Unit) {
    val store = AppConfigStore.getInstance(activity)
    // true from the loading callback shows the loader and false hides it. The status callback does
    // nothing, so failures reach only handleError.
    ApiRequest(activity, store, policy).post("https://" + store.domainName + store.basePath + path, body,
        { if (it) LoaderUtils.show(activity) else LoaderUtils.hide() }, done,
        { ApiHelper.handleError(it, store, activity, "") }, {})
}
