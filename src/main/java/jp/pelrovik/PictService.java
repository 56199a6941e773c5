/*
 * Keeps an ongoing notification that mirrors the battery state while the service runs. onCreate
 * registers a battery-changed receiver, and onDestroy unregisters it and cancels the
 * notifications, so the notification lasts as long as the service. Each broadcast rebuilds the
 * title (status, plug, percentage) and the text (voltage, temperature, health) and picks an icon
 * color. The color comes from the index PelroVikActivity saved for the charging or normal state,
 * and the notification is then posted again.
 */
package jp.pelrovik;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

public class PictService extends Service {
	
	/**
	 * Overwritten on every broadcast, so these fields hold only the latest reading.
	 */
	private String title;
	private String text;
	private int batteryLevel;
	private boolean isCharging;
	
	private SharedPreferences pref;
	
	private String[] colors = {"white", "yellow", "red", "pink", "lime", "aqua"};
	
	/**
	 * Returning null means the service cannot be bound. It is only started and stopped.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The battery broadcast is sticky, so registering here triggers a first notification
		// straight away.
		IntentFilter filter = new IntentFilter();
    	filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    	registerReceiver(myReceiver, filter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(myReceiver);
		NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}
	
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				int status = intent.getIntExtra("status", 0);
				switch (status) {
				case BatteryManager.BATTERY_STATUS_CHARGING:
					title = getString(R.string.charging);
					// Only the charging status sets this flag. A full battery uses the normal
					// color.
					isCharging = true;
					break;
				case BatteryManager.BATTERY_STATUS_FULL:
					title = getString(R.string.full);
					isCharging = false;
					break;
				default:
					title = getString(R.string.not_charging);
					isCharging = false;
					break;
				}
				title = title + " ";
				int plug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				switch (plug) {
				case BatteryManager.BATTERY_PLUGGED_AC:
					title = title + "(AC) ";
					break;
				case BatteryManager.BATTERY_PLUGGED_USB:
					title = title + "(USB) ";
					break;
				default:
					break;
				}
				int level = intent.getIntExtra("level", 0);
				int scale = intent.getIntExtra("scale", 0);
				// Whole-number percentage. For example, level 7 with scale 100 gives 7, and the
				// title ends in "7%".
				batteryLevel = level*100/scale;
				title = title + batteryLevel + "%";
				int voltage = intent.getIntExtra("voltage", 0);
				text = "PelroVik : " + voltage + "mV ";
				int temperature = intent.getIntExtra("temperature", 0)/10;
				if (pref.getBoolean("useFahrenheit", false)) {
					text = text + (temperature*9/5+32) + "\u00B0F ";
				} else {
					text = text + temperature + "\u00B0C ";
				}
				int health = intent.getIntExtra("health", 0);
				switch (health) {
				case BatteryManager.BATTERY_HEALTH_GOOD:
					text = text + getString(R.string.good);
					break;
				case BatteryManager.BATTERY_HEALTH_OVERHEAT:
					text = text + getString(R.string.overheat);
					break;
				case BatteryManager.BATTERY_HEALTH_DEAD:
					text = text + getString(R.string.dead);
					break;
				case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
					text = text + getString(R.string.over_voltage);
					break;
				case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
					text = text + getString(R.string.something_wrong);
					break;
				default:
					text = text + getString(R.string.unknown);
					break;
				}
				
				// Defaults match the activity's: 1 while charging, 0 otherwise. For example,
				// stored index 4 selects drawable pict_lime.
				int num;
				if (isCharging) {
					num = pref.getInt("chargeColor", 1);
				} else {
					num = pref.getInt("normalColor", 0);
				}
				int resId = getResources().getIdentifier("pict_"+colors[num], "drawable", getPackageName());
				
				Intent newIntent = new Intent(context, PelroVikActivity.class);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, newIntent, 0);
				
				NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
				
				
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				// The second argument is the icon's level, set to the battery percentage, which a
				// level-list drawable can use to choose its image.
				builder.setSmallIcon(resId, batteryLevel);
				builder.setContentTitle(title);
				builder.setContentText(text);
				builder.setContentIntent(contentIntent);
				builder.setWhen(System.currentTimeMillis());
				Notification notification = builder.build();
				// Assigning flags replaces any flags the builder set with only FLAG_NO_CLEAR, so
				// clearing all notifications does not remove this one.
				notification.flags = Notification.FLAG_NO_CLEAR;
				// Everything is cancelled, then the notification is posted under the fixed id
				// app_name, so only one is shown. Tapping it opens PelroVikActivity.
				notificationManager.cancelAll();
				notificationManager.notify(R.string.app_name, notification);
			}
		}
	};

}
