/*
 * Fills a read-only profile screen from a JSON object passed in the launching intent's "result"
 * extra. onCreate does all the work in one pass. It inflates the data-bound layout, takes the
 * domain from the intent or the stored session, and parses the JSON. It then reads account id,
 * holding, mobile, email, investor name, PAN, nominees and up to five bank accounts, picking JSON
 * keys by the platform type that ConfigJsonUtil reports for the session. Along the way it copies
 * domain, result, id and appid into the bundle field. Any exception escapes through rethrow with
 * its original type.
 */
package lorvabex.common.onboarding.signature;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.BankAdapter;

import base.BaseActivity;

import bindings.ProfileDetailsBinding;

import broker.BrokerInfo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import collections.IterableUtil;

import lorvabex.R;

import helper.AppConfigStore;

import java.util.ArrayList;
import java.util.List;

import listeners.ClickListenerWrapper;

import model.BankAccount;

import org.json.JSONObject;

import kotlin.text.StringsKt;
import kotlin.text.Regex;

import config.ConfigJsonUtil;

public final class ProfileDetailsActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Built fresh in onCreate with only complete accounts (all four fields non-empty), then handed
     * to bankAdapter as its items list.
     */
    public ArrayList<BankAccount> bankList;
    /**
     * Created once in onCreate and attached to rvBank before the bank list is filled, so the list
     * is swapped in afterwards rather than passed to the constructor.
     */
    public BankAdapter bankAdapter;
    /**
     * Collects the "domain_name", "result", "nseid" and "appid" strings during onCreate; each put
     * replaces any earlier value under the same key.
     */
    public Bundle bundle;
    public ProfileDetailsBinding binding;
    /**
     * Comes from the intent's "domain_name" extra when present, otherwise from the session's
     * stored domain name.
     */
    public String domainName = "";
    /**
     * Parsed once from the intent's "result" extra; every later field read in onCreate goes
     * through this object.
     */
    public JSONObject jsonObject;
    public AppConfigStore session;

    /**
     * Set only for non-broker logins, from "customerid", "uccNumber" or "canNumber" depending on
     * platform type; for broker logins it keeps its previous value, which is null on a fresh
     * instance.
     */
    public String accountNumber;
    /**
     * Becomes "NA" when the JSON "mobileNo" is empty or the literal text "null", otherwise the raw
     * value.
     */
    public String mobileNumber = "";
    public String email = "";
    /**
     * The nominee fields stay "" unless the matching JSON name is non-empty and not the text
     * "null". An empty value is later dropped from the joined nominee text, so "" here means no
     * nominee.
     */
    public String nominee1 = "";
    public String nominee2 = "";
    public String nominee3 = "";

    /**
     * Everything runs inside one try block whose catch hands the throwable to rethrow. A JSON
     * parse failure or a null extra ends onCreate with that same exception, not a wrapped one. The
     * steps run in a fixed order: binding and session first, because every later step reads
     * binding, session or jsonObject.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // setContentView both inflates the layout and makes it the activity's content, and it
            // returns the generated binding that the cast below narrows to ProfileDetailsBinding.
            ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile_details);
            Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
            ProfileDetailsBinding profileDetailsBinding = (ProfileDetailsBinding) contentBinding;
            this.binding = profileDetailsBinding;
            // Needed before the domain fallback and before every getPlatformType call below, which
            // all read this session.
            this.session = AppConfigStore.getInstance(this);
            new ArrayList<>();
            this.bundle = new Bundle();
            // Starts null and is assigned from binding only inside the two nominee branches near
            // the end of the method.
            ProfileDetailsBinding nomineeBinding = null;
            // Each "field == null" check below calls a Kotlin Intrinsics helper that throws
            // UninitializedPropertyAccessException naming the property, so the following "= null"
            // line never runs and the code only continues with a non-null value.
            if (profileDetailsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                profileDetailsBinding = null;
            }
            profileDetailsBinding.toolbar.tvTitle.setText(getString(R.string.txt_profile_details));
            ProfileDetailsBinding backBinding = this.binding;
            if (backBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                backBinding = null;
            }
            // Tapping the back icon goes through a ClickListenerWrapper built with this activity.
            backBinding.toolbar.ivBack.setOnClickListener(new ClickListenerWrapper(15, this));
            Intent intent = getIntent();
            String domain;
            // An explicit "domain_name" extra wins over the session value; hasExtra is true even
            // when the extra was stored as null.
            if (intent != null && intent.hasExtra("domain_name")) {
                domain = intent.getStringExtra("domain_name");
            } else {
                Intrinsics.checkNotNull(this.session);
                domain = this.session.getDomainName();
            }
            // Throws if the chosen domain is null, for example an intent extra present but null.
            Intrinsics.checkNotNull(domain);
            this.domainName = domain;
            // If the "result" extra is absent, String.valueOf turns null into the text "null",
            // which is not a JSON object, so the constructor throws JSONException and onCreate
            // fails through the outer catch.
            this.jsonObject = new JSONObject(String.valueOf(intent.getStringExtra("result")));
            Bundle domainBundle = this.bundle;
            if (domainBundle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBundle");
                domainBundle = null;
            }
            domainBundle.putString("domain_name", this.domainName);
            Bundle resultBundle = this.bundle;
            if (resultBundle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBundle");
                resultBundle = null;
            }
            JSONObject resultJson = this.jsonObject;
            if (resultJson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                resultJson = null;
            }
            resultBundle.putString("result", resultJson.toString());
            // idKey starts as "nseid" and becomes "uccid" off platform "1"; it only selects which
            // key is read at the checkNotNull below.
            String idKey = "nseid";
            // Platform "1" copies the JSON "nseid". Every other platform copies "bseid", but still
            // under the bundle key "nseid", so readers of the bundle always use that one key.
            if (Intrinsics.areEqual(ConfigJsonUtil.getPlatformType(this.session), "1")) {
                Bundle nseBundle = this.bundle;
                if (nseBundle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBundle");
                    nseBundle = null;
                }
                JSONObject nseJson = this.jsonObject;
                if (nseJson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    nseJson = null;
                }
                nseBundle.putString("nseid", nseJson.optString("nseid"));
            } else {
                Bundle bseBundle = this.bundle;
                if (bseBundle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBundle");
                    bseBundle = null;
                }
                JSONObject bseJson = this.jsonObject;
                if (bseJson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    bseJson = null;
                }
                bseBundle.putString("nseid", bseJson.optString("bseid"));
                idKey = "uccid";
            }
            JSONObject idJson = this.jsonObject;
            if (idJson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                idJson = null;
            }
            Intrinsics.checkNotNull(idJson.optString(idKey));
            JSONObject mobileJson = this.jsonObject;
            if (mobileJson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                mobileJson = null;
            }
            // optString returns "" for a missing key, so a missing or empty mobile and the literal
            // text "null" both end up as "NA".
            if (TextUtils.isEmpty(mobileJson.optString("mobileNo"))) {
                this.mobileNumber = "NA";
            } else {
                JSONObject mobileCheckJson = this.jsonObject;
                if (mobileCheckJson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    mobileCheckJson = null;
                }
                if (mobileCheckJson.optString("mobileNo").equals("null")) {
                    this.mobileNumber = "NA";
                } else {
                    JSONObject mobileValueJson = this.jsonObject;
                    if (mobileValueJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        mobileValueJson = null;
                    }
                    String mobile = mobileValueJson.optString("mobileNo");
                    Intrinsics.checkNotNull(mobile);
                    this.mobileNumber = mobile;
                }
            }
            JSONObject emailJson = this.jsonObject;
            if (emailJson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                emailJson = null;
            }
            // Only an empty value is replaced by "NA" here; unlike the mobile number, the text
            // "null" passes through unchanged.
            String emailValue = emailJson.optString("email");
            this.email = TextUtils.isEmpty(emailValue) ? "NA" : emailValue;
            String holdingText;
            // Platform type picks the source of both account id and holding: "1" uses "customerid"
            // and "holdingNatureDescription", "2" uses "uccNumber" and "holding", and anything
            // else uses "canNumber" and maps "holdingCode".
            if (Intrinsics.areEqual(ConfigJsonUtil.getPlatformType(this.session), "1")) {
                JSONObject userJson = this.jsonObject;
                if (userJson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    userJson = null;
                }
                // The comparison ignores case, so "Broker" or "BROKER" also take the branch that
                // leaves accountNumber unset.
                if (StringsKt.equals(userJson.optString("LoginUserType"), "broker", true)) {
                    new BrokerInfo(this).toString();
                } else {
                    JSONObject accountJson = this.jsonObject;
                    if (accountJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        accountJson = null;
                    }
                    this.accountNumber = accountJson.optString("customerid");
                }
                JSONObject holdingJson = this.jsonObject;
                if (holdingJson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    holdingJson = null;
                }
                // The description text is passed through ConfigJsonUtil.formatText before display;
                // the code path for platform "2" does the same with "holding".
                holdingText = ConfigJsonUtil.formatText(holdingJson.optString("holdingNatureDescription"));
            } else if (Intrinsics.areEqual(ConfigJsonUtil.getPlatformType(this.session), "2")) {
                JSONObject userJson = this.jsonObject;
                if (userJson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    userJson = null;
                }
                if (StringsKt.equals(userJson.optString("LoginUserType"), "broker", true)) {
                    new BrokerInfo(this).toString();
                } else {
                    JSONObject accountJson = this.jsonObject;
                    if (accountJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        accountJson = null;
                    }
                    this.accountNumber = accountJson.optString("uccNumber");
                }
                JSONObject holdingJson = this.jsonObject;
                if (holdingJson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    holdingJson = null;
                }
                holdingText = ConfigJsonUtil.formatText(holdingJson.optString("holding"));
            } else {
                JSONObject userJson = this.jsonObject;
                if (userJson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    userJson = null;
                }
                if (StringsKt.equals(userJson.optString("LoginUserType"), "broker", true)) {
                    new BrokerInfo(this).toString();
                } else {
                    JSONObject accountJson = this.jsonObject;
                    if (accountJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        accountJson = null;
                    }
                    this.accountNumber = accountJson.optString("canNumber");
                }
                JSONObject holdingJson = this.jsonObject;
                if (holdingJson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    holdingJson = null;
                }
                // The codes are compared case-sensitively: "SI" gives "Single", "JO" "Joint", "AS"
                // "Anyone or Survivor", "ES" "Either or Survivor". Any other value, including
                // "si", a missing key ("") or the text "null", gives "Not Available".
                String holdingCode = holdingJson.optString("holdingCode");
                if (holdingCode.equals("SI")) {
                    holdingText = "Single";
                } else {
                    JSONObject jointJson = this.jsonObject;
                    if (jointJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        jointJson = null;
                    }
                    if (jointJson.optString("holdingCode").equals("JO")) {
                        holdingText = "Joint";
                    } else {
                        JSONObject anyoneJson = this.jsonObject;
                        if (anyoneJson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                            anyoneJson = null;
                        }
                        if (anyoneJson.optString("holdingCode").equals("AS")) {
                            holdingText = "Anyone or Survivor";
                        } else {
                            JSONObject eitherJson = this.jsonObject;
                            if (eitherJson == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                                eitherJson = null;
                            }
                            if (eitherJson.optString("holdingCode").equals("ES")) {
                                holdingText = "Either or Survivor";
                            } else {
                                JSONObject eitherRecheckJson = this.jsonObject;
                                if (eitherRecheckJson == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                                    eitherRecheckJson = null;
                                }
                                if (eitherRecheckJson.optString("holdingCode").equals("ES")) {
                                    holdingText = "Either or Survivor";
                                } else {
                                    holdingText = "Not Available";
                                }
                            }
                        }
                    }
                }
            }
            ProfileDetailsBinding holdingBinding = this.binding;
            if (holdingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                holdingBinding = null;
            }
            // holdingText is assigned on every branch above, so a value always reaches tvHolding.
            holdingBinding.tvHolding.setText(holdingText);
            ProfileDetailsBinding clientIdBinding = this.binding;
            if (clientIdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                clientIdBinding = null;
            }
            // For a broker login accountNumber was never set in this call, so tvClientId receives
            // null on a fresh instance.
            clientIdBinding.tvClientId.setText(this.accountNumber);
            ProfileDetailsBinding mobileBinding = this.binding;
            if (mobileBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mobileBinding = null;
            }
            mobileBinding.tvMobile.setText(this.mobileNumber);
            ProfileDetailsBinding emailBinding = this.binding;
            if (emailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                emailBinding = null;
            }
            emailBinding.tvEmail.setText(this.email);
            Bundle appIdBundle = this.bundle;
            if (appIdBundle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBundle");
                appIdBundle = null;
            }
            JSONObject appIdJson = this.jsonObject;
            if (appIdJson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                appIdJson = null;
            }
            // optString gives "" when "appid" is absent, so the bundle always holds a string under
            // "appid".
            appIdBundle.putString("appid", appIdJson.optString("appid"));
            ProfileDetailsBinding nameBinding = this.binding;
            if (nameBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                nameBinding = null;
            }
            TextView nameView = nameBinding.tvInvestorName;
            JSONObject nameJson = this.jsonObject;
            if (nameJson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                nameJson = null;
            }
            // The investor name is formatted once and written to the view. The next lines read it
            // back from tvInvestorName rather than from the JSON, so they see the formatted text.
            nameView.setText(ConfigJsonUtil.formatText(nameJson.optString("investorName")));
            ProfileDetailsBinding nameTextBinding = this.binding;
            if (nameTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                nameTextBinding = null;
            }
            String investorName = nameTextBinding.tvInvestorName.getText().toString();
            // Stays "" unless "firstHolderPAN" passes the checks below, so tvPan shows an empty
            // text for a missing or "null" PAN.
            String panNumber = "";
            if (!Intrinsics.areEqual(investorName, "")) {
                // The initials are built here but not shown anywhere.
                String[] nameParts = new Regex(" ").split(investorName, 2).toArray(new String[0]);
                String initials = "";
                for (String namePart : nameParts) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(initials);
                    sb.append(namePart.charAt(0));
                    initials = sb.toString();
                }
            }
            JSONObject jh1Json = this.jsonObject;
            if (jh1Json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                jh1Json = null;
            }
            if (jh1Json.optString("JH1Name") != null) {
                JSONObject json = this.jsonObject;
                if (json == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    json = null;
                }
                String jh1Name = json.optString("JH1Name");
                Intrinsics.checkNotNullExpressionValue(jh1Name, "optString(...)");
                if (!TextUtils.isEmpty(jh1Name)) {
                    JSONObject nullCheckJson = this.jsonObject;
                    if (nullCheckJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        nullCheckJson = null;
                    }
                    if (!nullCheckJson.optString("JH1Name").equals("null")) {
                        JSONObject valueJson = this.jsonObject;
                        if (valueJson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                            valueJson = null;
                        }
                        ConfigJsonUtil.formatText(valueJson.optString("JH1Name"));
                    }
                }
            }
            JSONObject jh2Json = this.jsonObject;
            if (jh2Json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                jh2Json = null;
            }
            if (jh2Json.optString("JH2Name") != null) {
                JSONObject json = this.jsonObject;
                if (json == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    json = null;
                }
                String jh2Name = json.optString("JH2Name");
                Intrinsics.checkNotNullExpressionValue(jh2Name, "optString(...)");
                if (!TextUtils.isEmpty(jh2Name)) {
                    JSONObject nullCheckJson = this.jsonObject;
                    if (nullCheckJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        nullCheckJson = null;
                    }
                    if (!nullCheckJson.optString("JH2Name").equals("null")) {
                        JSONObject valueJson = this.jsonObject;
                        if (valueJson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                            valueJson = null;
                        }
                        ConfigJsonUtil.formatText(valueJson.optString("JH2Name"));
                    }
                }
            }
            JSONObject jh3Json = this.jsonObject;
            if (jh3Json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                jh3Json = null;
            }
            if (jh3Json.optString("JH3Name") != null) {
                JSONObject json = this.jsonObject;
                if (json == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    json = null;
                }
                String jh3Name = json.optString("JH3Name");
                Intrinsics.checkNotNullExpressionValue(jh3Name, "optString(...)");
                if (!TextUtils.isEmpty(jh3Name)) {
                    JSONObject nullCheckJson = this.jsonObject;
                    if (nullCheckJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        nullCheckJson = null;
                    }
                    if (!nullCheckJson.optString("JH3Name").equals("null")) {
                        JSONObject valueJson = this.jsonObject;
                        if (valueJson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                            valueJson = null;
                        }
                        ConfigJsonUtil.formatText(valueJson.optString("JH3Name"));
                    }
                }
            }
            JSONObject nominee1Json = this.jsonObject;
            if (nominee1Json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                nominee1Json = null;
            }
            // Each nominee is kept only if its JSON name is non-empty and not the literal text
            // "null", and is then passed through formatText; otherwise the field keeps its ""
            // default.
            if (nominee1Json.optString("nominee1Name") != null) {
                JSONObject json = this.jsonObject;
                if (json == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    json = null;
                }
                String nominee1Name = json.optString("nominee1Name");
                Intrinsics.checkNotNullExpressionValue(nominee1Name, "optString(...)");
                if (!TextUtils.isEmpty(nominee1Name)) {
                    JSONObject nullCheckJson = this.jsonObject;
                    if (nullCheckJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        nullCheckJson = null;
                    }
                    if (!nullCheckJson.optString("nominee1Name").equals("null")) {
                        JSONObject valueJson = this.jsonObject;
                        if (valueJson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                            valueJson = null;
                        }
                        this.nominee1 = ConfigJsonUtil.formatText(valueJson.optString("nominee1Name"));
                    }
                }
            }
            JSONObject nominee2Json = this.jsonObject;
            if (nominee2Json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                nominee2Json = null;
            }
            if (nominee2Json.optString("nominee2Name") != null) {
                JSONObject json = this.jsonObject;
                if (json == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    json = null;
                }
                String nominee2Name = json.optString("nominee2Name");
                Intrinsics.checkNotNullExpressionValue(nominee2Name, "optString(...)");
                if (!TextUtils.isEmpty(nominee2Name)) {
                    JSONObject nullCheckJson = this.jsonObject;
                    if (nullCheckJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        nullCheckJson = null;
                    }
                    if (!nullCheckJson.optString("nominee2Name").equals("null")) {
                        JSONObject valueJson = this.jsonObject;
                        if (valueJson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                            valueJson = null;
                        }
                        this.nominee2 = ConfigJsonUtil.formatText(valueJson.optString("nominee2Name"));
                    }
                }
            }
            JSONObject nominee3Json = this.jsonObject;
            if (nominee3Json == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                nominee3Json = null;
            }
            if (nominee3Json.optString("nominee3Name") != null) {
                JSONObject json = this.jsonObject;
                if (json == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    json = null;
                }
                String nominee3Name = json.optString("nominee3Name");
                Intrinsics.checkNotNullExpressionValue(nominee3Name, "optString(...)");
                if (!TextUtils.isEmpty(nominee3Name)) {
                    JSONObject nullCheckJson = this.jsonObject;
                    if (nullCheckJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        nullCheckJson = null;
                    }
                    if (!nullCheckJson.optString("nominee3Name").equals("null")) {
                        JSONObject valueJson = this.jsonObject;
                        if (valueJson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                            valueJson = null;
                        }
                        this.nominee3 = ConfigJsonUtil.formatText(valueJson.optString("nominee3Name"));
                    }
                }
            }
            JSONObject panJson = this.jsonObject;
            if (panJson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                panJson = null;
            }
            // Same gate as the nominees, but the PAN is kept as the raw JSON text with no
            // formatText call.
            if (panJson.optString("firstHolderPAN") != null) {
                JSONObject json = this.jsonObject;
                if (json == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                    json = null;
                }
                String firstHolderPan = json.optString("firstHolderPAN");
                Intrinsics.checkNotNullExpressionValue(firstHolderPan, "optString(...)");
                if (!TextUtils.isEmpty(firstHolderPan)) {
                    JSONObject nullCheckJson = this.jsonObject;
                    if (nullCheckJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        nullCheckJson = null;
                    }
                    if (!nullCheckJson.optString("firstHolderPAN").equals("null")) {
                        JSONObject valueJson = this.jsonObject;
                        if (valueJson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                            valueJson = null;
                        }
                        String pan = valueJson.optString("firstHolderPAN");
                        Intrinsics.checkNotNullExpressionValue(pan, "optString(...)");
                        panNumber = pan;
                    }
                }
            }
            ProfileDetailsBinding panBinding = this.binding;
            if (panBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                panBinding = null;
            }
            panBinding.tvPan.setText(panNumber);
            // Empty nominee fields are turned into nulls so filterNotNull drops them before
            // joining. Example: nominee1 "A", nominee2 "", nominee3 "C" gives ["A", null, "C"],
            // then ["A", "C"], then "A,C" with no stray commas.
            String[] nomineeNames = new String[3];
            String firstNominee = this.nominee1;
            boolean hasNominees = true;
            if (!(firstNominee.length() > 0)) {
                firstNominee = null;
            }
            nomineeNames[0] = firstNominee;
            String secondNominee = this.nominee2;
            if (!(secondNominee.length() > 0)) {
                secondNominee = null;
            }
            nomineeNames[1] = secondNominee;
            String thirdNominee = this.nominee3;
            if (!(thirdNominee.length() > 0)) {
                thirdNominee = null;
            }
            nomineeNames[2] = thirdNominee;
            String nominees = IterableUtil.joinToString(ArraysKt.filterNotNull(nomineeNames), ",", null, null, null, 62);
            // The joined text is empty only when all three nominee fields were empty, which clears
            // hasNominees.
            if (nominees.length() <= 0) {
                hasNominees = false;
            }
            // The nominee card is made visible in both branches; only the text differs, either the
            // joined names or "NA".
            if (hasNominees) {
                ProfileDetailsBinding cardBinding = this.binding;
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    cardBinding = null;
                }
                View nomineeCard = cardBinding.cvNominee;
                Intrinsics.checkNotNullExpressionValue(nomineeCard, "cvNominee");
                nomineeCard.setVisibility(View.VISIBLE);
                ProfileDetailsBinding textBinding = this.binding;
                if (textBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    nomineeBinding = textBinding;
                }
                nomineeBinding.tvNominee.setText(nominees);
            } else {
                ProfileDetailsBinding textBinding = this.binding;
                if (textBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    nomineeBinding = textBinding;
                }
                View nomineeCard = nomineeBinding.cvNominee;
                Intrinsics.checkNotNullExpressionValue(nomineeCard, "cvNominee");
                nomineeCard.setVisibility(View.VISIBLE);
                nomineeBinding.tvNominee.setText("NA");
            }
            // A new list on each onCreate, so accounts from an earlier run never carry over into
            // this one.
            this.bankList = new ArrayList<>();
            // A vertical list on this screen.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            ProfileDetailsBinding listBinding = this.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listBinding = null;
            }
            listBinding.rvBank.setLayoutManager(layoutManager);
            this.bankAdapter = new BankAdapter(this);
            ProfileDetailsBinding adapterBinding = this.binding;
            if (adapterBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                adapterBinding = null;
            }
            adapterBinding.rvBank.setAdapter(this.bankAdapter);
            // Reads numbered slots 1 to 5: keys "bankName1" … "bankName5" and the matching
            // "accountNo", "accountType" and "ifscCode"/"neftOrIfscCode" keys.
            for (int index = 1; index < 6; index++) {
                try {
                    JSONObject bankJson = this.jsonObject;
                    if (bankJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        bankJson = null;
                    }
                    // optStringOrEmpty maps a missing, empty or "null" value to "", so the length
                    // checks below treat all three cases as absent.
                    String bankName = optStringOrEmpty("bankName" + index, bankJson);
                    JSONObject accountNoJson = this.jsonObject;
                    if (accountNoJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        accountNoJson = null;
                    }
                    String accountNo = optStringOrEmpty("accountNo" + index, accountNoJson);
                    JSONObject accountTypeJson = this.jsonObject;
                    if (accountTypeJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        accountTypeJson = null;
                    }
                    String accountType = optStringOrEmpty("accountType" + index, accountTypeJson);
                    JSONObject ifscJson = this.jsonObject;
                    if (ifscJson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                        ifscJson = null;
                    }
                    String ifscCode = optStringOrEmpty("ifscCode" + index, ifscJson);
                    // When "ifscCodeN" yields nothing, the code from "neftOrIfscCodeN" is used
                    // instead; if both are absent the slot is skipped.
                    if (TextUtils.isEmpty(ifscCode)) {
                        JSONObject neftJson = this.jsonObject;
                        if (neftJson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mJSONObject");
                            neftJson = null;
                        }
                        ifscCode = optStringOrEmpty("neftOrIfscCode" + index, neftJson);
                    }
                    // An account is added only if all four values are non-empty; a slot missing
                    // any one field is skipped, and the loop still moves on to the next index.
                    if (bankName.length() > 0) {
                        if (accountNo.length() > 0) {
                            if (accountType.length() > 0) {
                                if (ifscCode.length() > 0) {
                                    // Constructor order is name, type, number, code, which differs
                                    // from the order the values are read above.
                                    BankAccount bankAccount = new BankAccount(bankName, accountType, accountNo, ifscCode);
                                    ArrayList<BankAccount> bankAccounts = this.bankList;
                                    if (bankAccounts == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("bankList");
                                        bankAccounts = null;
                                    }
                                    bankAccounts.add(bankAccount);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Stop reading further bank accounts at the first failure.
                    break;
                }
            }
            ArrayList<BankAccount> accountList = this.bankList;
            if (accountList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bankList");
                accountList = null;
            }
            // The "Bank" label is shown only when at least one complete account was found, and is
            // hidden otherwise.
            if (accountList.size() != 0) {
                ProfileDetailsBinding labelBinding = this.binding;
                if (labelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    labelBinding = null;
                }
                View bankLabel = labelBinding.tvBankLabel;
                Intrinsics.checkNotNullExpressionValue(bankLabel, "tvBankLabel");
                bankLabel.setVisibility(View.VISIBLE);
            } else {
                ProfileDetailsBinding labelBinding = this.binding;
                if (labelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    labelBinding = null;
                }
                View bankLabel = labelBinding.tvBankLabel;
                Intrinsics.checkNotNullExpressionValue(bankLabel, "tvBankLabel");
                bankLabel.setVisibility(View.GONE);
            }
            // The adapter's current items list is cleared and then replaced by bankList, and
            // notifyChanged is called so the adapter picks up the new list. An empty bankList
            // gives an empty list view, with the label already hidden above.
            BankAdapter bankAdapter = this.bankAdapter;
            if (bankAdapter != null) {
                ArrayList<BankAccount> accounts = this.bankList;
                if (accounts == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bankList");
                    accounts = null;
                }
                List<BankAccount> oldItems = bankAdapter.items;
                if (oldItems != null) {
                    oldItems.clear();
                }
                bankAdapter.items = accounts;
                bankAdapter.notifyChanged();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reads key from json as a string and returns "" for a missing key, an empty value or the
     * literal text "null"; any other value comes back as it is. Example: {"bankName1":"null"} with
     * key "bankName1" returns "", and {"accountNo2":"123"} with key "accountNo2" returns "123".
     * Throws if key is null.
     */
    public static String optStringOrEmpty(String key, JSONObject json) {
        Intrinsics.checkNotNullParameter(key, "key");
        String value = json.optString(key);
        // The value becomes null when it is null, has length 0, or equals "null"; the next check
        // then turns that null into "".
        if (!(value != null && (value.length() > 0)) || Intrinsics.areEqual(value, "null")) {
            value = null;
        }
        if (value == null) {
            return "";
        }
        return value;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is to a type parameter, so at run time it checks nothing and the original
        // throwable is thrown as is. At the call site T is inferred as an unchecked type, so a
        // checked exception passes out without being declared or wrapped.
        throw (T) thrown;
    }
}
