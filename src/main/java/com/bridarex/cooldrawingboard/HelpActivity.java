/*
 * Inflates the help layout through view binding, lets the toolbar's navigation button finish the
 * activity, and loads a page bundled with the app into the WebView.
 */
package com.bridarex.cooldrawingboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bridarex.cooldrawingboard.databinding.ActivityHelpBinding;

/**
 * The help page (assets/help.html) under a toolbar whose navigation button closes the screen.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelpBinding binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.webviewHelp.loadUrl("file:///android_asset/help.html");
    }
}
