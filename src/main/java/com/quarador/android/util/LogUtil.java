/*
 * Appends timestamped lines to one log file at logDir/logFileName under the external storage root.
 * init can replace either part of that path. Any failure, including unmounted storage, is silently
 * ignored, so write never throws to its caller.
 */
package com.quarador.android.util;

import android.os.Environment;

import com.quarador.android.FrameworkManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil
{
	/**
	 * Evaluated once when the class loads, so FrameworkManager must already be usable at that
	 * point.
	 */
	private static String logDir = FrameworkManager.getInstance().getAppdir() + "/system";
	private static String logFileName = "Log.txt";
	
	/**
	 * 描述 ：设置log保存路径和文件名
	 * 参数 ：logdir: log保存路径
	 * 参数 ：logfilename : log保存文件名称
	 * 返回值 ：void
	 */
	public static void init(String logdir, String logfilename)
	{
		// A null or empty argument keeps the current value, so either the directory or the file
		// name can be changed alone.
		if(logdir != null && !"".equals(logdir))
		{
			logDir = logdir;
		}
		
		if(logfilename != null && !"".equals(logfilename))
		{
			logFileName = logfilename;
		}
	}
	
	/**
	 * 描述 ：将字符串写入到log文件
	 * 参数 ：txt:log内容
	 * 返回值 ：void
	 */
	public static void write(String txt)
	{
		try
		{
			if(logDir != null && !"".equals(logDir) && logFileName != null && !"".equals(logFileName))
			{
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
					// logDir is resolved as a child path of the external storage root, with
					// missing directories created first.
					File dir = new File(Environment.getExternalStorageDirectory(), logDir);
					if (dir != null)
					{
						if (!dir.exists())
							dir.mkdirs();
						
						File file = new File(Environment.getExternalStorageDirectory(), logDir+"/"+logFileName);
						if (file != null)
						{
							if (!file.exists())
								file.createNewFile();
							
							// Caps the file at 4096000 bytes: once it is larger, it is deleted and
							// recreated empty, so older lines are dropped rather than kept in
							// another file.
							if (file.length() > 4096000L)
							{
								file.delete();
								file.createNewFile();
							}
							
							if (file.exists())
							{
								RandomAccessFile rFile = new RandomAccessFile(file, "rw");
								try
								{
								if (rFile != null)
								{
									SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									if (fmt != null)
									{
										StringBuilder sbuilder = new StringBuilder();
										if (sbuilder != null)
										{
											sbuilder.append(fmt.format(new Date()));
											sbuilder.append(" ").append(txt).append("\r\n");
											// Seeking to the current length makes every write an
											// append of the timestamp, a space, the text and CRLF,
											// encoded as UTF-8.
											rFile.seek(file.length());
											rFile.write(sbuilder.toString().getBytes("utf-8"));
										}
									}
								}
								}
								finally
								{
									// Closing in finally releases the file even if the write
									// throws; the outer catch then swallows the error.
									rFile.close();
								}
							}
						}
					}
				}

			}
		}
		catch (Exception e)
		{
		}
	}
}
