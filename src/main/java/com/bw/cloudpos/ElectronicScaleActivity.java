/*
 * Shows an item's name and unit price, reads a live weight from the scale link chosen by
 * MainActivity.electronic, and returns that weight to the caller with result code 101 once the
 * reading is stable. In modes 3 and 2, a serial port or an RFCOMM Bluetooth socket feeds bytes to
 * a background receiver thread. That thread buffers them in mRecvData and signals mHandler, whose
 * updateRecvView parses the newest line into Weight and the stability Mark. In mode 4, a remote
 * weighing service is bound and a Timer started in onResume polls it every 200 ms, passing each
 * reading to handler for display and the stability flag. Confirm, Cancel and onDestroy close
 * whichever link is open and stop the receiver; mode 1 opens nothing.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.pes1380.IWeight;
import com.bw.cloudpos.pes1380.Weight;
import com.bw.weiyunpos.repast.R;
import com.pgyersdk.crash.PgyCrashManager;
import com.posin.device.SerialPort;
import com.posin.device.SerialPortConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ElectronicScaleActivity extends Activity implements View.OnClickListener {
	private Button butConfirm;
	private Button butCancel;// 1确认2取消结算

	private TextView textTradeName;
	private TextView textNnitCost;
	private TextView textWeight;
	private TextView textMoney;

	private String name;
	private double unit_price;
	private String unit;
	private int ID;
	private ImageView ivwdlamp;
	/**
	 * Set by handler from the service's steady mark in mode 4; in that mode Confirm refuses to
	 * return a weight while it is false.
	 */
	private boolean isPes1380_Stable = false;

	/**
	 * Formats both the parsed weight and the price to three decimals, e.g. 1.25 becomes "1.250".
	 */
	private DecimalFormat df = new DecimalFormat("#0.000");

	// 串口秤使用
	private final static int MSG_ON_RECIEVED = 1;
	private final static int MSG_ON_RECV_STOP = 2;

	protected static final String TAG = "SerialPort Test";
	private InputStream is;

	/**
	 * Serial settings are overwritten by LoadData in onCreate before any port is opened.
	 */
	public String mPort = null;
	public int mBaudrate = 0;
	public int mDataBits = 8;
	public int mStopBits = 1;
	public int mParity = 0;
	private RelativeLayout RelativeLayout1;
	SerialPort mSerialPort = null;
	final SerialPortDataReceiver mDataReceiver = new SerialPortDataReceiver();
	/**
	 * Filled by the receiver thread and read by updateRecvView on the UI thread, so every access
	 * synchronizes on the list itself.
	 */
	ArrayList<byte[]> mRecvData = new ArrayList<byte[]>();

	boolean mSendText = true;
	/**
	 * When true, received bytes are parsed as text lines; when false, they are shown as hex.
	 */
	boolean mRecvText = true;
//算出的重量
	private Double Weight = 0.0D;
