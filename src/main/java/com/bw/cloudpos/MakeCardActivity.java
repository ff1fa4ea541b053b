/*
 * Writes a member card number onto a contactless card through one of two reader drivers chosen by
 * MainActivity.card_type: 1 uses a Mifare device opened in open(), 2 uses the HC_YH_RF object
 * CARD. The buttons are meant to be pressed in order: open the reader, seek and authenticate the
 * card, then confirm to write sector 0. For type 1, mDev is the shared reader handle that open()
 * toggles and that each later step checks for null. The confirm step reads IsSucceed and, on
 * success, returns the card number to the caller with result code 101.
 */
package com.bw.cloudpos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.SOLVERA.HC_YH_RF;
import com.bw.cloudpos.common.CloseActivityClass;
import com.bw.cloudpos.common.Utils;
import com.bw.weiyunpos.repast.R;
import com.posin.device.Mifare;

public class MakeCardActivity extends Activity implements View.OnClickListener{
	private Button butOpen,butSeek,butConfirm,butCancel;
	private EditText editCardNo;
	private TextView textView1,textView2;
	/**
	 * Null means the type 1 reader is closed; open(), onDestroy and the cancel path reset it to
	 * null after closing.
	 */
	private Mifare mDev = null;
	private int mCurrentBlock = 0;
	private int mCurrentSector = 1;
	/**
	 * Set by the confirm step for either reader type, then read straight away to choose between
	 * returning the card number and showing the failure toast.
	 */
	private boolean IsSucceed =false;
	/**
	 * Drives the type 2 reader, and also supplies through GetICPw the key value that the type 1
	 * path writes in initValue.
	 */
	private HC_YH_RF CARD=new HC_YH_RF(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 实现全屏
     // 保存Activity的栈.Activity是下标按照创建的先后顺序从小到大累加的
        CloseActivityClass.activityList.add(this);
        setContentView(R.layout.activity_makecard);
		initUI();
		 // 获取传过来的会员卡号 
	   String vipno = getIntent().getExtras().getString("vipno");
	   // 把会员卡号显示到输入框
	  editCardNo.setText(vipno);
	  // 如果没有设置读卡器
		if(MainActivity.card_type==0)
		{
			// 吐司一个提示窗口
			Toast.makeText(MakeCardActivity.this, "请在设置里面设置读卡器", Toast.LENGTH_LONG).show();
		}
    }
    @Override
    protected void onDestroy() {
        // Closing is wrapped so that a reader error cannot skip super.onDestroy().
        if(mDev != null) {
            try{
                mDev.close();
            }catch(Throwable e){
                e.printStackTrace();
            }
            mDev = null;
        }
        super.onDestroy();
    }
    /**
     * @desc 初始化界面
     */
    private void initUI()
    {
    	textView1=(TextView) findViewById(R.id.textView1);
    	textView2=(TextView) findViewById(R.id.textView2);
    	editCardNo=(EditText) findViewById(R.id.editCardNo);
    	butOpen=(Button) findViewById(R.id.butOpen);
    	butSeek=(Button) findViewById(R.id.butSeek);
    	butConfirm=(Button) findViewById(R.id.butConfirm);
    	butCancel=(Button) findViewById(R.id.butCancel);
    	
    	butOpen.setOnClickListener(this);
    	butSeek.setOnClickListener(this);
    	butConfirm.setOnClickListener(this);
    	butCancel.setOnClickListener(this);
    	
    }
	@Override
	public void onClick(View v) {
		// 按下的控件id 
		switch(v.getId())
		{
		case R.id.butOpen:
			/* 打开设备 */
			if(MainActivity.card_type==1)
			{
				open();
			}else if(MainActivity.card_type==2)
			{
				if(CARD.card()){
					textView1.setText("设备连接成功");
					CARD.card();
				}else
				{
					textView1.setText("设备连接失败");
				}
				
			}
			
			break;
	  case R.id.butSeek:
		  // 寻卡
          if(MainActivity.card_type==1)
          {
        	  // For type 1, seeking only detects the card and loads KeyA for sector 0; both steps
        	  // report errors in textView2 instead of throwing, so loadKey still runs after a
        	  // failed detection.
        	  detectCard();
      		  loadKey();
          }else if(MainActivity.card_type ==2)
          {
        	  CARD.bt_rfcard();
        	  if(CARD.bt_rfauth("FFFFFFFFFFFF", "0", "1"))
        	  {
        		  textView2.setText("认证成功");
        		}else 
        		{
        			// A failed authentication is reported to the user as a card that may already
        			// hold data.
        			textView2.setText("认证失败,此卡可能已经录入了信息！");
	    		}
    	  }
          break;
	   case R.id.butConfirm:
	   if(MainActivity.card_type==1){
		   // 写卡并加密
		   initValue();
	       }else if (MainActivity.card_type==2)
	        {
	    	   // Type 2 writes the encoded card data first and the key string second; with && the
	    	   // block 3 write is skipped when the block 1 write fails.
	    	   String  str_wdata=StringCard(editCardNo.getText().toString());
		       String  str_wpw=StringCardPW();
		       Log.i("写入数据", str_wdata);
		       // 把数据写入0扇区1块，密码写入0扇区3块
		        if(CARD.bt_rfwrite(str_wdata, "0", "1")&&CARD.bt_rfwrite(str_wpw, "0", "3"))
		        {
		        	IsSucceed=true;
		        	 Toast.makeText(MakeCardActivity.this, "制卡成功！", Toast.LENGTH_LONG).show();
		        }else{
		        	IsSucceed=false;
		        }
	         }
		   // For type 1, IsSucceed was set inside initValue just above.
		   if(IsSucceed)
		   {
			   //把制卡的卡号传回上一页面
			    Intent intent=new Intent();  
		        // The caller receives whatever is currently in the edit box under Card_No, with
		        // result code 101.
		        intent.putExtra("Card_No", editCardNo.getText().toString());  
		        setResult(101, intent);  
		        finish();
		   }
		   else 
		   {
			   Toast.makeText(MakeCardActivity.this, "制卡失败！", Toast.LENGTH_LONG).show();
			   if(MainActivity.card_type==1)
		       {
		    	 // Since mDev is non-null here, open() acts as a toggle and closes the reader, so
		    	 // the user must reopen it before retrying.
		    	 if(mDev != null) open();
			     textView2.setText("设备已关闭");
		       }
			}
		break;
		case R.id.butCancel:
			 // finish() only schedules the end of the activity, so the reader is still closed
			 // here; if no reader was opened, the exception from the null handle is caught and
			 // ignored.
			 finish();
	            try{
	                mDev.close();
	                mDev = null;
	            }catch(Exception e){
	            	
	            }
		break;
		}
	}
	
