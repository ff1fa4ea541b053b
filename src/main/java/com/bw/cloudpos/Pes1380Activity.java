/*
 * Binds to a weighing service found by intent action and shows its readings on screen. When the
 * service connects, the binder proxy is kept in the static iWeight. While the activity is resumed,
 * a Timer polls iWeight.getWeight() every 200 ms, stores the result in the weight field and posts
 * message 1 to the main-thread handler. That handler formats tare and net weight and sets the lamp
 * images. Button handlers send tare, zero, reset and numeric-tare commands to the same proxy, and
 * a checkbox keeps a boolean flag in shared preferences.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.pes1380.IWeight;
import com.bw.cloudpos.pes1380.Weight;
import com.bw.weiyunpos.repast.R;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * pes1380电子秤
 * 
 */
public class Pes1380Activity extends Activity {

	// 秤设置界面的Action
	private static String WEIGHT_ACTION = "com.thyb.weightservice.MainActivity";

	// 秤服务接口
	static IWeight iWeight;
	// 秤的数据
	Weight weight = new Weight();

	TextView tvkeyvalue;
	TextView tv;
	// 皮重，净重
	TextView ettare1;
	TextView etweight1;
	// 定时器
	Timer timer;
	// 任务
	TimerTask task;
	CheckBox chkfontblod;
	CheckBox chkfontunderline;
	CheckBox chkfontheight;
	CheckBox chkfontwidth;
	EditText etprintstr;
	EditText etnumbertare;
	// 是否使用电子秤
	private CheckBox checkBox;
	/**
	 * Mirrors the checkbox and is persisted under "ispes1380" by SaveData and LoadData.
	 */
	private boolean bools = false;
	
	// 零位灯，稳定灯，清皮灯
	ImageView ivlwlamp;
	ImageView ivwdlamp;
	ImageView ivqplamp;

	/**
	 * Kept as a field so bind() can reuse the same action to bind again.
	 */
	private Intent intent;

