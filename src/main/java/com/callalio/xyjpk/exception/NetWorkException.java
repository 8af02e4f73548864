package com.callalio.xyjpk.exception;

/**
 * A request was not sent because the device has no network connection.
 */
public class NetWorkException extends Exception {

	/**
	 * The message becomes the exception's own message. No cause is kept.
	 */
	public NetWorkException(String message) {
		super(message);
	}
}
