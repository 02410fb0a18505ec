package lorvabex.activity;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;
import helper.AppConfigStore;
import lorvabex.R;
import lorvabex.common.onboarding.signature.ProfileDetailsActivity;

/**
 * The app's start: one button a screen. A screen whose caller is not in this app takes its
 * extras from the stored session.
 */
public class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        AppConfigStore store = AppConfigStore.getInstance(this);
        findViewById(R.id.btnProfile).setOnClickListener(view -> startActivity(
                new Intent(this, ProfileDetailsActivity.class)
                        .putExtra("result", store.getClientObject().toString())));
    }
}
