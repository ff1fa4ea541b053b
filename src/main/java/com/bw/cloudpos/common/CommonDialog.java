/*
 * Holds one static ProgressDialog shared by every caller. Showing a dialog always dismisses the
 * previous one first, and hiding closes whichever dialog is current.
 */
package com.bw.cloudpos.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 公用的等待对话框：联网、上传、支付时显示，收到回复后关闭。
 * 同一时间只有一个；再次显示时先关掉前一个。
 */
public class CommonDialog {

	private static ProgressDialog progressDialog;

	/**
	 * 显示等待对话框
	 * @param context 所在界面
	 * @param msg 提示文字
	 */
	public static void showProgressDialog(Context context, String msg) {
		hideProgressDialog();
		// A finishing activity gets no dialog, so nothing is attached to a window that is closing;
		// the old dialog has already been hidden.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		// The dialog is not cancelable, so Back cannot close it and only hideProgressDialog can.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * 关闭等待对话框，没有显示时什么也不做
	 */
	public static void hideProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				// 所在界面已关闭
			}
			progressDialog = null;
		}
	}
}
