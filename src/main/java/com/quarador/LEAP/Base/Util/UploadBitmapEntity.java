/*
 * Wraps an Android Bitmap as a single-part multipart/form-data body for an Apache HttpClient POST,
 * reporting progress to a ProcessHandler. The constructor compresses the bitmap to PNG in memory
 * and prebuilds the part header and closing boundary, so the content length is fixed before any
 * send. writeTo then streams header, image bytes and trailer in that order, calling onStart,
 * onProcess with a percentage, and onComplete or onError. A cancel flag on the handler aborts the
 * shared HttpPost mid-stream.
 */
package com.quarador.LEAP.Base.Util;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.AbstractHttpEntity;

/**
 * 上传图片实体类
 *
 */
public class UploadBitmapEntity extends AbstractHttpEntity implements Cloneable
{

	private Bitmap bitmap = null;
	private HttpPost request = null;
	private String bitmapName = null;
	private byte[] header = null;
	private byte[] trailer = null;
	/**
	 * Sum of header, PNG and trailer byte counts; it is both the reported Content-Length and the
	 * divisor for progress percentages.
	 */
	private long contentLength = 0;

	/**
	 * Holds the whole PNG in memory; writeTo rewinds it with reset() so each send starts at byte
	 * 0.
	 */
	private InputStream content = null;

	private ProcessHandler processHandler = null;

	public UploadBitmapEntity(Bitmap bitmap, HttpPost request, String filename, ProcessHandler processHandler)
			throws IOException
	{
		this.bitmap = bitmap;
		this.request = request;
		this.bitmapName = filename;
		this.processHandler = processHandler;

		buildMultipartBody();

	}

	/**
	 * 设置消息体
	 * 
	 * @throws IOException
	 */
	private void buildMultipartBody() throws IOException
	{

		// A null or empty name becomes a random UUID, which then names both the form field and the
		// file, each with a .png suffix.
		if (bitmapName == null || "".equals(bitmapName))
		{
			bitmapName = UUID.randomUUID().toString();
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encoding happens here in the constructor, so the byte count is known before writeTo
		// runs.
		bitmap.compress(Bitmap.CompressFormat.PNG, 9, baos);
		byte[] datas = baos.toByteArray();
		content = new ByteArrayInputStream(datas);
		baos.close();

		String BOUNDARY = "---------------------------7d4a6d158c9";

		StringBuffer sb = new StringBuffer();
		sb.append("--");
		sb.append(BOUNDARY);
		sb.append("\r\n");
		sb.append("Content-Disposition: form-data; name=" + "\"" + bitmapName + ".png" + "\"" + "; filename=" + "\""
				+ bitmapName + ".png" + "\"" + "\r\n");
		sb.append("Content-Type: application/octet-stream\r\n\r\n");
		header = sb.toString().getBytes();
		trailer = ("\r\n--" + BOUNDARY + "--\r\n").getBytes();
		// Decoding UTF-8 bytes as ISO-8859-1 and encoding back maps each byte to itself, so header
		// holds the UTF-8 bytes of the text and a non-ASCII name adds several bytes per character
		// to contentLength.
		header = new String(sb.toString().getBytes("utf-8"), "ISO8859-1").getBytes("ISO8859-1");
		trailer = new String(("\r\n--" + BOUNDARY + "--\r\n").getBytes("utf-8"), "ISO8859-1").getBytes("ISO8859-1");

		// The same boundary string must appear here and in the body, or the server cannot split
		// the part.
		this.setContentType("multipart/form-data; boundary=" + BOUNDARY);
		contentLength = header.length + datas.length + trailer.length;

	}

	@Override
	public InputStream getContent() throws IOException, IllegalStateException
	{
		// Returns the shared in-memory stream of image bytes only, without the multipart header or
		// trailer.
		return content;
	}

	@Override
	public long getContentLength()
	{
		return contentLength;
	}

	@Override
	public boolean isRepeatable()
	{
		// Repeatable because writeTo rewinds the byte-array stream, and closing a
		// ByteArrayInputStream has no effect, so the finally block does not stop a second send.
		return true;
	}

	@Override
	public boolean isStreaming()
	{
		return false;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException
	{

		try
		{

			if (outstream != null)
			{
				long total = 0;

				if (content != null)
				{

					if (processHandler != null)
					{
						processHandler.onStart(contentLength);
					}

					if (header != null)
					{
						outstream.write(header);
						if (processHandler != null)
						{
							total += header.length;
							// Percent is total divided by one hundredth of contentLength; for
							// contentLength 2000 and 500 bytes sent, 500 / 20 gives 25.
							processHandler.onProcess((long) (total / ((float) contentLength / 100)), total);
						}
					}
					content.reset();
					byte[] buf = new byte[1024];
					int rn = 0;
					while ((rn = content.read(buf, 0, buf.length)) > 0)
					{

						// 判断是否取消
						if (processHandler != null && processHandler.getCancle())
						{
							// Cancellation is checked before each 1024-byte chunk; aborting the
							// request ends the send without trailer and without onComplete.
							processHandler.onError("用户取消", null);
							request.abort();
							return;
						}

						outstream.write(buf, 0, rn);
						total += rn;
						if (rn > 0)
						{
							if (processHandler != null)
								processHandler.onProcess((long) (total / ((float) contentLength / 100)), total);
						}
					}
					if (trailer != null)
					{
						outstream.write(trailer);
						if (processHandler != null)
						{
							total += trailer.length;
							processHandler.onProcess((long) (total / ((float) contentLength / 100)), total);
						}
					}

					outstream.flush();
					if (processHandler != null)
					{
						processHandler.onComplete();
					}
				}
			}
		} catch (Exception e)
		{

			// Failures are reported through onError; I/O failures are then rethrown to the caller.
			if (processHandler != null)
				processHandler.onError("文件上传失败", e);
			if (e instanceof IOException)
				throw (IOException) e;

		} finally
		{

			if (content != null)
			{
				content.close();
			}
		}

	}
}
