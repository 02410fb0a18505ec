/*
 * Handles the text reply of a fund list request for FundListFragment. It parses the JSON, gathers
 * each entry of result.data into a fresh fundList on the fragment, and shows a snackbar with the
 * server message when status is non-zero. The finally block then publishes whatever was gathered.
 * A non-empty batch is appended to the fragment's allFunds and handed to the adapter. An empty
 * batch is handed to the adapter too, followed by a no-data snackbar. The fragment's adapter and
 * binding must be initialized before invoke runs, or the null checks throw.
 */
package app.funds;

import lorvabex.R;

import helper.ApiHelper;

import java.util.ArrayList;

import databinding.FundListBinding;

import adapter.FundAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FundListResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FundListFragment fragment;

    public FundListResponseHandler(FundListFragment fundListFragment) {
        // The 1 passed to Lambda is the arity: invoke takes exactly one argument, the response
        // string, and the cast fails for anything else.
        super(1);
        this.fragment = fundListFragment;
    }

    @Override
    public final Object invoke(Object value) {
        String response = (String) value;
        FundListFragment fundListFragment = this.fragment;
        // A new list for each reply, so funds from an earlier call never carry over into fundList;
        // allFunds is the list that grows across replies.
        fundListFragment.fundList = new ArrayList<>();
        try {
            JSONObject reply = new JSONObject(response);
            // optInt yields 0 when status is missing or not a number, so such a reply is handled
            // as a success and goes on to read result.data.
            if (reply.optInt("status") == 0) {
                // A reply without result or data throws JSONException, like an unparsable one.
                JSONArray data = reply.getJSONObject("result").getJSONArray("data");
                if (data.length() > 0) {
                    int length = data.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject fund = data.getJSONObject(i);
                        ArrayList<JSONObject> fundList = fundListFragment.fundList;
                        if (fundList == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFundList");
                            throw null;
                        }
                        fundList.add(fund);
                    }
                }
            } else {
                FundListBinding fundListBinding = fundListFragment.binding;
                if (fundListBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // optString gives an empty string when message is absent, so the snackbar can
                // appear with no text; it is anchored on the recycler view.
                ApiHelper.showSnackbar(fundListBinding.recycleView, reply.optString("message"), fundListFragment.requireActivity());
            }
        } catch (JSONException e) {
            // an unparsable response leaves the list empty
        } finally {
            // the list is published for every outcome, also when another failure is rethrown
            ArrayList<JSONObject> fundList = fundListFragment.fundList;
            if (fundList == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFundList");
                throw null;
            }
            // Example: a reply with 3 funds appends those 3 to allFunds, but the adapter gets only
            // fundList, the same 3. A reply with 0 funds clears the adapter and shows the no-data
            // snackbar.
            if (fundList.size() > 0) {
                ArrayList allFunds = fundListFragment.allFunds;
                ArrayList<JSONObject> newFunds = fundListFragment.fundList;
                if (newFunds == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFundList");
                    throw null;
                }
                allFunds.addAll(newFunds);
                FundAdapter fundAdapter = fundListFragment.adapter;
                if (fundAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                ArrayList<JSONObject> shownFunds = fundListFragment.fundList;
                if (shownFunds == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFundList");
                    throw null;
                }
                fundAdapter.setFunds(shownFunds);
            } else {
                FundAdapter fundAdapter = fundListFragment.adapter;
                if (fundAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                ArrayList<JSONObject> shownFunds = fundListFragment.fundList;
                if (shownFunds == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFundList");
                    throw null;
                }
                fundAdapter.setFunds(shownFunds);
                FundListBinding fundListBinding = fundListFragment.binding;
                if (fundListBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ApiHelper.showSnackbar(fundListBinding.recycleView, fundListFragment.getString(R.string.no_data_available), fundListFragment.requireActivity());
            }
        }
        // Function1 needs a return value; Unit carries nothing.
        return kotlin.Unit.INSTANCE;
    }
}
