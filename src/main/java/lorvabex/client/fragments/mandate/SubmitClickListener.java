package lorvabex.client.fragments.mandate;

import android.view.View;

/** Submit on the NSE upload screen: creates the mandate with the uploaded file. */
public final class SubmitClickListener implements View.OnClickListener {
    public final int id;
    public final NseUploadMandateActivity activity;

    public SubmitClickListener(int id, NseUploadMandateActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // fileName is read at click time, so it is the name the latest upload reply stored.
        activity.createMandate(activity.fileName);
    }
}
