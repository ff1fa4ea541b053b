/*
 * Asks whether to update, then downloads the package on a worker thread while a progress dialog
 * shows the percentage, and hands the finished file to the system installer. The worker thread
 * never touches views itself. It posts DOWNLOAD, DOWNLOAD_FINISH or DOWNLOAD_FAILED to mHandler,
 * which runs on the thread that created this object and updates or dismisses the dialog there. The
 * map supplies the version, name and url keys, and cancelUpdate is the only link from the cancel
 * button to the download loop.
 */
package com.bw.cloudpos.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 在线升级：询问用户，下载新版本安装包（显示进度），下载完成后交给系统安装程序
 */
public class UpdateManager {
	private static final int DOWNLOAD = 1;// 下载中
	private static final int DOWNLOAD_FINISH = 2;// 下载结束
	private static final int DOWNLOAD_FAILED = 3;// 下载失败

	private Context mContext;
	/** version 新版本号，name 软件名称，url 安装包地址 */
	private HashMap<String, String> mHashMap;
	private ProgressDialog mProgress;
	private File apkFile;
	/**
	 * Volatile because the cancel button sets it on the UI thread while the download loop reads it
	 * on the worker thread.
	 */
	private volatile boolean cancelUpdate = false;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				// arg1 carries a percentage from 0 to 100, matching setMax(100).
				mProgress.setProgress(msg.arg1);
				break;
			case DOWNLOAD_FINISH:
				mProgress.dismiss();
				// Runs only after the worker thread has closed the file, so the installer sees the
				// complete package.
				installApk();
				break;
			case DOWNLOAD_FAILED:
				mProgress.dismiss();
				Toast.makeText(mContext, "下载新版本失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	public UpdateManager(Context context, HashMap<String, String> hashMap) {
		this.mContext = context;
		this.mHashMap = hashMap;
	}

	/** 提示有新版本，确认后下载 */
	public void checkUpdate() {
		new AlertDialog.Builder(mContext)
				.setTitle("软件更新")
				.setMessage("检测到新版本 " + mHashMap.get("version") + "，立即更新吗？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				})
				.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private void showDownloadDialog() {
		mProgress = new ProgressDialog(mContext);
		mProgress.setTitle("正在更新");
		mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgress.setMax(100);
		// Back and outside taps don't close the dialog, so the only way out during a download is
		// the cancel button, which stops the loop through cancelUpdate.
		mProgress.setCancelable(false);
		mProgress.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cancelUpdate = true;
			}
		});
		mProgress.show();
		new Thread(new Runnable() {
			public void run() {
				download();
			}
		}).start();
	}

	/** 下载安装包到SD卡的download目录（系统安装程序需能读取） */
	private void download() {
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "download");
			dir.mkdirs();
			// The file name comes from the name key; an existing file with that name is
			// overwritten by FileOutputStream.
			apkFile = new File(dir, mHashMap.get("name") + ".apk");
			HttpURLConnection conn = (HttpURLConnection) new URL(mHashMap.get("url")).openConnection();
			try {
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(30000);
				// This is -1 when the server sends no length; in that case no progress messages
				// are posted and the bar stays at 0.
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				try {
					FileOutputStream fos = new FileOutputStream(apkFile);
					try {
						byte[] buf = new byte[4096];
						int count = 0;
						int n;
						// The cancel flag is checked before each read, so a cancel takes effect
						// after at most one more 4 KB chunk; read returning -1 ends the loop at
						// end of stream.
						while (!cancelUpdate && (n = is.read(buf)) > 0) {
							fos.write(buf, 0, n);
							count += n;
							if (length > 0) {
								// The multiplication is done in long so that large files don't
								// overflow int; for example, 3,000,000 of 12,000,000 bytes gives
								// 25.
								mHandler.obtainMessage(DOWNLOAD, (int) (count * 100L / length), 0).sendToTarget();
							}
						}
					} finally {
						fos.close();
					}
				} finally {
					is.close();
				}
			} finally {
				conn.disconnect();
			}
			// A cancelled download leaves a partial file, which is deleted, and no message is sent
			// because the button has already dismissed the dialog.
			if (cancelUpdate) {
				apkFile.delete();
			} else {
				mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any URL or I/O error, including a missing url key, ends here; the handler then
			// dismisses the dialog and shows a toast.
			mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
		}
	}

	/** 交给系统安装程序 */
	private void installApk() {
		// Covers a file that was never created or has since been deleted.
		if (apkFile == null || !apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK is required when the context used to start the activity is not itself an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
