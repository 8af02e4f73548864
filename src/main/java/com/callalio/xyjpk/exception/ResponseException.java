package com.callalio.xyjpk.exception;

/**
 * The server answered with a status other than "ok"; the status goes into the exception's own
 * message, the server's message is kept for the user.
 */
public class ResponseException extends Exception {

	private final String errorMessage;

	/**
	 * Example: status "fail" with message "bad key" gives getMessage() "response status fail: bad
	 * key".
	 */
	public ResponseException(String status, String errorMessage) {
		super("response status " + status + ": " + errorMessage);
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
