package a1088sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

public class PrnDspA1088Activity extends Activity{
	private PrnDspA1088 printer=null;
	static public final int ZQ_SUCCESS=0;			//成功
	static public final int ZQ_USBERROR=-1;			//USB权限不够
	static public final int ZQ_NOPRNPORT=-2;		//打印机端口不存在
	static public final int ZQ_NODSPPORT=-3;		//显示端口不存在
	static public final int ZQ_NOCOMPORT=-4;        //串口端口不存在
	static public final int ZQ_SENDERROR=-5;		//发送命令错误
	static public final int ZQ_ERRPARAM=-6;			//给定参数错误
	static public final int ZQ_NOPERMISSION=-7;		//没有权限
	static public final int ZQ_WRONGFILE=-8;        //文件错误 文件不存在或者文件类型错误 
	static public final int ZQ_WRONGDATA=-9;        //数据错误 bmp图片数据超出了打印纸宽度 
	static public final int ZQ_READERROR=-10;        //读取数据错误 
	static public final int ZQ_CONTEXTNULL=-11;     //无法初始化Androi系统 
	static public final int ZQ_PORTISCLOSE=-12;     //端口没有打开 
	static public final int ZQ_ERROR=-13;			//错误！原因不明
	static public final int ZQ_READWRONG=-14; 		//读错误
	
	static public final byte CRT_TRACK_NO=0x30;//只读不判断
	static public final byte CRT_TRACK_1=0x31;//读一轨（判断ISO标准）
	static public final byte CRT_TRACK_2=0x32;//读二轨
	static public final byte CRT_TRACK_3=0x33;//读三轨
	static public final byte CRT_TRACK_12=0x34;//读1，2轨
	static public final byte CRT_TRACK_23=0x35;//读2，3轨
	static public final byte CRT_TRACK_13=0x36;//读1，3轨
	static public final byte CRT_TRACK_123=0x37;//读123轨

	static public final byte CRT_TRACK1_START=(byte)0x80;//第一轨开始
	static public final byte CRT_TRACK2_START=(byte)0x81;//第二轨开始
	static public final byte CRT_TRACK3_START=(byte)0x82;//第三轨开始

	static public final byte CRT_CARDSTATUS_ERROR=0x4E;//错误
	static public final byte CRT_CARDSTATUS_NO=0x4F;//没有刷卡
	static public final byte CRT_CARDSTATUS_OK=0x59;//有刷卡,ok

	static public final byte CRT_ERROR_BLANK=(byte)0xE5;//blank
	static public final byte CRT_ERROR_LRC=(byte)0xE4;//lrc错
	static public final byte CRT_ERROR_VRC=(byte)0xE3;//vrc错
	static public final byte CRT_ERROR_NOETX=(byte)0xE2;//没有3
	static public final byte CRT_ERROR_NOSTX=(byte)0xE1;//没有2

	static public final byte CRT_SWP_OFF=0x30;//关闭
	static public final byte CRT_SWP_ON=0x31;//读磁开启，输出磁道数据
	static public final byte CRT_SWP_ON2=0x32;//刷卡按F12,压完再刷卡

	static public final byte CRT_CODE_MODE_ASCII=0x30;//GBK模式
	static public final byte CRT_CODE_MODE_HEX=0x31;//HEX模式

	static public final byte CRT_BAUD_2400=0x31;//2400
	static public final byte CRT_BAUD_4800=0x32;//4800
	static public final byte CRT_BAUD_9600=0x33;//9600
	static public final byte CRT_BAUD_19200=0x34;//19200
	static public final byte CRT_BAUD_38400=0x35;//38400

	//Pin 定义
	static public final int CASHBOX_PIN3 = 0x00;
	static public final int CASHBOX_PIN5 = 0x01;

	//字体模式定义
	static public final int FT_DEFAULT = 0x00;			//普通字体
	static public final int FT_FONTB = 0x01; 		//B字体
	static public final int FT_BOLD = 0x02;		//加粗
	static public final int FT_UNDERLINE = 0x04; 	//下划线
	static public final int FT_REVERSE = 0x08; //反白
	
