package com.quarador.android;

/**
 * 框架消息侦听接口. FrameworkManager.LSMsgCall hands each message to the listeners in turn;
 * a listener that returns Boolean.TRUE stops the broadcast.
 */
public interface ILSMsgListener {
	Object onLSMsg(int msgType, Object... params);
}
