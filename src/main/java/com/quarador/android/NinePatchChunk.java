package com.quarador.android;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 9-patch 图片块(Res_png_9patch)的解析. Only the padding rectangle is read: after the flag byte,
 * the three counts and two 4-byte offsets come left, right, top, bottom as ints in the device's
 * byte order.
 */
public class NinePatchChunk {
	public final Rect mPaddings = new Rect();

	public static NinePatchChunk deserialize(byte[] chunk) {
		ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
		NinePatchChunk npc = new NinePatchChunk();
		buffer.position(12);
		npc.mPaddings.left = buffer.getInt();
		npc.mPaddings.right = buffer.getInt();
		npc.mPaddings.top = buffer.getInt();
		npc.mPaddings.bottom = buffer.getInt();
		return npc;
	}
}
