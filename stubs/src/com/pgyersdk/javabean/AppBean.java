/*
 * Stand-in for com.pgyersdk.javabean.AppBean of the Pgyer app-update service SDK: the update an
 * update check found. Only the member the app calls.
 */
package com.pgyersdk.javabean;

public class AppBean {
	private final String downloadURL;

	public AppBean(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	public String getDownloadURL() {
		return downloadURL;
	}
}
