package network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import helper.ApiHelper
import helper.AppConfigStore
import org.json.JSONObject

/**
 * One Volley request with the shared session headers. `loading` gets true when it starts and
 * false when it ends, `error` gets each failure and `status` the HTTP code of an error reply;
 * `policy`, when given, is each request's retry policy.
 */
class ApiRequest @JvmOverloads constructor(private val context: Context, private val store: AppConfigStore,
                                           private val policy: RetryPolicy? = null) {

    /** GET: the reply's body as text. */
    fun send(url: String, loading: (Boolean) -> Unit, response: (String) -> Unit,
             error: (VolleyError) -> Unit, status: (Int) -> Unit) {
        // loading(true) fires before the request is queued, and loading(false) before response or
        // error, so the loader is already off when they run.
        loading(true)
        add(object : StringRequest(Method.GET, url, Response.Listener { loading(false); response(it) },
            errorListener(loading, error, status)) {
            override fun getHeaders(): Map<String, String> = ApiHelper.getHeaders(store)
            override fun parseNetworkResponse(reply: NetworkResponse): Response<String> {
                // Runs on each reply before the body is parsed.
                ApiHelper.handleNetworkResponse(store, reply, context.applicationContext)
                return super.parseNetworkResponse(reply)
            }
        })
    }

    /** POST of a JSON body: the reply as a JSON object. */
    fun post(url: String, body: JSONObject, loading: (Boolean) -> Unit, response: (JSONObject) -> Unit,
             error: (VolleyError) -> Unit, status: (Int) -> Unit) {
        loading(true)
        add(object : JsonObjectRequest(Method.POST, url, body, Response.Listener { loading(false); response(it) },
            errorListener(loading, error, status)) {
            override fun getHeaders(): Map<String, String> = ApiHelper.getHeaders(store)
            override fun parseNetworkResponse(reply: NetworkResponse): Response<JSONObject> {
                ApiHelper.handleNetworkResponse(store, reply, context.applicationContext)
                return super.parseNetworkResponse(reply)
            }
        })
    }

    private fun errorListener(loading: (Boolean) -> Unit, error: (VolleyError) -> Unit, status: (Int) -> Unit) =
        Response.ErrorListener {
            loading(false)
            error(it)
            // status follows only a reply from the server; a timeout or no connection gives error
            // without status.
            it.networkResponse?.let { reply -> status(reply.statusCode) }
        }

    private fun add(request: Request<*>) {
        // Without a policy, Volley's default retry policy stays.
        if (policy != null) request.retryPolicy = policy
        // Each request gets a new queue.
        Volley.newRequestQueue(context).add(request)
    }
}
