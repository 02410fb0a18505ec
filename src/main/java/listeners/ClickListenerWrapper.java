package listeners;

import android.app.Activity;
import android.view.View;

/** The back button's click listener: closes the screen it sits on. The type picks no branch here. */
public final class ClickListenerWrapper implements View.OnClickListener {
    private final Activity activity;

    public ClickListenerWrapper(int type, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing this screen returns to the one below it, as back does.
        activity.finish();
    }
}
