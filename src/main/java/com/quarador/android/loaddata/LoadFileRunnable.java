/*
 * Downloads a URL into a per-user folder under the app's external files directory on a worker
 * thread, resuming from the size of any existing local file with an HTTP Range request. Progress
 * is kept in an EntityBean that is serialized to JSON and stored in the LoadDownInfo shared
 * preferences under userflag + "_mark_" + url, so a later run can read it back. Every listener
 * callback is posted to the main looper through handler. The copy loop only continues while
 * nowDownLoad is true, so callers set it before run, and stopTask clears it to end the loop and
 * report a stop.
 */
package com.quarador.android.loaddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.quarador.LEAP.Base.IO.JSONSerializer;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.android.util.PreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadFileRunnable implements Runnable
{
	private static final String TAG = "LoadFileRunnable";

	private String url;
	private String localpath;
	private OnDownLoadFileListener onDownLoadFileListener;
	private OnStopTaskListener onStopTaskListener;

	/**
	 * Taken from the app context that LoadDataManager holds, so every task reads and writes the
	 * same LoadDownInfo preferences file.
	 */
	private SharedPreferences sp;

	private boolean mIscopy = true;
	/**
	 * Read by the copy loop on every chunk; volatile so a change made from another thread reaches
	 * the worker.
	 */
	private volatile boolean nowDownLoad = false;

	private EntityBean loadDownInfo = null;

	private String userflag;
	/**
	 * Relative name appended under the user's video folder in run; the result replaces the
	 * localpath given to the constructor.
	 */
	private String catchPath = "http://download.example/bbvideo/web/d1/d20/d20/f3-web.mp4";

	private Handler handler = null;

	private final Context mContext;

	public LoadFileRunnable(Context context, String url, String localpath, OnDownLoadFileListener onDownLoadFileListener)
	{
		this.url = url;
		this.localpath = localpath;
		this.onDownLoadFileListener = onDownLoadFileListener;
		Context applicationcontext = LoadDataManager.getInstance(context).getContext();
		sp = applicationcontext.getSharedPreferences("LoadDownInfo", Context.MODE_PRIVATE);

		// Bound to the context's main looper, so every listener callback runs on the UI thread.
		handler = new Handler(context.getMainLooper());

		mContext = context;
	}

	public void setIscopy(boolean iscopy)
	{
		mIscopy = iscopy;
	}

	public String getUrl()
	{
		return url;
	}

	public String getLocalpath()
	{
		return localpath;
	}

	public void setOnDownLoadFileListener(OnDownLoadFileListener onDownLoadFileListener)
	{
		this.onDownLoadFileListener = onDownLoadFileListener;
	}

	public void setNowDownLoad(boolean b)
	{
		this.nowDownLoad = b;
	}

	public boolean getNowDownLoad()
	{
		return this.nowDownLoad;
	}

	public void setUserflag(String userflag)
	{
		this.userflag = userflag;
	}

	/**
	 * Must be called before run to affect the target file.
	 */
	public void setCatchPath(String catchPath)
	{
		this.catchPath = catchPath;

	}

	/**
	 * Restores saved state, makes the target file, streams the body in 4 KB chunks and records the
	 * status as progress, success or failure; the finally block closes the connection, stream and
	 * file on every path.
	 */
	@Override
	public void run()
	{
		InputStream is = null;
		RandomAccessFile randomAccessFile = null;
		HttpURLConnection conn = null;

		String url = this.url;

		String value = null;
		try
		{
			// When sp is non-null, the direct sp read below replaces this value, so saved state
			// comes from sp.
			value = PreferenceUtils.getPrefString("LoadDownInfo", Context.MODE_PRIVATE, LoadDataManager.getInstance(mContext).getContext(),
					userflag + "_mark_" + this.url, null);
			if (sp != null)
			{
				value = sp.getString(userflag + "_mark_" + this.url, null);
			}

			// 解析已保存的下载数据
			if (value != null)
			{
				// If nothing was saved, or the JSON deserializes to null, the null check below
				// substitutes a fresh bean.
				loadDownInfo = (EntityBean) JSONSerializer.getInstance().DeSerialize(value, EntityBean.class);
			}

			if (loadDownInfo == null)
			{
				loadDownInfo = new EntityBean();
			}

			// 创建视频存储目录
			final File myFile = mContext.getExternalFilesDir("");
			String myPath = myFile.getPath();
			// For userflag u1 this is <files>/video/u1; a null userflag becomes the folder name
			// "null".
			String dir_path = myPath + "/video/" + userflag;
			File dir = new File(dir_path);
			if (!dir.exists())
			{
				boolean mkdirs = dir.mkdirs();
				// If the folder cannot be made, only failure is reported; nothing is written to
				// preferences on this path.
				if (!mkdirs)
				{
					if (handler != null)
					{
						handler.post(new Runnable()
						{
							@Override
							public void run()
							{
								if (onDownLoadFileListener != null)
								{
									onDownLoadFileListener.downLoadFailure(LoadFileRunnable.this);
								}
							}
						});

					}
					nowDownLoad = false;
					return;
				}
			}

			// catchPath may hold subfolders; the parent check below creates them.
			localpath = dir_path + "/" + catchPath;
			Log.d("LoadFileRunnable", "localpath:" + localpath);

			File file = new File(localpath);

			if (file.exists())
			{
				// The existing file's size is the resume offset: a 3,000,000-byte partial file
				// makes the request start at byte 3,000,000.
				downedFileLength = getFileSize(file);
				Log.d("LoadFileRunnable", "本地文件长度：" + downedFileLength);
			}
			else
			{
				// -1 makes the first computed percentage, even 0, count as a rise and get
				// reported.
				progress = -1;
				downedFileLength = 0;

				File parentFile = file.getParentFile();// 返回源文件的父目录
				if (!parentFile.exists())
				{
					boolean mkdirs = parentFile.mkdirs();
					if (!mkdirs)
					{
						if (handler != null)
						{
							handler.post(new Runnable()
							{
								@Override
								public void run()
								{
									if (onDownLoadFileListener != null)
									{
										onDownLoadFileListener.downLoadFailure(LoadFileRunnable.this);
									}
								}
							});

						}
						nowDownLoad = false;
						return;
					}
				}
				boolean createNewFile = file.createNewFile();
				// createNewFile returns false if the file already exists or cannot be created;
				// either way the run ends as a failure.
				if (!createNewFile)
				{
					if (handler != null)
					{
						handler.post(new Runnable()
						{
							@Override
							public void run()
							{
								if (onDownLoadFileListener != null)
								{
									onDownLoadFileListener.downLoadFailure(LoadFileRunnable.this);
								}
							}
						});

					}
					nowDownLoad = false;
					return;
				}
			}

			loadDownInfo.set("localpath", localpath);

			URL url1 = new URL(url);
			conn = (HttpURLConnection) url1.openConnection();
			// Connect may take 50 s, but any read that stalls past 10 s throws and ends in the
			// catch as a failure.
			conn.setConnectTimeout(50000);
			conn.setReadTimeout(10000);
			// "rwd" writes content to the device synchronously; seeking to the offset makes
			// resumed bytes append after the partial data.
			randomAccessFile = new RandomAccessFile(file, "rwd");
			randomAccessFile.seek(downedFileLength);

			// 从已下载的位置继续下载
			conn.setRequestProperty("Range", "bytes=" + downedFileLength + "-");

			is = conn.getInputStream();

			// A full 200 response means the Range was not honoured, so write from the start.
			if (downedFileLength > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				// Truncating and resetting progress keeps the full body from being mixed with the
				// old partial bytes or percentages.
				downedFileLength = 0;
				progress = -1;
				randomAccessFile.setLength(0);
				randomAccessFile.seek(0);
			}

			// Only set when still 0, so a value from an earlier run of this object is kept.
			// Resuming at 3,000,000 with a Content-Length of 7,000,000 gives 10,000,000.
			if (totalLength == 0)
			{
				// The header is read as a long so lengths over 2 GB are kept; a missing one
				// leaves totalLength at 0 (unknown).
				String lengthField = conn.getHeaderField("Content-Length");
				long contentLength = lengthField != null ? Long.parseLong(lengthField.trim()) : -1;
				if (contentLength >= 0)
				{
					totalLength = contentLength + downedFileLength;
				}
			}

			if (handler != null)
			{
				handler.post(new Runnable()
				{

					@Override
					public void run()
					{
						if (onDownLoadFileListener != null)
						{
							// Receives 0 when the length is unknown.
							onDownLoadFileListener.downLoadStar(totalLength);
						}
					}
				});
			}

			int progressL;

			byte[] buffer = new byte[1024 * 4];

			// The read happens before the flag is checked, so after a stop the last chunk read is
			// dropped rather than written.
			while ((progressL = is.read(buffer)) != -1 && nowDownLoad)
			{
				randomAccessFile.write(buffer, 0, progressL);
				downedFileLength += progressL;
				Log.d("LoadFileRunnable", "downedFileLength::" + downedFileLength);

				// 5,000,000 of 10,000,000 gives 50; with an unknown total this stays equal to
				// progress, so nothing is saved or reported until the end.
				int nowProgress = totalLength > 0 ? (int) (downedFileLength * 100 / ((totalLength))) : progress;
				// State is saved only when the whole percentage rises, at most 101 times per
				// download.
				if (nowProgress > progress)
				{
					progress = nowProgress;

					loadDownInfo.set("downLoadStatus", "progress");
					loadDownInfo.set("progress", progress + "");
					loadDownInfo.set("downedFileLength", downedFileLength + "");
					loadDownInfo.set("totalLength", totalLength + "");

					if (sp != null)
					{
						value = JSONSerializer.getInstance().Serialize(loadDownInfo);
						// commit writes synchronously on this worker thread.
						sp.edit().putString(userflag + "_mark_" + url, value).commit();
					}

					// The runnable reads progress and the lengths when it runs, so it may show
					// values newer than those at posting.
					handler.post(new Runnable()
					{

						@Override
						public void run()
						{
							if (onDownLoadFileListener != null)
							{
								onDownLoadFileListener.downLoadProgerss(progress, downedFileLength, totalLength);
								Log.d("LoadFileRunnable", "totalLength000:" + totalLength);
							}
						}
					});
				}
			}

			if ((nowDownLoad == true))
			{
				if (totalLength == 0)
				{
					// Length was unknown; the stream end gives the total.
					totalLength = downedFileLength;
				}
				// A stream that ends before the announced total, such as 9,000,000 of 10,000,000,
				// falls to the failure branch.
				if ((totalLength != 0) && (totalLength == downedFileLength))
				{

					loadDownInfo.set("downLoadStatus", "success");
					if (sp != null)
					{
						value = JSONSerializer.getInstance().Serialize(loadDownInfo);

						sp.edit().putString(userflag + "_mark_" + url, value).commit();
					}

					nowDownLoad = false;
					if (handler != null)
					{
						handler.post(new Runnable()
						{

							@Override
							public void run()
							{
								if (onDownLoadFileListener != null)
								{
									onDownLoadFileListener.downLoadSuccess(LoadFileRunnable.this);
								}
							}
						});
					}
				}
				else
				{
					// The partial file is left in place, so a later run resumes from its size.
					loadDownInfo.set("downLoadStatus", "failure");
					nowDownLoad = false;
					if (sp != null)
					{
						value = JSONSerializer.getInstance().Serialize(loadDownInfo);
						sp.edit().putString(userflag + "_mark_" + url, value).commit();
					}

					if (handler != null)
					{
						handler.post(new Runnable()
						{

							@Override
							public void run()
							{
								if (onDownLoadFileListener != null)
								{
									onDownLoadFileListener.downLoadFailure(LoadFileRunnable.this);
								}
							}
						});
					}
				}
			}
			else
			{// 任务被停止
				// No status is saved here; the stored record keeps its last progress entry.
				if (handler != null)
				{
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							if (onStopTaskListener != null)
							{
								onStopTaskListener.onStopTask(LoadFileRunnable.this, true);
							}
						}
					});

				}
			}

		} catch (Exception e)
		{
			// Any exception, including a bad Content-Length number or a read timeout, reports both
			// failure and a stop.
			Log.d("LoadFileRunnable", "EXCEPTION::" + e.toString());

			e.printStackTrace();

			loadDownInfo.set("downLoadStatus", "failure");
			nowDownLoad = false;

			if (sp != null)
			{
				value = JSONSerializer.getInstance().Serialize(loadDownInfo);

				sp.edit().putString(userflag + "_mark_" + url, value).commit();
			}

			if (handler != null)
			{
				handler.post(new Runnable()
				{

					@Override
					public void run()
					{
						if (onDownLoadFileListener != null)
						{
							onDownLoadFileListener.downLoadFailure(LoadFileRunnable.this);
						}
					}
				});
			}

			if (handler != null)
			{
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (onStopTaskListener != null)
						{
							onStopTaskListener.onStopTask(LoadFileRunnable.this, true);
						}
					}
				});

			}

		} finally
		{
			// Close errors are only printed so they cannot replace the result already reported.
			try
			{
				if (conn != null)
				{
					conn.disconnect();
				}
				if (is != null)
				{
					is.close();
				}
				if (randomAccessFile != null)
				{
					randomAccessFile.close();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Kept on the object so posted runnables can read them and so they persist into a later run of
	 * the same object.
	 */
	long totalLength = 0;

	long downedFileLength = 0;

	/**
	 * -1 means no percentage has been reported yet.
	 */
	int progress = -1;

	/**
	 * The argument is only checked for null; the name is cut from the localpath field after its
	 * last slash, so /a/b/c.mp4 gives c.mp4, and a path without a slash gives null.
	 */
	private String getFileName(String localPath)
	{
		String fileName = null;
		if (localPath != null)
		{
			localPath.toLowerCase();
			if (localpath.contains("/"))
			{
				fileName = localpath.substring(localpath.lastIndexOf("/") + 1, localpath.length());
			}
		}
		return fileName;
	}

	/**
	 * Returns the lowercased extension with its dot, so Video.MP4 gives .mp4; null when the name
	 * is null or has no dot.
	 */
	private String getType(String fileName)
	{
		String type = null;
		if (fileName != null)
		{
			String lowerCase = fileName.toLowerCase();
			if (lowerCase.contains("."))
			{
				type = lowerCase.substring(lowerCase.lastIndexOf("."), lowerCase.length());
			}
		}
		return type;

	}

	/**
	 * Copies oldPath to newPath in 1 KB chunks, then deletes the source. Returns true only when
	 * the source existed and the copy finished; set-up failures and caught exceptions return
	 * false.
	 */
	private boolean copyFile(String oldPath, String newPath)
	{

		boolean iscopy = false;

		int byteread = 0;
		InputStream inStream = null;
		FileOutputStream fs = null;

		try
		{
			File newfile = new File(newPath);
			if (newfile.exists())
			{// 如果文件存在则删除
				// If the old target cannot be deleted, createNewFile finds it still present and
				// returns false, so the copy is abandoned.
				boolean delBool = newfile.delete();
				if (!delBool)
				{
					boolean creBool = newfile.createNewFile();
					if (!creBool)
					{
						return false;
					}
				}
			}
			else
			{
				File parentFile = newfile.getParentFile();// 返回源文件的父目录
				if (!parentFile.exists())
				{
					boolean mkdirs = parentFile.mkdirs();
					if (!mkdirs)
					{
						return false;
					}
				}
				boolean creBool = newfile.createNewFile();
				if (!creBool)
				{
					return false;
				}
			}

			File oldfile = new File(oldPath);

			if (oldfile.exists())
			{ // 文件存在时
				inStream = new FileInputStream(oldPath); // 读入原文件
				fs = new FileOutputStream(newPath);
				byte[] buffer = new byte[1024];
				while ((byteread = inStream.read(buffer)) != -1)
				{
					fs.write(buffer, 0, byteread);
				}

				iscopy = true;

				// The delete result is not checked; iscopy is already true.
				oldfile.delete();
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (inStream != null)
			{
				try
				{
					inStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (fs != null)
			{
				try
				{
					fs.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return iscopy;

	}

	/**
	 * 取得文件大小
	 */
	private long getFileSize(File file) throws Exception
	{
		// A missing file gives 0; otherwise the count from available() on a newly opened stream is
		// used, which run takes as the resume offset.
		long size = 0;
		if (file.exists())
		{
			FileInputStream fis = null;
			fis = new FileInputStream(file);
			try
			{
				size = fis.available();
			} finally
			{
				fis.close();
			}
		}
		return size;
	}

	/**
	 * The listener is stored before the flag so it is in place when the stopped loop posts
	 * onStopTask; passing false ends the loop at its next check.
	 */
	public void stopTask(boolean nowDownLoad, OnStopTaskListener onStopTaskListener)
	{
		this.onStopTaskListener = onStopTaskListener;
		this.nowDownLoad = nowDownLoad;
	}

}
