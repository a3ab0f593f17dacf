/*
 * Credits gold when a payment succeeds: onPaySuccess adds the paid amount through addGold, then
 * shows a success toast, and a failure of that toast is only logged.
 */
package com.solbelor.kulajump.pay;

import android.content.Context;

import com.solbelor.kulajump.GameSettings;
import com.solbelor.kulajump.R;
import com.solbelor.pay.FelpayReceiver;
import com.solbelor.pay.PaymentInfo;
import com.solbelor.util.ToastUtil;

public class PaymentReceiver extends FelpayReceiver {
	@Override
	public void onPaySuccess(Context context, PaymentInfo payInfo) {
		addGold(context, payInfo.amount);
		try {
			ToastUtil.show(context,
					R.string.pay_successful);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A negative in-memory balance is left as is, and the stored Gold value is updated instead: a
	 * stored 50 plus a payment of 100 writes 150.
	 */
	public void addGold(Context context, int gold) {
		if (GameSettings.gold >= 0) {
			GameSettings.gold += gold;
			com.solbelor.util.prefs.PreferenceStore.putInt(context, "Gold",
					GameSettings.gold);
		} else {
			int explorerGold = com.solbelor.util.prefs.PreferenceStore.getInt(context,
					"Gold", 0);
			explorerGold += gold;
			com.solbelor.util.prefs.PreferenceStore.putInt(context, "Gold",
					explorerGold);
		}
	}
}
