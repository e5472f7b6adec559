/*
 * Single-method callback that receives a user ID string.
 */
package com.quarador.android.loaddata.newloaddata;

public interface OnCookIDListener {
	
	/* 描述：当用户ID过期时，通过该函数回传用户ID。
	 * */
	public void onCookID(String userID);
}
