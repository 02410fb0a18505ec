/*
 * Runs the add-bank screen. On start it loads the account types and the bank list, the search
 * button looks up the typed IFSC, submit posts the new account, and a picked file is uploaded as
 * proof. The handlers it builds each receive this activity. Submit reads the public fields
 * ifscFound, bankCodes and bankNames, which no method here sets. Every request builds its URL from
 * the stored domain and base path.
 */
package lorvabex.client.bank;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.android.volley.toolbox.Volley;

import addbank.AccountTypeSelectionListener;
import addbank.AddBankJsonRequest;
import addbank.BankListResponseHandler;
import addbank.ErrorToastHandler;
import addbank.FileUploadRequest;
import addbank.IfscResponseHandler;
import addbank.NoOpResponseHandler;
import addbank.SessionErrorListener;
import addbank.SessionExpiredHandler;
import addbank.ShowBankListLoaderHandler;
import addbank.ShowBindingVisibleHandler;
import base.BaseActivity;
import callbacks.ErrorListener;
import common.ApiUrls;
import config.ConfigJsonUtil;
import core.LoaderUtils;
import databinding.AddBankBinding;
import helper.ApiHelper;
import helper.AppConfigStore;
import listeners.NetworkResponseListener;
import listeners.ResponseListener;
import lorvabex.R;
import lorvabex.activity.AppApplication;
import network.ApiRequest;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Adds a bank account (type, bank, number, IFSC looked up), then uploads a proof of it. */
public class AddBankActivity extends BaseActivity {
    /**
     * Request code that marks the proof picker's result in onActivityResult.
     */
    public static final int PICK_PROOF = 7;
    public AddBankBinding binding;
    /**
     * Holds each account type's object in spinner order, beside its description in the spinner.
     */
    public List<JSONObject> accountTypes = new ArrayList<>();
    /**
     * Starts empty, so a submit before any type is chosen sends an empty "accType".
     */
    public String selectedAccType = "";
    public AppConfigStore appConfigStore;
    /**
     * Both arrays are read by the bank spinner's position, so they must line up with the names it
     * shows. Position 2 sends bankCodes[2] and bankNames[2].
     */
    public String[] bankCodes;
    public String[] bankNames;
    public ArrayList<String> bankNameList = new ArrayList<>();
    /**
     * Submit refuses to send while this is false.
     */
    public boolean ifscFound;
    public AppApplication appApplication;
    public String appId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_bank);
        appConfigStore = AppConfigStore.getInstance(this);
        appApplication = (AppApplication) getApplication();
        binding.toolbar.tvTitle.setText(R.string.txt_add_bank);
        binding.toolbar.ivBack.setOnClickListener(view -> finish());
        binding.accountTypeSpinner.setOnItemSelectedListener(new AccountTypeSelectionListener(this));
        // The typed IFSC is trimmed and URL-encoded, then appended straight after the path as the
        // "ifsc" query value.
        binding.searchIfscButton.setOnClickListener(view -> new ApiRequest(this, appConfigStore).send(
                url(ApiUrls.IFSC_DETAILS) + "ifsc=" + Uri.encode(ifsc()), new ShowBindingVisibleHandler(this),
                new IfscResponseHandler(this), new ErrorToastHandler(this), new SessionExpiredHandler(this)));
        binding.submitButton.setOnClickListener(view -> submit());
        binding.uploadButton.setOnClickListener(view ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_PROOF));
        ApiRequest api = new ApiRequest(this, appConfigStore);
        // The account-type load shows no loader and ignores errors and status codes.
        api.send(url(ApiUrls.ACCOUNT_TYPES), loading -> Unit.INSTANCE, response -> {
            List<String> descriptions = new ArrayList<>();
            JSONArray types = result(response);
            // A null array from result() skips the loop and leaves the spinner empty.
            for (int i = 0; types != null && i < types.length(); i++) {
                accountTypes.add(types.optJSONObject(i));
                descriptions.add(types.optJSONObject(i).optString("description"));
            }
            binding.accountTypeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, descriptions));
            return Unit.INSTANCE;
        }, NoOpResponseHandler.INSTANCE, status -> Unit.INSTANCE);
        api.send(url(ApiUrls.BANK_LIST), new ShowBankListLoaderHandler(this), new BankListResponseHandler(this),
                NoOpResponseHandler.INSTANCE, new SessionExpiredHandler(this));
    }

    /** Fills the bank spinner with the bank names. */
    public static void populateBankSpinner(AddBankActivity activity, List<String> names) {
        activity.binding.bankSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
    }

    /**
     * Returns the "result" array, or null when the reply isn't JSON or holds no array there.
     */
    private static JSONArray result(String response) {
        try {
            return new JSONObject(response).optJSONArray("result");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Prefixes https plus the stored domain and base path; callers append any query text to the
     * result.
     */
    private String url(String path) {
        return "https://" + appConfigStore.getDomainName() + appConfigStore.getBasePath() + path;
    }

    private String ifsc() {
        return binding.ifscText.getText().toString().trim();
    }

    /** Sends the chosen type and bank, the account number and the looked-up IFSC. */
    public void submit() {
        int bank = binding.bankSpinner.getSelectedItemPosition();
        // getSelectedItemPosition returns -1 when the spinner has nothing selected, for example
        // before the bank list arrives. That case and an unchecked IFSC both stop here.
        if (!ifscFound || bank < 0) {
            ApiHelper.showSnackbar(binding.submitButton, getString(R.string.txt_verify_ifsc_first), this);
            return;
        }
        Ref.ObjectRef url = new Ref.ObjectRef();
        url.element = url(ApiUrls.ADD_BANK);
        JSONObject body = new JSONObject();
        // A JSONException is rethrown unchecked, so no request goes out with a partial body.
        try {
            body.put("accType", selectedAccType).put("bankCode", bankCodes[bank]).put("bankName", bankNames[bank])
                    .put("accountNumber", binding.accountNumberText.getText().toString().trim()).put("ifsc", ifsc())
                    .put("branch", binding.branchText.getText().toString()).put("address", binding.addressText.getText().toString())
                    .put("selectedUser", ConfigJsonUtil.getSelectedUser(appConfigStore));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AddBankJsonRequest request = new AddBankJsonRequest(url, body, this, new ResponseListener(this), new handlers.ErrorListener(this));
        request.setRetryPolicy(new SessionErrorListener(this));
        LoaderUtils.show(this);
        // Volley.newRequestQueue makes and starts a new queue for this one request.
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a result with no URI.
        if (requestCode != PICK_PROOF || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri file = data.getData();
        // try-with-resources closes the stream once the bytes are read and the upload is queued.
        // Any exception while opening or reading ends in the general message.
        try (InputStream in = getContentResolver().openInputStream(file)) {
            LoaderUtils.show(this);
            // The whole file is read into memory and sent with the URI's last path segment as its
            // name.
            Volley.newRequestQueue(this).add(new FileUploadRequest(url(ApiUrls.UPLOAD_BANK_PROOF), file.getLastPathSegment(),
                    this, ByteStreamsKt.readBytes(in), new NetworkResponseListener(this), new ErrorListener(this)));
        } catch (Exception e) {
            ApiHelper.showSnackbar(binding.uploadButton, getString(R.string.txt_something_went_wrong), this);
        }
    }
}
