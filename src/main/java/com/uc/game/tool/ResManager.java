/*
 * Reads and writes whole files as byte arrays, either in the app's private storage through the
 * GameActivity instance or in the directory returned by getFilePath. Every method passes I/O
 * exceptions on to the caller, and each read copies the stream into memory before returning.
 */
package com.uc.game.tool;

import android.os.Environment;

import com.uc.GameActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ResManager {
	//SD卡路径
	public final static String SDCARD_DIR = "/sdcard";
	public final static String NOSDCARD_DIR = "/sdcard";

	//读取应用内部存储中的文件
	public static byte[] getFile(String filename) throws Exception {
		FileInputStream fis = GameActivity.getInstance().openFileInput(filename);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		// Copies in 1024-byte chunks until read returns -1 at end of file, so a 2500-byte file
		// takes reads of 1024, 1024 and 452 bytes.
		while ((len = fis.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		baos.close();
		byte[] result = baos.toByteArray();
		return result;
	}

	public static void saveFileToSDCard(String filename, byte[] content) throws Exception {
		Environment.getExternalStorageDirectory();
		File file = new File(getFilePath(), filename);
		// FileOutputStream creates the file or truncates an existing one, so content replaces
		// earlier data.
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(content);
		fos.close();
	}

	public static ByteArrayOutputStream getFileByteStreamToSDCard(String filename) throws Exception {
		Environment.getExternalStorageDirectory();
		FileInputStream fis = new FileInputStream(new File(getFilePath(), filename));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = fis.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		baos.close();
		return baos;
	}

	public static byte[] getFileToSDCard(String filename) throws Exception {
		ByteArrayOutputStream baos = getFileByteStreamToSDCard(filename);
		byte[] result = baos.toByteArray();
		return result;
	}

	private static String getFilePath() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return SDCARD_DIR;
		} else {
			return NOSDCARD_DIR;
		}
	}

}
