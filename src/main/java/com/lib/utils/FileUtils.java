/*
 * Static helpers for deleting files and directory trees, creating files and directories, checking
 * existence, taking the last path segment and reading a text file into one string. Directory
 * deletion is recursive: deleteDir empties a directory through deleteContents and then deletes it,
 * and deleteContents recurses into subdirectories before deleting each entry. Most failures come
 * back as false or null rather than as exceptions.
 */
package com.lib.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileUtils {
	private final static String TAG = FileUtils.class.getSimpleName();


	/**
	 * 删除文件或目录
	 */
	public static boolean deleteFile(File file) {

		if (!isFileExists(file)) {
			return false;
		}

		if (file.isDirectory()) {

			return deleteDir(file);
		} else {
			return file.delete();
		}
	}


	/**
	 * 根据全路径名获取带有后缀名的路径名
	 *
	 * @param pathandname
	 * @return 带有后缀名的路径名
	 */
	public static String getFileNameWithSuffix(String pathandname) {

		if (TextUtils.isEmpty(pathandname)) return "";

		int start = pathandname.lastIndexOf("/");
		if (start != -1) {
			// The result keeps the leading slash: /a/b.txt gives /b.txt, while a path with no
			// slash gives an empty string.
			return pathandname.substring(start);
		} else {
			return "";
		}
	}

	/**
	 * 删除目录（文件夹）以及目录下的文件
	 *
	 * @param pDir 被删除目录的文件路径
	 * @return 目录删除成功返回true，否则返回false
	 */
	public static boolean deleteDir(File pDir) {

		if (!isFileExists(pDir)) {
			return false;
		}

		if (!pDir.isDirectory()) {
			return pDir.delete();
		}

		// The directory itself is deleted only after all its entries were removed, since a
		// non-empty directory cannot be deleted.
		if (deleteContents(pDir)) {
			return pDir.delete();
		}
		return false;
	}

	/**
	 * 删除目录（文件夹）以及目录下的文件
	 *
	 * @param pathName 被删除目录的文件路径
	 * @return 目录删除成功返回true，否则返回false
	 */
	public static boolean deleteDir(String pathName) {

		if (!isFileExists(pathName)) {
			return false;
		}

		return deleteDir(new File(pathName));
	}


	/**
	 * 删除目录下的文件
	 *
	 * @param dir 被删除目录的文件
	 * @return 目录删除成功返回true，否则返回false
	 */
	public static boolean deleteContents(File dir) {

		if (!isFileExists(dir)) return false;

		File[] files = dir.listFiles();
		boolean success = true;
		if (files != null) {
			for (File file : files) {
				// A subdirectory is emptied before its own delete; one failed entry turns the
				// result false but the loop goes on, so as much as possible is removed.
				if (file.isDirectory())
					success &= deleteContents(file);

				if (!file.delete()) {
					android.util.Log.w(TAG, "Failed to delete " + file);
					success = false;
				}
			}
		}
		return success;
	}

	/**
	 * 判断文件是否存在
	 */
	public static boolean isFileExists(String filepath) {
		if (filepath == null) {
			return false;
		}
		File file = new File(filepath);
		return file.exists();
	}

	/**
	 * 判断文件是否存在
	 */
	public static boolean isFileExists(File mFile) {
		if (mFile == null)
			return false;
		return mFile.exists();
	}

	/**
	 * 新建文件
	 */
	public static boolean createFile(File mFile) {
		if (mFile == null)
			return false;

		if (mFile.exists()) {
			return true;
		}
		try {
			// 先创建父目录，再创建文件本身
			File parent = mFile.getParentFile();
			// Parents are created first because createNewFile fails when the parent directory is
			// missing.
			if (parent != null && !parent.exists() && !parent.mkdirs()) {
				return false;
			}
			if (!mFile.createNewFile()) {
				return false;
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean createDir(String dirPath) {
		try {
			File file = new File(dirPath);

			if (!file.exists()) {
				return file.mkdirs();
			}

			// An existing path counts as success even if it is a regular file.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	public static String readFromFile(File dumpfile) {

		try (FileReader fileReader = new FileReader(dumpfile);
			 BufferedReader bufferedReader = new BufferedReader(fileReader)) {
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			// readLine strips line terminators, so lines are joined with nothing between them:
			// lines a and b become ab.
			while ((line = bufferedReader.readLine()) != null) {
				stringBuilder.append(line);
			}
			return stringBuilder.toString();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}


	public static String readFromFile(String aPath) {
		return readFromFile(new File(aPath));
	}

}
