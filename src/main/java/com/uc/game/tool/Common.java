/*
 * Static helpers shared by the game screens: point and rectangle hit tests, grid-distance
 * collision, zero-padded number and clock formatting, random ranges, string splitting and checks,
 * dialog and rectangle builders, and calls passed on to the Sound singleton. The skill helpers
 * read the skill-detail cache in ResourceQueueManager first. On a miss they ask the server through
 * NetSkill and return without waiting. On a hit they may copy the details into a PackageSkill from
 * Param's hsPackageSkill map or into a Soldiers object. All state is static: the shared Random and
 * the singletons reached through getInstance.
 */
package com.uc.game.tool;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.FloatMath;

import com.uc.GameActivity;
import com.uc.GameTimer;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.game.net.NetSkill;
import com.uc.game.object.PackageSkill;
import com.uc.game.object.SkillConfig;
import com.uc.game.object.role.Soldiers;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public class Common {

	/**
	 * A single generator shared by every getRandom call, created without an explicit seed.
	 */
	public static Random random = new Random();

	/**
	 * 点是否在矩形内 CurPressedX:点X坐标 CurPressedY:点Y坐标 x:矩形左X坐标 y:矩形上Y坐标 w:矩形宽度
	 * h:矩形高度 true:点在矩形内 false:点在矩形外
	 * */
	public static boolean IsPointerDown(float CurPressedX, float CurPressedY,
			float x, float y, float w, float h) {
		// All four edges count as inside, so a point exactly on x + w or y + h still returns true.
		if (CurPressedX >= x && CurPressedX <= x + w && CurPressedY >= y
				&& CurPressedY <= y + h)
			
			return true;
		else
			return false;
	}

	public static boolean collision(float ax, float ay, float aw, float ah,
			float bx, float by, float bw, float bh) {
		// Touching boxes count as colliding: a at x 0 with width 10 and b at x 10 give 0 + 10 >=
		// 10, so true.
		if (ax + aw >= bx && ay + ah >= by && bx + bw >= ax && by + bh >= ay) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean collisionRect(float ax, float ay, float aw, float ah,
			float bx, float by, float bw, float bh){
		// Gives the same inclusive result as collision above, written as the four cases where the
		// boxes are strictly apart.
		if (ax > bx + bw || ay > by + bh || ax + aw < bx || ay + ah < by) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 按行列判断碰撞 aRow/aList:A的行列 bRow/bList:B的行列 aVom/bVom:距离
	 * true:碰撞 false:不碰撞
	 * */
	public static boolean collision(float aRow, float aList, float aVom,
			float bRow, float bList, float bVom) {
		// A with a row or column of zero or less never collides. Otherwise A's column must lie
		// between bList - bVom and bList + aVom, and its row likewise. For example, aList 4, aVom
		// 1, bList 3, bVom 2 passes the column checks because 3 <= 3 and 4 >= 1.
		if (aRow <= 0 || aList <= 0)
			return false;
		if (aList - aVom > bList)
			return false;
		if (aRow - aVom > bRow)
			return false;
		if (aList < bList - bVom)
			return false;
		if (aRow < bRow - bVom)
			return false;
		return true;

	}

	/**
	 * 整型数字格式化 data 格式化源 bitNumber 目标位数
	 */
	public static String strFormat(int data, int bitNumber) {
		String str = String.valueOf(data);
		// Pads on the left only, so strFormat(7, 2) gives "07" while a number that is already long
		// enough, such as strFormat(123, 2), comes back unchanged.
		while (str.length() < bitNumber) {
			str = "0" + str;
		}
		return str;
	}

	/**
	 * 计算剩余时间
	 * 
	 * intTime
	 * 
	 * @return
	 */
	public static long getCoustDownTime(long intTime) {
		long tempTime;
		tempTime = intTime;
		// Each call subtracts one frame's duration, so calling it once per frame counts intTime
		// down. The result can go below zero.
		return tempTime - GameTimer.eachFrameTime;
	}

	public static String timeIntFormatString(int intTime) {
		
		String strTime = "00:00:00";
		// Zero or negative input keeps the "00:00:00" default.
		if (intTime > 0) {

			int lCounteSecondTime = intTime;
			// Traced with 3725 seconds: minutes are 62 and become 2, hours are 1, seconds are 5,
			// giving "01:02:05". Hours are not wrapped, so they can take more than two digits.
			int lCounteMinuteTime = lCounteSecondTime / 60;
			int lCounteHourTime = lCounteSecondTime / 3600;
			lCounteSecondTime = lCounteSecondTime % 60;
			lCounteMinuteTime = lCounteMinuteTime % 60;
			strTime = strFormat(lCounteHourTime, 2) + ":"
					+ strFormat(lCounteMinuteTime, 2) + ":"
					+ strFormat(lCounteSecondTime, 2);
		}

		return strTime;
	}

	/**
	 * 头像选取bodyPart 相邻亮化操作
	 */
	public static int getHeroBodyPart(int _bodyPart) {
		// Fixed table: 1→1, 2→3, 3→2, 4→5, 5→6, 8→7. Any other value, including 6 and 7, gives -1.
		int heroBodyType = -1;
		if (_bodyPart == 1) {
			heroBodyType = 1;
		} else if (_bodyPart == 2) {
			heroBodyType = 3;
		} else if (_bodyPart == 3) {
			heroBodyType = 2;
		} else if (_bodyPart == 5) {
			heroBodyType = 6;
		} else if (_bodyPart == 8) {
			heroBodyType = 7;
		} else if (_bodyPart == 4) {
			heroBodyType = 5;
		}

		return heroBodyType;

	}

	public static int getRandom(int from,int to){
		int value = random.nextInt();
		// With to > from the result lies in [from, to). For example, from 3 and to 7: the
		// remainder mod 4 is -3..3, abs gives 0..3, and adding 3 gives 3..6. to must differ from
		// from, or the modulo divides by zero.
		value = Math.abs(value % (to- from)) + from;
		return value;
	}
	/**
	 * [功能简介：查询将领背包技能详情]<br/>
	 * 
	 * @param skillID
	 */
	public static void getSkillInformation(int skillID) {
		// On a cache miss this only sends a detail request and changes nothing locally. On a hit
		// it fills the first package entry with this skill id that has no details yet, queues that
		// entry, and stops. Entries that already hold details are skipped.
		SkillConfig skillConf = ResourceQueueManager.getInstance()
				.getSkillConfig(new Integer(skillID));
		if (skillConf == null) {
			NetSkill.getInstance().sendReplyPacket_skill_detail(skillID,
					(byte) 0);
		} else {
			if (Param.getInstance().hsPackageSkill == null
					|| Param.getInstance().hsPackageSkill.isEmpty())
				return;
			Map<Integer, PackageSkill> map = Param.getInstance().hsPackageSkill;
			Iterator<Map.Entry<Integer, PackageSkill>> iter = map
					.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, PackageSkill> entry = iter.next();
				PackageSkill _skill = entry.getValue();
				if (_skill.getSkillId() != skillID)
					continue;
				if (_skill.getSkillInformation() == null) {
					_skill.setSkillInformation(skillConf);
					ResourceQueueManager.getInstance().addPackageSkill(_skill);
					break;
				}
			}
		}
	}

	/**
	 * Matches on the package entry id, not the skill id. It queues the first match whose details
	 * are present and non-empty. A match without details is passed over and the scan goes on.
	 */
	public static void getEquipSkillInformation(int id, int index) {
		if (Param.getInstance().hsPackageSkill == null
				|| Param.getInstance().hsPackageSkill.isEmpty())
			return;
		Map<Integer, PackageSkill> map = Param.getInstance().hsPackageSkill;
		Iterator<Map.Entry<Integer, PackageSkill>> iter = map.entrySet()
				.iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, PackageSkill> entry = iter.next();
			PackageSkill _skill = entry.getValue();
			if (_skill.getId() != id)
				continue;
			if (_skill.getSkillInformation() != null
					&& !_skill.getSkillInformation().isEmpty()) {
				ResourceQueueManager.getInstance().addEquipSkill(_skill);
				break;
			}
		}
	}

	/**
	 * [功能简介：查询将领技能详情]<br/>
	 * 
	 * @param skillID
	 */
	public static SkillConfig getNewHeroSkillInformation(int skillID) {
		// Returns null after a miss; the request it sends fills the cache later, so callers must
		// check for null and ask again.
		SkillConfig skillConf = ResourceQueueManager.getInstance()
				.getSkillConfig(new Integer(skillID));
		if (skillConf == null) {
			NetSkill.getInstance().sendReplyPacket_skill_detail(skillID,
					(byte) 0);
		}
		return skillConf;
	}
	// 此处获得技能不能查询网络数据，调用的地方需要判断是否存有数据
	public static SkillConfig getRoleSkillInformation(int skillID) {
		SkillConfig skillConf = ResourceQueueManager.getInstance()
				.getSkillConfig(new Integer(skillID));
		return skillConf;
	}
	public static SkillConfig getNewSoliderSkillInformation(int skillID,Soldiers soldier) {
		SkillConfig skillConf = ResourceQueueManager.getInstance()
				.getSkillConfig(new Integer(skillID));
		// The soldier is updated only on a cache hit; after a miss it is left untouched.
		if (skillConf == null) {
			NetSkill.getInstance().sendReplyPacket_skill_detail(skillID,
					(byte) 0);
		} else {
			//将技能详情存入
			soldier.insertSkill(skillConf);
		}
		return skillConf;
	}
	/**
	 * doc 分割字符串 例如1|2|3|4 将返回 {1,2,3,4}
	 * 
	 * @return 分割的结果
	 * 
	 * */
	public static String[] parseStringBySeparator(String strParse,
			char cSeparator) {
		Vector<String> v = new Vector<String>();
		int index = strParse.indexOf(cSeparator);
		// Splitting starts only when the first separator comes after the first character. A string
		// without the separator, or one like "|1|2", comes back whole as a single element.
		if (index > 0) {
			v.add(strParse.substring(0, index));

			for (int i = 0; i < strParse.length(); i++) {
				// Each pass finds the next separator after the current one. Empty pieces are kept,
				// so "1||2|" gives {"1", "", "2", ""}. The loop bound allows one pass per
				// character, which is enough for every separator.
				int iNext = strParse.indexOf(cSeparator, index + 1);
				if (iNext < 0) {
					v.add(strParse.substring(index + 1, strParse.length()));
					break;
				} else {
					if (index < iNext) {
						v.add(strParse.substring(index + 1, iNext));
					}
					index = iNext;
				}
			}
			String[] pngIdList = new String[v.size()];

			for (int i = 0; i < pngIdList.length; i++)
				pngIdList[i] = v.elementAt(i);
			return pngIdList;
		} else {
			return new String[] { strParse };
		}
	}
 public static AlertDialog.Builder   initDialog(String title ){
	  // Uses the running GameActivity as the dialog's context. The only button added is the 取消
	  // negative button with a null listener. The caller adds the rest and shows the dialog.
	  AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.getInstance());
      builder.setTitle(title)
             .setIcon(android.R.drawable.ic_dialog_info )
             .setNegativeButton("取消", null);
	 return  builder;
 }

	public static boolean isEmail(String email) {
		if (null == email || "".equals(email)){
			return false; //Empty
		}
		 
		boolean isE = false;
		String s = email.trim();
		int aIndex = s.indexOf("@");
		int daoIndex = s.indexOf(".", aIndex + 1);
		int length = s.length();
		if (aIndex != -1 && daoIndex != -1) {
			if (aIndex > 0 && aIndex + 1 < daoIndex && daoIndex < length - 1) {
				isE = true;
			}
		}

		return isE;
	}
	
	public static int Max(int[] array) {
		// -1 is also what an array whose largest element is -1 returns.
		if (array == null || array.length == 0) {
			return -1;
		}
		int maxVal = array[0];
		for (int i = 0; i < array.length; i++) {
			maxVal = Math.max(array[i], maxVal);
		}
		return maxVal;
	}

	/**
	 * 两点间距离
	 * 
	 * x1 第一点x坐标 y1 第一点y坐标 x2 第二点x坐标 y2 第二点y坐标
	 * **/
	public static float fDisTwoPoints(float x1, float y1, float x2, float y2) {
		// Plain Euclidean distance: (0,0) to (3,4) gives 5.
		float fDis = (float) FloatMath.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
				* (y1 - y2));
		return fDis;
	}

	/**
	 * @doc 判断字符串是否包含 非数字、字母体
	 * @param txt
	 *            需要判断的字符串
	 * @return 是否存在
	 */
	public static boolean isUnicodeExist(String txt) {
		if(txt!=null){
			 char[] nickName = txt.toCharArray();
			 for (int i = 0; i < nickName.length; i++) {
				 // Only ASCII digits 48–57, uppercase 65–90 and lowercase 97–122 are allowed. Any
				 // other character, such as a space, an underscore or any non-ASCII letter,
				 // returns true at once. Null or empty text returns false.
				 if ((nickName[i] < 48 || nickName[i] > 57) 
						 && (nickName[i] < 65 || nickName[i] > 90)
						 && ( nickName[i] < 97 || nickName[i] > 122 )){
					 return true;
				 }
			}
		}
		return false;
	}
	
	public static void playMusic(int musicId){
		Sound.getInstence().playMusic(musicId);
	}
	
	
	public static void playMusic(String musicPath){
	    	 // The path is taken relative to a "music/" folder.
	    	 Sound.getInstence().playMusic("music/"+musicPath);
	}
	
	public static void pauseMusic(){
		Sound.getInstence().pauseMusic();
	}
	
	public static void resumeMusic(){
			Sound.getInstence().resumeMusic();
	}
	
	public static void playSound(int soundId,int loopCount) {
			Sound.getInstence().playSound(soundId, loopCount);
	}
	/**
	 * [initRect:创建矩形]
	 */
	public static Rect   initRect(int x,int y,int w,int h) {
		
		 // Width and height become right and bottom edges: initRect(10, 20, 5, 5) spans left 10,
		 // top 20, right 15, bottom 25.
		 Rect rect =   new Rect();
		 rect.left = x;
		 rect.top = y;
		 rect.right = rect.left + w;
		 rect.bottom = rect.top + h;
		 return rect;
	}

	/**
	 * [initRectF:创建矩形]
	 */
	public static RectF   initRectF(int x,int y,int w,int h) {
		
		 RectF rect =   new RectF();
		 rect.left = x;
		 rect.top = y;
		 rect.right = rect.left + w;
		 rect.bottom = rect.top + h;
		 return rect;
	}
	
	/**
	 * [isNan:他是数据吗？]
	 */
	public static boolean isNan(String param){
		if(param!=null&&!"".equals(param)){
			// Returns true when the text parses as a Double. Because 'd' and 'f' become '_',
			// suffixed forms such as "1.5f" or "2d", which Double would otherwise accept, return
			// false.
			String s = param.replace('d', '_').replace('f', '_');// 浮点型判断表达式比较简单，直接替代d，f
			try {
				Double test = new Double(s);
				int i = test.intValue();
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
			
		}
		return false;
	}
	/**
	 * [isChinaLanguage:是否是中文]
	 */
	public static boolean isChinaLanguage(String str){
		boolean isChina = false;
		int lengthStringUTF= 0;  
		try {
			// Each non-ASCII character needs more than one UTF-8 byte, so a byte count larger than
			// the character count means some non-ASCII character is present. That character need
			// not be Chinese.
			lengthStringUTF= str.getBytes("UTF-8").length;
		} catch (Exception e) {
			e.printStackTrace();
		}  
		if(lengthStringUTF==str.length()){  //ascii  
			isChina = false;
		}else{  
		  isChina = true;
		}
        return isChina;
	}
}
