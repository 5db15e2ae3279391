/*
 * Shows the options screen from R.xml.options; PreferenceActivity keeps the values in the default
 * shared preferences, the same store Prefs reads.
 */
package com.elletor.xdrqjb;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class OptionActivity extends PreferenceActivity {
	@Override@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addPreferencesFromResource(R.xml.options);
	}
}
