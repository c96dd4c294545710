/*
 * Collects a prepaid phone card's number, password, face value and carrier from a form, posts them
 * to a billing server, then reports the resulting order to the game. onCreate wires the spinner
 * and radio buttons so that price and type follow the user's choices. Tapping the confirm button
 * starts a background thread running chargeCoolp, which builds the request body from those fields
 * plus values held by GameActivity, sends it and reads a one-line reply. On a success reply the
 * order number goes through payServer and a toast is shown on the UI thread; otherwise a failure
 * toast is shown and the activity closes.
 */
package com.uc.game.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.uc.GameActivity;
import com.uc.GameView;
import com.uc.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class PayActivity extends Activity implements CompoundButton.OnCheckedChangeListener{
	Button paySure;
	EditText accountID;//账号id
	EditText cardNum;//卡号
	EditText cardPasswd;//卡密码
	Spinner spinnerMoney;
	RadioGroup group;
	/**
	 * Card face value taken from the spinner text; holds 0 until the spinner reports a selection.
	 */
	int price;//价格
	RadioButton btnYD;//移动
	RadioButton btnLT;//联通
	RadioButton btnDx;//电信
	/**
	 * 0, 1 or 2 following the order of the three radio buttons; keeps its last value (initially 0)
	 * while none is checked.
	 */
	int type;//p卡类型
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);	
		initLayout();
		
		btnYD.setOnCheckedChangeListener(this);
		btnLT.setOnCheckedChangeListener(this);
		btnDx.setOnCheckedChangeListener(this);
		spinnerMoney.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> p, View arg1, int pos,long arg3) 
			{
				
				// Spinner entries must be plain integer strings, e.g. "30" gives price 30; any
				// other text makes parseInt throw NumberFormatException on the UI thread.
				String  arr= spinnerMoney.getItemAtPosition(pos).toString();
				price = Integer.parseInt(arr);	
				
				System.out.println("price="+price);				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
			}
		});
		
		paySure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//把充值卡信息提交给计费服务器(联网不能在主线程)
				new Thread() {
					public void run() {
						// The return value is discarded; all user feedback comes from the
						// runOnUiThread calls inside chargeCoolp.
						chargeCoolp();
					}
				}.start();
			}
		});
	}
	public void initLayout()
	{
		paySure = (Button)findViewById(R.id.szf_pay_sure);
		accountID = (EditText)findViewById(R.id.szf_accoutID);
		cardNum = (EditText)findViewById(R.id.szf_card_num);
		cardPasswd = (EditText)findViewById(R.id.szf_card_passwd);
		
		spinnerMoney = (Spinner)findViewById(R.id.szf_money);		
		btnYD = (RadioButton)findViewById(R.id.szf_yidong);
		btnLT = (RadioButton)findViewById(R.id.szf_liantong);
		btnDx = (RadioButton)findViewById(R.id.szf_dianxin);
		group=  (RadioGroup)findViewById(R.id.radiogroup);		
	}
	
	/**
	 * The order is the part of the server reply before the first '#', sent on as "s P_" plus the
	 * order, e.g. "s P_8812".
	 */
	public void payServer(String order)
	{
		System.out.println("通知服务器订单号");
		GameView.getGv().SND("s P_"+order);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{		
		// Reads all three buttons rather than buttonView, so the result is the same whether this
		// call is for the button being checked or the one being unchecked.
		if(btnYD.isChecked())
		{
			type = 0;
		}
		else if(btnLT.isChecked())
		{
			type = 1;
		}
		else if(btnDx.isChecked())
		{
			type = 2;
		}
		System.out.println("type="+type);
	}
	
	public static String CHARGE_URL = "https://billing.example/paybycard/pay.php";
	public String chargeCoolp(){
		//向计费服务器发送充值卡信息和充值类型
		String result=null;
		
		// paymoney is sent in hundredths of the card value, e.g. price 50 gives 5000, while
		// cardsum carries 50 unchanged.
		int prices = price*100;
		System.out.println("price="+price);
		
			
			System.out.println("连接计费服务器");
			String Coolpurl = CHARGE_URL;

			StringBuffer sf = new StringBuffer();
			sf.append("utp=").append("0").append("&");//卡类型（充值卡0）
			sf.append("uip=").append("").append("&");//充值IP
			sf.append("feetype=").append(GameActivity.getInstance().channel_data).append("&");//商品id
			sf.append("paymoney=").append(prices).append("&");//购买道具的总金额
			sf.append("cardsum=").append(price).append("&");//实际充值卡的总金额
			sf.append("cardnum=").append(cardNum.getText().toString()).append("&");//充值卡账号
			sf.append("cardpass=").append(cardPasswd.getText().toString()).append("&");//充值卡密码
			sf.append("cardtypecombine=").append(type).append("&");//充值卡运营商
			sf.append("paytransid=").append(GameActivity.getInstance().transID).append("&");//流水号
			sf.append("mid=").append(GameActivity.getInstance().useid).append("&");//用户uid
			sf.append("userid=").append(GameActivity.getInstance().useid).append("&");
			sf.append("roleid=").append(GameActivity.getInstance().useid).append("&");//角色ID
			sf.append("gameid=").append(4).append("&");//游戏ID
			sf.append("serverid=").append(1).append("&");//服务区ID
			sf.append("bindmobile=").append("").append("&");
			sf.append("mobile=").append("").append("&");
			sf.append("pid=").append(10001).append("&");//游戏主站编号 
			sf.append("servicetype=").append(1).append("&");//充值卡系统类型
			sf.append("channel_id=").append(0).append("&");//推广渠道编号
			sf.append("dopoint=").append("ca").append("&");
			sf.append("role_rate=").append(GameView.cityLvl);
			
			// Masks the card values before logging, so "cardnum=123&cardpass=456&" is logged as
			// "cardnum=*&cardpass=*&".
			System.out.println("sf="+sf.toString().replaceAll("(cardnum|cardpass)=[^&]*", "$1=*"));
			
				try {
					URL url = null;
					url = new URL(Coolpurl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setDoOutput(true);
				    conn.setRequestMethod("POST");
				    conn.setRequestProperty("Charset", "UTF-8");
				    OutputStreamWriter out = null;
				    out=new OutputStreamWriter(conn.getOutputStream());
				    out.write(sf.toString());
				    out.flush();
				    
				    // Completes the request; the status is not inspected, but getInputStream
				    // throws for error statuses, which lands in the catch and returns null.
				    conn.getResponseCode();
					
				    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

				    // Only the first reply line is used; a reply with no line makes readLine
				    // return null and the call throws, ending in the catch.
				    result=reader.readLine().replaceAll("\r\n", "");

				    System.out.println("result="+result.toString());
				    
				    if(result.contains("成功"))
				    {
				    	// A reply such as "8812#成功" yields order "8812"; payServer runs on this
				    	// background thread before the toast is queued.
				    	String order=result.split("#")[0];
				    	System.out.println("order="+order.toString());
				    	payServer(order);
				    	runOnUiThread(new Runnable() {
				    		public void run() {
				    			Toast.makeText(PayActivity.this, "充值请求已发送成功", 2000).show();
				    		}
				    	});
				    }
				    else
				    {
				    	// Failure closes the activity, while success leaves it open.
				    	runOnUiThread(new Runnable() {
				    		public void run() {
				    			Toast.makeText(PayActivity.this, "充值请求失败，请检查充值填写", 2000).show();
				    			PayActivity.this.finish();
				    		}
				    	});
				    }
				    reader.close();
				    out.close();
				    conn.disconnect();
				    return result;

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
	
	}
	
}
