/*
 * Saves and loads byte arrays as files in the app's private files directory. The cache file names
 * have the form user@.suffix and are built from VariableUtil.userName when an instance is created.
 * Loading first lists the directory. A file is read only if its name matches exactly and the part
 * before "@." is the current user, or bMustSelf is false.
 */
package com.uc.game.tool;

import com.uc.GameActivity;
import com.uc.GameView;
import com.uc.constant.VariableUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileClass {
    public static FileClass fileClass;
    public String FileNameRoleDataResult = "hero@.userData";  
    // 战报数据缓存
    public String FileNameFightReportResult = VariableUtil.userName+"@.reportResult";
    // 竞技场数据缓存
    public String FileNameJingjiChangData = VariableUtil.userName+"@.jingjichangData";
    // 阵法数据
    public String FileNameFormationData =VariableUtil.userName+"@.formationData";
    // 小贴士数据
    public String FileNameTipsData = VariableUtil.userName+"@.tipsData";
    

    /**
     * Each call builds a new instance and stores it in the static field, so the file-name fields
     * pick up the userName current at that moment.
     */
    public static FileClass getInstance() {

	fileClass = new FileClass();

	return fileClass;

    }



    public void saveByteArrayFile(String fileName, byte[] data) {
	GameView.showLog("YOYO_LOG", "save file name：" + fileName);
	ByteArrayInputStream bais = new ByteArrayInputStream(data);
	try {
	    // Mode 0 is Context.MODE_PRIVATE, so any existing file with this name is replaced. The
	    // data is copied in 1024-byte chunks.
	    FileOutputStream fos = GameActivity.getInstance().openFileOutput(fileName, 0);
	    int c;
	    byte[] buf = new byte[1024];
	    while ((c = bais.read(buf)) != -1) {
		fos.write(buf, 0, c);
	    }
	    fos.close();
	    bais.close();

	} catch (Exception e) {
	    e.printStackTrace();
	}
	GameView.showLog("YOYO_LOG", fileName + " save success end");

    }

    public byte[] getByteArrayFromFile(String fileName,boolean bMustSelf) {
	GameView.showLog("YOYO_LOG", "get file name：" + fileName);
	byte[] d = null;
	int c;
	try {

	    File file = GameActivity.getInstance().getFilesDir();
	    if (!file.exists()) {
		GameView.showLog("YOYO_LOG", fileName + " IS not exist");
		return null;
	    }
	    boolean isGet = false;
	    String[] strFileName = file.list();
	    // 文件名中 "@." 之前是用户名，与 userName 不一致时只有 bMustSelf 为 false 才读取数据
	    if (strFileName != null) {
		for (int i = 0; i < strFileName.length; i++) {
		    GameView.showLog("YOYO_LOG", "fileName = "+ strFileName[i]);
		    if (fileName.equals(strFileName[i])) {
			// A name without "@.", or one starting with it, gives endIndex <= 0 and is never read.
			int endIndex = strFileName[i].indexOf("@.");
			if (endIndex > 0) {
			    String saveName = strFileName[i].substring(0, endIndex);
			    if(saveName.equals(VariableUtil.userName)) {
				GameView.showLog("YOYO_LOG", "fileName  is equal");
				isGet = true;
				break;
			    }else {
				if(!bMustSelf){
				    isGet = true;
				    break;
				}
			    }
			}
		    }
		}
	    }

	    // If the file was not found or was refused for another user, null is returned without
	    // opening anything.
	    if (!isGet) {
		return null;
	    }
	    // If opening or reading throws, the exception is printed and d stays null.
	    FileInputStream inputStream = GameActivity.getInstance()
		    .openFileInput(fileName);

	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    byte[] buffer = new byte[1024];
	    while ((c = inputStream.read(buffer)) != -1) {
		baos.write(buffer, 0, c);
	    }
	    d = baos.toByteArray();
	    baos.close();
	    inputStream.close();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	GameView.showLog("YOYO_LOG", fileName + " get data success end");
	return d;

    }
}
