package com.bw.cloudpos;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host as Android runs this app (targetSdkVersion 19): an implicit service intent such as the scale service's
 * "com.thyb.weight" is bound, as Android does below targetSdkVersion 21; Robolectric refuses it whatever the target.
 */
@Implements(className = "android.app.ContextImpl")
public class TargetSdkHost extends ShadowContextImpl {

	@Implementation
	@Override
	protected void validateServiceIntent(Intent service) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(service);
		}
	}
}
