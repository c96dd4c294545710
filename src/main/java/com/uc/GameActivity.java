/*
 * Hosts the game's only screen: it sizes and installs a GameView, forwards key events to it, keeps
 * music in step with the activity lifecycle, and stores credentials and raw files in app-private
 * storage. It also runs login and payment through the UC game SDK. initUCSdk calls loginUCOnly on
 * success, and a successful login calls loginSuccess, which trades the SDK session id over a raw
 * socket for the game user id. A purchase starts with payMall sending a request through GameView.
 * The reply reaches startPay, which opens the SDK payment page or a card-payment activity, and a
 * finished SDK order is reported both to the game server and to an HTTP billing endpoint.
 */
package com.uc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCUIStyle;
import cn.uc.gamesdk.info.ExInfo;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.uc.constant.VariableUtil;
import com.uc.game.start.PayActivity;
import com.uc.game.start.PayInfoSZF;
import com.uc.game.tool.Common;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;

public class GameActivity extends Activity {
	
	public static AssetManager assets;
	/**
	 * Set in onCreate to the newest instance, so getInstance returns null until the first onCreate
	 * has run.
	 */
	private static GameActivity gameActivity = null;
	// Resources
    private static Resources s_resourcesManager;
	/**
	 * Pixel size of the default display as read in onCreate, swapped there when the keyguard is
	 * showing.
	 */
	public int SCREEN_WIDTH = 0,SCREEN_HEIGHT = 0;

	public static GameActivity getInstance() {
		return gameActivity;
	}

	GameView view;

	// File Connect
	FileInputStream fis = null;

	/**
	 * Shared by every read_file call and reset at the start of each one, so calls must not
	 * overlap.
	 */
	ByteArrayOutputStream babuf = new ByteArrayOutputStream();
	
	public SharedPreferences sharedPreferences;
	
	// User Define
	private String conlog;
	/**
	 * These flags are encoded into conlog by save_con.
	 */
	private boolean voice;
	private boolean music;
	private boolean run_m;
	private boolean waitMode;
	private boolean screenOn;
	private boolean effectsOn;
	private boolean vibrateMode;
	private byte isUCLogin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this activity's window is visible.
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		gameActivity = this;
		Display display = getWindowManager().getDefaultDisplay();
		SCREEN_WIDTH = display.getWidth();
		SCREEN_HEIGHT = display.getHeight();

		//需要判断是否锁屏
		KeyguardManager mKeyguardManager = (KeyguardManager)getSystemService(gameActivity.KEYGUARD_SERVICE);   
		boolean falg = mKeyguardManager.inKeyguardRestrictedInputMode();    //锁屏的时候是true
        // When the keyguard restricts input at launch, width and height are swapped with three
        // XORs, which exchange two ints without a temporary: W=480, H=800 ends as W=800, H=480.
        if(falg)
        {
           //锁屏
        	SCREEN_WIDTH ^= SCREEN_HEIGHT;
        	SCREEN_HEIGHT ^= SCREEN_WIDTH;
        	SCREEN_WIDTH ^= SCREEN_HEIGHT;
        }
		
		
		view = new GameView(gameActivity);
		setContentView(view);

