/*
 * Sends a file from disk as a single-part multipart/form-data body for an Apache HttpClient POST,
 * with progress reported to a ProcessHandler. The constructor builds the part header and closing
 * boundary and fixes the content length from the file's size at that moment. writeTo streams
 * header, file bytes in 1024-byte chunks and trailer, calling onStart, onProcess and onComplete or
 * onError, and aborts the HttpPost if the handler reports cancellation.
 */
package com.quarador.LEAP.Base.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.AbstractHttpEntity;

/**
 * 上传文件实体类
 *
 */
public class UploadFileEntity extends AbstractHttpEntity implements Cloneable
{

	private File file = null;
	private HttpPost request = null;
	private byte[] header = null;
	private byte[] trailer = null;
	private long contentLength = 0;

	private ProcessHandler processHandler = null;

	public UploadFileEntity(File file, HttpPost request, ProcessHandler processHandler) throws IOException
	{
		this.file = file;
		this.request = request;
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

		String BOUNDARY = "---------------------------7d4a6d158c9";

		StringBuffer sb = new StringBuffer();
		sb.append("--");
		sb.append(BOUNDARY);
		sb.append("\r\n");
		// The field name is the bare file name, while filename carries the full path returned by
		// getPath.
		sb.append("Content-Disposition: form-data; name=" + "\"" + file.getName() + "\"" + "; filename=" + "\""
				+ file.getPath() + "\"" + "\r\n");
		sb.append("Content-Type: application/octet-stream\r\n\r\n");
		header = sb.toString().getBytes();
		trailer = ("\r\n--" + BOUNDARY + "--\r\n").getBytes();
		// The ISO-8859-1 round trip keeps each UTF-8 byte as is, so a non-ASCII path lengthens the
		// header by its UTF-8 byte count.
		header = new String(sb.toString().getBytes("utf-8"), "ISO8859-1").getBytes("ISO8859-1");
		trailer = new String(("\r\n--" + BOUNDARY + "--\r\n").getBytes("utf-8"), "ISO8859-1").getBytes("ISO8859-1");

		this.setContentType("multipart/form-data; boundary=" + BOUNDARY);
		// file.length() is read once here; writeTo streams whatever the file holds at send time
		// while the declared length stays as computed.
		contentLength = header.length + file.length() + trailer.length;

	}

	@Override
	public InputStream getContent() throws IOException, IllegalStateException
	{
		// Opens a new stream on each call, giving the raw file bytes without the multipart header
		// or trailer; the caller must close it.
		return new FileInputStream(file);
	}

	@Override
	public long getContentLength()
	{
		return contentLength;
	}

	@Override
	public boolean isRepeatable()
	{
		// Repeatable because each writeTo opens its own FileInputStream and closes it in finally.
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

		// A null stream or a null file writes nothing and fires no callbacks.
		if (outstream != null)
		{

			long total = 0;
			// 获取文件流
			FileInputStream inputStream = null;
			try
			{
				if (file != null)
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
							processHandler.onProcess((long) (total / ((float) contentLength / 100)), total);
						}
					}

					inputStream = new FileInputStream(file);

					byte[] buf = new byte[1024];
					int rn = 0;
					while ((rn = inputStream.read(buf, 0, buf.length)) > 0)
					{

						// 判断是否取消
						if (processHandler != null && processHandler.getCancle())
						{
							// On cancel the trailer and onComplete are skipped, and the finally
							// block still closes the input stream.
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
			} catch (Exception e)
			{
				// Errors are reported to onError and then rethrown to the caller.
				if (processHandler != null)
					processHandler.onError("文件上传失败", e);
				if (e instanceof IOException)
					throw (IOException) e;
				// Non-I/O exceptions are wrapped, so callers only ever see IOException from here.
				throw new IOException(e);
			} finally
			{
				if (inputStream != null)
				{
					inputStream.close();
				}
			}
		}

	}
}
