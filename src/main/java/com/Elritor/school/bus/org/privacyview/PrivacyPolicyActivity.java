package com.Elritor.school.bus.org.privacyview;

import android.app.Activity;
import android.os.Bundle;

import com.Elritor.school.bus.org.R;

/**
 * Shows the game's privacy policy as scrollable text above the game; back closes it as any
 * activity.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
