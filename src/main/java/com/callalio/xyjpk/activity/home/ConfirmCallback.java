/*
 * Callback pair that a confirmation dialog reports to: a confirm carrying the dialog's type, or a
 * cancel.
 */
package com.callalio.xyjpk.activity.home;

public interface ConfirmCallback {

	void onConfirm(int type);

	void onCancel();

}
