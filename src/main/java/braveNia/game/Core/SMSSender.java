package braveNia.game.Core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import braveNia.game.android.Static;

/**
 * Carrier billing by premium SMS. The message is paid when the carrier reports it sent.
 */
public class SMSSender {
	/** True from the send until the carrier's answer; all input is dropped meanwhile. */
	public static boolean isSending = false;

	// Keyword, short codes and their prices (đ) as shown in the confirm dialogs. Placeholders: the
	// real ones come with the carrier contract.
	public static String CUPHAP = "GAME";
	public static String DAUSO_LUUDIEM = "8100";
	public static String DAUSO_MUAVANG = "8500";
	public static int TIEN_LUU_DIEM = 1000;
	public static int TIEN_MUAVANG = 5000;

	private static int nSent = 0;

	/**
	 * Sends body to number. onSuccess runs only if the carrier reports the message sent
	 * (RESULT_OK), onFail on any other answer or if the send itself fails. Exactly one of them runs,
	 * on the UI thread.
	 */
	public static void sendSMSToConfirmReward(String body, String number, final Event onSuccess, final Event onFail) {
		isSending = true;
		final Context ctx = Static.App;
		final String action = "braveNia.game.SMS_SENT_" + (nSent++);
		BroadcastReceiver receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				ctx.unregisterReceiver(this);
				isSending = false;
				if (getResultCode() == Activity.RESULT_OK)
					onSuccess.action();
				else
					onFail.action();
			}
		};
		boolean isRegistered = false;
		try {
			ctx.registerReceiver(receiver, new IntentFilter(action));
			isRegistered = true;
			PendingIntent sent = PendingIntent.getBroadcast(ctx, 0, new Intent(action).setPackage(ctx.getPackageName()),
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
			SmsManager.getDefault().sendTextMessage(number, null, body, sent, null);
		} catch (Exception e) {
			e.printStackTrace();
			if (isRegistered)
				ctx.unregisterReceiver(receiver);
			isSending = false;
			onFail.action();
		}
	}
}
