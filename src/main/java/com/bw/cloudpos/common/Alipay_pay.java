/*
 * Builds signed Alipay open-API requests for one order (barcode pay, QR precreate, query, cancel
 * and refund), posts them over HTTPS on background threads, and reports outcomes to a settlement
 * or catering activity through its handlers. A public entry point (Getalipay_information,
 * reimburse, GetSaoyiSao or Shutdown) first calls getData, which loads the signing key, app id and
 * seller id from a local SQLite settings table into static fields. A genProductArgs_* method then
 * turns a biz_content into JSON, adds the fixed parameters, signs the raw joined string with
 * genPackageSign, and URL-encodes the whole set with genPackageSign1. The result is appended to
 * Parameter.alipay_url and sent by doHttpsPost through one shared static HttpClient. getData must
 * run before any request is built, and the static suspend flag links a cancel started by Shutdown
 * to the QR polling loop.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.util.Log;

import com.bw.RepastPosActivity.Repast_OtherActivity;
import com.bw.cloudpos.SettlementActivity;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.data.alipay_value;
import com.bw.cloudpos.data.biz_content;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.net.ssl.SSLContext;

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

public class Alipay_pay  {
	private Context context;
	/**
	 * Buyer's payment code, sent as auth_code only in the barcode pay request.
	 */
	private String code;
	private String AliyAppCode;
	private String AliyPayCarId;
	private String IP;
	private String indent;
	/**
	 * Values for the "method" request parameter; each genProductArgs_* method sends exactly one of
	 * them.
	 */
	private String PAY = "alipay.trade.pay";
	private String QUERY = "alipay.trade.query";
	private String CANCEL = "alipay.trade.cancel";
	private String REFUND = "alipay.trade.refund";
	private String PRECREATE = "alipay.trade.precreate";
	private Gson gson = new Gson();
	private Repast_OtherActivity repastActivity;
	private SettlementActivity settlementActivity;
	/**
	 * Set only by the catering constructor; each message-sending branch picks repastActivity's
	 * handlers when true and settlementActivity's otherwise, and only the activity field matching
	 * this flag is set by a constructor.
	 */
	private Boolean fromRepast = false;// 是否为餐饮项目使用.默认false.是结算使用
	private String Order_number;
	private String Money;
	private Double dou_pay = 0.01;
	private static DecimalFormat df = new DecimalFormat("#0.00");

	/**
	 * Static, so shared by every instance; each getData call overwrites these three, and later
	 * signing in any instance uses whatever the last call loaded.
	 */
	public static String RSA_PRIVATE;
	public static String PARTNER;	
	public static String SELLER;
	/**
	 * Cleared at the start of GetSaoyiSao and set true only by a successful cancel in Shutdown's
	 * thread; the QR polling loop reads it after each query and stops with a cancelled message
	 * when it is true.
	 */
	public static Boolean suspend =false;

	/**
	 * sqlHelper runs the settings lookups of Version_Number and getData against this database.
	 */
	public SQLiteDatabase db = DBManager.sharedDownDb();
	private sql sqlHelper = new sql(db);  
	private DES1 des = new DES1();
	
	/**
	 * Catering entry: money becomes both total_amount and discountable_amount in pay and precreate
	 * requests, and order becomes out_trade_no in every request.
	 */
	public Alipay_pay(Context context, String code, Repast_OtherActivity repastActivity, String order, String money){
		this.repastActivity = repastActivity;
		this.context = context;
		this.code = code;
		this.Order_number=order;
		this.Money = money;
		fromRepast = true;
	}
	/**
	 * Settlement entry; fromRepast keeps its default false, so replies go to settlementActivity's
	 * handlers.
	 */
	public Alipay_pay(Context context, String code, SettlementActivity settlementActivity,String order, String money){
		this.settlementActivity = settlementActivity;
		this.context = context;
		this.code = code;
		this.Order_number=order;
		this.Money = money;
	}
/**
 * Both filled by Version_Number and getData; Branch_no selects which branch's settings rows are
 * read.
 */
