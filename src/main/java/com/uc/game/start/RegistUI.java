/*
 * Builds a form activity whose fields depend on the static changeType, which callers set through
 * setChangeType before the activity starts. Registration shows name, email and password fields;
 * each other type shows one field, or only the button for the head icon. onCreate builds a
 * vertical LinearLayout through initLayout, appends labelled EditTexts with addViewText, and
 * finishes with addConfirmButton, which wraps everything in a ScrollView. Pressing the button runs
 * logic1; on success onClick sends a command for the current type through GameView.getGv().SND and
 * closes the activity. The value strings with their "-1" defaults and the bln_isJump flag carry
 * state between these steps.
 */
package com.uc.game.start;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.uc.GameActivity;
import com.uc.GameView;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.tool.Sound;

public class RegistUI extends Activity implements View.OnClickListener{
	
	public static final int TYPE_REGIST = 0;
	public static final int TYPE_SIGN = 1;
	public static final int TYPE_PASSWORD = 2;
	public static final int TYPE_HEADICON = 3;
	public static final int TYPE_NAME = 4;
	public static final int TYPE_EMAIL = 5;
	/**
	 * Read in onCreate and onClick and compared with the TYPE_ constants; being static, it keeps
	 * its last value for the next launch.
	 */
	public static int changeType = 0;//进入注册的种类0:表示注册;1:表示修改签名；2：表示修改密码，3：表示修改头像，4：修改角色名字
	
	public static final int TEXTTYPE_REGIST = 0;
	public static final int TEXTTYPE_SIGN = 1;
	public static final int TEXTTYPE_PASSWORD = 2;
	public static final int TEXTTYPE_HEADICON = 3;
	public static final int TEXTTYPE_NAME = 4;
	public static final int TEXTTYPE_EMAIL = 5;
	
	/**
	 * Defaults only; onCreate overwrites both with the display size.
	 */
	public static int SCREEN_WIDTH = 800;//注册界面的与屏幕宽度相等
	public static int SCREEN_HEIGHT = 480;//注册界面的与屏幕高度相等

	
	/**
	 * Set by addViewText to the type being added, so after onCreate it holds the last type added.
	 */
	private static int myTextType = -1;//记录当前添加的是名字，还是签名，还是密码等等
	EditText et_sign;//签名文本框
	EditText et_coder;//密码框
	EditText et_codersure;//确认密码框
	EditText et_zhanghao;//用户名字框
	EditText et_oldcoder;//记录原始密码框
	EditText et_email;//邮箱文本框

	
	Button btn_inter;//一个总的确定按钮
	
	/**
	 * Assigned in onCreate to the most recently created instance.
	 */
	public static RegistUI registUI;//声明的静态本对象
	
	/**
	 * 获得本注册界面所属的type
	 * @return
	 */
	public int getChangeType() {
		return changeType;
	}
	
	/**
	 * 设置本注册界面所属的type
	 */
	public static void setChangeType(int type) {
		changeType = type;
	}
	
	
	boolean bln_sure = false;//登录后的确定执行成功与否标识
	
	
	/**
	 * Set true by logic or logic1 on success and cleared in onClick just before the send, so each
	 * successful validation leads to at most one SND call.
	 */
	boolean bln_isJump = false;//判断是否可以向下执行
	

	
	ScrollView myView = null;//本注册界面的滚动布局对象
	
	LinearLayout linearLayout = null;
	
	ViewGroup.LayoutParams  layoutParams = null;
	
