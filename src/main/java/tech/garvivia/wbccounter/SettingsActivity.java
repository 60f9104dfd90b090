/*
 * Shows the settings screen by putting a new SettingsFragment in place of the activity's content
 * view. The counter later reads the chosen total from the default shared preferences.
 */
package tech.garvivia.wbccounter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts SettingsFragment, which holds the "cells to count" setting that the counter reads.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }
}