	//字符高宽定义
	static public final int TS_1WIDTH=0x10;//字符宽度放大1倍
	static public final int TS_2WIDTH=0x20;//字符宽度放大2倍
	static public final int TS_3WIDTH=0x30;//字符宽度放大3倍
	static public final int TS_4WIDTH=0x40;//字符宽度放大4倍
	static public final int TS_5WIDTH=0x50;//字符宽度放大5倍
	static public final int TS_6WIDTH=0x60;//字符宽度放大6倍
	static public final int TS_7WIDTH=0x70;//字符宽度放大7倍
	static public final int TS_0WIDTH=0x00;//字符宽度放大0倍
	static public final int TS_1HEIGHT=0x01;//字符高度放大1倍
	static public final int TS_2HEIGHT=0x02;//字符高度放大2倍
	static public final int TS_3HEIGHT=0x03;//字符高度放大3倍
	static public final int TS_4HEIGHT=0x04;//字符高度放大4倍
	static public final int TS_5HEIGHT=0x05;//字符高度放大5倍
	static public final int TS_6HEIGHT=0x06;//字符高度放大6倍
	static public final int TS_7HEIGHT=0x07;//字符高度放大7倍
	static public final int TS_0HEIGHT=0x00;//字符高度放大0倍

	//打印图片模式定义
	static public final int IMAGE_2WIDTH=1;//图片宽度放大2倍，高度正常
	static public final int IMAGE_2HEIGHT=2;//图片高度放大2倍，宽度正常
	static public final int IMAGE_2WIDTH2HEIGHT=3;//图片宽高都放大2倍
	static public final int IMAGE_NORMAL=4;//图片宽高都正常


	// 状态宏定义
	static public final int STATUS_CASHBOXOPEN = 1;		//钱箱是开启状态
	static public final int STATUS_CASHBOXCLOSE = 0;	//钱箱是关闭状态
	static public final int STATUS_COVEROPEN = 1;		//打印机上盖打开的状态
	static public final int STATUS_PAPEREND = 16;		//打印缺纸状态
	static public final int STATUS_ERROR = 17;			//打印机黑标传感器错误
	
	static public final int BCS_EAN13 = 103;      // BMP_JAN13, EAN13码。 //k5
	static public final int BCS_JAN13 = 104;      // BMP_JAN13, EAN13码。 //k5
	static public final int BCS_EAN8 = 105;       // BMP_JAN8, EAN8码。 //k5
	static public final int BCS_JAN8 = 106;       // BMP_JAN8, EAN8码。 //k5
	static public final int BCS_Code39 = 107;   // BMP_CODE39, Code39码。 //k5
	static public final int BCS_Code128 = 111;     // BMP_CODE128, Code128码。 
	static public final int BCS_Code128_ZQ = 112;  // BMP_CODE128, Code128码, 支持可见字符打印。

	// 文本方向
	static public final int BC_TEXT_NONE = 0;
	static public final int BC_TEXT_ABOVE = 1; // 文本在上
	static public final int BC_TEXT_BELOW = 2; // 文本在下，默认底部居中
	
	static public final int DISPLAY_LED = 0;    // 点阵显示屏
	static public final int DISPLAY_LCD = 1;    // 液晶显示屏
	static public final int DISPLAY_VFD = 2;    // 英特磁显示屏
	
	static public final int FLOW_NONE = 0;//无公共协议
	static public final int FLOW_XONXOFF = 1;//XONXOFF协议
	static public final int FLOW_HARDWARE = 2;//硬件协议
	
	/**
	 * LED屏幕状态
	 * 注意如果使用参数 0 切换到此模式,则清除全部内容.
	 */
	static public final int LED_STATUS_PRICE = 0x31;	//单价模式
	static public final int LED_STATUS_TOTAL = 0x32;	//总计模式
	static public final int LED_STATUS_PAY = 0x33;		//付款模式
	static public final int LED_STATUS_CHANGE = 0x34;	//找零模式
	
	
	static public final int ALIGNMENT_LEFT = 0;
	static public final int ALIGNMENT_CENTER = 1;
	static public final int ALIGNMENT_RIGHT = 2;
	
	/**
	 * 创建时初始化打印显示设备对象
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		printer=new PrnDspA1088(this);
	}
	/**
	 * 释构函数
	 * 
	 */
	@Override
	public void onDestroy() 
	{ 
		super.onDestroy();

	};

