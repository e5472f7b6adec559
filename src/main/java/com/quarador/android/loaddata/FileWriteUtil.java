/*
 * Appends msg plus "\r\n" to the file at filePath and creates the file if it is absent. When
 * isreal is false, an existing file is deleted and recreated first, so the write replaces its old
 * content. Returns true only when the write finished; any exception is swallowed and gives false.
 */
package com.quarador.android.loaddata;

import java.io.File;
import java.io.RandomAccessFile;

public class FileWriteUtil {
	public static boolean writeFile(String msg, String filePath, boolean isreal) {
		boolean b = false;
		File file = new File(filePath);
		try {
			if (file.exists()) {
				if (!isreal) {
					file.delete();
					file.createNewFile();
				}
			} else {
				file.createNewFile();
			}
			if (file.canWrite()) {

				RandomAccessFile ra = new RandomAccessFile(file, "rw");
				try {
					ra.seek(ra.length());
					ra.writeBytes(msg + "\r\n");
				} finally {
					ra.close();
				}
				b = true;
			}
		} catch (Exception e) {
			
		}
       return b;
       
	}
}
