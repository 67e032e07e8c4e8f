/* Stand-in for LeanCloud's AVOSCloud (a plain stand-in of the SMS sign-in service): requestSMSCode makes a random
 * 6-digit code, keeps it per phone for ttl minutes and "sends" it as an android.util.Log line (tag "AVOSCloud",
 * "SMS to <phone>: <code>"); verifySMSCodeInBackground compares and answers on the main looper. */
package com.avos.avoscloud;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AVOSCloud {

	private static final String TAG = "AVOSCloud";
	private static final SecureRandom random = new SecureRandom();
	private static final Map<String, Sent> codes = new HashMap<String, Sent>();

	private static final class Sent {
		final String code;
		final long expires;

		Sent(String code, long expires) {
			this.code = code;
			this.expires = expires;
		}
	}

	public static void initialize(Context context, String applicationId, String clientKey) {
	}

	public static void setDebugLogEnabled(boolean enabled) {
	}

	/** Synchronous: returns once the code is "sent"; throws when there is no phone number. */
	public static void requestSMSCode(String phone, String name, String op, int ttl) throws AVException {
		if (phone == null || phone.trim().length() == 0) {
			throw new AVException("no phone number");
		}
		String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
		synchronized (codes) {
			codes.put(phone.trim(), new Sent(code, System.currentTimeMillis() + ttl * 60000L));
		}
		Log.i(TAG, "SMS to " + phone.trim() + ": " + code);
	}

	public static void verifySMSCodeInBackground(final String code, final String phone,
			final AVMobilePhoneVerifyCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Sent sent;
				synchronized (codes) {
					sent = phone == null ? null : codes.get(phone.trim());
				}
				boolean ok = sent != null && code != null && sent.code.equals(code.trim())
						&& System.currentTimeMillis() <= sent.expires;
				callback.done(ok ? null : new AVException("invalid SMS code"));
			}
		});
	}
}