private String IsPayHq;
private String Branch_no;
	
	/**
	 * Reads the IsPayHq setting for the current soft id and branch; any failure leaves "" so that
	 * getData falls back to the "0000" rows.
	 */
	public void Version_Number(){
		try {
			String strIsPayHq = String.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'", 
					WelcomeActivity.SOFTID,"IsPayHq",WelcomeActivity.BRANCH_NO);
			IsPayHq = sqlHelper.Getsys_value(strIsPayHq);
		} catch (Exception e) {
			e.printStackTrace();
			IsPayHq = "";
		}
	}
	
	public void getData() throws Exception{
		Version_Number();
		// Example: IsPayHq "2" reads the current branch's own keys; "", null or any other value
		// reads the rows stored under branch "0000".
		if("2".equals(IsPayHq)){
			Branch_no = WelcomeActivity.BRANCH_NO;
		} else{
			Branch_no = "0000";
		}
		//支付宝签名
		RSA_PRIVATE = String.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'", 
				WelcomeActivity.SOFTID, "AliPayMerPrivate", Branch_no);
		RSA_PRIVATE = sqlHelper.Getsys_value(RSA_PRIVATE);
		//支付宝合作身份者ID
		PARTNER = String.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'", 
				WelcomeActivity.SOFTID, "AliyAppId", Branch_no);
		PARTNER = sqlHelper.Getsys_value(PARTNER);
		PARTNER = DES1.DecryptDoNet(PARTNER, "YOUR_DES_KEY");	
		//支付宝商家PID
		SELLER = String.format("select sys_value from sys_system_branch where softid = '%s' and sys_id = '%s' and branch_no = '%s'", 
				WelcomeActivity.SOFTID, "AliyPayCarId", Branch_no);
		SELLER = sqlHelper.Getsys_value(SELLER);
		SELLER = DES1.DecryptDoNet(SELLER, "YOUR_DES_KEY");
	}
	

	/**
	 * Barcode payment: settings and the signed query string are prepared on the caller's thread,
	 * and the network exchange runs on the thread started by Alipay_updata, so this returns right
	 * after starting it. Any failure here sends the "complete the settings" message instead.
	 */
	public void Getalipay_information() {
		try {
			getData();
			String XML = genProductArgs_pay();
			// genProductArgs_pay returns null when building or signing fails; this turns that into
			// the settings-error message rather than posting a bad URL.
			if (XML == null) throw new Exception("genProductArgs_pay");
			String url = Parameter.alipay_url + "?" + XML;
			Alipay_updata(url,"");	
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.obj = "获取商家支付宝信息失败，请在后台完善参数";
			if(fromRepast){
				repastActivity.handler.sendMessage(msg);
			}else{
				settlementActivity.handler.sendMessage(msg);
			}
		}
	}
	
	/*
	 * (non-Javadoc)支付宝退款
	 */
	public void reimburse() {		
		try {
			getData();
			String XML = genProductArgs_refund();
			String url = Parameter.alipay_url + "?" + XML;		
			Alipay_updata(url,"");	
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.obj = "获取商家支付宝信息失败，请在后台完善参数";
			if(fromRepast){
				repastActivity.handler.sendMessage(msg);
			}else{
				settlementActivity.handler.sendMessage(msg);
			}
		}
	}
	
	
