/*
 * Starts PictService once the device finishes booting, but only when the usePict flag in the
 * default shared preferences is true; other broadcasts, or a missing or false flag, do nothing.
 */
package jp.pelrovik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Receiver extends BroadcastReceiver {
	private SharedPreferences pref;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Preferences are read again on every broadcast, so the latest usePict value is used.
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		// ブートシーケンスが完了した時、usePictが有効ならPictサービス起動
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) && pref.getBoolean("usePict", false)) {
			// ここで、サービスを起動する
			Intent i = new Intent(context, PictService.class);
			context.startService(i);
		}
	}
}
