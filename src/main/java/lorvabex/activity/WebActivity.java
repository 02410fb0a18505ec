/*
 * Opens a web page full screen, with the title and URL taken from the intent's extras. Back on the
 * toolbar closes the screen, and the loader's visibility follows page loads.
 */
package lorvabex.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import base.BaseActivity;
import lorvabex.R;

/** Shows the page of the "url" extra under the "title" extra, with a spinner if "isShowLoader". */
public class WebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        View loader = findViewById(R.id.webLoader);
        // When the extra is absent, no loader is shown.
        boolean showLoader = getIntent().getBooleanExtra("isShowLoader", false);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient keeps link taps inside this view and gives the page start and finish
        // callbacks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page shows the loader only when the extra asked for it.
                loader.setVisibility(showLoader ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden on every finish, whichever way the start set it.
                loader.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
