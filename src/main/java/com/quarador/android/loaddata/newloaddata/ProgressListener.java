/*
 * Single-method callback that reports a transferred amount as a long.
 */
package com.quarador.android.loaddata.newloaddata;

public abstract interface ProgressListener
{
	public abstract void transferred(long num);
}