//秤返回的状态标记，"ST" 表示称重稳定
	private String Mark = "";

	/**
	 * Runs on the UI thread, so the receiver thread posts here instead of touching views itself.
	 */
	final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ON_RECIEVED:
				updateRecvView();
				break;
			case MSG_ON_RECV_STOP:
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	//开始经典蓝牙使用
	BluetoothDevice _device = null;
	BluetoothSocket _socket = null;
	private String address;
	boolean _discoveryFinished = false;
	boolean bRun = true;
	boolean bThread = false;
	private BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter();

	/**
	 * The standard Serial Port Profile UUID, used to open the RFCOMM socket to the scale.
	 */
	private static final String MY_UUID = "00001101-0000-1000-8000-00805F9B34FB";
	private Intent intent;

	private DecimalFormat df0 = new DecimalFormat("#0");
	private DecimalFormat df1 = new DecimalFormat("#0.0");
	private DecimalFormat df2 = new DecimalFormat("#0.00");
	private DecimalFormat df3 = new DecimalFormat("#0.000");
	/**
	 * Static, so a proxy bound by one instance stays visible to later instances of this activity.
	 */
	static IWeight iWeight;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		CloseActivityClass.activityList.add(this);
		setContentView(R.layout.activity_electronic_scale);
		PgyCrashManager.register(this);

		// Settings and intent extras are loaded before the views are filled, and the views exist
		// before any scale link starts posting readings to them.
		LoadData();
		initDATA();
		initUI();
		initVALUATION();

		if (MainActivity.electronic == 1) {
		} else if (MainActivity.electronic == 3) {
			openCloseSerialPort();
		} else if (MainActivity.electronic == 2) {
			openBluetoothScales();
		} else if (MainActivity.electronic == 4) {
			RelativeLayout1.setVisibility(View.VISIBLE);
			openPes1380();
		}
	}

	private void initVALUATION() {
		textTradeName.setText(name);
		textNnitCost.setText(unit_price + "元/" + unit);
	}

	private void initDATA() {
		Bundle bunde = getIntent().getExtras();
		ID = bunde.getInt("ID");
		name = bunde.getString("name");
		unit_price = bunde.getDouble("unit_price");
		unit = bunde.getString("unit");
		Log.i("ID+name+unit_price+unit", ID + name + unit_price + unit);
	}

	private void initUI() {
		textTradeName = (TextView) findViewById(R.id.textView6);
		textNnitCost = (TextView) findViewById(R.id.textView7);
		textWeight = (TextView) findViewById(R.id.textView8);
		textMoney = (TextView) findViewById(R.id.textView9);

		butConfirm = (Button) findViewById(R.id.butConfirm);
		butConfirm.setOnClickListener(this);
		butCancel = (Button) findViewById(R.id.butCancel);
		butCancel.setOnClickListener(this);

		ivwdlamp=(ImageView) findViewById(R.id.ivwdlamp);
		RelativeLayout1 = (RelativeLayout) findViewById(R.id.RelativeLayout1);
	}

	@Override
	public void onClick(View V) {
		switch (V.getId()) {
		case R.id.butConfirm:
			if (MainActivity.electronic == 4) {
				// An empty money text means handler has never run, so no reading has come from the
				// service yet.
				if (!textMoney.getText().toString().equals("")&&isPes1380_Stable) {
					Intent intent = new Intent();
					intent.putExtra("ID", ID);
					intent.putExtra("Weight", Weight);
					setResult(101, intent);
					finish();
				}else{
					if (textMoney.getText().toString().equals("")) {
						Toast.makeText(this, "未检测到电子秤设备", Toast.LENGTH_LONG).show();
					}else if(!isPes1380_Stable){
						Toast.makeText(this, "电子秤称重未稳定", Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// Only the "ST" mark allows returning the weight; an empty Mark means no line has
				// been parsed yet.
				if ("ST".equals(Mark)) {
					// 返回传递值信息给上一层
					Intent intent = new Intent();
					intent.putExtra("ID", ID);
					intent.putExtra("Weight", Weight);
					setResult(101, intent);
					finish();
					if (MainActivity.electronic == 2) {
						close();
					}
					// In Bluetooth mode mSerialPort is null, so this block throws and the
					// exception is swallowed; the receiver still ends because close() has cleared
					// bools.
					try {
						mSerialPort.close();
						mSerialPort = null;
						mDataReceiver.stop();
					} catch (Exception e) {
					}
				} else {
					if ("".equals(Mark)) {
						Toast.makeText(this, "未检测到电子秤设备", Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(this, "电子秤称重未稳定", Toast.LENGTH_LONG)
								.show();
					}
				}
			}
			break;
		case R.id.butCancel:
			// If the serial close throws, the catch still closes Bluetooth and finishes, so Cancel
			// always leaves the screen.
			try {
				if (MainActivity.electronic == 2) {
					close();
				}
				mSerialPort.close();
				mSerialPort = null;
				mDataReceiver.stop();
				finish();
			} catch (Exception e) {
				if (MainActivity.electronic == 2) {
					close();
				}
				finish();
			}
			break;
		}
	}

	public void LoadData() {
		// 读取保存的设置
		SharedPreferences share = getSharedPreferences("SHEZHI",
				Context.MODE_PRIVATE);
		// Each default applies only when its key has never been saved under "SHEZHI".
		mPort = share.getString("mPort", "/dev/ttyS3");
		mBaudrate = share.getInt("mBaudrate", 9600);
		mDataBits = share.getInt("mDataBits", 8);
		mStopBits = share.getInt("mStopBits", 1);
		mParity = share.getInt("mParity", 0);
		address = share.getString("address", "98:D3:31:F4:03:D2");
		Log.i("address", address);
	}

	/**
	 * Toggles the port: it opens and starts the receiver when no port is open, otherwise it closes
	 * the port and stops the receiver.
	 */
	void openCloseSerialPort() {
		if (mSerialPort == null) {
			if (mPort == null) {
				Toast.makeText(this, "please select a serial port.",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (mBaudrate == 0) {
				Toast.makeText(this, "please select a baudrate.",
						Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				SerialPortConfiguration cfg = new SerialPortConfiguration();
				cfg.port = mPort;
				cfg.baudrate = mBaudrate;
				cfg.databits = mDataBits;
				cfg.stopbits = mStopBits;
				cfg.parity = mParity;
				cfg.flowControl = 3;

				mSerialPort = SerialPort.open(cfg, true);

				// start Data Receiver
				mDataReceiver.start(mSerialPort.getInputStream());
			} catch (Throwable e) {
				// A port that opened but whose receiver failed to start is closed again, so
				// mSerialPort stays null on any failure.
				e.printStackTrace();
				if (mSerialPort != null) {
					mSerialPort.close();
					mSerialPort = null;
				}
			}
		} else {
			mSerialPort.close();
			mSerialPort = null;
			mDataReceiver.stop();
		}
	}

	private void postOnRecvThreadStop() {
		Message msg = mHandler.obtainMessage(MSG_ON_RECV_STOP);
		msg.sendToTarget();
	}

	/**
	 * Rebuilds the shown weight and price from everything still buffered, not only from the latest
	 * chunk.
	 */
	void updateRecvView() {
		StringBuilder builder = new StringBuilder();
		String d = "";
		if (mRecvText) {
			synchronized (mRecvData) {
				// A frame may arrive split over several reads, so the newest whole line of the
				// buffered text is parsed for weight and mark.
				for (byte[] b : mRecvData) {
					builder.append(new String(b));// 直接输出
				}
				// With buffer "A\nB\nC", end is 3 and the previous newline is at 1, so d is "B".
				// With no newline, both bounds become 0 and d is empty.
				int end = builder.lastIndexOf("\n");
				d = builder.substring(builder.lastIndexOf("\n", end - 1) + 1, Math.max(end, 0));
			}
		} else {
			synchronized (mRecvData) {
				for (byte[] b : mRecvData) {
					builder.append(bytesToHexString(b));// 显示为十六进制
					// In hex mode, d keeps only the last chunk, which then goes to CutOutString.
					d = bytesToHexString(b);
				}
			}
		}
		// A short or non-numeric line makes CutOutString throw; the shown weight then stays
		// unchanged.
		try {
			textWeight.setText(CutOutString(d));
		} catch (Exception e) {
		}
		// The price is recomputed even when parsing failed, using the last good Weight.
		textMoney.setText(df.format(Weight * Double.valueOf(unit_price)) + "元");
	}

	/**
	 * Each byte becomes two uppercase hex digits and a space; e.g. {0x0A, -1} gives "0A FF ".
	 */
	static String bytesToHexString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			sb.append(String.format("%02X ", data[i]));//进制转換类型
		}
		return sb.toString();
	}

	private void postOnReceived(byte[] data) {
		synchronized (mRecvData) {
			mRecvData.add(data);
			// Oldest chunks are dropped until at most 1024 bytes remain; e.g. nine 128-byte chunks
			// total 1152, so the first is removed.
			while (countByteArrayList(mRecvData) > (1 * 1024)) {
				mRecvData.remove(0);
			}
		}
		Message msg = mHandler.obtainMessage(MSG_ON_RECIEVED);
		msg.sendToTarget();
	}

	static int countByteArrayList(ArrayList<byte[]> data) {
		int size = 0;
		for (byte[] b : data) {
			size += b.length;
		}
		return size;
	}

	/**
	 * Owns one background thread that polls an input stream and hands each chunk to
	 * postOnReceived. A second start() while the thread runs is ignored.
	 */
	private class SerialPortDataReceiver implements Runnable {

		volatile Thread mThread = null;
		private InputStream mInput = null;
		volatile boolean mExitRequest = false;

		public synchronized boolean isRunning() {
			return (mThread != null);
		}

		public synchronized void start(InputStream is) {
			if (mThread == null) {
				mInput = is;
				mExitRequest = false;
				mThread = new Thread(this);
				mThread.start();
			}
		}

		public synchronized void stop() {
			if (mThread != null) {
				// Closing the stream makes a blocked read fail, so the thread can see the exit
				// flag and end.
				mExitRequest = true;
				if (mInput != null) {
					try {
						mInput.close();
					} catch (Throwable e) {
					}
					mInput = null;
				}
				join();
			}
		}

		/**
		 * Polls until run's finally block clears mThread. stop() holds the object lock while
		 * waiting, which run does not need.
		 */
		public void join() {
			while (mThread != null) {
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
				}
			}
		}

		public void run() {
			Log.d(TAG, "receiver thread : start...");
			try {
				read();
			} finally {
				// Runs however read ends, so isRunning turns false and a later start can create a
				// new thread.
				mInput = null;
				mThread = null;
				Log.d(TAG, "receiver thread : stop...");
				postOnRecvThreadStop();
			}
		}

		private void read() {
			byte[] buff = new byte[128];
			try {
				// Besides stop(), the loop also ends once close() clears bools.
				while ((mInput != null) && (!mExitRequest)&&bools) {
					if (mInput.available() > 0) {// 读取可用字节数
						int length = mInput.read(buff);// 读取多个字节
						Log.d(TAG, "recv : " + length + " bytes ");
						if (length > 0) {
							// buff is reused for every read, so each chunk is copied into its own
							// array of exactly length bytes before it is queued.
							ByteBuffer bf = ByteBuffer.allocate(length);
							bf.put(buff, 0, length);
							postOnReceived(bf.array());
						} else {
							// A read of zero or fewer bytes (end of stream) ends the receiver.
							break;
						}
					} else {
						Thread.sleep(100L);
					}
				}
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Takes characters 7 to 13 as the weight and the first two as the mark. If the number fails to
	 * parse, neither Weight nor Mark changes. E.g. "001.250" at that position gives Weight 1.25
	 * and "1.250kg".
	 */
	public String CutOutString(String str) {
		Double dou = Double.valueOf(str.substring(7, 14));
		Mark=str.substring(0, 2);
		Weight = dou;
		return df.format(dou) + "kg";
	}

	// 经典蓝牙秤类
	public void openBluetoothScales() {
		// Without a Bluetooth adapter, the screen closes at once.
		if (_bluetooth == null) {
			Toast.makeText(this, "无法打开蓝牙，请确认是否有蓝牙功能！", Toast.LENGTH_LONG)
					.show();
			finish();
		} else {
			// Enabling runs asynchronously, so the socket below may be created before the adapter
			// is on.
			new Thread() {
				public void run() {
					if (!_bluetooth.isEnabled()) {
						_bluetooth.enable();
					}
				}
			}.start();// 启动蓝牙线程
			_device = _bluetooth.getRemoteDevice(address);// 通过地址返回蓝牙对象
			try {
				_socket = _device
						.createRfcommSocketToServiceRecord(UUID.fromString(MY_UUID));
			} catch (IOException e1) {
				// e.g. Bluetooth still off: there is no socket to connect
				Toast.makeText(this, "连接失败！", Toast.LENGTH_SHORT).show();
				return;
			}
			// connect() blocks until it succeeds or fails, so it runs off the UI thread.
			new Thread() {
				public void run() {
					try {
						_socket.connect();
					} catch (IOException e1) {
						try {
							toast("连接失败！");
							_socket.close();
							_socket = null;
						} catch (IOException e2) {
							toast("连接失败！");
						}
						return;
					}
					try {
						is = _socket.getInputStream();
					} catch (IOException e1) {
						toast("接收数据失败！");
						return;
					}

					// The receiver is started only once per activity.
					if (!bThread)// 接收线程是否已启动
					{
						mDataReceiver.start(is);// 开始数据接收
						bThread = true;
					} else {
						bRun = true;
					}
				}
			}.start();
		}
	}

	/**
	 * Called from worker threads, so the toast is posted to the UI thread.
	 */
	private void toast(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(ElectronicScaleActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private boolean bools=true;
	public void close() {
		try {
			// Clearing bools ends the receiver's read loop; nothing in this class sets it back to
			// true.
			bools=false;
			// is stays null until the connect thread has the link up.
			if (is != null) {
				is.close();
			}
			if (_socket != null) {
				try {
					_socket.close();// 关闭套接字
				} catch (IOException e) {
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Binds by action name. The proxy arrives later in MyConn, and until then the timer task finds
	 * iWeight null and posts nothing.
	 */
	public void openPes1380() {
		intent = new Intent();
		intent.setAction("com.thyb.weight");
		textWeight.setText("");
		bindService(intent, new MyConn(), Service.BIND_AUTO_CREATE);
	}

	// 远程服务
	private class MyConn implements ServiceConnection {
		public void onServiceDisconnected(ComponentName name) {
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			iWeight = IWeight.Stub.asInterface(service);
		}
	}

	/**
	 * Reuses the intent built by openPes1380, so it has to be called after that method.
	 */
	public void bind(View v) {
		bindService(intent, new MyConn(), Service.BIND_AUTO_CREATE);
	}

	Timer timer;
	TimerTask task;
	private Weight weight = new Weight();

	@Override
	protected void onResume() {
		super.onResume();
		// A new Timer is created on every resume because onPause cancels the old one, and a
		// cancelled Timer cannot be scheduled again.
		this.timer = new Timer();
		this.task = new TimerTask() {
			@Override
			public void run() {
				if (iWeight != null) {
					try {
						weight = iWeight.getWeight();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					if (weight != null) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				}
			}
		};

		if (this.timer != null && this.task != null) {
			// First poll comes after 1 s, then one every 200 ms on the timer thread; each poll is
			// a remote call.
			this.timer.schedule(this.task, 1000, 200);
		} else {
			System.out.println("task没有启动");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.timer.cancel();
	}

	/** Leaving with the back key closes the serial port or the Bluetooth link and stops its receiver, as 取消 does. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes an open serial port through the toggle, which also stops the receiver.
		if (mSerialPort != null) {
			openCloseSerialPort();
		}
		if (MainActivity.electronic == 2) {
			close();
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				if (MainActivity.electronic == 4) {
				// A reading older than 2 s counts as lost contact with the A/D converter.
				if (weight != null
						&& System.currentTimeMillis() - weight.getCurrentTM() < 2000L)
				{
					int pnumber=weight.getPointnumber();
					
					// The point number gives the decimals, e.g. net 1250 with 2 decimals shows
					// "12.50"; any value other than 0 to 3 is shown with three.
					switch(pnumber){
					case 0:
						textWeight.setText(df0.format(weight.getNetWeight()));
						break;
					case 1:
						textWeight.setText(df1.format(weight.getNetWeight()/10f));
						break;
					case 2:
						textWeight.setText(df2.format(weight.getNetWeight()/100f));
						
						break;
					case 3:
						textWeight.setText(df3.format(weight.getNetWeight()/1000f));
						break;
					default:
						textWeight.setText(df3.format(weight.getNetWeight()/1000f));
						break;
					}
					
					// Steady mark 1 lights the lamp and allows Confirm; any other value blocks it.
					if(weight.getSteadyMark()==1){//稳定
						isPes1380_Stable = true;
						ivwdlamp.setImageResource(R.drawable.pilot_lamp_true);
					}else{
						isPes1380_Stable = false;
						ivwdlamp.setImageResource(R.drawable.pilot_lamp_false);
					}
					
					textWeight.setTextSize(50);
					// Error flags replace the weight text in order, so if several are set,
					// zero-low wins over zero-high, which wins over overload.
					if (weight.getOverLoadMark() == 1) {
						textWeight.setTextSize(40);
						textWeight.setText("超载");
					}
					if (weight.getOpenZeroHighMark() == 1) {
						textWeight.setTextSize(40);
						textWeight.setText("零点高");
					}
					if (weight.getOpenZeroLowMark() == 1) {
						textWeight.setTextSize(40);
						textWeight.setText("零点低");
					}

				}
				else
				{
					// The stability flag is not cleared here, so it keeps its last value while
					// readings are stale.
					textWeight.setTextSize(40);
					textWeight.setText("与A/D不通讯");
				}
				// Weight is the net weight with the point number's decimals (3 when unknown), as
				// shown, e.g. 1250 with 2 decimals is 12.5. It is the value returned on confirm.
				int pnumber = weight.getPointnumber() >= 0 && weight.getPointnumber() <= 3 ? weight.getPointnumber() : 3;
				Weight = Double.valueOf(df3.format(weight.getNetWeight() / Math.pow(10, pnumber)));
				// E.g. Weight 12.5 at unit price 3.2 shows "40.000元".
				textMoney.setText(df.format(Weight*Double.valueOf(unit_price))+"元");
				}
				
				
			}
			super.handleMessage(msg);
		}
	};
}
