package com.google.android.material.datepicker;

import android.view.View;

import lorvabex.client.fragments.mandate.NseUploadMandateActivity;

/** Submit on the NSE upload screen (the app's own listener): creates the mandate with the uploaded file. */
public final class SubmitClickListener implements View.OnClickListener {
    public final int id;
    public final NseUploadMandateActivity activity;

    public SubmitClickListener(int id, NseUploadMandateActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.createMandate(activity.fileName);
    }
}
