package com.callalio.xyjpk.broadcast;

/**
 * Receives what SMSBroadCastReceiver read from an incoming message: the verification code.
 */
public interface BroadcastListener {

	/**
	 * Called from onReceive, once per message that holds a code.
	 */
	void onCodeReceived(String code);
}