		// Published in a static field so code without an activity reference can open assets.
		assets = getAssets();
		//取回用户的记录
		sharedPreferences = getSharedPreferences("base65",Context.MODE_PRIVATE);
		view.uid = sharedPreferences.getString("userNameSave", "");
		view.upw = sharedPreferences.getString("userPWSave", "");
	}

	public void playMusic(int id){
		Common.playMusic(id);
	}

	public void playMusic(String fileName){
		Common.playMusic(fileName);
	}
	
	protected void onResume() {		
		// Music resumes and pauses only when GameView.soundStatus is set, so a muted game stays
		// silent on return.
		if(GameView.soundStatus) {
			Common.resumeMusic();
		}				
        super.onResume();
    }

    protected void onStop() {		
		if(GameView.soundStatus) {
			Common.pauseMusic();
		}			
        super.onStop();
    }
    
	protected void onDestroy() {
		super.onDestroy();
	}

	/********************************************************************************************/
	// Resources
	/********************************************************************************************/
	public static Resources getResourceManager()	
    {
        // Caches the resources of whichever instance is current at the first call, and later calls
        // return that same object even after a newer activity instance exists.
        if (s_resourcesManager == null)
            s_resourcesManager = getInstance().getResources();
        return s_resourcesManager;
    }

	public void gc() {
		System.gc();
	}

	public ActivityManager.MemoryInfo getMemoryInfo() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(outInfo);
		return outInfo;
	}

	/**
	 * Available system memory in bytes as ActivityManager reports it, not the free space of the
	 * Java heap.
	 */
	public long freeMemory() {
		ActivityManager.MemoryInfo outInfo = getMemoryInfo();
		return outInfo.availMem;
	}

	// User Define
	// Game Edit
	public void game_edit() {
		GameView.showLog("bb_dtxy", GameView.SysN);
	}

	// Game Exit
	public void game_exit() {
		
		// Hands GameView.SysN to the view's hint list and cancels view.GT, then System.exit ends
		// the whole process rather than just finishing the activity.
		if (view != null) {
			view.addHintInfo(GameView.SysN);
			view.GT.cancel();
		}
		System.exit(0);
	}

	/**
	 * Reads the whole app-private file fn in 512-byte chunks and returns a copy of the bytes. An
	 * empty file yields a zero-length array, and a file that cannot be opened or read throws to
	 * the caller.
	 */
	public byte[] read_file(String fn) throws Exception {
		
		fis = openFileInput(fn);
		byte[] buf = new byte[512];
		
		babuf.reset();
		while (true) {
			int i = fis.read(buf);
			if (i == -1) {
				break;
			}
			babuf.write(buf, 0, i);
		}
		fis.read(buf);
		fis.close();

		return babuf.toByteArray();
	}

	/**
	 * Replaces any earlier content of fn. Every exception is caught here, so the caller never
	 * learns that a save failed.
	 */
	public void save_file(final String fn, final byte[] data) {
		try {
			FileOutputStream fos = openFileOutput(fn, Context.MODE_PRIVATE);
			fos.write(data);
			fos.close();
		} catch (Exception e) {
		
		}
	}

	/**
	 * Copies the view's current id into VariableUtil.userName, then writes id and password under
	 * the keys onCreate reads. commit writes synchronously.
	 */
	public void save_id() {
		VariableUtil.userName = view.uid;
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("userNameSave", view.uid);
		editor.putString("userPWSave", view.upw);
		editor.commit();
	}

	/**
	 * Builds conlog from seven flags. The first two characters are inverted (0 when voice or music
	 * is on), the next two are 1 when run_m or waitMode is on, and the last three are the words
	 * true or false. With every flag false the result is "1100falsefalsefalse".
	 */
	public void save_con() {
		if (voice) {
			conlog = "0";
		} else {
			conlog = "1";
		}
		if (music) {
			conlog += "0";
		} else {
			conlog += "1";
		}
		if (run_m) {
			conlog += "1";
		} else {
			conlog += "0";
		}
		if (waitMode) {
			conlog += "1";
		} else {
			conlog += "0";
		}
		conlog += screenOn;
		conlog += effectsOn;
		conlog += vibrateMode;
	}

	/**
	 * Key events go straight to the view, and its return value decides whether the event counts as
	 * consumed.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		return view.onKeyUp(keyCode, msg);
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return view.onKeyDown(keyCode, msg);
	}

	private final float TOUCH_SCALE_FACTOR = 0.5625f;
	private final float TRACKBALL_SCALE_FACTOR = 36.0f;
	private float mPreviousX;
	private float mPreviousY;

	/**
	 * Returning true marks trackball and touch events reaching the activity as handled, so they go
	 * no further here.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	
//新接mall和rolemanager接口
	//接uc充值接口
	public void payMall(){
		if(VariableUtil.INT_SP_ID == 1){
			GameView.getGv().SND("s "+"D_"+"10001");
		}else if(VariableUtil.INT_SP_ID == 0||VariableUtil.INT_SP_ID == 2){
			System.out.println("pay send");
			GameView.getGv().SND("s "+"R_"+"10001");  //调用购物
		}
	}
	//服务器对 payMall 的回答 SP：D 调起uc支付，R_流水号_商品 充值卡支付，V 帐号充值
	public void startPay(final String[] way){
		// way[0] picks the route. For R, way[1] and way[2] are stored as transID and channel_data
		// before the activity is posted, and an R reply with fewer than three fields throws on the
		// caller's thread.
		if(way[0].equals("R")){
			transID = way[1];
			channel_data = way[2];
		}
		// The screen switch is posted to the UI thread, so startPay may be called from any thread.
		// A way[0] other than D, R or V does nothing.
		runOnUiThread(new Runnable() {
			public void run() {
				if(way[0].equals("D")){
					payUcSure();
				}else if(way[0].equals("R")){
					startActivity(new Intent(GameActivity.this, PayActivity.class));
				}else if(way[0].equals("V")){
					startActivity(new Intent(GameActivity.this, PayInfoSZF.class));
				}
			}
		});
	}
	//uc接中心roleManager
	public void roleManager(){
		// Opens the SDK user center only for INT_SP_ID 1.
		if(VariableUtil.INT_SP_ID == 1){
			people();
		}
	}
	/*********************************************** uc sdk接口*********************************************************/
	public int SDK_initcode;
	public  String useid;
	public  String transID;
	public  String pay_name;
	public  String channel_data;

	public boolean isOpenUCLogin;
	public boolean isLandSuccess;
	public boolean firstLogin = true;
	/**
	 * Checked by loginSuccess. When it is 1, a successful login sends "z" instead of setting
	 * isLogin.
	 */
	public int quiteLogin = 0;
	public boolean initsdk = true;
	
	
	//uc手机充值和回调 1 号接口
	public void initUCSdk(){
		// Uses fixed cp, game and server ids and error-level logging. Since the login, payment and
		// user-center callbacks call back here on -10, init and login keep cycling for as long as
		// the SDK reports it is uninitialized.
		GameParamInfo gpi = new GameParamInfo();
		gpi.setCpId(20050);
		gpi.setGameId(113220);
		gpi.setServerId(1297);
		ExInfo exinfo = new ExInfo();
		gpi.setExInfo(exinfo);
		
		try {
			UCGameSDK.defaultSDK().setUIStyle(UCUIStyle.SIMPLE);
			UCGameSDK.defaultSDK().initSDK(getApplicationContext(), UCLogLevel.ERROR, false, gpi, new UCCallbackListener<String>() {

				@Override
				public void callback(int code, String msg) {
					System.out.println("msg:"+ msg);
					SDK_initcode = code;
					// Code 0 goes straight on to login and -100 is only logged. Any other code is
					// kept in SDK_initcode and nothing more is done.
					switch (SDK_initcode) {
					case -100: // 初始化失败
						System.out.println("初始化失败");
						break;

					case 0: // 成功
							loginUCOnly();
						break;
					}
				}});
		} catch (UCCallbackListenerNullException e) {
			System.out.println("uc初始化异常");
			e.printStackTrace();
		} catch (Exception exception) {  
			Toast.makeText(getApplication(), "uc登录出意外啦，请检查网络是否畅通", 2000).show();  
			exception.printStackTrace();  
		}
		
	}
	
	/*************************************************************************************/

	/************** UC登录接口2号接口 *******************/
	public void loginUCOnly(){
		try{
			UCGameSDK.defaultSDK().login(getApplicationContext(), new UCCallbackListener<String>(){
				@Override
				public void callback(int code, String msg) {
					System.out.println("loginUCOnly_msg:" + msg);
					// Code 0 runs loginSuccess inside this SDK callback, -10 re-runs initUCSdk
					// (which logs in again on success), and other codes are only printed.
					if (code == 0){
						loginSuccess();
					}
					// -10: SDK 未初始化
					if(code == -10){
						initUCSdk();
					}
				}
			});		
		} catch(UCCallbackListenerNullException e){
			System.out.println("登录uc出现异常");
			e.printStackTrace();
		} catch (Exception exception) {  
			Toast.makeText(this, "网速不给力", 2000).show();  
			exception.printStackTrace();  
		}
	}
	/**************************************************/
	public boolean isLogin = false;
	public void loginSuccess(){
		System.out.println("去得到uc的sid");
		String sid =  UCGameSDK.defaultSDK().getSid();
		int length = sid.length();
		System.out.println(" UC sid received");
		// socket() does blocking network I/O on the thread that delivered the login callback, and
		// it returns "" both on an empty reply and on any network error.
		String res = socket(sid);
		if (res.equals("")) {
			Toast.makeText(getApplicationContext(), "主人登录uc出意外，只能退出啦", 8000).show();
			this.finish();
		}
		System.out.println(res.toString());
		view.uid = res.toString();
		useid = view.uid;
		// quiteLogin 1 marks a re-login, which moves it to 2 and sends "z". Otherwise the login
		// sets isLogin and clears GameView.isNetloading.
		if(quiteLogin == 1)
		{
			quiteLogin = 2;
			view.SND("z");
		}else
		{
			isLogin = true;
			GameView.isNetloading = false;
		}
		System.out.println("meiyou");
		
	}
	

	/********************************************* 玩家账号验证 *********************/
	public static String SID_SOCKET_URL = "203.0.113.27";
	public static int SID_SOCKET_PORT = 9003;
	// 把 UC 的 sid 发给游戏服务器，返回的账号作为用户 id
	public String socket(String sids) {
		String recursms = "";
		Socket socket = null;
		try {
			socket = new Socket(SID_SOCKET_URL, SID_SOCKET_PORT);
			OutputStream outputStream = socket.getOutputStream();
			DataOutputStream doc = new DataOutputStream(outputStream);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					socket.getInputStream()));
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("SID:").append(sids);						
			doc.writeUTF(stringBuilder.toString() + "\n");	           
			recursms = in.readLine();
			if (recursms == null) {
				recursms = "";
			}
			System.out.println(recursms.toString());
			if(recursms.contains("TY_"))
			{
				int index = recursms.indexOf("_");
				recursms = recursms.substring(index+1);
				System.out.println(recursms.toString());
			}
			doc.close();
			in.close();
			socket.close();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			Toast.makeText(this, "网速不给力", 2000).show();
			e.printStackTrace();
		} finally {
			try {
				if (socket != null)
					socket.close();
			} catch (IOException e) {
			}
		}
		return recursms;
	}
	/*******************************************************************/
	
	//调起uc支付页面 3号接口
	public void payUcSure(){
		System.out.println("kaishijifei");
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setAllowContinuousPay(true);
		pInfo.setCustomInfo("");
		pInfo.setServerId(1297);
		try {
			UCGameSDK.defaultSDK().pay(getApplicationContext(), pInfo, new UCCallbackListener<OrderInfo>() {
				@Override
				public void callback(int statudcode, OrderInfo orderInfo) {
					if(statudcode == -10){
						initUCSdk();
					}
					else if(statudcode == 0){
						if(orderInfo != null){
							String ordered = orderInfo.getOrderId();
							float amount = orderInfo.getOrderAmount();
							int payType = orderInfo.getPayWay();
							String payTypeName = orderInfo.getPayWayName();
							
							
							String s = "ordered=" + ordered + "amount="
									+ amount;
							
							System.out.println("order=" + ordered + "amount=" + amount +"payType=" + payType
											+ "paywayname=" + payTypeName);
							payServer(ordered);
							chargeCoolp(ordered,amount,payType);
							
						}
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/************************************************/
	
	/********************** uc平台接入酷派计费服务器 **********************************************/
	public static String CHARGE_URL = "http://pay.example/paybycard/pay.php";
	/**
	 * Posts a form-encoded order report and returns the first response line, or null on any
	 * failure. Card fields go out empty, card type 99 marks this channel per the inline comment,
	 * and the device id fills mid, userid and roleid.
	 */
	public String chargeCoolp( String transID,float cardsum,int payType){
		
		int cardtype = 99;
		float sum = cardsum;
		// Converts to integer hundredths, dropping the remainder: 6.0 becomes 600 and 0.299
		// becomes 29.
		int price = new Float(sum*100).intValue();
		System.out.println("price="+price);
		
		
			System.out.println("连接计费服务器");
			String Coolpurl = CHARGE_URL;
			StringBuffer sf = new StringBuffer();
			sf.append("utp=").append("0").append("&")
								.append("uip=").append("").append("&")
								.append("feetype=").append("uc").append("&")
								.append("paymoney=").append(price).append("&")
								.append("cardsum=").append("").append("&")
								.append("cardnum=").append("").append("&")
								.append("cardpass=").append("").append("&")
								.append("cardtypecombine=").append(cardtype).append("&")//uc对应的value值为99
								.append("paytransid=").append(transID).append("&")
								.append("mid=").append(VariableUtil.deviceId).append("&")
								.append("userid=").append(VariableUtil.deviceId).append("&")
								.append("roleid=").append(VariableUtil.deviceId).append("&")
								.append("gameid=").append(4).append("&")    //游戏编号
								.append("serverid=").append(1).append("&")
								.append("bindmobile=").append("").append("&")
								.append("mobile=").append("").append("&")
								.append("pid=").append(10001).append("&")
								.append("servicetype=").append(1).append("&")
								.append("channel_id=").append(0).append("&")
								.append("dopoint=").append("ca").append("&")
								.append("role_rate=").append(GameView.cityLvl);
			System.out.println("sf="+sf.toString());
        	String charge_back = null;
        	try {
				URL url = new URL(Coolpurl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Charset", "UTF-8");
                OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream());
                osw.write(sf.toString());
                osw.flush(); 
                // getResponseCode sends the request and waits for the status before the body is
                // read.
                int ccode = conn.getResponseCode();
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
                String str = br.readLine();
                // A response with no body makes readLine return null, so this throws and
                // charge_back ends as null.
                str = str.replaceAll("\r\n", "");
                charge_back = str;
                br.close();
                osw.close();
                conn.disconnect();
			    			  
			} catch (Exception e) {
					e.printStackTrace();
					charge_back = null;
			}
			return charge_back;
						
	}
	/********************************************************************************/
	
	//进玩家信息中心 4号接口
	public void people(){
		// Code -10 re-initializes the SDK, -11 starts a new login, and other codes are ignored.
		ExInfo exinfo = new ExInfo();

		// 调用进入用户管理的中心
		try {
			UCGameSDK.defaultSDK().enterUserCenter(getApplicationContext(), new UCCallbackListener<String>() {

				@Override
				public void callback(int statucode, String dumdata ) {
					if(statucode == -10){
						initUCSdk();
					}
					else if(statucode == -11){
						loginUCOnly();
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//传订单给服务器 5号接口
	public void payServer(String order){
		// Reports the SDK order id to the game server as "s P_<order>".
		System.out.println("通知服务器订单号");
		GameView.getGv().SND("s "+"P_"+order);
	}
	
	
}
