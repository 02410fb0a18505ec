/*
 * Shows the application id from the intent and, on each press of the button, posts that id to the
 * onboarding document path through send(). The reply's result message goes into the status view.
 */
package lorvabex.common.onboarding

import android.os.Bundle
import android.widget.TextView
import base.BaseActivity
import common.ApiUrls
import lorvabex.R
import onboarding.ui.DocSubmitSessionErrorHandler
import org.json.JSONObject

/** Sends the onboarding document of the application (extra applicationId) and shows the server's answer. */
class DocSubmitActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doc_submit)
        val id = intent.getStringExtra("applicationId")
        findViewById<TextView>(R.id.tvApplicationId)!!.text = getString(R.string.txt_application, id)
        findViewById<TextView>(R.id.btnSubmitDocument)!!.setOnClickListener {
            // A missing extra makes id null, and org.json's put with a null value drops the key,
            // so the body then lacks applicationId. getJSONObject and getString throw if the reply
            // lacks result or message.
            send(this, ApiUrls.ONBOARDING_DOCUMENT, JSONObject().put("applicationId", id), DocSubmitSessionErrorHandler(this)) {
                findViewById<TextView>(R.id.tvDocumentStatus)!!.text = it.getJSONObject("result").getString("message")
            }
        }
    }
}
