/*
 * Builds signed XML requests for a WeChat Pay style gateway and drives two checkout flows for one
 * order: a scanned customer auth code (pay immediately) and a native QR code the customer scans.
 * Each instance holds one order's number, amount, client IP and the screen that should receive
 * results; evaluation() must run first to load the merchant credentials from the local
 * sys_system_branch table. Requests go through the static, synchronized doHttpsPost, which picks a
 * cached plain HTTPS client or, while needRevoke is set, a cached client built from a PKCS12
 * client certificate. Polling runs on background threads and reports through Message objects
 * posted to the screen's handlers.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.bw.RepastPosActivity.Repast_OtherActivity;
import com.bw.cloudpos.SettlementActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.entitydata.WeChat_return_value;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.LinkedList;
import java.util.List;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class Weixin_pay{

	//指定APKName,APK包名   
    public static final String PACKAGE_NAME = "com.bw.weiyunpos";  
      
    //证书文件名
    private static String DB_NAME="apiclient_cert.p12";
    public  static final String DB_PATH= "/data"
									            + Environment.getDataDirectory().getAbsolutePath()
									            + "/" + PACKAGE_NAME;
    /**
     * Static, so each constructor that takes a Context replaces it for every instance;
     * initHttpClient_revoke reads it to open the certificate asset, so one of those constructors
     * must have run before a revoke.
     */
    private static Context context; 
    /**
     * Lazily built, shared client for ordinary calls; stays null until initHttpClient succeeds
     * once.
     */
    private static HttpClient client = null;
    /**
     * Lazily built, shared client that presents the certificate; used only while needRevoke is
     * true.
     */
    private static HttpClient revokeClient = null;
	private  String indent;
	private  String code;
	private  String IP;
	private Repast_OtherActivity RO;
	private SettlementActivity aa;
	private Double dou_pay;
	/**
	 * True selects the auth code flow (auth_code sent, no notify_url or trade_type); false selects
	 * the native QR flow.
	 */
	private boolean isSwitch;
	/**
	 * Opened for every instance at construction, from DBManager's path rather than this class's
	 * DB_PATH; sql1 runs all configuration lookups against it.
	 */
	public SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH
			+ "/"
			+ "down.db", null);
	private sql sql1			= new sql(db);
	private DES1  des			=new DES1();
	
	private String WxAppCode = "YOUR_WX_API_KEY";
	private String WxCerPwd = "YOUR_CERT_PASSWORD";  
	private String WxPulicId = "YOUR_WX_APP_ID";
	private String WxStoreId = "YOUR_MCH_ID";
	private String IsPayHq = "1";
	private String WxSubStoreId = "YOUR_SUB_MCH_ID";
	private String Branch_no="0000";
	private String WxVer ="1.0";
	/**
	 * Static switch read by doHttpsPost to choose the certificate client; the auth code flow sets
	 * it just around GetWeixin_revoke and clears it straight after.
	 */
	private static boolean needRevoke = false;
	
	/**
	 * Set only by the Repast_OtherActivity constructor; every result message is routed to RO's
	 * handlers when true and to aa's when false.
	 */
	private boolean booleans = false;
	
	/**
	 * Order context for the Repast_OtherActivity screen; the other screen field stays null, which
	 * is why booleans records the choice.
	 */
	public  Weixin_pay(Context ctx,String indent,String code,String IP,Repast_OtherActivity RO, Double dou_pay,boolean isSwitch) {
		this.context = ctx;
		this.indent =indent;
		this.code =code;
		this.IP = IP;
		this.RO = RO;
		this.dou_pay = dou_pay;
		this.isSwitch = isSwitch;
		booleans = true;
	}
	
	/**
	 * Order context for the SettlementActivity screen; booleans stays false so all messages go to
	 * aa.
	 */
	public  Weixin_pay(Context ctx,String indent,String code,String IP,SettlementActivity aa, Double dou_pay,boolean isSwitch) {
		this.context = ctx;
		this.indent =indent;
		this.code =code;
		this.IP = IP;
		this.aa = aa;
		this.dou_pay = dou_pay;
		this.isSwitch = isSwitch;
	}
	
	/**
	 * Leaves context, both screens, amount and IP unset, so only the request builders and the
	 * query, close and revoke calls are usable, with the credential fields at their initial values
	 * unless evaluation() is called.
	 */
	public Weixin_pay(String indent ) {
		super();
		this.indent = indent ;
	}
	/**
	 * Loads the two switches that decide how the other credentials are looked up; any lookup
	 * failure blanks both, which makes evaluation() use the head office branch and take its
	 * non-1.0 path.
	 */
	public void Version_Number(){

		try {

			String strIsPayHq = String
					.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'",
							WelcomeActivity.SOFTID,"IsPayHq",
							WelcomeActivity.BRANCH_NO);
			IsPayHq = sql1.Getsys_value(strIsPayHq);

			String strWxVer = String
					.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'",
							WelcomeActivity.SOFTID,"WxVer",
							WelcomeActivity.BRANCH_NO);
			WxVer = sql1.Getsys_value(strWxVer);
			
		} catch (Exception e) {
			e.printStackTrace();
			// With WxVer blank, neither the 1.0 load nor the sub_mch_id parameter ("2.0" only)
			// takes effect.
			IsPayHq = "";
			WxVer = "";
		}
	}
    /**
     * Reloads configuration, builds the order XML on the caller's thread and hands the network
     * work to a background thread; the caller gets no return value, only later handler messages.
     */
    public void GetWeixin_information( ){
    	evaluation();
    	if (isSwitch) {
        	String XML = genProductArgs();
			weixin_updata(Parameter.url, XML);
		}else{
			String XML = genProductArgs();
			Log.i("xml", XML);
        	weixin_scan_code(Parameter.weixin_two_dimension_code, XML);
		}
    }
	
	 //var:WxAppCode AppCode参数
	 //var:WxCerPwd 证书密码
	 //var:IsPayHq 是否发送到总店
	 //var:WxVer 微信支付版本
     public void evaluation() {
     	// Must run before the branch number is chosen, because IsPayHq decides whose rows are
     	// read.
     	Version_Number();
     	// "2" reads credentials stored under this branch's own number; any other value, including
     	// blank, reads the shared "0000" rows.
     	if("2".equals(IsPayHq)){
     		Branch_no = WelcomeActivity.BRANCH_NO;
     	}else {
     		Branch_no = "0000";
     	}
    	// Version "1.0" loads and decrypts app id, merchant id, signing key and certificate
    	// password; any other version loads only the sub-merchant id and keeps the previous values
    	// of the rest.
    	if("1.0".equals(WxVer)){
    		try {
    			// Clears any revoke mode left from a previous order so the next request uses the
    			// plain client.
    			needRevoke = false;
    			String strWxAppCode = String
    					.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'",
    							WelcomeActivity.SOFTID, "WxAppCode", Branch_no);
    			WxAppCode = sql1.Getsys_value(strWxAppCode);
    			WxAppCode = DES1.DecryptDoNet(WxAppCode, "YOUR_DES_KEY");
    			String strWxCerPwd = String
    					.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'",
    							WelcomeActivity.SOFTID, "WxCerPwd", Branch_no);
    			WxCerPwd = sql1.Getsys_value(strWxCerPwd);
    			WxCerPwd = DES1.DecryptDoNet(WxCerPwd, "YOUR_DES_KEY");
    			String strWxPulicId = String
    					.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'",
    							WelcomeActivity.SOFTID, "WxPulicId", Branch_no);
    			WxPulicId = sql1.Getsys_value(strWxPulicId);
    			WxPulicId = DES1.DecryptDoNet(WxPulicId, "YOUR_DES_KEY");
    			String strWxStoreId = String
    					.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'",
    							WelcomeActivity.SOFTID, "WxStoreId", Branch_no);
    			WxStoreId = sql1.Getsys_value(strWxStoreId);
    			WxStoreId = DES1.DecryptDoNet(WxStoreId, "YOUR_DES_KEY");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		} else {
    		// A failed lookup or decryption here leaves WxSubStoreId at its previous value and is
    		// only logged.
    		try {
    			String strWxSubStoreId = String
    					.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'",
    							WelcomeActivity.SOFTID, "WxSubStoreId", Branch_no);
    			WxSubStoreId = sql1.Getsys_value(strWxSubStoreId);
    			WxSubStoreId = DES1.DecryptDoNet(WxSubStoreId, "YOUR_DES_KEY");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		}
	}
	/**
	 * Reloads credentials on the caller's thread, then closes the order remotely on a new thread;
	 * the gateway's reply is discarded.
	 */
	public void Shutdown(){
		evaluation();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				GetWeixin_closeorder();
				
			}
		}).start();
		
	}
    //查询订单
    public String GetWeixin_query(){ 
    	// Uses whatever credentials are already in the fields; callers run evaluation() first.
    	// Returns null when the request or the HTTP call fails, and the polling loops treat null
    	// as no answer yet.
    	String XML = genProductArgs_query();
		String s = null;
		try {
			s = doHttpsPost(Parameter.query_url, XML);
		}catch (Exception e) {

		}
		return s;
    }
    /***********************微信关闭订单******************************************/
   public String GetWeixin_closeorder(){
	   // Same null-on-failure contract as the query; note that logging a null reply from here is
	   // inside the try block.
	   String XML = genProductArgs_closeorder();
		String s = null;
		try {
			s = doHttpsPost(Parameter.closeorder, XML);
			Log.i("==============DDDDDDDDDD=========", s);
		}catch (Exception e) {

		}
		return s;
   }
   /***********************微信撤销订单******************************************/
   public String GetWeixin_revoke(){
	   // Only the auth code flow calls this, with needRevoke already true so the request goes out
	   // over the certificate client.
	   String XML = genProductArgs_revoke();
		String s = null;
		try {
			s = doHttpsPost(Parameter.revoke_url, XML);
		}catch (Exception e) {

		}
		return s;
   }