	/**
	 * 打开文本打印端口
	 * 
	 * @param dev 文本打印端口设备文件 "USB"或者"/dev/ttyXXX"
	 * @param baudrate 接口为"/dev/ttyXXX"时需要指定波特率
	 * @param loopback 空闲时状态回传，用于状态轮询，收到 90/ 91 波表示发生变化。 1， 打开状态回传， 0，关闭此功能。
	 * @return  0：                 成功，
				-1：				Vendor／Productid错误
				-2：				USB权限不够
				-4：				端口正在使用
				-5：				端口不能进行通讯
				-6：				参数错误
				-7：				找不到端口
				-12：				端口没有打开
	 */
	public int PRN_Open(String dev,int baudrate,int loopback){
		return printer.PRN_Open(dev, baudrate, loopback);
	}
	
	public int PRN_Open(String dev,int baudrate){
		return printer.PRN_Open(dev, baudrate,0);
	}
	
	/**
	 * 文本打印端口关闭
	 * 
	 * @return  0：					成功，
				-7：                没有文本打印端口，需要重新打开 
	 */
	public int PRN_Close(){
		return printer.PRN_Close();
	}
	
	/**
	 * 发送指令数据到打印机。 
	 * 
	 * @param buffer		数据指针
	 * @param len			数据长度		
	 * @return >0:			返回长度
				-7：                打印机没有打开 
				-13：				通信错误（没有接受到长度）
				-14：			    返回数据错误（接受回的数据错误）
	 */
	public int PRN_SendData(byte[] buffer,int len){
		return printer.PRN_SendData(buffer, len);
	}
	
	/**
	 * 打印机读返回数据。
	 * 
	 * @param buffer		数据指针
	 * @param len			数据长度
	 * @param filter		过滤指令,0表示不进行过过滤，其它值表示剔除返回数据类型为filter的返回数据
	 * 
	 * retval + 数    保存到 buffer 里的数据长度。         
						 +90	                钱箱开闭状态变化打开。
						 +91	                钱箱开闭状态变化关闭。 
						 +92	                打印机盖状态变化打开。  
						 +93	                打印机盖状态变化关闭。  
						 +94	                ＢＭ检测黑标打印机走开。
						 +95	                ＢＭ检测黑标打印机回来。
						 +96	                有纸检测纸已经用完。 
						 +97	                有纸检测纸不足（快要用完）。
						 +98	                打印命令执行完毕。
						 +99	                有纸检测打印机有纸了。
						 -6：				错误（可能是SEIKO打印机） 
						-13：				错误！原因不明
						-14:                返回数据错误
	 */
	public int PRN_ReadData(byte[] buffer,int len,int filter){
		return printer.PRN_ReadData(buffer, len, filter);
	}
	
	/**
	 * 纸控制	走纸多少行											 
	 * 
	 * @param linenum		本参数决定走纸行数，如果为0走1行。	
	 * @return  1：			走纸回来。  
				0：			走纸走开。
				-7：                没有文本打印端口，需要重新打开
				-13：				错误！原因不明
	 */
	public int PRN_LineFeed(int linenum){
		return printer.PRN_LineFeed(linenum);
	}
	
	/**打印机切纸。	 * 
	 * @return  1：			走纸回来。  
				0：			走纸走开。
				-7：                没有文本打印端口，需要重新打开
				-13：				错误！原因不明
	 */
	public int PRN_CutPaper(){
		return printer.PRN_CutPaper();
	}
	
	/**状态检测   * 
	 * @return  -1：			传感器有未归位。  
				0x80000000:		 非锡压打印机
				ＳＴＡＴＵＳ＿ＣＡＳＨＢＯＸＯＰＥＮ	0x01
				ＳＴＡＴＵＳ＿ＣＯＶＥＲＯＰＥＮ	0x01
				PRN钱箱关闭
				STATUS_CASHBOXCLOSE
				PRN钱箱打开
				STATUS_CASHBOXOPEN
				打印机门盖打开	STATUS_COVEROPEN
				缺纸
				STATUS_PAPEREND
				打印机错误			STATUS_ERROR	
				ＳＴＡＴＵＳ＿ＰＡＰＥＲ＿ＥＮＤ       0x10 
				ＳＴＡＴＵＳ＿ＥＲＲＯＲ           0x11
				-10:				通讯错			
	 */
	public int PRN_Status(){
		return printer.PRN_Status();
	}
	
