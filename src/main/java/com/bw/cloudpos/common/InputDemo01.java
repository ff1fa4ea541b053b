/*
 * Reads DownloadActivity.DB_PATH + goods + ".txt" into a byte array sized to the file length and
 * decodes it with the platform default charset. A missing file throws FileNotFoundException.
 */
package com.bw.cloudpos.common;

import com.bw.cloudpos.DownloadActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class InputDemo01 {
	public static String main(String goods) throws IOException
	{
		String s=DownloadActivity.DB_PATH+goods+".txt";
		File f=new File(s);
		FileInputStream fi=new FileInputStream(f);
		
		long len=f.length();
		byte[] b=new byte[(int)len];	//读到内存里
		fi.read(b);
		String ss=new String(b);
		fi.close();
		return ss;
	}


}