	/**
	 * The "-1" defaults mark fields whose EditText was never built, and logic1 skips the email and
	 * password checks while the value still equals "-1". Example: for TYPE_SIGN, coder stays "-1",
	 * so all four password checks pass; zhanghao "-1" is not empty, has no '@' and is 2 long, so
	 * it passes the name checks too.
	 */
	String zhanghao = "-1";//名字
	String sign = "-1";//签名
	String oldcoder = "-1";//原密码
	String coder = "-1";//密码
	String codersure = "-1";//确认密码
	String email = "-1";//邮箱
	
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String obj = (String) msg.obj;
		}
	};
	
	/**
	 * 初始化音效
	 */
	private void initSound(){
		// Resumes the existing music player, or starts music.mp3 when none exists yet.
		if(Sound.getInstence() != null){
			Common.resumeMusic();
		}else{
			playMusic("music.mp3");
		}
		// Checked again because playMusic may have just created the player; the saved back volume
		// then replaces the current one, which is also the default when nothing is saved.
		if(Sound.getInstence() != null){
			SharedPreferences setting = getSharedPreferences("base65", 0);

        	float volume = setting.getFloat(VariableUtil.backVolume, Sound.getInstence().getCurVolumeNoSave());
        	Sound.getInstence().setCurVolumeNoSave(volume);
		}
	}
	
	public  void playMusic(int audioType){
		Common.playMusic(audioType);
	}
	
	public void playMusic(String fileName) {
		Common.playMusic(fileName);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent registIntent = getIntent();
		
		// Refreshes the static screen size from the default display on each creation.
		RegistUI.SCREEN_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		RegistUI.SCREEN_HEIGHT = getWindowManager().getDefaultDisplay().getHeight();
		
		Bundle bundle = registIntent.getExtras();
		if(bundle != null){
			String str_zhanghao = bundle.getString("name");
			String str_email = bundle.getString("email");
			String str_pass = bundle.getString("passWord");
		}
		
		// Must run before any addViewText call, because those append to linearLayout.
		initLayout();//初始化布局布线已经额外信息

		registUI = this;
		String hintStr = "确定";
		
		// Each case appends its fields in display order; TYPE_HEADICON adds none, so only the
		// button appears.
		switch(changeType){
		
		case TYPE_REGIST:
			addViewText("修改名字：", TEXTTYPE_NAME);
			addViewText("修改邮箱：", TEXTTYPE_EMAIL);//添加邮箱
			addViewText("设置密码：", TEXTTYPE_PASSWORD);
			
			break;
		case TYPE_SIGN:
			addViewText("修改签名：", TEXTTYPE_SIGN);
			break;
		case TYPE_PASSWORD:
			addViewText("修改密码：", TEXTTYPE_PASSWORD);
			break;
		case TYPE_HEADICON:
			break;
		case TYPE_NAME:
			addViewText("修改名字：", TEXTTYPE_NAME);
			break;
		case TYPE_EMAIL:
			addViewText("修改邮箱：", TEXTTYPE_EMAIL);
			break; 
		}
		// Called after all fields so the button lands at the bottom; this call also sets the
		// content view, so nothing is shown before it.
		addConfirmButton(hintStr);//添加确定按钮
		// Music starts only when the game's sound switch is on.
		if(GameView.soundStatus){
    		initSound();
    	}
	}
	
	private void initLayout() {
		// Creates the container only once per instance; the views are built with the GameActivity
		// instance as context rather than this activity.
		if(linearLayout == null){
			linearLayout = new LinearLayout(GameActivity.getInstance());
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * 添加一个确定按钮
	 * @param hintStr 按钮上显示的字样
	 */
	private void addConfirmButton(String hintStr) {
		Button login = new Button(GameActivity.getInstance());
		login.setText(hintStr);
		login.setWidth(50);
		login.setOnClickListener(this);
		ViewGroup.LayoutParams loginParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.addView(login, loginParams);
		// The scroll view wraps the whole form and becomes the content view, so long forms can
		// scroll on small screens.
		ScrollView myView = new ScrollView(this);
		myView.addView(linearLayout, layoutParams);
		setContentView(myView);
	}
	
	ViewGroup.LayoutParams  editParams = null;
	/**
	 * 添加文本框
	 */
	private void addViewText(String str, int myType) {
		myTextType = myType;
		// The password block writes its own labels, so the generic label is skipped and str goes
		// unused in that case.
		if(myTextType != TEXTTYPE_PASSWORD){
			TextView userText = null;
			userText = new TextView(GameActivity.getInstance());
			userText.setText(str);
			ViewGroup.LayoutParams userTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			linearLayout.addView(userText, userTextParams);
		}
		
		// One full-width, wrap-height LayoutParams object is shared by every EditText.
		if(editParams == null){
			editParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		switch(myTextType){
		case TEXTTYPE_HEADICON:
        	
        	break;
		case TEXTTYPE_PASSWORD:
			SharedPreferences setting = getSharedPreferences("base65", 0);
			String savePass = setting.getString(VariableUtil.backPassword, "");
			String saveEmail = setting.getString(VariableUtil.backEmail, "");
			
			// The label depends on whether the old-password row is shown: with a saved email
			// outside registration it reads 新密码, otherwise 密码.
			String userpass="新密码";
			et_coder = new EditText(GameActivity.getInstance());
			// Each field is half of VariableUtil.screenWidth; for a width of 800 that is 800>>1 =
			// 400.
			et_coder.setWidth((VariableUtil.screenWidth>>1));
			et_coder.setHint("密码只能使用6-12个英文字母、数字！");
			if(!(saveEmail.equals("")) && changeType != TYPE_REGIST){//已保存邮箱且不是注册时，需要输入原始密码
				TextView oldtext = null;
				oldtext = new TextView(GameActivity.getInstance());
				oldtext.setText("原始密码：");
				ViewGroup.LayoutParams oldtextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				linearLayout.addView(oldtext, oldtextParams);
				
				et_oldcoder = new EditText(GameActivity.getInstance());
				et_oldcoder.setWidth((VariableUtil.screenWidth>>1));
				et_oldcoder.setHint("输入原始的密码！");
				linearLayout.addView(et_oldcoder, editParams);
				
				userpass="新密码";
			}else{
				userpass="密码";
			}
			TextView textcode = null;
			textcode = new TextView(GameActivity.getInstance());
			textcode.setText(userpass);
			ViewGroup.LayoutParams textcodeParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			linearLayout.addView(textcode, textcodeParams);
			
			linearLayout.addView(et_coder, editParams);
			
			TextView oldtextsure = null;//再次输入密码提示信息
			oldtextsure = new TextView(GameActivity.getInstance());
			oldtextsure.setText("确认密码：");
			ViewGroup.LayoutParams oldtextsureParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			linearLayout.addView(oldtextsure, oldtextsureParams);
			
			// This field fills codersure, which logic1 compares with coder.
			et_codersure = new EditText(GameActivity.getInstance());
			et_codersure.setWidth((VariableUtil.screenWidth>>1));
			et_codersure.setHint("输入确认密码！");
			linearLayout.addView(et_codersure, editParams);
				
			break;
		
		case TEXTTYPE_SIGN:
			et_sign = new EditText(GameActivity.getInstance());
			et_sign.setWidth((VariableUtil.screenWidth>>1));
			et_sign.setHint("您的名字只能为中文、英文字母、数字和特殊符号(@和.不可同时使用)！");
			linearLayout.addView(et_sign, editParams);
			break;	
		case TEXTTYPE_NAME:
			et_zhanghao = new EditText(GameActivity.getInstance());
			et_zhanghao.setWidth((VariableUtil.screenWidth>>1));
			et_zhanghao.setHint("您的名字只能为中文、英文字母、数字和特殊符号(@和.不可同时使用)！");
			linearLayout.addView(et_zhanghao, editParams);
			break;
	   case TEXTTYPE_EMAIL:
			et_email = new EditText(GameActivity.getInstance());
			et_email.setWidth((VariableUtil.screenWidth>>1));
			et_email.setHint("输入你的邮箱地址");
			linearLayout.addView(et_email, editParams);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {//点击总确定按钮的事件处理
		// On an invalid form nothing more happens: logic1 has already shown a toast, and the
		// activity stays open for correction.
		if(logic1()){
			// Fields that were not built fall back to the stored user name and the city sign, so
			// the sends below always have a value.
			if(et_zhanghao != null){
				zhanghao = et_zhanghao.getText().toString();
			}else{
				zhanghao = VariableUtil.userName;
			}
			if(et_sign != null){
				sign = et_sign.getText().toString();
			}else{
				sign = GameView.citySign;
			}
			String headicon = VariableUtil.deviceId;
			
			switch(changeType){
			case TYPE_REGIST:
				if(bln_isJump){
					bln_isJump = false;
					GameView.getGv().SND("");
				}
				break;
			case TYPE_SIGN:
				if(bln_isJump){
					bln_isJump = false;
					// A sign containing '_' or ',' is not sent and a hint is shown instead, yet
					// the activity still closes below.
					if(sign.indexOf("_") >= 0 || (sign.indexOf(",") >= 0)){
						GameView.getGv().addHintInfo("签名不能带','或者'_'!!!");
					}
					else {
						GameView.getGv().SND("f S_"+sign);
					}
				}
				break;
			case TYPE_NAME:
				if(bln_isJump){
					bln_isJump = false;
					// Sends the name after the prefix "f N_", the same way the sign case uses "f
					// S_".
					GameView.getGv().SND("f N_"+zhanghao);
				}
				break;
			case TYPE_PASSWORD:
				if(bln_isJump){
					bln_isJump = false;
					SharedPreferences setting = getSharedPreferences("base65", 0);
					String savePass = setting.getString(VariableUtil.backPassword, "");
					String saveName = setting.getString(VariableUtil.backUserName, VariableUtil.userName);
					GameView.getGv().SND("");
				}
				break;
			case TYPE_EMAIL:
				if(bln_isJump){
					bln_isJump = false;
					GameView.getGv().SND("");
				}
				break;
			case TYPE_HEADICON:
				if(bln_isJump){
					bln_isJump = false;
					GameView.getGv().SND("");
				}
				break;
			
			}
			// Reached on every valid submit, whatever the branch above did.
			this.finish();
		}
	}
	
	/**
	 * Checks only the name and the sign, in order, and shows a toast for the first failure; it
	 * returns true and sets bln_isJump only when all checks pass.
	 */
	public boolean logic(){//名字、签名输入框的合理性正确性判断
		boolean bln_logic = false;
		if(et_zhanghao != null){
			zhanghao = et_zhanghao.getText().toString().trim();
		}
		if(et_sign != null){
			sign = et_sign.getText().toString().trim();
		}
		
		if(zhanghao != null && zhanghao.equals("")){
			Toast.makeText(this, "主君，给自己起个响亮的名字吧！", Toast.LENGTH_SHORT).show();
		}else if(zhanghao != null && zhanghao.indexOf("@") != -1 && zhanghao.indexOf(".") != -1){
			Toast.makeText(this, "主君，角色中不能同时使用@和.，您还是重新起一个吧！", Toast.LENGTH_SHORT).show();
		}else if(zhanghao != null && zhanghao.length() > 9){
			Toast.makeText(this, "主君，您的名字只能为中文、英文字母、数字和特殊符号(@和.不可同时使用)！", Toast.LENGTH_SHORT).show();
		}else if(et_sign != null && et_sign.getText().toString().length() > 20){
			Toast.makeText(this, "主君，您的签名太长了！", Toast.LENGTH_SHORT).show();
		}else{
			bln_logic = true;
			bln_isJump = true;
		}
		return bln_logic;
	}
	/**
	 * Runs the checks in a fixed order and stops at the first failure with a single toast. Values
	 * are trimmed first, except the sign, whose 20-character limit is measured on the raw text.
	 */
	public boolean logic1(){//名字、邮箱、签名、密码输入框的合理性正确性判断
		boolean bln_logic = false;
		if(et_zhanghao != null){
			zhanghao = et_zhanghao.getText().toString().trim();
		}
		if(et_coder != null){
			coder = et_coder.getText().toString().trim();
		}
		if(et_codersure != null){
			codersure = et_codersure.getText().toString().trim();
		}
		if(et_email != null){
			email = et_email.getText().toString().trim();
		}
		
		if(zhanghao != null && zhanghao.equals("")){
			Toast.makeText(this, "主君，给自己起个响亮的名字吧！", Toast.LENGTH_SHORT).show();
		}else if(zhanghao != null && zhanghao.indexOf("@") != -1 && zhanghao.indexOf(".") != -1){
			Toast.makeText(this, "主君，角色中不能同时使用@和.，您还是重新起一个吧！", Toast.LENGTH_SHORT).show();
		}else if(zhanghao != null && zhanghao.length() > 9){
			Toast.makeText(this, "主君，您的名字只能为中文、英文字母、数字和特殊符号(@和.不可同时使用)！", Toast.LENGTH_SHORT).show();
		}else if(email != null && !email.equals("-1") && email != null && email.equals("")){
			Toast.makeText(this, "主君，您没有填写邮箱，万一密码丢了可就找不回来了！", Toast.LENGTH_SHORT).show();
		}else if(email != null && !email.equals("-1") && email != null && !Common.isEmail(email)){
			Toast.makeText(this, "主君，您的邮箱格式不对，麻烦您再核实一下吧！", Toast.LENGTH_SHORT).show();
		}else if(et_sign != null && et_sign.getText().toString().length() > 20){
			Toast.makeText(this, "主君，您的签名太长了！", Toast.LENGTH_SHORT).show();
		}else if(coder != null && !coder.equals("-1") && coder.equals("")){
			Toast.makeText(this, "主君，您没有填写密码哎！", Toast.LENGTH_SHORT).show();
		}else if(coder != null && !coder.equals("-1") && Common.isUnicodeExist(coder)){
			Toast.makeText(this, "主君，密码只能使用英文字母、数字！", Toast.LENGTH_SHORT).show();
		}else if(coder != null && !coder.equals("-1") && (coder.length() < 6 || coder.length() > 12)){
			Toast.makeText(this, "主君，密码" + "6-12个字符或数字！", Toast.LENGTH_SHORT).show();
		}else if(coder != null && !coder.equals("-1") && !coder.equals(codersure)){
			Toast.makeText(this, "主君，您两次输入的密码不一致，哪个才是真的嘛！", Toast.LENGTH_SHORT).show();
		}else{
			bln_logic = true;
			bln_isJump = true;
		}
		return bln_logic;
	}
	
}
