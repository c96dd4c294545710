/*
 * Asks the player to enter the recharge account twice. When the two trimmed entries are non-empty
 * and equal, it sends the account to the game server through GameView's SND channel and closes.
 * account and secontAccout are static, so they refer to the views of the most recently created
 * instance. Any click other than the confirm button simply closes the screen.
 */
package com.uc.game.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.uc.GameView;
import com.uc.R;

public class PayInfoSZF extends Activity implements View.OnClickListener{
	Button buttonsure;//确定支付
	Button buttonquit;//退出支付
	Spinner spinnerGame;
	public static EditText account;//帐号输入框
	public static EditText secontAccout;//确认帐号输入框

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_info_szf);
		initLayout();
		buttonsure.setOnClickListener(this);
		buttonquit.setOnClickListener(this);
		
	}
	
	public void initLayout()
	{
		account = (EditText)findViewById(R.id.szf_accout);
		secontAccout = (EditText)findViewById(R.id.szf_second_accout);
		buttonsure = (Button)findViewById(R.id.szf_sure);
		buttonquit = (Button)findViewById(R.id.szf_quit);
		spinnerGame = (Spinner)findViewById(R.id.szf_pay_info);
	}
	
	@Override
	public void onClick(View v)
	{
		if(v==buttonsure)
		{	
			  String accoutText=account.getText().toString().trim();
			  String secondAccoutText=secontAccout.getText().toString().trim();
			  // Equal non-empty entries submit the account. A non-empty mismatch clears both
			  // fields. An empty first field shows a prompt, whatever the second field holds.
			  if(accoutText!=null&&accoutText.length()>0&&accoutText.equals(secondAccoutText))
			  {
				  paySZFSure();
			  }
			  else if(accoutText!=null&&accoutText.length()>0)
				{
					Toast.makeText(PayInfoSZF.this, "账号输入不匹配，请重新输入", 2000).show();
					account.setText("");
					secontAccout.setText("");
				}
				else {
					Toast.makeText(PayInfoSZF.this, "请输入充值账号", 2000).show();
				}			
		}
		else {
			//支付用户取消
			this.finish();
		}
	}

	 public void paySZFSure(){
		    //通知服务器充值帐号
		    GameView.getGv().SND("s V_"+account.getText().toString().trim());
			Toast.makeText(PayInfoSZF.this, "充值信息已发出，请等待", Toast.LENGTH_SHORT).show();
			this.finish();
	}

}
