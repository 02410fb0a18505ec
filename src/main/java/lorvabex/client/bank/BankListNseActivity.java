/*
 * Shows the NSE bank list using two GET calls. The first, made on create with the selected user,
 * is answered by BankListResponseListener, and downloadBankFile fetches the named file, saves it
 * and fills the list. Both calls go through fetch, which hands the raw network response to the
 * listener instead of parsing a body. The banks list is shared between the file parsing and the
 * RecyclerView adapter, which reads it on every bind.
 */
package lorvabex.client.bank;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import addbank.BankListResponseListener;
import base.BaseActivity;
import common.ApiUrls;
import config.ConfigJsonUtil;
import databinding.BankListBinding;
import dialogs.ProgressBarDialog;
import helper.ApiHelper;
import helper.AppConfigStore;
import lorvabex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The NSE bank list: the server names its file, which is downloaded, kept and shown a bank a row. */
public class BankListNseActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1001;
    public AppConfigStore appConfigStore;
    public BankListBinding binding;
    /**
     * Where the last download was written under the app's files directory; null until one
     * succeeds.
     */
    public File bankFile;
    /**
     * Appended to and never cleared, so a second download adds its rows after the first.
     */
    public final List<String> banks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_list);
        appConfigStore = AppConfigStore.getInstance(this);
        binding.toolbar.tvTitle.setText(R.string.txt_nse_bank_list);
        binding.toolbar.ivBack.setOnClickListener(view -> finish());
        binding.bankList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads banks directly, so notifyDataSetChanged is what brings new rows on
        // screen.
        binding.bankList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return banks.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(banks.get(position));
            }
        });
        // The dialog is shown before the first call and passed on, so the download can dismiss it.
        ProgressBarDialog progressBar = new ProgressBarDialog();
        progressBar.show(0, this, getString(R.string.txt_please_wait));
        // One listener object serves as both success and error listener of the first call.
        BankListResponseListener listener = new BankListResponseListener(this, progressBar);
        fetch(ApiUrls.NSE_BANK_LIST + "selectedUser=" + ConfigJsonUtil.getSelectedUser(appConfigStore), listener, listener);
    }

    /** Downloads the named file, keeps it in the app's files and shows its banks ("code,name" rows after a header). */
    public void downloadBankFile(String filename, ProgressBarDialog progressBar) {
        fetch(ApiUrls.NSE_BANK_DOWNLOAD + "filename=" + Uri.encode(filename), response -> {
            // Dismissed first, so the dialog closes even when the write below fails.
            progressBar.getDialog().dismiss();
            bankFile = new File(getFilesDir(), filename);
            try (FileOutputStream out = new FileOutputStream(bankFile)) {
                out.write(response.data);
            } catch (IOException e) {
                ApiHelper.showSnackbar(binding.bankList, getString(R.string.txt_something_went_wrong), this);
                return;
            }
            // Row 0 is a header and is skipped. A row "001,Alpha Bank" shows as "Alpha Bank
            // (001)", because the split happens only at the first comma and commas in the name
            // stay. A row with no comma shows as is, and trim removes a trailing carriage return
            // from the name.
            String[] rows = new String(response.data, StandardCharsets.UTF_8).split("\n");
            for (int i = 1; i < rows.length; i++) {
                String[] bank = rows[i].split(",", 2);
                banks.add(bank.length < 2 ? rows[i] : bank[1].trim() + " (" + bank[0] + ")");
            }
            binding.bankList.getAdapter().notifyDataSetChanged();
        }, new BankListResponseListener(progressBar, this));
    }

    /**
     * Each call makes a new request queue and a request whose response type is the raw
     * NetworkResponse, so listeners get the status, headers and bytes.
     */
    private void fetch(String path, Response.Listener<NetworkResponse> listener, Response.ErrorListener error) {
        String url = "https://" + appConfigStore.getDomainName() + appConfigStore.getBasePath() + path;
        Volley.newRequestQueue(this).add(new Request<NetworkResponse>(Request.Method.GET, url, error) {
            @Override
            public Map<String, String> getHeaders() {
                return ApiHelper.getHeaders(appConfigStore);
            }

            @Override
            protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
                // Runs on Volley's worker thread for each reply before delivery, then succeeds
                // with the whole response and its parsed cache headers.
                ApiHelper.handleNetworkResponse(appConfigStore, response, getApplicationContext());
                return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(NetworkResponse response) {
                // Delivered on the main thread, so listeners may touch views.
                listener.onResponse(response);
            }
        });
    }
}
