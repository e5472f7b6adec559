/*
 * Declares two callbacks, onAllowPremession and onDissAllowPremession, through which an
 * implementer receives one of two outcomes.
 */
package com.quarador.android.widget;

public interface OnRequestPremessionResultListener {
	public void onAllowPremession();
	public void onDissAllowPremession();
}
