package com.bw.cloudpos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 最小化: shows the home screen and leaves the POS where it was, in the background.
 */
public class IntoTheBackgroundActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(home);
		finish();
	}
}