	/**锡压钱箱状态检测	 * 
	 * @return  
             STATUS_CASHBOXOPEN		钱箱是开启状态	ＳＴＡＴＵＳ＿ＣＡＳＨＢＯＸＯＰＥＮ
			 STATUS_CASHBOXCLOSE	钱箱是关闭状态
			 -1:                    非锡压打印机
	 */
	public int PRN_CashboxStatus(){
		return printer.PRN_CashboxStatus();
	}
	
	/**定时开启钱箱一次
	 * @param  pin:
	 * 			1.  CASHBOX_PIN3		钱箱连接线为PIN3
	 * 			2.  CASHBOX_PIN5		钱箱连接线为PIN5
	 * @return  
			 -1:                    非ＢＵＳ接口，非锡压打印机
	 */
	public int PRN_OpenCashbox(int pin){
		return printer.PRN_OpenCashbox(pin);
	}
	
	public int PRN_OpenCashbox(){
		return printer.PRN_OpenCashbox(0);
	}
	
	/**文本方式打印字符串
	 * 
	 * @param str:	字符串
	 * 
	 * @param font:  
	 * 			高二位表示宽
	 * 			低二位表示高  (00,01,02,03,04,05,06,07   更大的字体方式尚未完成)
	 * 			多个值可以叠加使用
	 * @param align  
	 * 			0：	左对齐
	 * 			1：	中间对齐
	 * 			2：右对齐
	 * @param advancemode  
	 * 			0: 字符下移
	 * 			1: 字符上移
	 * @return  
				0：                  成功，
				-1：                 Vendor／Productid错误
				-2：				USB权限不够
				-6：                没有权限访问	
				-7：                没有文本打印端口，需要重新打开
				-13：				错误！原因不明
	 */
	public int PRN_PrintText(String str,int font,int align,int advancemode){
		return printer.PRN_PrintText(str, font, align, advancemode);
	}

	/**打印48*48字模的BMP图形 (file文件名和strBuffer内存只能选其一）
	 * 
	 * @param file:	 图形文件名
	 * @param align  
	 * 			0：左对齐
	 * 			1：居中对齐
	 * 			2：右对齐
	 * @return  
				0：                  成功，
				-1：                 Vendor／Productid错误
				-2：				USB权限不够
				-6：                没有权限访问	
				-7：                没有文本打印端口，需要重新打开
				-13：				错误！原因不明
	 */
	public int PRN_PrintBMPFile(String file ,int align){
		return printer.PRN_PrintBMPFile(file, align);
	}
	
	/**打印标准位图
	 * 
	 * @param image			位图
	 * @param type          打印模式
	 * 			IMAGE_2WIDTH		图片宽度放大2倍，高度正常  
				IMAGE_2HEIGHT		图片高度放大2倍，宽度正常  
				IMAGE_2WIDTH2HEIGHT	图片宽高都放大2倍              
				IMAGE_NORMAL		图片宽高都正常
	 * @param align  
	 * 			0：	左对齐
	 * 			1：	中间对齐
	 * 			2：右对齐
	 * @return  
				0：                  成功，
				-1：                 Vendor／Productid错误
				-2：				USB权限不够
				-6：                没有权限访问	
				-7：                没有文本打印端口，需要重新打开
				-13：				错误！原因不明
	 */
	public int PRN_PrintBitmap(Bitmap image, int type, int align){
		return printer.PRN_PrintBitmap(image, type, align);
	}
	
	/**打印png文件
	 * 
	 * @param fileName		png文件名
	 * @param type          打印模式
	 * 			IMAGE_2WIDTH		图片宽度放大2倍，高度正常 
				IMAGE_2HEIGHT		图片高度放大2倍，宽度正常  
				IMAGE_2WIDTH2HEIGHT	图片宽高都放大2倍              
				IMAGE_NORMAL		图片宽高都正常
	 * @param align  
	 * 			0：	左对齐
	 * 			1：	中间对齐
	 * 			2：右对齐
	 * @return  
				0：                  成功，
				-1：                 Vendor／Productid错误
				-2：				USB权限不够
				-6：                没有权限访问	
				-7：                没有文本打印端口，需要重新打开
				-13：				错误！原因不明
	 */
	public int PRN_PrintPNGFile(String fileName, int type, int align){
		return printer.PRN_PrintPNGFile(fileName, type, align);
	}
	
