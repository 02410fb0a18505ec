package app.funds;

import androidx.recyclerview.widget.RecyclerView;

import lorvabex.R;

import helper.ApiHelper;

import java.util.ArrayList;

import databinding.FundListBinding;

import adapter.FundAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the fund list response: it rebuilds the fragment's fund list from the "result.data"
 * array and always hands that list to the adapter, even when it is empty.
 */
public final class FundListResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FundListFragment fragment;

    public FundListResponseHandler(FundListFragment fundListFragment) {
        super(1);
        this.fragment = fundListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        FundListFragment fundListFragment = this.fragment;
        // A fresh list is made on every response, so rows from an earlier call never mix into this
        // one.
        fundListFragment.fundList = new ArrayList<>();
        try {
            JSONObject jSON = new JSONObject(str);
            // Only status 0 counts as success; any other value shows the server's "message"
            // instead.
            if (jSON.optInt("status") == 0) {
                // A reply without result or data throws JSONException, like an unparsable one.
                JSONArray optJSONArray = jSON.getJSONObject("result").getJSONArray("data");
                if (optJSONArray.length() > 0) {
                    int length = optJSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = optJSONArray.getJSONObject(i);
                        ArrayList<JSONObject> arrayList = fundListFragment.fundList;
                        // A null list never gets past this check, and the same pattern guards
                        // every field read below.
                        if (arrayList == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFundList");
                            throw null;
                        }
                        arrayList.add(jSONObject);
                    }
                }
            } else {
                FundListBinding fundListBinding = fundListFragment.binding;
                if (fundListBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = fundListBinding.recycleView;
                String optString = jSON.optString("message");
                // On a non-zero status the list stays empty, so the finally block then also shows
                // the no-data message after this error.
                ApiHelper.showSnackbar(recyclerView, optString, fundListFragment.requireActivity());
            }
        } catch (JSONException e) {
            // an unparsable response leaves the list empty
        } finally {
            // the list is published for every outcome, also when another failure is rethrown
            ArrayList<JSONObject> arrayList2 = fundListFragment.fundList;
            if (arrayList2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFundList");
                throw null;
            }
            if (arrayList2.size() > 0) {
                // Unlike the fund list, allFunds is appended to and never cleared here, so it
                // grows with each response that has rows.
                ArrayList arrayList3 = fundListFragment.allFunds;
                ArrayList<JSONObject> arrayList4 = fundListFragment.fundList;
                if (arrayList4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFundList");
                    throw null;
                }
                arrayList3.addAll(arrayList4);
                FundAdapter fundAdapter = fundListFragment.adapter;
                if (fundAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                ArrayList<JSONObject> arrayList5 = fundListFragment.fundList;
                if (arrayList5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFundList");
                    throw null;
                }
                fundAdapter.setFunds(arrayList5);
            } else {
                // An empty list is still passed to the adapter so that rows from an earlier load
                // are cleared.
                FundAdapter fundAdapter = fundListFragment.adapter;
                if (fundAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                ArrayList<JSONObject> arrayList5 = fundListFragment.fundList;
                if (arrayList5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFundList");
                    throw null;
                }
                fundAdapter.setFunds(arrayList5);
                FundListBinding fundListBinding3 = fundListFragment.binding;
                if (fundListBinding3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView2 = fundListBinding3.recycleView;
                String string = fundListFragment.getString(R.string.no_data_available);
                ApiHelper.showSnackbar(recyclerView2, string, fundListFragment.requireActivity());
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
