/*
 * Builds a callback that does nothing and one that passes each event to two callbacks in turn.
 */
package com.telroren.logipol.core.util;

public class CallbackUtil {
	private CallbackUtil() {
	}

	public static ICallback nullCallback() {
		return new ICallback() {
			public void callback(CallbackEvent event) {
			}
		};
	}

	public static ICallback chainCallback(final ICallback cb1,
			final ICallback cb2) {
		return new ICallback() {
			public void callback(CallbackEvent event) {
				// If cb1 throws, cb2 is not called.
				cb1.callback(event);
				cb2.callback(event);
			}
		};
	}
}
