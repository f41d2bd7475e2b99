/*
 * Stand-in for the Flurry Analytics SDK (com.flurry.android), an outside analytics service that cannot
 * be had here. It keeps the three calls the game makes and sends nothing anywhere.
 */
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {

	/**
	 * Does nothing here; the real SDK starts an analytics session.
	 */
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void onEvent(String eventId, Map<String, String> parameters) {
	}
}
