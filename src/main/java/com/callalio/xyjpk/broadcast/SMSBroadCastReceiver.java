package com.callalio.xyjpk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads incoming SMS (android.provider.Telephony.SMS_RECEIVED) and hands the verification code,
 * the first run of 4 to 8 digits in the text, to its listener.
 */
public class SMSBroadCastReceiver extends BroadcastReceiver {

	/**
	 * The lookarounds stop a match inside a longer number: "123456789" gives none, while "code
	 * 1234." gives "1234".
	 */
	private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

	private BroadcastListener listener;

	public void setListener(BroadcastListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		// Without a listener the message is ignored, so set one before registering.
		if (extras == null || listener == null) {
			return;
		}
		Object[] pdus = (Object[]) extras.get("pdus");
		if (pdus == null) {
			return;
		}
		// createFromPdu needs it to tell 3GPP from 3GPP2 parts.
		String format = extras.getString("format");
		// A long message comes in several parts; their text is joined before the code is looked for.
		StringBuilder body = new StringBuilder();
		for (Object pdu : pdus) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
			if (message != null && message.getMessageBody() != null) {
				body.append(message.getMessageBody());
			}
		}
		Matcher matcher = CODE_PATTERN.matcher(body);
		if (matcher.find()) {
			listener.onCodeReceived(matcher.group());
		}
	}
}
