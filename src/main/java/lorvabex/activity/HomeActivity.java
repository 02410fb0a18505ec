/*
 * Wires every button of the home layout in onCreate, either to start an activity or to add a
 * fragment to the container. Extras for screens that take caller data are read from AppConfigStore
 * when the button is tapped, not when the screen is created. A client saved after onCreate is
 * therefore still passed, and with no stored client the JSON is "{}".
 */
package lorvabex.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.funds.FundListFragment;
import filter.DateFilterFragment;
import app.orders.OrdersFragment;
import base.BaseActivity;
import config.ConfigJsonUtil;
import helper.AppConfigStore;
import lorvabex.R;
import lorvabex.client.fragments.mandate.BseMandateFormActivity;
import lorvabex.client.fragments.mandate.BseUploadMandateActivity;
import lorvabex.client.fragments.mandate.MandateListActivity;
import lorvabex.client.fragments.mandate.NseUploadMandateActivity;
import lorvabex.client.bank.AddBankActivity;
import lorvabex.client.bank.BankListNseActivity;
import lorvabex.common.onboarding.OnBoardingActivity;
import lorvabex.client.activity.TransferHoldingActivity;
import lorvabex.client.fragments.mandate.MfuMandateFormActivity;
import lorvabex.client.fragments.mandate.NseMandateFormActivity;
import lorvabex.common.alltransactions.BseTransactionActivity;
import lorvabex.common.alltransactions.MfuTransactionActivity;
import lorvabex.common.onboarding.signature.ProfileDetailsActivity;
import orders.BseOrdersActivity;
import report.DateRangeReportFragment;

/**
 * The app's start: one button a screen; a fragment shows over the buttons in the container.
 * A screen whose caller is not in this app takes its extras from the stored session.
 */
public class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Every click lambda shares this one store. Each lambda reads the preferences when it
        // runs.
        AppConfigStore store = AppConfigStore.getInstance(this);
        // The profile screen gets the whole client JSON as the "result" string. It is "{}" when
        // none is stored, because getJson falls back to an empty object.
        findViewById(R.id.btnProfile).setOnClickListener(view -> startActivity(
                new Intent(this, ProfileDetailsActivity.class)
                        .putExtra("result", store.getClientObject().toString())));
        // BSE orders and the other screens started with a bare Intent get no extras from here.
        findViewById(R.id.btnBseOrders).setOnClickListener(view -> startActivity(new Intent(this, BseOrdersActivity.class)));
        // The NSE orders, funds, date filter and report buttons go through show with a new
        // fragment each tap. Repeated taps therefore stack several fragments and back-stack
        // entries.
        findViewById(R.id.btnNseOrders).setOnClickListener(view -> show(new OrdersFragment()));
        findViewById(R.id.btnFunds).setOnClickListener(view -> show(new FundListFragment()));
        // Both upload screens get the same extras from mandateUpload and differ only in their
        // class.
        findViewById(R.id.btnBseMandateUpload).setOnClickListener(view -> startActivity(mandateUpload(BseUploadMandateActivity.class, store)));
        findViewById(R.id.btnNseMandateUpload).setOnClickListener(view -> startActivity(mandateUpload(NseUploadMandateActivity.class, store)));
        findViewById(R.id.btnAddBank).setOnClickListener(view -> startActivity(new Intent(this, AddBankActivity.class)));
        findViewById(R.id.btnNseBankList).setOnClickListener(view -> startActivity(new Intent(this, BankListNseActivity.class)));
        findViewById(R.id.btnOnboarding).setOnClickListener(view -> startActivity(new Intent(this, OnBoardingActivity.class)));
        // The transfer screen gets the exchange from ConfigJsonUtil.getPlatformType and the client
        // JSON under "profileData", not under "result".
        findViewById(R.id.btnTransferHolding).setOnClickListener(view -> startActivity(
                new Intent(this, TransferHoldingActivity.class)
                        .putExtra("exchange", ConfigJsonUtil.getPlatformType(store))
                        .putExtra("profileData", store.getClientObject().toString())));
        // optString gives "" when the client has no "email", so the verification screen then
        // starts with an empty address.
        findViewById(R.id.btnEmailOtp).setOnClickListener(view -> startActivity(new Intent(this, EmailVerificationActivity.class)
                .putExtra("email", store.getClientObject().optString("email"))));
        findViewById(R.id.btnMandateList).setOnClickListener(view -> startActivity(new Intent(this, MandateListActivity.class)));
        // Each of the three mandate form screens receives the client JSON under "result", as the
        // profile screen does.
        findViewById(R.id.btnBseMandateForm).setOnClickListener(view -> startActivity(
                new Intent(this, BseMandateFormActivity.class).putExtra("result", store.getClientObject().toString())));
        findViewById(R.id.btnNseMandateForm).setOnClickListener(view -> startActivity(
                new Intent(this, NseMandateFormActivity.class).putExtra("result", store.getClientObject().toString())));
        findViewById(R.id.btnMfuMandateForm).setOnClickListener(view -> startActivity(
                new Intent(this, MfuMandateFormActivity.class).putExtra("result", store.getClientObject().toString())));
        findViewById(R.id.btnDateFilter).setOnClickListener(view -> show(new DateFilterFragment()));
        findViewById(R.id.btnDateRangeReport).setOnClickListener(view -> show(new DateRangeReportFragment()));
        findViewById(R.id.btnBseTransaction).setOnClickListener(view -> startActivity(new Intent(this, BseTransactionActivity.class)));
        findViewById(R.id.btnMfuTransaction).setOnClickListener(view -> startActivity(new Intent(this, MfuTransactionActivity.class)));
    }

    /** An upload screen for the stored client, as the profile button opens its screen. */
    private Intent mandateUpload(Class<?> screen, AppConfigStore store) {
        // "onscreen" is stored as the String "false", so getBooleanExtra would not see it; it must
        // be read with getStringExtra. "appid" is always empty from this screen.
        return new Intent(this, screen).putExtra("result", store.getClientObject().toString())
                .putExtra("appid", "").putExtra("onscreen", "false");
    }

    /** Shows the fragment in the container; back returns to the buttons. */
    public void show(Fragment fragment) {
        // add keeps earlier fragments beneath the new one rather than replacing them.
        // addToBackStack(null) lets back pop one transaction at a time, down to the buttons.
        // commit runs asynchronously, after the current message.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit();
    }
}
