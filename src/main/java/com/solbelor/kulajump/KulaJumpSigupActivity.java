/*
 * Sets up the inherited sign-up screen with no skip, an empty message and the app's name and icon,
 * then chooses where to go when it closes.
 */
package com.solbelor.kulajump;

import android.content.Intent;

import com.solbelor.bannerad.signup.SignUpActivity;

public class KulaJumpSigupActivity extends SignUpActivity {
	@Override
	public void initDefaults() {
		enableSkip = false;
		message = "";
		appName = getString(R.string.app_name);
		iconResId = R.drawable.icon3;
	}

	@Override
	public void onSignUpComplete() {
	}

	@Override
	public void leaveSignUp() {
		// A missing "from" extra counts as true, so the activity just finishes; only an explicit
		// false launches KulaJump first.
		final boolean isFromMenuActivity = getIntent().getBooleanExtra("from",
				true);
		if (!isFromMenuActivity) {
			startActivity(new Intent(this, KulaJump.class));
		}
		finish();

	}
}
