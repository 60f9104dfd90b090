/*
 * Shows a settings screen by inflating the preference hierarchy from the pref_visualizer XML
 * resource.
 */
package tech.garvivia.wbccounter;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_visualizer);
    }
}
