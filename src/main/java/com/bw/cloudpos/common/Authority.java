/*
 * Gates an action behind a permission code. GetAuthority first tests the current cashier's grant
 * string. If that fails, it opens CustomDialog, hashes the entered supervisor password, looks the
 * supervisor up in down.db through GetGrant and, when that grant holds the code, calls
 * authority_way on the context. The context must therefore implement interface_authority. The
 * caller receives false whenever the dialog is shown, so the protected action has to run from the
 * callback rather than from the return value.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bw.Interface.interface_authority;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.weiyunpos.repast.R;

/**
 * 权限判断：当前收银员有权限时直接放行；没有时请主管输入工号和密码授权，
 * 主管有该权限则回调所在界面的 interface_authority.authority_way(权限号)。
 */
public class Authority {

	private Context context;
	/**
	 * One checker serves both the cashier test and the supervisor test, so both use the same rule
	 * for reading a grant string.
	 */
	private Jurisdiction jurisdiction = new Jurisdiction();

	public Authority(Context context) {
		this.context = context;
	}

	/**
	 * @param code 权限号（如 "A7" 整单折扣）
	 * @return 当前收银员有此权限时为 true；否则弹出授权对话框并返回 false
	 */
	public boolean GetAuthority(final String code) {
		if (hasGrant(WelcomeActivity.jurisdiction, code)) {
			return true;
		}
		final CustomDialog dialog = new CustomDialog(context);
		final EditText editText = (EditText) dialog.getEditText();
		final EditText editText1 = (EditText) dialog.getEditText1();
		dialog.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String StrID = editText.getText().toString();
				// The entered password is wrapped in a fixed prefix and suffix before MD5, so that
				// it can be compared directly with oper_pw in sys_oper.
				String StrPW = MD5.toMD5("BW" + editText1.getText().toString() + "8848");
				String grant = GetGrant(StrID, StrPW);
				// null means no active operator matched both the id and the hash; a non-null
				// grant, even an empty one, goes on to the permission check.
				if (grant == null) {
					Toast.makeText(context, context.getResources().getString(
							R.string.Account_or_password_error), Toast.LENGTH_SHORT).show();
				} else if (!hasGrant(grant, code)) {
					Toast.makeText(context, context.getResources().getString(
							R.string.No_authorization_privileges), Toast.LENGTH_SHORT).show();
				} else {
					// The dialog is closed before the callback, so it is already gone while the
					// protected action runs.
					dialog.dismiss();
					((interface_authority) context).authority_way(code);
				}
			}
		});
		dialog.setOnNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// false here means "wait": success arrives later through authority_way, and only if a
		// supervisor confirms.
		return false;
	}

	/**
	 * A null grant counts as no permission and never reaches Jurisdiction.
	 */
	private boolean hasGrant(String grant, String code) {
		return grant != null && jurisdiction.getjurisdiction(grant, code);
	}

	/**
	 * 本地验证主管的工号和密码（与离线登录相同），返回其权限（没有时为空串）；工号或密码错误时为 null。
	 * 1001 用后台权限（sys_role softid 0, role_id 0）。
	 */
	private String GetGrant(String oper_id, String oper_pw) {
		// Opens its own handle on down.db and closes it in finally, so each lookup leaves no
		// handle open, even when a query throws.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
				DBManager.DB_PATH + "/" + "down.db", null);
		String grant = null;
		try {
			Cursor cursor = db.rawQuery(
					"select b.pos_grant from sys_oper a, sys_role b where a.role_id=b.role_id"
							+ " and a.softid=? and b.softid=? and a.oper_id=? and a.oper_pw=?"
							+ " and a.oper_status='01'",
					new String[] { WelcomeActivity.SOFTID, WelcomeActivity.SOFTID,
							oper_id, oper_pw });
			boolean found = cursor.moveToFirst();
			if (found) {
				// A NULL pos_grant becomes an empty string, so a matched operator is never
				// mistaken for a failed login, which returns null.
				grant = cursor.isNull(0) ? "" : cursor.getString(0);
			}
			cursor.close();
			// The 1001 override applies only after the id and password matched, so a wrong
			// password for 1001 still returns null.
			if (found && "1001".equals(oper_id)) {
				grant = "";
				cursor = db.rawQuery(
						"select pos_grant from sys_role where softid=? and role_id=?",
						new String[] { "0", "0" });
				if (cursor.moveToFirst() && !cursor.isNull(0)) {
					grant = cursor.getString(0);
				}
				cursor.close();
			}
		} finally {
			db.close();
		}
		return grant;
	}
}