	/* 按键声音 */
	public static SoundPool soundPool;
	public static int keysoundId;
	public static int errorsoundId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CloseActivityClass.activityList.add(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
		// Must come before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pes1380);

		PgyCrashManager.register(this);
		intent=new Intent();
		intent.setAction("com.thyb.weight");
		tv = (TextView) findViewById(R.id.textView1);
		ettare1 = (TextView) findViewById(R.id.ettare1);
		etweight1 = (TextView) findViewById(R.id.etweight1);
		ettare1.setText("");
		etweight1.setText("");
		// iWeight stays null until onServiceConnected runs, so a button pressed before then throws
		// NullPointerException, which the catch blocks turn into the toast.
		bindService(intent, new MyConn(), Service.BIND_AUTO_CREATE); // 绑定服务
		ivlwlamp = (ImageView) findViewById(R.id.ivlwlamp);
		ivwdlamp = (ImageView) findViewById(R.id.ivwdlamp);
		ivqplamp = (ImageView) findViewById(R.id.ivqplamp);
		etnumbertare = (EditText) findViewById(R.id.etnumbertare);

		// The pool allows up to 5 simultaneous streams; both sound ids are loaded here from raw
		// resources.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		keysoundId = soundPool.load(this, R.raw.keysound, 1);
		errorsoundId = soundPool.load(this, R.raw.errorsound, 1);
		
		//是否启用电子秤
		LoadData();
		// LoadData has already run, so the box shows the stored value. The listener is attached
		// after setChecked, so this initial set does not call SaveData.
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
		checkBox.setChecked(bools);
		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				bools = isChecked;
				SaveData();

			}
		});
	}
	/** 
	 * 保存数据
	 */
	public void SaveData() {
		SharedPreferences share = getSharedPreferences("LINE", 0);
		Editor edit = share.edit();
		edit.putBoolean("ispes1380", bools);
		// commit writes synchronously, so the flag is on disk before the listener returns.
		edit.commit();
	}
	/** 
	 * 加载数据
	 */
	public void LoadData() {
		SharedPreferences share = getSharedPreferences("LINE", 0);
		// Defaults to false when the key has never been saved.
		bools = share.getBoolean("ispes1380", false);
	}
	/**
	 * 绑定服务
	 */
	public void bind(View v) {
		// Each call creates a new MyConn, and any successful connection replaces the static
		// iWeight.
		bindService(intent, new MyConn(), Service.BIND_AUTO_CREATE); // 绑定服务
	}

	/**
	 * 去皮
	 */
	public void callsetTare(View v) {
		try {
			iWeight.setTare();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(Pes1380Activity.this, "未检测到PES1380一体机电子秤",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 置零
	 */
	public void callsetZero(View v) {
		try {
			iWeight.setZero();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(Pes1380Activity.this, "未检测到PES1380一体机电子秤",
					Toast.LENGTH_SHORT).show();
		}

	}
	/**重置
	 */
	public void resetclick(View v) {
		
		try {
			iWeight.reset();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(Pes1380Activity.this, "未检测到PES1380一体机电子秤",
					Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 数字去皮，已有数字皮重时清除
	 */
	public void callsetNumberTare(View v) {
		
		try {
			String snumbertare = etnumbertare.getText().toString();
			// Acts as a toggle: if the latest reading already carries a numeric tare, it is
			// cleared with doNumberTare(0) whatever was typed.
			if (weight.getNumberTareWeight() != 0) {
				iWeight.doNumberTare(0);
				etnumbertare.setText("");
			} else {
				// A value is only sent when the text is non-empty and matches isInteger, and the
				// scale currently reads net 0. For example, "150" with net 0 sends 150. A lone "-"
				// passes the check, but parseInt then throws, which ends in the catch and its
				// toast.
				if (snumbertare != null && !"".equals(snumbertare)
						&& weight != null && weight.getNetWeight() == 0
						&& isInteger(etnumbertare.getText().toString())) {
					int inumbertare = Integer.parseInt(snumbertare);
					iWeight.doNumberTare(inumbertare);
					System.out.println("数字去皮");
				}
				// The input is cleared whether or not a value was sent.
				etnumbertare.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(Pes1380Activity.this, "未检测到PES1380一体机电子秤",
					Toast.LENGTH_SHORT).show();
		}
		}

	/**
	 * 数据显示
	 */
	DecimalFormat df0 = new DecimalFormat("#0");
	DecimalFormat df1 = new DecimalFormat("#0.0");
	DecimalFormat df2 = new DecimalFormat("#0.00");
	DecimalFormat df3 = new DecimalFormat("#0.000");

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// A reading whose timestamp is 2000 ms or more older than now counts as lost
				// communication, even though weight is not null.
				if (weight != null
						&& System.currentTimeMillis() - weight.getCurrentTM() < 2000) {
					// 小数点位数
					int pnumber = weight.getPointnumber();
					switch (pnumber) {
					case 0:
						ettare1.setText(df0.format(weight.getTareWeight()));
						etweight1.setText(df0.format(weight.getNetWeight()));
						break;
					case 1:
						ettare1.setText(df1.format((float) weight.getTareWeight() / 10));
						etweight1.setText(df1.format((float) weight.getNetWeight() / 10));
						break;
					case 2:
						ettare1.setText(df2.format((float) weight.getTareWeight() / 100));
						etweight1.setText(df2.format((float) weight.getNetWeight() / 100));
						break;
					case 3:
						ettare1.setText(df3.format((float) weight.getTareWeight() / 1000));
						etweight1.setText(df3.format((float) weight.getNetWeight() / 1000));
						break;
					default:
						ettare1.setText(df3.format((float) weight.getTareWeight() / 1000));
						etweight1.setText(df3.format((float) weight.getNetWeight() / 1000));
						break;
					}
					// 零位灯
					if (weight.getZeroMark() == 1) {
						ivlwlamp.setImageResource(R.drawable.pilot_lamp_true);
					} else {
						ivlwlamp.setImageResource(R.drawable.pilot_lamp_false);
					}
					// 稳定灯
					if (weight.getSteadyMark() == 1) {
						ivwdlamp.setImageResource(R.drawable.pilot_lamp_true);
					} else {
						ivwdlamp.setImageResource(R.drawable.pilot_lamp_false);
					}
					// 清皮灯
					if (weight.getTareMark() == 1) {
						ivqplamp.setImageResource(R.drawable.pilot_lamp_false);
					} else {
						ivqplamp.setImageResource(R.drawable.pilot_lamp_true);
					}
					// 超载
					etweight1.setTextSize(50);
					if (weight.getOverLoadMark() == 1) {
						etweight1.setTextSize(40);
						etweight1.setText("超载");
					}
					// 零点高
					if (weight.getOpenZeroHighMark() == 1) {
						etweight1.setTextSize(40);
						etweight1.setText("零点高");
					}
					// 零点低
					if (weight.getOpenZeroLowMark() == 1) {
						etweight1.setTextSize(40);
						etweight1.setText("零点低");
					}
				} else {
					// Also reached when polling fails: the old weight keeps its old timestamp, so
					// after 2 s this message replaces the numbers.
					ettare1.setText("-");
					etweight1.setTextSize(40);
					etweight1.setText("与A/D不通讯");
				}
				super.handleMessage(msg);
			}
		}
	};

	/**
	 * 读取重量数值
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// A new Timer is needed on each resume because onPause cancels the previous one, and a
		// cancelled Timer cannot schedule again.
		timer = new Timer();
		task = new TimerTask() {
			public void run() {
				// Polling is skipped until the service has connected.
				if (iWeight != null) {
					try {
						// Runs on the timer thread and replaces the field that the handler reads
						// on the main thread. If the call throws, the previous reading is kept and
						// still posted.
						weight = iWeight.getWeight();
					} catch (Exception e) {
						e.printStackTrace();
						// This runs on the timer thread, so the toast is shown on the main thread.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(Pes1380Activity.this,
										"未检测到PES1380一体机电子秤", Toast.LENGTH_SHORT).show();
							}
						});
					}
					if (weight != null) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				}
			}
		};
		if (timer != null && task != null) {
			// The first poll runs after 1000 ms, then every 200 ms.
			timer.schedule(task, 1000, 200);
		} else {
			System.out.println("task没有启动");
		}
	}
	/**
	 * 停止读取重量，onResume 重新开始
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Stops further polls; messages already posted may still reach the handler.
		timer.cancel();
	}
	/**
	 * 服务连接,获取服务对象，调用其方法
	 */
	private class MyConn implements ServiceConnection {
		// 连接服务时回调
		public void onServiceConnected(ComponentName name, IBinder service) {
			// asInterface wraps the binder in the IWeight interface. The field is static, so every
			// instance of this activity shares it.
			iWeight = IWeight.Stub.asInterface(service);
		}

		public void onServiceDisconnected(ComponentName name) {
		}
	}
	/**
	 * 判断是否是整数
	 */
	public static boolean isInteger(String str) {
		// The pattern allows an optional sign followed by zero or more digits, so "", "+" and "-"
		// also match. callsetNumberTare screens out the empty string itself.
		Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
		return pattern.matcher(str).matches();
	}
	/**跳转秤设置界面
	 */
	public void callweightactivity(View v) {
		try {
			Intent intent = new Intent();
			// If no activity handles this action, startActivity throws ActivityNotFoundException,
			// which ends in the toast.
			intent.setAction(WEIGHT_ACTION);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "未检测到PES1380一体机电子秤", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 关闭该页面
	 */
	public void closeclick(View v) {
		// Finishing passes through onPause, which cancels the polling timer.
		finish();
	}

}
