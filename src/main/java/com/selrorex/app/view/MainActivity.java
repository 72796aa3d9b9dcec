package com.selrorex.app.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selrorex.arch.Provider;
import com.selrorex.model.config.ConfigUseCase;

/**
 * Hosts the trial or the free main screen, as config.xml says.
 */
public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            MainTypeFragment fragment = Provider.get(ConfigUseCase.class).getConfig().isTrial() ? new MainTrialFragment() : new MainFreeFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
