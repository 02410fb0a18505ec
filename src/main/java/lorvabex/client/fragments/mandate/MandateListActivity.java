/*
 * Shows the client's mandates in a vertical RecyclerView and fetches them again on every resume.
 * onCreate creates the store, an empty adapter and the list, and onResume's request relies on the
 * store being there. The adapter and the request's handlers both get this activity back as their
 * callback. url() builds each request address from the stored domain, base path, platform and
 * investor id, so one helper serves any mandate path.
 */
package lorvabex.client.fragments.mandate;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mandate.MandateListAdapter;
import app.mandate.MandateListRequest;
import base.BaseActivity;
import callback.MandateListCallback;
import com.android.volley.toolbox.Volley;
import common.ApiUrls;
import config.ConfigJsonUtil;
import core.LoaderUtils;
import handlers.MandateListErrorHandler;
import handlers.MandateListResponseHandler;
import helper.AppConfigStore;
import kotlin.jvm.internal.Ref;
import lorvabex.R;

import java.util.ArrayList;

import org.json.JSONObject;

/** The client's mandates on the stored platform; loaded each time the screen shows, so a mandate changed meanwhile shows its new state. */
public class MandateListActivity extends BaseActivity implements MandateListCallback {
    public AppConfigStore appConfigStore;
    public MandateListAdapter adapter;

    public AppConfigStore getAppConfigStore() {
        return appConfigStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandate_list);
        appConfigStore = AppConfigStore.getInstance(this);
        adapter = new MandateListAdapter(this, new ArrayList<>(), this);
        RecyclerView list = findViewById(R.id.rvMandates);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoaderUtils.show(this);
        // An empty JSONObject stands for the mandate here, so optString finds no code and the list
        // URL ends with an empty mandateCode value.
        Volley.newRequestQueue(this).add(new MandateListRequest(url(ApiUrls.MANDATE_LIST, new JSONObject()), this,
                new MandateListResponseHandler(this), new MandateListErrorHandler(this)));
    }

    /** The path's URL for the platform, the client and the mandate's code (NSE unique ref. no., BSE mandate code). */
    public Ref.ObjectRef<String> url(String path, JSONObject mandate) {
        String platform = ConfigJsonUtil.getPlatformType(appConfigStore);
        Ref.ObjectRef<String> url = new Ref.ObjectRef<>();
        // The path is joined straight to platform= with no separator, so any ? or & must come from
        // the path itself. Example: platform "1" with {"uniqueRefNo":"U1"} ends in
        // &mandateCode=U1; any other platform reads uccMandateCode instead.
        url.element = "https://" + appConfigStore.getDomainName() + appConfigStore.getBasePath() + path + "platform=" + platform
                + "&investorUid=" + ConfigJsonUtil.getInvestorUid(appConfigStore)
                + "&mandateCode=" + mandate.optString("1".equals(platform) ? "uniqueRefNo" : "uccMandateCode");
        return url;
    }
}
