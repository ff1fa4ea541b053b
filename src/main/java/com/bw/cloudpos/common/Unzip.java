/*
 * Extracts every entry of a zip file under a target directory and reports success as a boolean.
 * Entries whose canonical path falls outside the target are skipped, directories are created, and
 * each file is overwritten and copied in 4096-byte chunks. Any exception ends the extraction and
 * returns false, leaving files already written in place.
 */
package com.bw.cloudpos.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 该类封装了文件的解压缩方法
 */
public class Unzip {

	/***
	 * 解压zip格式的文件到指定的目标目录<br>
	 * 
	 * @param zipFilePathName
	 * 需要解压的文档全名(包含路径)<br>
	 * 如:/mnt/sdcard/folder/a.zip
	 * <p>
	 * @param targetDir
	 * 指定的目标路径,可以写全名<br>
	 * 如:/mnt/sdcard/其他文件夹  或  /mnt/sdcard/
	 * <p>
	 * <b>注意:不能写成/mnt/sdcard/其他文件夹/其他文件</b>
	 */
	public static boolean unZip(String zipFilePathName,String targetDir){
		ZipInputStream zis = null;
		try {
			FileInputStream fis = new FileInputStream(zipFilePathName);// 读取压缩包数据
			zis = new ZipInputStream(new BufferedInputStream(fis));
			// An empty target means the current directory.
			File baseDir = new File(targetDir.length() == 0 ? "." : targetDir);
			String basePath = baseDir.getCanonicalPath();
			// The trailing separator keeps a base of /mnt/sdcard/a from matching /mnt/sdcard/ab/x
			// in the prefix check below.
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				int count;
				int BUFFER =  4096;// 缓冲区大小
				byte data[] = new byte[BUFFER];
				String strEntry = entry.getName();
				File entryFile = new File(baseDir, strEntry);//指定要解压的位置
				// An entry such as ../x resolves above the base and is skipped.
				if (!entryFile.getCanonicalPath().startsWith(basePath)) {
					continue;
				}
				if (entry.isDirectory()) {
					entryFile.mkdirs();
					continue;
				}
				File entryDir = new File(entryFile.getParent());
				if (!entryDir.exists()) {
					entryDir.mkdirs();
				}

				if(entryFile.exists())
				{
					entryFile.delete();
				}
				FileOutputStream fos = new FileOutputStream(entryFile);
				BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);

				try {
					while ((count = zis.read(data, 0, BUFFER)) != -1) {
						dest.write(data, 0, count);
					}
					dest.flush();
				} catch (Exception ex) {
					// Rethrown after the finally closes the file, so the outer catch returns
					// false.
					throw ex;
				} finally {
					dest.close();//关闭流是个好习惯
				}
			}
			zis.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (zis != null) {
				try {
					zis.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