//预创建     
	
	/*
	 * (non-Javadoc)扫一扫
	 */
	public void GetSaoyiSao() {
		
		try {
			// Reset before a new QR order so that a cancel from an earlier order cannot stop the
			// new polling loop at its first check.
			suspend=false;
			getData();
			String XML = genProductArgs_precreate();
			String url = Parameter.alipay_url + "?" + XML;
			Alipay_saoyisao_updata(url,"");	
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.obj = "获取商家支付宝信息失败，请在后台完善参数";
			if(fromRepast){
				repastActivity.handler.sendMessage(msg);
			}else{
				settlementActivity.handler.sendMessage(msg);
			}
		}
	}
	
	
	/* (non-Javadoc)支付
	 */
	
	private String genProductArgs_pay() {
		// Pay request: total and discountable amounts both equal Money with undiscountable fixed
		// at "0.00"; scene "bar_code" together with auth_code identifies a buyer-presented code
		// payment.
		biz_content biz_content = new biz_content();
		biz_content.setAuth_code(code);
		biz_content.setDiscountable_amount(Money);
		biz_content.setOut_trade_no(Order_number);
		biz_content.setScene("bar_code");// 刷卡固定字符串
		biz_content.setSubject("星辰收银台");
		biz_content.setTotal_amount(Money);// 总金额 含交易费及折扣部分
		biz_content.setUndiscountable_amount("0.00"); // 交易中用户使用的不参与折扣的金额
		biz_content.setSeller_id(SELLER);
		String content = gson.toJson(biz_content);
		String entity;
		try {
			// Keys are added in ascending order (app_id, biz_content, charset, method, sign_type,
			// timestamp, version); genPackageSign joins them in list order without sorting, so a
			// new key must be inserted in its sorted place.
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("app_id", PARTNER));
			packageParams.add(new BasicNameValuePair("biz_content", content));
			packageParams.add(new BasicNameValuePair("charset", "utf-8"));
			packageParams.add(new BasicNameValuePair("method", PAY));
			packageParams.add(new BasicNameValuePair("sign_type", "RSA"));
			packageParams.add(new BasicNameValuePair("timestamp", GetTime_1()));
			packageParams.add(new BasicNameValuePair("version", "1.0"));
			// The signature is computed before "sign" is appended, so the sign parameter itself is
			// outside the signed string.
			String sign = genPackageSign(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			entity = genPackageSign1(packageParams);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure yields null; of the callers, only Getalipay_information checks for it.
			entity = null;
		}
		return entity;
	}
	
	/*
	 * (non-Javadoc)查询
	 */
	private String genProductArgs_query() {
		// Query by out_trade_no only; both polling loops call this every five seconds, so each
		// query gets a fresh timestamp and signature.
		biz_content biz_content = new biz_content();
		biz_content.setOut_trade_no(Order_number);
		String content = gson.toJson(biz_content);
		String entity;
		try {
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("app_id", PARTNER));
			packageParams.add(new BasicNameValuePair("biz_content", content));
			packageParams.add(new BasicNameValuePair("charset", "utf-8"));
			packageParams.add(new BasicNameValuePair("method", QUERY));
			packageParams.add(new BasicNameValuePair("sign_type", "RSA"));
			packageParams.add(new BasicNameValuePair("timestamp", GetTime_1()));
			packageParams.add(new BasicNameValuePair("version", "1.0"));
			String sign = genPackageSign(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			entity = genPackageSign1(packageParams);
		} catch (Exception e) {
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}
	
	/**
	 * getData runs on the caller's thread and the cancel is posted on a new one. Only a reply with
	 * code "10000" and msg "Success" sets suspend; other replies and any exception are just
	 * logged, so the caller gets no message from here.
	 */
	public void Shutdown(){
		try {
			getData();
	        new Thread(new Runnable() {
	        	
	        	public void run() {
                	String XMLs = genProductArgs_cancel();
            			String ss=null;
            			try {
                            ss = doHttpsPost(Parameter.alipay_url + "?" + XMLs, "");
                        
                            Log.i("==========ss=============", ss);
                            
                            alipay_value value = gson.fromJson(ss, alipay_value.class);
                            Log.i("===========sssssssssss", value.toString());
                            if ("10000".equals(value.getAlipay_trade_cancel_response().getCode())&&"Success".equals(value.getAlipay_trade_cancel_response().getMsg())) {
                            	 Log.i("====","OK");
                            	 suspend=true;
                            }
                            
            			} catch (Exception e) {
            				e.printStackTrace();
            			}
	        		
					}
				}
                ).start();	
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Cancel by out_trade_no; used by Shutdown and by both polling paths on timeout or on an
	 * exception.
	 */
	private String genProductArgs_cancel() {
		
		biz_content biz_content = new biz_content();
		biz_content.setOut_trade_no(Order_number);//商户订单号
		String content = gson.toJson(biz_content);
		String entity;
		try {
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("app_id", PARTNER));
			packageParams.add(new BasicNameValuePair("biz_content", content));
			packageParams.add(new BasicNameValuePair("charset", "utf-8"));
			packageParams.add(new BasicNameValuePair("method", CANCEL));
			packageParams.add(new BasicNameValuePair("sign_type", "RSA"));
			packageParams.add(new BasicNameValuePair("timestamp", GetTime_1())); // 格式：yyyy-MM-dd
																				// HH:mm:ss
			packageParams.add(new BasicNameValuePair("version", "1.0"));

			String sign = genPackageSign(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			entity = genPackageSign1(packageParams);
		} catch (Exception e) {
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}
	/**
	 * Same layout as the cancel builder, with method REFUND and biz_content holding only
	 * out_trade_no.
	 */
	private String genProductArgs_refund() {
		
		biz_content biz_content = new biz_content();
		biz_content.setOut_trade_no(Order_number);//商户订单号
		String content = gson.toJson(biz_content);
		String entity;
		try {
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("app_id", PARTNER));
			packageParams.add(new BasicNameValuePair("biz_content", content));
			packageParams.add(new BasicNameValuePair("charset", "utf-8"));
			packageParams.add(new BasicNameValuePair("method", REFUND));
			packageParams.add(new BasicNameValuePair("sign_type", "RSA"));
			packageParams.add(new BasicNameValuePair("timestamp", GetTime_1())); // 格式：yyyy-MM-dd
																				// HH:mm:ss
			packageParams.add(new BasicNameValuePair("version", "1.0"));

			String sign = genPackageSign(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			entity = genPackageSign1(packageParams);
		} catch (Exception e) {
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}
	
	
	
	/**
	 * Same as the pay request but without auth_code and scene, because here the reply carries a QR
	 * code for the buyer to scan instead of charging a presented code.
	 */
	private String genProductArgs_precreate() {
		biz_content biz_content = new biz_content();
		biz_content.setDiscountable_amount(Money);
		biz_content.setOut_trade_no(Order_number);
		biz_content.setSubject("星辰收银台");
		biz_content.setTotal_amount(Money);// 总金额 含交易费及折扣部分
		biz_content.setUndiscountable_amount("0.00"); // 交易中用户使用的不参与折扣的金额
		biz_content.setSeller_id(SELLER);
		String content = gson.toJson(biz_content);
		String entity;
		try {
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("app_id", PARTNER));
			packageParams.add(new BasicNameValuePair("biz_content", content));
			packageParams.add(new BasicNameValuePair("charset", "utf-8"));
			packageParams.add(new BasicNameValuePair("method", PRECREATE));
			packageParams.add(new BasicNameValuePair("sign_type", "RSA"));
			packageParams.add(new BasicNameValuePair("timestamp", GetTime_1())); // 格式：yyyy-MM-dd HH:mm:ss
			packageParams.add(new BasicNameValuePair("version", "1.0"));
			String sign = genPackageSign(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			entity = genPackageSign1(packageParams);
		} catch (Exception e) {
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}

	
	/**
	 * Joins name=value pairs with '&' and no trailing '&', values left unencoded; [app_id=1,
	 * charset=utf-8] gives "app_id=1&charset=utf-8". The list must not be empty, because the last
	 * element is read outside the loop.
	 */
	private String genPackageSign(List<NameValuePair> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size() - 1; i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append(params.get(params.size() - 1).getName());
		sb.append('=');
		sb.append(params.get(params.size() - 1).getValue());

		String str = sb.toString();
		Log.i("str", str);

		String packageSign;
		try {
			packageSign = SignUtils.sign(str, RSA_PRIVATE);
		} catch (Exception e) {
			e.printStackTrace();
			// A null signature then makes URLEncoder.encode throw in genPackageSign1, so the
			// calling genProductArgs_* method returns null.
			packageSign = null;
		}
		return packageSign;
	}
	
	/**
	 * Same joining as genPackageSign, but each value is URL-encoded as UTF-8 while names are not;
	 * a value "a b&c" becomes "a+b%26c", and the JSON braces of biz_content become %7B and %7D.
	 */
	private String genPackageSign1(List<NameValuePair> params) throws UnsupportedEncodingException {
		Log.i("params", params.toString());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size() - 1; i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(URLEncoder.encode(params.get(i).getValue(), "UTF-8"));
			sb.append('&');
		}
		sb.append(params.get(params.size() - 1).getName());
		sb.append('=');
		sb.append(URLEncoder.encode(params.get(params.size() - 1).getValue(), "UTF-8"));

		String str = sb.toString();
		return str;
	}
	
	

	/**
	 * Wraps each pair as <name>value</name> inside <xml>, with no escaping; [a=1, b=2] gives
	 * "<xml><a>1</a><b>2</b></xml>".
	 */
	private String toXml(List<NameValuePair> params) {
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
	 * 生成随机数
	 */

	private String genNonceStr() {	
		// Signs a random integer from 0 to 9999 with RSA_PRIVATE, so getData must have loaded the
		// key first.
		Random random = new Random();
		return SignUtils.sign(String.valueOf(random.nextInt(10000)), RSA_PRIVATE);
	}

	/**
	 * Only the order number is set; no activity, context, code or money is attached to this
	 * instance.
	 */
	public Alipay_pay(String order){
		this.Order_number=order;
		
	}
	
	/**
	 * On a new thread, posts the precreate request. Code "10000" sends the QR text to
	 * handler_saoyisao and then polls the query API; any other code sends sub_msg to the normal
	 * handler.
	 */
	public void Alipay_saoyisao_updata(final String url, final String XML) {
        new Thread(new Runnable() {
        	public void run() {
                	String Strvalue;
					try {
						final String s = doHttpsPost(url, XML);//此处获取交易查询买家付款二维码
						alipay_value value = new alipay_value();
						// Gson returns null for a null reply body, so the getter call on the next
						// checks then throws and the outer catch runs the cancel path.
						value = gson.fromJson(s, alipay_value.class);
						Log.i("扫一扫value", value.toString());
						if ("10000".equals(value.getAlipay_trade_precreate_response().getCode())) {	
							//有返回值	
							Log.i("返回结果value", value.toString());
							//先返回二维码，异步
							Message msg = new Message();
							// Appending "" turns a missing qr_code into the text "null" rather
							// than a null message object.
							msg.obj = value.getAlipay_trade_precreate_response().getQr_code() + "";
							if(fromRepast){
								repastActivity.handler_saoyisao.sendMessage(msg);
							}else{
								settlementActivity.handler_saoyisao.sendMessage(msg);
							}
							
		            		// Eleven rounds (i from 0 to 10), each sleeping 5000 ms before
		            		// querying, so the first check comes about 5 s after the QR code is
		            		// shown and the last about 55 s after.
		            		for (int i = 0; i <= 10; i++) { 
		            			Thread.sleep(5000);	//循环调用时间		
		            			String XML1 = genProductArgs_query();
		            			String url = Parameter.alipay_url + "?" + XML1;
		            			Log.i("查询log", url);
		            			Strvalue = doHttpsPost(url, "");
		            			if (value == null) {
									value = new alipay_value();
								}   
		            			Log.i("==========Strvalue", Strvalue);								
								value = gson.fromJson(Strvalue,	alipay_value.class);
								Log.i("===========sssssssssss", value.toString());
								// Checked in this order: TRADE_SUCCESS sends trade_no to
								// handler_query; code "40004" with any msg other than "Business
								// Failed" sends msg plus sub_desc; a set suspend flag sends the
								// cancelled text. A "40004" reply whose msg is "Business Failed"
								// keeps polling.
								if ("10000".equals(value.getAlipay_trade_query_response().getCode())	&& "TRADE_SUCCESS".equals(value.getAlipay_trade_query_response().getTrade_status())) {
									// 直接显示result
									Message msg2 = new Message();
									msg2.obj = value.getAlipay_trade_query_response().getTrade_no();
									if (fromRepast) {
										repastActivity.handler_query.sendMessage(msg2);
									} else {
										settlementActivity.handler_query.sendMessage(msg2);
									}
									break;
								} else if ("40004".equals(value.getAlipay_trade_query_response().getCode())
										&& !"Business Failed".equals(value.getAlipay_trade_query_response().getMsg())) {
									Message msg2 = new Message();
									msg2.obj = value.getAlipay_trade_query_response().getMsg()
											+ value.getAlipay_trade_query_response().getSub_desc();
									if (fromRepast) {
										repastActivity.handler.sendMessage(msg2);
									} else {
										settlementActivity.handler.sendMessage(msg2);
									}
									break;
								}else if(suspend){
									Message msg2 = new Message();
     								msg2.obj = "成功取消订单。。";
                                    if (fromRepast) {
                                    	repastActivity.handler.sendMessage(msg2);
									} else {
										settlementActivity.handler.sendMessage(msg2);
									}
									break;
								}
		            			// Reached only when the eleventh query gave none of the outcomes
		            			// above: the order is cancelled and a timeout message is sent. A
		            			// failed cancel is only logged, and the timeout message is sent in
		            			// either case.
		            			if (i == 10) {
									String XMLs = genProductArgs_cancel();
									Log.i("支付结果", "===扫一扫===");
									try {
										String ss = doHttpsPost(Parameter.alipay_url + "?" + XMLs, "");
										Log.i("调用撤销接口", String.valueOf(ss));
									} catch (UnknownHostException e) {
										e.printStackTrace();
									} catch (SocketException e) {
										e.printStackTrace();
									}
									Message msg2 = new Message();
									msg2.obj = "支付超时，请重试！";
									if (fromRepast) {
										repastActivity.handler.sendMessage(msg2);
									} else {
										settlementActivity.handler.sendMessage(msg2);
									}
								}
							}		            	
		            		
						} else {
							Message msg = new Message();
							msg.obj = value.getAlipay_trade_precreate_response().getSub_msg();
							if(fromRepast){
								repastActivity.handler.sendMessage(msg);
							}else{	
								settlementActivity.handler.sendMessage(msg);
							}
						}
					} catch (Exception e) {
						// Any exception, including a null reply, ends with a cancel attempt and a
						// generic payment error message to the handler.
						e.printStackTrace();
						String XML1 = genProductArgs_cancel();
						Log.i("支付结果", "===扫一扫支付异常===");
						try {
							String ss = doHttpsPost(Parameter.alipay_url + "?" + XML1, "");
							Log.i("调用撤销接口", ss);
						} catch (UnknownHostException e1) {
							e1.printStackTrace();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						Message msg = new Message();
						msg.obj = "支付异常，请重试！";
						if (fromRepast) {
							repastActivity.handler.sendMessage(msg);
						} else {
							settlementActivity.handler.sendMessage(msg);
						}
					}
						
				}
        		
			}
            ).start();
	}
		
		/**
		 * On a new thread, posts the given URL and checks the pay response code with three
		 * separate ifs: "40004" sends sub_msg, "10000" sends trade_no to handler_query, and
		 * "10003" starts polling. A reply with any other code ends the thread without a message.
		 */
		public void Alipay_updata(final String url, final String XML) {

			new Thread(new Runnable() {

				public void run() {
					try {						
						Log.i("访问接口", url);
						Log.i("支付结果", "===0===");
						final String s = doHttpsPost(url, XML);

						Log.i("返回结果", s);
						alipay_value value = new alipay_value();
						value = gson.fromJson(s, alipay_value.class);
						
						String Strvalue;
						Log.i("返回对象", value.toString());
						
						if ("40004".equals(value.getAlipay_trade_pay_response().getCode())) {
							Message msg2 = new Message();
							msg2.obj = value.getAlipay_trade_pay_response().getSub_msg();
							if (fromRepast) {
								repastActivity.handler.sendMessage(msg2);
							} else {
								settlementActivity.handler.sendMessage(msg2);
							}
						}
						
						if (("10000".equals(value.getAlipay_trade_pay_response().getCode()))) {
							// 直接显示result
							Message msg = new Message();
							msg.obj = value.getAlipay_trade_pay_response().getTrade_no();
							if (fromRepast) {
								repastActivity.handler_query.sendMessage(msg);
							} else {
								settlementActivity.handler_query.sendMessage(msg);
							}
						}
						if (("10003".equals(value.getAlipay_trade_pay_response().getCode()))) {

							// 等待用户付款，轮询查询结果
							
							for (int i = 0; i <= 10; i++) {
								// Same schedule as the QR loop: eleven queries 5 s apart. Here any
								// "40004" stops polling, and suspend is not checked.
								Thread.sleep(5000);
								String XML1 = genProductArgs_query();
								String url = Parameter.alipay_url + "?" + XML1;
								Log.i("查询log", url);
								Strvalue = doHttpsPost(url, "");
								if (value == null) {
									value = new alipay_value();
								}
								value = gson.fromJson(Strvalue, alipay_value.class);
								if ("10000".equals(value.getAlipay_trade_query_response().getCode())
										&& "TRADE_SUCCESS".equals(
												value.getAlipay_trade_query_response().getTrade_status())) {
									// 直接显示result
									Message msg2 = new Message();
									msg2.obj = value.getAlipay_trade_query_response().getTrade_no();
									if (fromRepast) {
										repastActivity.handler_query.sendMessage(msg2);
									} else {
										settlementActivity.handler_query.sendMessage(msg2);
									}
									break;
								} else if ("40004".equals(
										value.getAlipay_trade_query_response().getCode())) {
									Message msg2 = new Message();
									msg2.obj = value.getAlipay_trade_query_response().getMsg()
											+ value.getAlipay_trade_query_response().getSub_desc();
									if (fromRepast) {
										repastActivity.handler.sendMessage(msg2);
									} else {
										settlementActivity.handler.sendMessage(msg2);
									}
									break;
								}
								// After the last query the order is cancelled and a timeout
								// message is sent, whether or not the cancel succeeded.
								if (i == 10) {
									
									String XMLs = genProductArgs_cancel();
									Log.i("支付结果", "===刷卡支付===");

									try {
										String ss = doHttpsPost(Parameter.alipay_url + "?" + XMLs, "");
										Log.i("调用撤销接口", ss);
									} catch (UnknownHostException e) {
										e.printStackTrace();
									} catch (Exception e) {

										e.printStackTrace();
									}
									Message msg2 = new Message();
									msg2.obj = "支付超时，请重试！";

									if (fromRepast) {
										repastActivity.handler.sendMessage(msg2);
									} else {
										settlementActivity.handler.sendMessage(msg2);
									}
								}
							}
							
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Cancelling on any exception keeps a charge from staying open when the
						// reply could not be read; the cancel's own failure is only logged.
						String XML1 = genProductArgs_cancel();
						Log.i("支付结果", "刷卡支付异常");

						try {
							doHttpsPost(Parameter.alipay_url + "?" + XML1, "");
						} catch (UnknownHostException e1) {
							e1.printStackTrace();
						} catch (Exception e1) {

							e1.printStackTrace();
						}

						Message msg = new Message();
						msg.obj = "支付异常，请重试！";
						if (fromRepast) {
							repastActivity.handler.sendMessage(msg);
						} else {
							settlementActivity.handler.sendMessage(msg);
						}
						e.printStackTrace();
					}		
				}
			}).start();
		}

	/**
	 * Created lazily by initHttpClient and then reused by every call in the process.
	 */
	private static HttpClient client = null;
	
	/**
	 * 发送HttpPost请求
	 * 
	 * @param serverURL
	 *            服务地址
	 * @return 成功:返回json字符串<br/>
	 */
	public static synchronized String doHttpsPost(String serverURL, String jsonStr) 
			throws UnknownHostException, SocketException{
	    HttpParams httpParameters = new BasicHttpParams();
        //设置连接超时和 Socket 超时
        HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
        HttpConnectionParams.setSoTimeout(httpParameters, 3000);
        HttpClient hc = initHttpClient(httpParameters);
		HttpPost post = new HttpPost(serverURL);
		post.addHeader("Content-Type", "text/xml; charset=UTF-8");
        post.addHeader("Accept", "text/xml");
		StringEntity entity = null;
		try {
			entity = new StringEntity(jsonStr, "UTF-8");
		} catch (java.nio.charset.UnsupportedCharsetException e1) {
		}
		post.setEntity(entity);
		// The shared client keeps the params from its first creation, so the timeouts are also
		// attached to each request here.
		post.setParams(httpParameters);
		HttpResponse response = null;
		int sCode = 0;
		try {
			response = hc.execute(post);
			sCode = response.getStatusLine().getStatusCode();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
        if (sCode == 200) {
            try {
                return retrieveInputStream(response.getEntity());
            } catch (ParseException e) {
                e.printStackTrace();     
            } catch (Exception e) {
                e.printStackTrace();
                
            }
        }else{
        	try {
				throw new Exception("StatusCode is " + sCode);
			} catch (Exception e) {
				e.printStackTrace();
				
			}
        }
        // Reached on every non-200 or unreadable response; aborting releases the connection before
        // returning null.
        post.abort();
        return null;
	}

	/**
	 * Socket factory for the https scheme that creates its sockets from a TLS SSLContext
	 * initialized with the platform's default key and trust managers.
	 */
	public static class SSLSocketFactoryImp extends SSLSocketFactory {
        final SSLContext sslContext = SSLContext.getInstance("TLS");

        public SSLSocketFactoryImp(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            // 使用系统默认的证书校验
            sslContext.init(null, null, null);
        }

        /**
         * Layered socket over an existing connection, as used when tunnelling; delegates to the
         * context's factory.
         */
        @Override
        public Socket createSocket(Socket socket, String host, int port,
                boolean autoClose) throws IOException, UnknownHostException {
            return sslContext.getSocketFactory().createSocket(socket, host,
                    port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }
	 
	// 首次调用时创建客户端并保存到静态字段 client，之后的调用复用它
	public static synchronized HttpClient initHttpClient(HttpParams params) {
		HttpClient httpClient;
		// Only the https scheme on port 443 is registered, so when this setup succeeds
		// Parameter.alipay_url must be an https address. If setup throws, a plain
		// DefaultHttpClient with the same params is stored instead.
		if(client == null){
			try {
	            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
	            // Loading with nulls gives an empty keystore, which is all the parent constructor
	            // receives.
	            trustStore.load(null, null);
	            SSLSocketFactory sf = new SSLSocketFactoryImp(trustStore);
	            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	            // HTTP/1.1 and UTF-8 content charset are written into params, which become the
	            // client's defaults.
	            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	            HttpProtocolParams.setContentCharset(params, "UTF-8");
	            SchemeRegistry registry = new SchemeRegistry();
	            
	            registry.register(
	                    new Scheme("https", sf, 443));
	            // A thread-safe connection manager lets the single shared client serve requests
	            // from the several background threads.
	            ClientConnectionManager ccm = new ThreadSafeClientConnManager(
	                    params, registry);
	            httpClient = new DefaultHttpClient(ccm, params);
	        } catch (Exception e) {
	        	e.printStackTrace();
	            httpClient = new DefaultHttpClient(params);
	        }
			client = httpClient;
		} else {
			httpClient = client;
		}
        return httpClient;
    }

	/**
	 * 从HttpEntity中获取字符串
	 */
	protected static String retrieveInputStream(HttpEntity entity) {
        int length = (int) entity.getContentLength();
        if (length < 0) length = 10000;
        StringBuffer stringBuffer = new StringBuffer(length);
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(
                    entity.getContent(), "UTF-8");
            char[] buffer = new char[length];
            int count;
            // Each read takes at most length - 1 chars; with Content-Length 500 that is up to 499
            // chars per call.
            while ((count = inputStreamReader.read(buffer, 0, length - 1)) > 0) {
                stringBuffer.append(buffer, 0, count);
            }
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        }
        return stringBuffer.toString();
    }
	 
	 /**
	  * Formats the current time in the device's default time zone and builds a new formatter on
	  * each call.
	  */
	 public String GetTime_1() {// 格式：yyyy-MM-dd HH:mm:ss
			Date date = new Date();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = df.format(date);
			return time;
		}
}
