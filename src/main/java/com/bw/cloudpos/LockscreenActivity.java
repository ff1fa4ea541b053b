/*
 * Lock screen that stays open until the typed text equals WelcomeActivity.Password11. A wrong
 * entry shows a dialog and clears the field, and the second button only clears it. onKeyDown
 * consumes Back and several other keys, so a matching password is the only path in this class that
 * calls finish.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.Time;
import com.bw.cloudpos.common.sql;
import com.bw.weiyunpos.repast.R;
import com.pgyersdk.crash.PgyCrashManager;

public class LockscreenActivity extends Activity {

	private EditText edit_lock;
	private Button but_lock_queding;
	private Button but_lock_quxiao;
	private Time time = new Time();
	/**
	 * Opened when the activity object is constructed, before onCreate, and closed in onDestroy.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
			DBManager.DB_PATH + "/" + "up.db", null);
	// 数据库操作
	private sql sql = new sql(db);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lockscreen);
		PgyCrashManager.register(this);
		initUI();
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	private void initUI() {
		edit_lock = (EditText) findViewById(R.id.edit_lock);
		but_lock_queding = (Button) findViewById(R.id.but_lock_queding);
		but_lock_queding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String PASSWORD = edit_lock.getText().toString();
				// The comparison is exact and case-sensitive. Password11 must be set before this
				// screen is used, since equals is called on it.
				if (WelcomeActivity.Password11.equals(PASSWORD)) {
					finish();
				} else {
					new AlertDialog.Builder(LockscreenActivity.this)
							.setTitle(getResources().getString(R.string.hint))
							.setMessage(getResources().getString(R.string.Wrong_password_please_enter_again))
							.setCancelable(false)
							.setPositiveButton(
									getResources().getString(R.string.confirm),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog, int which) {

										}
									}).show();
					// show() does not wait for the dialog, so the field is cleared at once.
					edit_lock.setText("");
				}
			}
		});

		but_lock_quxiao = (Button) findViewById(R.id.but_lock_quxiao);
		but_lock_quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				edit_lock.setText("");
			}
		});
	}

	/** 屏蔽按键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			break;
		case KeyEvent.KEYCODE_BACK:
			break;
		case KeyEvent.KEYCODE_CALL:
			break;
		case KeyEvent.KEYCODE_STAR:
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			break;
		case KeyEvent.KEYCODE_SYM:
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Returning true marks the listed keys as handled, so their default action, such as
		// closing on Back, does not run. Other keys go to the superclass.
		return true;
	}
}