	/** 打印一维码(二维码请使用PrintBitmap来输出)
	 * 
	 * @param data		字符指针 
	 * @param Symbology 条码格式定义
	 * @param Height	条码绝对高度 最大255  
	 * @param Width		巡码宽度 1,2,3  
	 * @param TextPos	字符定位定义   
	 * @param Align		条码对齐方式（0左，1中，2右） 
	 * @param metrics	字符单位宽度  0,1,2,3,4,5,6,7 
	 * @return  		
	 * 			0：                  成功，
				-1：                 USB端口错误
				-6：                参数错误
				-13：				错误！原因不明
	 */
	public int PRN_PrintBarcode(byte[] data,int Symbology ,int Height,int Width,int TextPos,int Align, int metrics){
		return printer.PRN_PrintBarcode(data, Symbology, Height, Width, TextPos, Align, metrics);
	}
	
	/**设置是否把USB数据保存到文件	 * 
	 * @param save:  是否保存
	 */
	public boolean SaveUSBToFile(boolean save){
		return printer.SaveUSBToFile(save);
	}
	
	
	/**打开显示设备	 * 
	 * @param dev	设备名  "USB" 或 "/dev/ttySXX"
	 * @param baudrate	baudrate 速率， 无意义，电脑为了对应串口用。
	 * @return  	
			0：				成功，
			-1：			Vendor／Productid错误
			-2：			USB权限不够
			-6：			没有权限访问  
			-7：			没有文本打印端口，需要重新打开
			-13：			错误！原因不明
	 */
	public int DSP_Open(String dev, int baudrate){
		return printer.DSP_Open(dev, baudrate,1);
	}
	
	/*
	 * @param dev	设备名  "USB" 或 "/dev/ttySXX"
	 * @param baudrate	baudrate 速率， 无意义，电脑为了对应串口用。
	 * @param dspmode:  
			DISPLAY_LED     0    // 点阵显示屏
			DISPLAY_LCD     1    // 液晶显示屏
			DISPLAY_VFD     2    // 英特磁显示屏
	 */
	public int DSP_Open(String dev, int baudrate, int dspmode){
		return printer.DSP_Open(dev, baudrate,dspmode);
	}
	
	/**关闭显示设备	 * 
	 * @return  	
			0：				成功，
			-1：			Vendor／Productid错误
			-2：				USB权限不够
			-6：				没有权限访问  
			-7：				没有文本打印端口，需要重新打开
			-14：			端口没有打开
			-13：				错误！原因不明
	 */
	public int DSP_Close(){
		return printer.DSP_Close();
	}
	
	/**清屏 	 * 
	 * @return  
				0：				成功，
				-1：			Vendor／Productid错误
				-2：				USB权限不够
				-6：				没有权限访问  
				-7：				没有显示设备端口，需要重新打开
				-13：			错误！原因不明
	 */
	public int DSP_Clear(){
		return printer.DSP_Clear();
	}
	
	/**发送字符串到显示设备（成功发送会自动清屏）	 * 
	 * @param  str				字符串  推荐20字符
	 * @return  
				0：			成功，
				-1：			Vendor／Productid错误
				-2：			USB权限不够
				-6：			没有权限访问  
				-7：			没有文本打印端口，需要重新打开
				-13：			错误！原因不明
	 */
	public int DSP_DisplayString(String str){
		return printer.DSP_DisplayString(str);
	}
	
	/**LED钱箱状态 	 * 
	 * @param  statusLED				LED_STATUS_PRICE：状态设置为单价模式 + LED_STATUS_TOTAL：状态设置为总计模式 
									+ LED_STATUS_PAY：状态设置为付款模式 + LED_STATUS_CHANGE：状态设置为找零模式
	 * @return  
				0：				成功，
				-1：			Vendor／Productid错误
				-2：			USB权限不够
				-6：			没有权限访问  
				-7：			没有文本打印端口，需要重新打开
				-13：			错误！原因不明
	 */
	public int DSP_LED_SetStatus(int statusLED){
		return printer.DSP_LED_SetStatus(statusLED);
	}
	
	/**读取纽扣	 * 
	 * @param  buffer		数据指针      返回8位数据
	 * @return  	
				0：			成功，
				-1：			Vendor／Productid错误
				-2：			USB权限不够
				-6：			没有权限访问  
				-13：			错误！原因不明
	 */
	public int DSP_GetDallasKey(byte[] buffer){
		return printer.DSP_GetDallasKey(buffer);
	}
	
