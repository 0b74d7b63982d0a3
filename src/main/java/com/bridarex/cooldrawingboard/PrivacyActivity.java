package com.bridarex.cooldrawingboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bridarex.cooldrawingboard.databinding.ActivityPrivacyBinding;

/**
 * The privacy statement (string privacy_statement, HTML) under a toolbar whose navigation button
 * closes the screen.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrivacyBinding binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.webviewPrivacy.loadDataWithBaseURL(null, getString(R.string.privacy_statement), "text/html", "utf-8", null);
    }
}
