package broker;

import android.content.Context;

import helper.ApiHelper;
import helper.AppConfigStore;

/** The signed-in broker's details, as the stored session holds them. */
public final class BrokerInfo {
    private final String info;

    public BrokerInfo(Context context) {
        // Read once at construction; later session changes don't show in toString.
        this.info = ApiHelper.getBrokerInfo(AppConfigStore.getInstance(context)).toString();
    }

    @Override
    public String toString() {
        return info;
    }
}
