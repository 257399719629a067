/*
 * Plays the default notification sound plus a short vibration, or posts a single status-bar
 * notification that opens a given intent when tapped. Both paths need only a Context.
 */
package com.veltenor.lykit.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

/**
 * New-message alerts: a sound and a vibration while the app is in the foreground, a status-bar
 * notification otherwise.
 */
public class NotificationHelper {

	private static final String CHANNEL_ID = "lykit_message";
	/**
	 * Every notification uses this one id, which is how a newer one replaces the previous one.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static final long VIBRATE_MILLIS = 300;

	public static void playAlert(Context context) {
		Ringtone ringtone = RingtoneManager.getRingtone(context,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// getRingtone gives null when no default sound can be resolved; the vibration still runs.
		if (ringtone != null) {
			ringtone.play();
		}
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_MILLIS);
	}

	/**
	 * Tapping the notification starts the intent; a newer notification replaces the previous one.
	 */
	public static void showNotification(Context context, Intent intent, int smallIcon, String title, String text) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Runs on each show; the channel's name is taken from the current title, and
			// re-creating an existing channel id does not make a second channel.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for equal intents and
		// swaps in the new extras; FLAG_IMMUTABLE stops the receiving side from filling it in.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// Auto-cancel removes the notification from the status bar once it is tapped.
		builder.setSmallIcon(smallIcon)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