	/**发送数据到显示设备	 * 
	 * @return  	
				0：			成功，
				-6：			没有权限访问  
				-13：			错误！原因不明
	 */
	public int DSP_SendData(byte[] buffer, int len){
		return printer.DSP_SendData(buffer,len);
	}
	
	/**取ＳＤＫ版本号	 * 
	 * @return  SDK版本字符串
	 */
	public String SDK_Version(){
		return printer.SDK_Version();
	}

	/**打开串口设备	 * 
	 * @param dev	设备名  "USB" 或 "/dev/ttySXX"
	 * @param baudrate	baudrate 速率
	 * @param flow		
						FLOW_NONE     0    // 无公共协议
						FLOW_XONXOFF  1    // XONXOFF协议
						FLOW_HARDWARE 2    // 硬件协议
	 * @return  	
			0：				成功，
			-1：			Vendor／Productid错误
			-2：				USB权限不够
			-6：				没有权限访问  
			-7：				没有文本打印端口，需要重新打开
			-13：			错误！原因不明
	 */
	public int COM_Open(String dev, int baudrate){
		return printer.COM_Open(dev, baudrate,0);
	}
	public int COM_Open(String dev, int baudrate, int flow){
		return printer.COM_Open(dev, baudrate,flow);
	}
	
	/**关闭串口设备	 * 
	
	 * @return  	
			0：				成功，
			-1：			Vendor／Productid错误
			-2：				USB权限不够
			-6：				没有权限访问  
			-7：				没有文本打印端口，需要重新打开
			-13：			错误！原因不明
	 */
	public int COM_Close(){
		return printer.COM_Close();
	}
	
	/**串口设备发送数据	 * 
	 * @param buffer		数据指针
	 * @param len			数据长度
	 * @return  	
			0：				成功，
			-1：			Vendor／Productid错误
			-2：			USB权限不够
			-6：			没有权限访问  
			-7：			没有文本打印端口，需要重新打开
			-13：			错误！原因不明
	 */
	public int COM_SendData(byte[] buffer, int len){
		return printer.COM_SendData(buffer,len);
	}
	
	/**串口设备接收数据	 * 
	 * @param buffer		数据指针
	 * @param maxlen			buffer最大长度
	  @param timeout		超时时间 MS
	 * @return  	
			0：				成功，
			-1：			Vendor／Productid错误
			-2：			USB权限不够
			-6：			没有权限访问
			-9:				接收缓冲区满  
			-7：			没有文本打印端口，需要重新打开
			-13：			错误！原因不明
	 */
	public int COM_ReadData(byte[] buffer, int maxlen, int timeout){
		return printer.COM_ReadData(buffer,maxlen, timeout);
	}
	
	/**打开磁头	 * 
	 * @param dev	设备名   "/dev/ttySXX"
	 * @param baudrate	baudrate 速率
	  @param mode		磁头工作方式 (0cashdrawer, 1package) 暂时设置为0
	 * @return  	
			0：				成功，
			-1：			Vendor／Productid错误
			-2：				USB权限不够
			-6：				没有权限访问
			-7：				没有文本打印端口，需要重新打开
			-13：			错误！原因不明
	 */
	public int CRT_Open(String dev, int baudrate){
		return CRT_Open(dev, baudrate,0);
	}
	
	public int CRT_Open(String dev, int baudrate, int mode){
		return printer.CRT_Open(dev, baudrate,mode);
	}
	/**关闭磁头	 * 
		 * @return  	
				0：			成功，
				-1：		Vendor／Productid错误
				-2：		USB权限不够
				-6：		没有权限访问
				-7：		没有文本打印端口，需要重新打开
				-13：		错误！原因不明
	 */
	public int CRT_Close(){
		return printer.CRT_Close();
	}
	
