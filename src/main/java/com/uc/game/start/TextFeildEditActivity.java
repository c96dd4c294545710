/*
 * Shows a single input field whose hint and validation depend on GameView.getGv().loginInputType:
 * 0 expects a 6–8 character password, 1 a 3–12 character user name, and any other value is
 * accepted unchecked. The accepted, trimmed text goes into the static textContent and the activity
 * finishes. textContent is reset to null on each creation, so it stays null until a value is
 * accepted.
 */
package com.uc.game.start;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.uc.GameView;
import com.uc.R;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.tool.Sound;

public class TextFeildEditActivity extends Activity{
	public static String textContent="";
	EditText editText ;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textContent = null;//每次都是新的开始
		this.setContentView(R.layout.text_feild_edit);
		// Keeps the soft keyboard showing whenever the window gets input focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		editText =(EditText)this.findViewById(R.id.editText);
		Button btnBack = (Button)this.findViewById(R.id.backEdit);
		if(GameView.getGv().loginInputType == 1){//登录用户名输入提示
			editText.setHint("用户名只能由3—12位数字组成");
		}else if(GameView.getGv().loginInputType == 0){//登录密码输入提示
			editText.setHint("密码须由6—8位字母或数字组成，不可和用户名一致");
		}
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String textCon = editText.getText().toString().trim();
				if(GameView.getGv().loginInputType==0){
					boolean isTrue = true;
					// Both checks must pass; for example "abc12" is 5 characters, so it is
					// rejected with a toast and the activity stays open.
					if(Common.isUnicodeExist(textCon)){
						isTrue = false;
					}
					if( textCon.length() < 6 || textCon.length() > 8){
						isTrue = false;
					}
					if(isTrue){
						textContent = textCon;
						finish();
					}else {
						Toast.makeText(getApplicationContext(),  "密码须由6—8位字母或数字组成，不可和用户名一致", Toast.LENGTH_SHORT).show();
					}
				}else if(GameView.getGv().loginInputType==1){
					// Starts false, so text for which Common.isNan returns false is rejected even
					// at a valid length; a length outside 3–12 rejects it either way.
					boolean isTrue = false;
					if(Common.isNan(textCon)){
						isTrue = true;
					}
					if( textCon.length() < 3 || textCon.length() > 12){
						isTrue = false;
					}
					if(isTrue){
						textContent = textCon;
						finish();
					}else {
						Toast.makeText(getApplicationContext(),  "用户名只能由3—12位数字组成", Toast.LENGTH_SHORT).show();
					}
				}else {
					textContent = textCon;
					finish();
				}
				
			}
		});
		if(GameView.soundStatus){
    		initSound();
    	}
	}
	
	/**
	 * Resumes the existing player or starts music.mp3, then applies the saved back volume,
	 * defaulting to the current one.
	 */
	private void initSound(){
		if(Sound.getInstence() != null){
			Common.resumeMusic();
		}else{
			playMusic("music.mp3");
		}
		if(Sound.getInstence() != null){
			SharedPreferences setting = getSharedPreferences("base65", 0);

        	float volume = setting.getFloat(VariableUtil.backVolume, Sound.getInstence().getCurVolumeNoSave());
        	Sound.getInstence().setCurVolumeNoSave(volume);
		}
	}

	/**
	 * 播放音效
	 * @param audioType
	 */
	public  void playMusic(int audioType){
		Common.playMusic(audioType);
	}
	
	public void playMusic(String fileName) {
		Common.playMusic(fileName);
	}
}