/*****************************************生成签名*************************************************************************/    
   
     private  String genProductArgs() {
		StringBuffer xml = new StringBuffer();
		String s  = null;
		try {
			// A fresh nonce per request means every call also gets a different signature.
			String nonceStr = genNonceStr();
			xml.append("</xml>");
			// Parameters are added in ascending name order (appid, auth_code, body, device_info,
			// mch_id, nonce_str, notify_url, out_trade_no, spbill_create_ip, sub_mch_id,
			// total_fee, trade_type) because genPackageSign signs them in list order; a new
			// parameter must be inserted at its sorted place.
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("appid", WxPulicId));
			// Only the auth code flow carries the scanned customer code.
			if (isSwitch) {
				packageParams.add(new BasicNameValuePair("auth_code", code));
			}
			
			packageParams.add(new BasicNameValuePair("body", "威云POS"));
			packageParams.add(new BasicNameValuePair("device_info", WelcomeActivity.jh));
			packageParams.add(new BasicNameValuePair("mch_id", WxStoreId));
			packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
			// Only the QR flow sends a notify URL and trade type.
			if (!isSwitch) {
				packageParams.add(new BasicNameValuePair("notify_url", "https://pay.weixin.qq.com/wiki/doc/api/native.php?chapter=9_1"));
			}
			packageParams.add(new BasicNameValuePair("out_trade_no", indent));
			packageParams.add(new BasicNameValuePair("spbill_create_ip", IP));
			// Sub-merchant id is sent only for version "2.0"; any other version, including blank,
			// omits it.
			if ("2.0".equals(WxVer)) {
				packageParams.add(new BasicNameValuePair("sub_mch_id", WxSubStoreId));
			}
			// 金额换算为分，四舍五入以免浮点误差少收一分
			int pay = (int) Math.round(dou_pay * 100) ;
			packageParams.add(new BasicNameValuePair("total_fee", pay
			+ ""));
			if (!isSwitch) {
				packageParams.add(new BasicNameValuePair("trade_type", "NATIVE"));
			}
			
			// The signature is computed over the parameters before "sign" itself is appended, so
			// sign is never part of its own input.
			String sign = genPackageSign(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			s = toXml(packageParams);
		} catch (Exception e) {
		}
		return s;
	}
     /**
      * 查询订单请求参数
      * @return
      */
     private  String genProductArgs_query() {
 		StringBuffer xml = new StringBuffer();
 		String s = null;
 		try {
 			String nonceStr = genNonceStr();
 			xml.append("</xml>");
 			// Same field set and order as the close and revoke builders; only the endpoint the
 			// caller posts to differs.
 			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
 			packageParams.add(new BasicNameValuePair("appid", WxPulicId));
 			packageParams.add(new BasicNameValuePair("mch_id", WxStoreId));
 			packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
 			packageParams.add(new BasicNameValuePair("out_trade_no", indent));
 			if ("2.0".equals(WxVer)) {
 				packageParams.add(new BasicNameValuePair("sub_mch_id", WxSubStoreId));
 			}
 			String sign = genPackageSign(packageParams);
 			packageParams.add(new BasicNameValuePair("sign", sign));
 			s = toXml(packageParams);
 		} catch (Exception e) {
 		}
 		return s;
 	}
     /**
      * 微信关闭订单
      * @return
      */
     private  String genProductArgs_closeorder() {
		StringBuffer xml = new StringBuffer();
		String s  ;
		try {
			String nonceStr = genNonceStr();
			xml.append("</xml>");
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("appid", WxPulicId));
			packageParams.add(new BasicNameValuePair("mch_id", WxStoreId));
			packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
			packageParams.add(new BasicNameValuePair("out_trade_no", indent));
			if ("2.0".equals(WxVer)) {
				packageParams.add(new BasicNameValuePair("sub_mch_id", WxSubStoreId));
			}
			String sign = genPackageSign(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			s = toXml(packageParams);
			Log.i("==========sss=======", s);
		} catch (Exception e) {
			// Unlike the other builders, the failure value is assigned explicitly here, with the
			// same null result.
			s = null;
		}
		return s;
	}
    /**
     * 微信撤销订单
     * @return
     */
    private  String genProductArgs_revoke() {
		StringBuffer xml = new StringBuffer();
		String s = null;
		try {
			String nonceStr = genNonceStr();
			xml.append("</xml>");
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("appid", WxPulicId));
			packageParams.add(new BasicNameValuePair("mch_id", WxStoreId));
			packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
			packageParams.add(new BasicNameValuePair("out_trade_no", indent));
			if ("2.0".equals(WxVer)) {
				packageParams.add(new BasicNameValuePair("sub_mch_id", WxSubStoreId));
			}
			String sign = genPackageSign(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			s = toXml(packageParams);
		} catch (Exception e) {
		}
		return s;
	}
	
	/**
	 * Joins name=value pairs with '&' in list order, appends key=<signing key> and takes the
	 * uppercased MD5. Example for a query: "appid=A&mch_id=M&nonce_str=N&out_trade_no=O&key=K" is
	 * hashed. Every listed pair is included, even with an empty or null value, so the list itself
	 * must match what the gateway expects.
	 */
	private  String genPackageSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(WxAppCode);
		String str = sb.toString();
		String packageSign = MD5.toMD5(str).toUpperCase();
		return packageSign;
	}

	
	/**
	 * Each parameter becomes <name>value</name> inside one <xml> root, in list order, with the
	 * value written verbatim.
	 */
	private  String toXml(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		sb.append("<xml>");
		for (int i = 0; i < params.size(); i++) {
			sb.append("<" + params.get(i).getName() + ">");
			sb.append(params.get(i).getValue());
			sb.append("</" + params.get(i).getName() + ">");
			
		}
		sb.append("</xml>");
		return sb.toString();
	}
	/**
	 * Hashes a SecureRandom long so the nonce is a hex string of the MD5 helper's format rather
	 * than a raw number.
	 */
	private  String genNonceStr() {
		SecureRandom random = new SecureRandom();
		return MD5.toMD5(String.valueOf(random.nextLong()));
	}
	
	/************************************************************************************************/
	public void weixin_scan_code(final String url,final String XML){
		// QR flow: request a code URL, show it, then poll the order status every 5 seconds.
		new Thread(new Runnable() {
			String s ;
			
			public void run() {
				try {
						s = doHttpsPost(url, XML);
						Log.i("s", s);
						Document doc = DocumentHelper.parseText(s);
						Element user = doc.getRootElement();
						Element return_code = user.element("return_code");
						Element return_msg  = user.element("return_msg");
						Element result_code = user.element("result_code");
						Element err_code_des = user.element("err_code_des");
						Element err_code 	= user.element("err_code");     
						Element code_url 	= user.element("code_url");		
						// All three of return_code, return_msg and result_code must match;
						// otherwise the setup error text is sent.
						if ("SUCCESS".equals(return_code.getText().toString()) && 
							"OK".equals(return_msg.getText().toString()) &&	
							"SUCCESS".equals(result_code.getText().toString()) 
							) {
							Log.i("返回结果value", code_url.getText().toString());
							
							// The code URL goes to handler_saoyisao so the screen can display it
							// for the customer to scan.
							Message msg = new Message();
							msg.obj = code_url.getText().toString();
							
							if (booleans) {
								RO.handler_saoyisao.sendMessage(msg);
							} else {
								aa.handler_saoyisao.sendMessage(msg);
							}
							// Up to 11 polls (i = 0 to 10), each after a 5 second sleep, so about
							// 55 seconds before the timeout path at i == 10.
							for (int i = 0; i <= 10; i++) {
								//查询订单状态
								Thread.sleep(5000);
								String str_xmls = GetWeixin_query();
								// A failed query is skipped on the first ten polls; on the last
								// poll a null reply is not skipped and goes on to logging and
								// parsing.
								if (str_xmls == null && i < 10) {
									continue;
								}
								Log.i("str_xmls--", str_xmls);
								
								Document docs	   = DocumentHelper.parseText(str_xmls);
								Element users 	   = docs.getRootElement();
								Element trade_states = users.element("trade_state");
								Element trade_states_desc = users.element("trade_state_desc");
								Element transaction_id    = users.element("transaction_id");
								Element out_trade_no      = users.element("out_trade_no");
								// On success the screen receives, through handler_query, the
								// gateway's out_trade_no and transaction_id in a
								// WeChat_return_value under bundle key "value", and polling stops.
								if ("SUCCESS".equals(trade_states.getText().toString())){
									Message msg1 = new Message();
									try {
										Bundle b = new Bundle();
						        		WeChat_return_value value = new WeChat_return_value();
						        		value.setOut_trade_no(out_trade_no.getText().toString());
						        		value.setTransaction_id(transaction_id.getText().toString());
						        		b.putSerializable("value", value);
						        		msg1.setData(b);
									} catch (Exception e) {
										e.printStackTrace();
									}
									msg1.obj = "支付成功";
									if (booleans) {
										RO.handler_query.sendMessage(msg1);
								    }else {
								    	aa.handler_query.sendMessage(msg1);
								    }
									break;
								}
								// Any state other than SUCCESS and NOTPAY sends its description to
								// the screen but does not stop polling by itself.
								if (!"NOTPAY".equals(trade_states.getText().toString())){
									Message msg1 = new Message();
									msg1.obj = trade_states_desc.getText().toString();
									
									if (booleans) {
										RO.handler.sendMessage(msg1);
								    }else {
								    	aa.handler.sendMessage(msg1);
								    }
								}
								// Polling stops early only when the state description equals the
								// closed-order text.
								if (("订单已关闭").equals(trade_states_desc.getText().toString())) {
									Message msgs = new Message();
									msgs.obj = "订单已关闭！";
									
									if (booleans) {
										RO.handler.sendMessage(msgs);
								    }else {
								    	aa.handler.sendMessage(msgs);
								    }
									break;
								}
								// After the last poll without success the order is closed remotely
								// before the timeout text is sent, so a later payment against it
								// should not go through.
								if (i == 10) {
									 String closeorder = GetWeixin_closeorder();
									 Log.i("closeorder", closeorder);
									 Message msgs = new Message();
									 msgs.obj = "支付超时，请重试！";
									 
									 if (booleans) {
											RO.handler.sendMessage(msgs);
									    }else {
									    	aa.handler.sendMessage(msgs);
									    }
								}
														
							}
							
							
						}else {
							// The gateway refused the order setup; nothing is closed, and the
							// screen is told to check the payment settings.
							Message msgs = new Message();
							msgs.obj = "请在后台完善支付信息，检查信息是否正确！";
							
							if (booleans) {
								RO.handler.sendMessage(msgs);
						    }else {
						    	aa.handler.sendMessage(msgs);
						    }
						}
						
			    }catch (Exception e) {
					// Any exception (network, parsing, a missing element) closes the order before
					// reporting a system error.
					GetWeixin_closeorder();
					Message msg = new Message();
					msg.obj = "系统错误，请重试！";
					
					
					if (booleans) {
						RO.handler.sendMessage(msg);
				    }else {
				    	aa.handler.sendMessage(msg);
				    }
					e.printStackTrace();
				}
				
			}
		}).start();
	}

	
	
	/***********************************付款码支付******************************************/
	public void weixin_updata(final String url,final String XML) {
		// Auth code flow: one pay request, then a status query, then polling while the customer is
		// still confirming.
		new Thread(new Runnable() {
			String s ;
		
			public void run() {
				try {
				s = doHttpsPost(url, XML);
				Log.i("s", s);
				Document doc 		 = DocumentHelper.parseText(s);
				Element user 		 = doc.getRootElement();
				Element return_msg   = user.element("return_msg");
				Element result_code  = user.element("result_code");
				Element err_code_des = user.element("err_code_des");
				Element err_code 	 = user.element("err_code");
				// Precedence makes this !OK || (FAIL && !USERPAYING): a refusal that is not
				// waiting on the customer is reported, preferring err_code_des over return_msg as
				// the text.
				if (		!"OK".equals(return_msg.getText().toString()) || 
							"FAIL".equals(result_code.getText().toString())&& 
							!"USERPAYING".equals(err_code.getText().toString())) {

					Message msg1 = new Message();
					msg1.obj = err_code_des != null ? err_code_des.getText().toString() : return_msg.getText().toString();
					

				     if (booleans) {
						RO.handler.sendMessage(msg1);
				    }else {
				    	aa.handler.sendMessage(msg1);
				    }
				}
				// Proceeds on a clean success or on USERPAYING; a USERPAYING reply that also
				// matched the test above was not reported there, so the two blocks never both fire
				// for it.
				if ("OK".equals(return_msg.getText().toString()) 
						&& "SUCCESS".equals(result_code.getText().toString())
						|| (err_code != null && "USERPAYING".equals(err_code.getText().toString()))) {
							// An immediate query confirms the outcome instead of trusting the pay
							// reply alone.
							String str_xml =GetWeixin_query();     
							Log.i("str_xml",str_xml);
							Document doc1  =DocumentHelper.parseText(str_xml);
							Element user1  = doc1.getRootElement();
							Element return_msg1   =user1.element("return_msg");
							Element result_code1  =user1.element("result_code");
							Element trade_state	=user1.element("trade_state");
							Element trade_state_desc=user1.element("trade_state_desc");
							Element transaction_id =user1.element("transaction_id");
							Element out_trade_no  	=user1.element("out_trade_no");
							// Already paid: report success with the transaction ids and skip
							// polling.
							if ("SUCCESS".equals(trade_state.getText().toString())) {
								
								Message msg1 = new Message();
								try {
									Bundle b = new Bundle();
					        		WeChat_return_value value = new WeChat_return_value();
					        		value.setOut_trade_no(out_trade_no.getText().toString());
					        		value.setTransaction_id(transaction_id.getText().toString());
					        		b.putSerializable("value", value);
					        		msg1.setData(b);
								} catch (Exception e) {
									e.printStackTrace();
								}
								msg1.obj = "支付成功";
								
								if (booleans) {
									RO.handler_query.sendMessage(msg1);
							    }else {
							    	aa.handler_query.sendMessage(msg1);
							    }
							}else {
							// isbool stays true only while every poll so far was null or
							// USERPAYING; it then means the customer never finished, and triggers
							// the revoke after the loop.
							boolean isbool = true; 
							String str_xmls = "";
							// Same 11 polls at 5 second intervals as the QR flow.
							for (int i = 0; i <= 10; i++) {
			        			Thread.sleep(5000);
			        			str_xmls= GetWeixin_query();  
			        			// Unlike the QR flow, a null reply is skipped on every poll,
			        			// including the last.
			        			if (str_xmls == null) {
			        				continue;
			        			}
			        			Document docs	   = DocumentHelper.parseText(str_xmls);
								Element users 	   = docs.getRootElement();
								Element trade_states = users.element("trade_state");
								Element trade_states_desc = users.element("trade_state_desc");
								Element transaction_id1   = users.element("transaction_id");
								Element out_trade_no1     = users.element("out_trade_no");
								// iss marks a final non-success state seen on this poll, which
								// ends the loop after the closed-order and timeout checks run.
								boolean iss = false;
									if ("SUCCESS".equals(trade_states.getText().toString())){
										Message msg1 = new Message();
										try {
											Bundle b = new Bundle();
							        		WeChat_return_value value = new WeChat_return_value();
							        		value.setOut_trade_no(out_trade_no1.getText().toString());
							        		value.setTransaction_id(transaction_id1.getText().toString());
							        		b.putSerializable("value", value);
							        		msg1.setData(b);
										} catch (Exception e) {
											e.printStackTrace();
										}
										msg1.obj = "支付成功";
										if (booleans) {
											RO.handler_query.sendMessage(msg1);
									    }else {
									    	aa.handler_query.sendMessage(msg1);
									    }
								        isbool = false;
								        break;
		                               
									}else if ( !"USERPAYING".equals(trade_states.getText().toString())){
										// Any state other than SUCCESS or USERPAYING is final: its
										// description is reported and the revoke is no longer
										// needed.
										Message msg1 = new Message();
										msg1.obj = trade_states_desc.getText().toString();
										

										if (booleans) {
											RO.handler.sendMessage(msg1);
									    }else {
									    	aa.handler.sendMessage(msg1);
									    }
										iss = true;
										isbool = false;
									}
									// A closed-order description adds an explicit closed message
									// and stops polling.
									if (("订单已关闭").equals(trade_states_desc.getText().toString())) {
										Message msgs = new Message();
										msgs.obj = "订单已关闭！";
										
										
										if (booleans) {
											RO.handler.sendMessage(msgs);
									    }else {
									    	aa.handler.sendMessage(msgs);
									    }
										break;
									}
									// Reached only on the last poll when that poll itself reported
									// a final state other than closed: the order is closed and a
									// timeout text follows the state description.
									if (i == 10 && !isbool) {
										  String closeorder = GetWeixin_closeorder();
										  Log.i("closeorder", String.valueOf(closeorder));
									      Message msgs = new Message();
									      msgs.obj = "支付超时，请重试！";
									      
									      if (booleans) {
												RO.handler.sendMessage(msgs);
										    }else {
										    	aa.handler.sendMessage(msgs);
										    }
										     
									}
									if (iss) {
										break;
									}
								}
							// Still waiting after all polls: the order is revoked instead of
							// closed, and a failure text is sent.
							if (isbool) {
									// Switches doHttpsPost to the certificate client for this one
									// call; because needRevoke is static, another thread posting
									// at the same moment would also pick that client.
									needRevoke = true;
									String closeorder = GetWeixin_revoke();
									needRevoke = false;
									Log.i("closeorder", String.valueOf(closeorder));
									Message msg = new Message();
									msg.obj = "支付失败，请重试！";
									
									
									if (booleans) {
										RO.handler.sendMessage(msg);
								    }else {
								    	aa.handler.sendMessage(msg);
								    }
							}
							}
							
						}
						
					} catch (Exception e) { String closeorder = GetWeixin_closeorder();
					Message msg = new Message();
					msg.obj = "系统错误，请重试！";
					
					
					if (booleans) {
						RO.handler.sendMessage(msg);
				    }else {
				    	aa.handler.sendMessage(msg);
				    }
					e.printStackTrace();
				}

			}
		}) .start();
	}
	

	/**
	 * Synchronized on the class, so all instances and threads send one request at a time. Returns
	 * the UTF-8 body only for HTTP 200, and null for no response, any other status or a read
	 * failure.
	 */
	public synchronized static String doHttpsPost(String serverURL, String jsonStr)
			throws UnknownHostException, SocketException {
	
			HttpParams httpParameters	 = new BasicHttpParams();
			//设置连接超时和 Socket 超时     
	        HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);  
	        // 3000 ms for both connecting and waiting on the socket; the polling loops absorb a
	        // timeout as a null reply.
	        HttpConnectionParams.setSoTimeout(httpParameters, 3000);  
			
			HttpClient 		  hc		 = null;
			// Both clients are cached after their first successful build, so the params passed
			// here only shape a client on that first build; later calls apply them per request
			// through post.setParams.
			if (!needRevoke) {
				hc			 = initHttpClient(httpParameters);
			} else {
				hc = initHttpClient_revoke(httpParameters);
			}
			HttpPost          post       = new HttpPost(serverURL);
			//设置listheader       
            post.addHeader("Content-Type","text/xml; charset=UTF-8");       
            post.addHeader("Accept", "text/xml");   
            //设置listbody       
            //声明entity       
            StringEntity      entity 	 = null;
			try {
				// The XML is sent as UTF-8 so the Chinese body text reaches the gateway intact and
				// matches the signed bytes.
				entity = new StringEntity(jsonStr,"UTF-8");
			} catch (java.nio.charset.UnsupportedCharsetException e) {
			}
			//设置参数       
			post.setEntity(entity);    
			post.setParams(httpParameters);   
			//声明httpResponse来接收请求后的回应
            HttpResponse response =null;
            try {
				response = hc.execute(post);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Covers both protocol and I/O failures from execute, which are only logged above.
			if (response == null) {
				return null;
			}
            
			int sCode  	 	 	 = response.getStatusLine().getStatusCode();
			if (sCode      	 	 == 200) {
				try {
					return retrieveInputStream(response.getEntity());
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The body is consumed so the pooled connection is released; the thrown exception
				// exists only to be logged.
				try {
					response.getEntity().consumeContent();
					throw new Exception("StatusCode is " + sCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return null;
		}
		
		/**
		 * Builds the client once: loads the PKCS12 certificate from the app's assets through the
		 * "BC" provider and uses it as the client key in the HTTPS socket factory on port 443.
		 */
		public static synchronized HttpClient initHttpClient_revoke(HttpParams params) {
			HttpClient 		client	= null;
			if (revokeClient == null) {

				try {
					// Requires the BouncyCastle provider to be registered under "BC"; otherwise
					// this throws and the fallback below is used.
					KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
					InputStream ins = context.getAssets().open(DB_NAME);
					try {
						keyStore.load(ins, "YOUR_P12_PASSWORD".toCharArray());
					} finally {
						ins.close();
					}
					// The password passed here unlocks the private key inside the store,
					// separately from the store password used in load.
					SSLSocketFactory socketFactory = new SSLSocketFactory (keyStore, "YOUR_P12_PASSWORD");
					
					HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
					HttpProtocolParams.setContentCharset(params, "UTF-8");
					
					SchemeRegistry registry		  = new SchemeRegistry();
					registry.register(new Scheme("https", socketFactory, 443));
					ClientConnectionManager ccm   = new ThreadSafeClientConnManager(params,
							registry);
					client 						  = new DefaultHttpClient(ccm, params);
					revokeClient = client;
				} catch (Exception e) {
					e.printStackTrace();
					// The fallback client has no certificate and is not cached, so the next revoke
					// attempts the full build again.
					client = new DefaultHttpClient(params);
				}
			} else {
				client = revokeClient;
			}
			return client;
		}
		
		/**
		 * Builds the ordinary HTTPS client once and caches it in the static field; a failed build
		 * returns an uncached default client, so the next call retries.
		 */
		public static synchronized HttpClient initHttpClient(HttpParams params) {
			HttpClient 		client				  = null;
			if (Weixin_pay.client == null) {

				try {
					KeyStore trustStore = KeyStore.getInstance(KeyStore
							.getDefaultType());
					// Loading with nulls yields an empty store; it only satisfies the superclass
					// constructor, since SSLSocketFactoryImp sets up its own trust managers.
					trustStore.load(null, null);

					// Server certificates are checked by SSLSocketFactoryImp against the
					// platform's default trust store, with browser-compatible host name matching.
					SSLSocketFactory sf = new SSLSocketFactoryImp(trustStore);
					sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
					
					HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
					HttpProtocolParams.setContentCharset(params, "UTF-8");
					
					SchemeRegistry registry            = new SchemeRegistry();
					registry.register(new Scheme("https", sf, 443));
					ClientConnectionManager ccm   = new ThreadSafeClientConnManager(params,
							registry);
					client 						  = new DefaultHttpClient(ccm, params);
					Weixin_pay.client = client;
				} catch (Exception e) {
					e.printStackTrace();
					client 						  = new DefaultHttpClient(params);
				}
			} else {
				client = Weixin_pay.client;
			}
			return client;
		}
	 /**
	  * Routes Apache HttpClient's socket creation through its own SSLContext while keeping the
	  * superclass's host name verifier.
	  */
	 public static class SSLSocketFactoryImp extends SSLSocketFactory {

		 /**
		  * Initialized before the constructor body runs; if the platform lacks this protocol,
		  * construction fails with NoSuchAlgorithmException and initHttpClient falls back.
		  */
		 final SSLContext 				 sslContext 		= SSLContext.getInstance("TLSv1");

		    public SSLSocketFactoryImp(KeyStore truststore)
		            throws NoSuchAlgorithmException, KeyManagementException,
		            KeyStoreException, UnrecoverableKeyException {
		        super(truststore);
		        // 使用系统默认的受信任证书校验服务端
		        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		        // A null KeyStore makes the factory use the platform's default trusted
		        // certificates.
		        tmf.init((KeyStore) null);
		        TrustManager[] trustManagers = tmf.getTrustManagers();

		        
		        sslContext.init(null, trustManagers, null);
		    }

		    /**
		     * Both overrides delegate to sslContext so layered and plain connections use the same
		     * TLS setup rather than the superclass's.
		     */
		    @Override
		    public Socket createSocket(Socket socket, String host, int port,
		            boolean autoClose) throws IOException, UnknownHostException {
		    	return sslContext.getSocketFactory().createSocket(socket, host, port,
		                autoClose);
		    }

		    @Override   
		    public Socket createSocket() throws IOException {
		    	return sslContext.getSocketFactory().createSocket();
		    }
		}
	
		
		/**
		 * Reads the whole body as UTF-8 text, sized by Content-Length or 10000 characters when the
		 * length is unknown (-1).
		 */
		protected static String retrieveInputStream(HttpEntity httpEntity) {
			//获取内容的长度.返回-1,如果内容长度未知.
	        int length = (int) httpEntity.getContentLength();                                
	        //如果长度未知,重新设置默认长度
	        if (length < 0) length = 10000;                                                  
	        // The initial size is only a capacity hint; the buffer grows as needed for longer
	        // bodies.
	        StringBuffer      stringBuffer 	        = new StringBuffer(length);       
	        try {
	            InputStreamReader inputStreamReader = new InputStreamReader(httpEntity.getContent(), "UTF-8");
	            
	            char[]            buffer       		= new char[length];
	            int               count;
	            
	            // Reads at most length - 1 characters per call and appends until read returns 0 or
	            // -1. Example: Content-Length 500 reads in chunks of up to 499 characters.
	            while ((count = inputStreamReader.read(buffer, 0, length - 1)) > 0) { 
	            	stringBuffer.append(buffer, 0, count);
	            }
	        }catch (UnsupportedEncodingException e) { 
	       	
	        } catch (IllegalStateException e) {
	        } catch (IOException e) {             
	        	// An I/O error returns null, while encoding or state errors fall through and
	        	// return whatever text was read so far.
	        	return null;
	        }                                                                      
	        return stringBuffer.toString();
	    }
		
		 
}