    /* 打开/关闭按钮点击事件 */
    void open() {
        // Toggles the type 1 reader: a non-null handle is closed, otherwise an RF400U Mifare
        // device is created and opened. On failure the message goes to textView1, and a handle
        // that was created is closed and dropped.
        try{
            if(mDev != null) {
                mDev.close();
                mDev = null;
                butOpen.setText("打开设备");
                textView1.setText("设备已关闭");
            }else {
                mDev = Mifare.newInstance(Mifare.Device.RF400U);
                mDev.open();
                
                butOpen.setText("关闭设备");
                textView1.setText("设备已打开");
            }
          
        }catch(Throwable e){
        	    e.printStackTrace();
                textView1.setText(e.getMessage());
                if(mDev != null) {
                   mDev.close();
                   mDev = null;
                }
        }
    
    }
    
    /* 寻卡 */
    void detectCard() {
        if(mDev == null) {
            textView2.setText("错误: 设备未打开");
        }else {
            try{
                mDev.detectCard();   
                textView2.setText("寻卡成功");
            }catch(Throwable e) {
            	e.printStackTrace();
                textView2.setText("错误: "+ e.getMessage());
            } 
        }
    }
    
    /* 装载密钥 */
    void loadKey() {
        if(mDev == null) {
            textView2.setText("错误: 设备未打开");
        }else {
            try{
                String hexString = "FF FF FF FF FF FF";
                
                // bytesFromHex is given the expected byte count, 6 for a key.
                byte[] key = Utils.bytesFromHex(hexString,6);
                
                mDev.loadSecKey(Mifare.KeyType.KeyA, 0, key);
                
                mCurrentSector = 0;
            }catch(Throwable e) {
                e.printStackTrace();
                textView2.setText("错误: "+ e.getMessage());
            } 
        }
    }
    
    /* 写卡并加密扇区 */
    void initValue() {
        if(mDev == null) {
            textView2.setText("错误: 设备未打开");
        }else {
            try{         
            	// The card data is the encoded "SOFTID,cardNo" string parsed as 16 bytes and
            	// written to block 1 of the same sector 0 that encrypt later protects.
            	String  str_wdata=StringCard(editCardNo.getText().toString()); 
            	Log.i("TAG",str_wdata);
	            String hexString = str_wdata;	     
	            byte[] value = Utils.bytesFromHex(hexString,16);
	            mDev.writeBlock(0, 1, value);
	            Log.i("TAG", "写卡成功");
	            // KeyA comes from CARD.GetICPw() even on this type 1 path, the same value
	            // StringCardPW places first for type 2; KeyB and the access bytes match the
	            // constant tail in StringCardPW.
	            String strKeyA = CARD.GetICPw();
	            String strKeyB = 	"FF FF FF FF FF FF";
	            String strAccessControl = "FF 07 80 69";
	            byte[] keyA = Utils.bytesFromHex(strKeyA,6);
	            byte[] keyB = Utils.bytesFromHex(strKeyB,6);
	            byte[] acc = Utils.bytesFromHex(strAccessControl, 4);
				 //加密新扇区的两个密码和访问控制
	            mDev.encrypt(0,keyA, keyB, acc);
	            Log.i("TAG", "加密成功");
	            Toast.makeText(MakeCardActivity.this, "制卡成功！", Toast.LENGTH_LONG).show();
	            IsSucceed =true;
            }catch(Throwable e) {
            	IsSucceed =false;
            	Log.i("===============","-------------------");
            	e.printStackTrace();   
            } 
        }
    }
    
	/**
	 * 格式化字符串
	 */
	public String StringCard(String s) {
		// Example: with SOFTID "S1" and input "1001", the string "S1,1001" is passed to
		// Utils.encode, whose output initValue then parses as hex bytes.
		String Card=WelcomeActivity.SOFTID+","+s;
		return Utils.encode(Card);
	}

	/**
	 * 格式化密码
	 */
	public String StringCardPW() {
		// Joins the GetICPw key with the access bytes FF078069 and the KeyB FFFFFFFFFFFF that
		// initValue passes to encrypt, written without spaces, for the type 2 write to block 3.
		String CardPW=CARD.GetICPw()+"FF078069FFFFFFFFFFFF";	
		return CardPW;
	}
}