	/**数据写入磁头（不用）	 * 
	 * @param buffer		数据指针
	 * @param len			数据长度
	 * @return  	
			0：				成功，
			-1：			Vendor／Productid错误
			-2：				USB权限不够
			-6：				没有权限访问
			-7：				没有文本打印端口，需要重新打开
			-13：			错误！原因不明
	 */
	public int CRT_SendData(byte[] buffer, int len){
		return printer.CRT_SendData(buffer,len);
	}
	/**
	 * 数据从磁头读出	 * 
	 * @param buffer	数据指针
	 * @param maxlen		Buffer的空间长度
	 * @param timeout	超时时间
	 * @return  	
			大于0：		接收到数据，
			0：			接收不到数据
			-1：		Vendor／Productid错误
			-2：		USB权限不够
			-6：		没有权限访问
			-7：		没有文本打印端口，需要重新打开
			-13：		错误！原因不明
	 */
	public int CRT_ReadData(byte[] buffer, int maxlen,int timeout){
		return printer.CRT_ReadData(buffer,maxlen, timeout);
	}
	/**磁头波特率设置	 * 
	 * @param baudrate		
			CRT_BAUD_2400  49   '1'
			CRT_BAUD_4800 50   '2'
			CRT_BAUD_9600 51   '3'
			CRT_BAUD_19200 52   '4'
			CRT_BAUD_38400 53   '5'
	 * @return  	
			0：			成功，
			-1：			Vendor／Productid错误
			-2：			USB权限不够
			-6：				没有权限访问
			-7：			没有文本打印端口，需要重新打开
			-13：			错误！原因不明
	 */
	public int CRT_SetBaudrate(int baudrate){
		return printer.CRT_SetBaudrate(baudrate);
	}
	
	/**磁头数据获取	 * 
	 * @param count		数据指针
	 * @return  	
			null：			错误数据
			大于0：			获取数据
	 */
	public byte[] CRT_GetSWPData(int count){
		return printer.CRT_GetSWPData(count);
	}
	

	/**磁头最新记录数据获取	 * 
	 * @param count		数据指针
	 * @return  	
			null：			错误数据
			大于0：			获取数据
	 */
	public byte[] CRT_Resend(int count){
		return printer.CRT_Resend(count);
	}

	/**磁头读磁(CRT_SWP_ON)，或不读磁(CRT_SWP_OFF)	 * 
	 * @param swp		CRT_SWP_OFF， CRT_SWP_ON，CRT_SWP_ON2 (压完才能刷卡)
	 * @return  	
			0：			成功，
			-1：		Vendor／Productid错误
			-2：	USB权限不够
			-6：	没有权限访问
			-7：	没有文本打印端口，需要重新打开
			-10：	通讯错误
			-13：	错误！原因不明
	 */
	public int CRT_SWP(int swp){
		return printer.CRT_SWP(swp);
	}
	
	/**磁头复位	 * 
	 * @return  	
			0：			成功，
			-1：		Vendor／Productid错误
			-2：	USB权限不够
			-6：	没有权限访问
			-7：	没有文本打印端口，需要重新打开
			-10：	通讯错误
			-13：	错误！原因不明
	 */
	public int CRT_Reset(){
		return printer.CRT_Reset();
	}
	/**磁头状态获取	 * 
	 * @return  	
			null：		通讯错误			
			int[]:		普通数据。int[0] 表示1轨，int[1]表示2 轨，int[2]表示3轨，int[3]表示刷卡结束，
						值如下：
						CRT_CARDSTATUS_ERROR
						CRT_CARDSTATUS_NO
						CRT_CARDSTATUS_OK
	 */
	public int[] CRT_Status(){
		return printer.CRT_Status();
	}
	
	/**磁头设置	 * 
	 * @param cmd		48或49
	 * @param parament	0x30: GBK , 
	 *                         0x31: HEX
	 * @return  	
			<=0           错误
			>0:           成功，
	 */
	public int CRT_Setup(int cmd, int parament){
		return printer.CRT_Setup(cmd, parament);
	}
	
	/**获取磁道数据1轨	 * 
	 * @param swpdata		磁道数据
	 * @return  	
			null           错误
			:          成功，
	 */
	public byte[] CRT_GetTrack1(byte[] swpdata){
		return printer.CRT_GetTrack1(swpdata);
	}
	
	/**获取磁道数据2轨	 * 
	 * @param swpdata		磁道数据
	 * @return  	
			null           错误
			:          成功，
	 */
	public byte[] CRT_GetTrack2(byte[] swpdata){
		return printer.CRT_GetTrack2(swpdata);
	}
	
	/**获取磁道数据3轨	 * 
	 * @param swpdata		磁道数据
	 * @return  	
			null           错误
			:          成功，
	 */
	public byte[] CRT_GetTrack3(byte[] swpdata){
		return printer.CRT_GetTrack3(swpdata);
	}

}
