/*
 * Loads game resources: it opens asset or class-loader streams, reads asset files into byte
 * arrays, decodes bitmaps and builds QSprite objects. Sprite data from ".anu" files is kept in a
 * static map keyed by its path. Each CreatQsprite variant calls CreatSpriteData to load or reuse
 * that data, then builds the sprite from the same path. Bitmaps read through GameView arrive in
 * its shared tig1 field, so those reads are serialized on one lock. Most failures are swallowed
 * and give null instead of an exception.
 */
package com.uc;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uc.animation.QSprite;
import com.uc.animation.QSpriteData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局资源共享
 */
public abstract class ResourcesPool
{
	/**
	 * Separator used by openResource to spot and strip an "assets" prefix; the static block sets
	 * it to a backslash.
	 */
	static String FS;

	private static ClassLoader classLoader = null;

	private static final String assetsFlag = "assets";

	private static final Object lock = new Object();
	/**
	 * Catching Throwable keeps class initialization from failing; a null classLoader sends
	 * non-asset names to the AssetManager instead.
	 */
	static
	{

		try
		{
			classLoader = ResourcesPool.class.getClassLoader();
		}
		catch (Throwable th)
		{
			classLoader = null;
		}
		FS = "\\";
	}
	private static final BitmapFactory.Options ARGB4444options = new BitmapFactory.Options();
	private static final BitmapFactory.Options RGB565options = new BitmapFactory.Options();
	/**
	 * Loaded QSpriteData keyed by ".anu" path; recordPath records each key that addElement stores.
	 */
	private static final Map<String, Object> lazyResources = new HashMap<String, Object>();

	private static final ArrayList<String> recordPath = new ArrayList<String>();

	private static void addElement(int btType, String _key, Object _value)
	{
		if (!lazyResources.containsKey(_value)){
			lazyResources.put(_key, _value);
			recordPath.add(_key);
		}
	}

	private boolean containsKey(String _key)
	{
		synchronized (lock)
		{
			return lazyResources.containsKey(_key);
		}
	}

	/**
	 * Gives null until CreatSpriteData has stored data under this key.
	 */
	public static QSpriteData getAnu(int iType, String key)
	{
		if (lazyResources.containsKey(key))
		{
			return  (QSpriteData) lazyResources.get(key);
		}
		else
		{
			return null;
		}
	}

	// 打开资源的输入流；经类加载器查找不到时返回null
	public static InputStream openResource(String resName) throws IOException
	{
		InputStream in;
		String fileName = resName.toLowerCase();
		// Example with a backslash FS: "\assets\img\a.png" loses its leading separator, becoming
		// "assets\img\a.png", and the text after the first separator, "img\a.png", is opened from
		// the assets.
		if (fileName.startsWith(assetsFlag) || fileName.startsWith(FS + assetsFlag))
		{
			boolean flag = resName.startsWith(FS);
			String file = flag ? resName.substring(1) : resName;
			AssetManager assets = GameActivity.getInstance().getAssets();
			int index = file.indexOf(FS);
			if (index != -1)
			{
				file = file.substring(index + 1);
			}
			else
			{
				int length = file.length();
				int size = file.lastIndexOf(FS, 0) + 1;
				if (size < length)
				{
					file = file.substring(size, length);
				}
			}
			in = assets.open(file);
		}
		else
		{
			// A lookup exception is rethrown as a RuntimeException naming the resource.
			if (classLoader != null)
			{
				try
				{
					in = classLoader.getResourceAsStream(resName);
				}
				catch (Exception e)
				{
					throw new RuntimeException(resName + " not found!");
				}
			}
			else
			{
				AssetManager assets = GameActivity.getInstance().getAssets();
				in = assets.open(resName);
			}
		}
		return in;
	}

	/**
	 * 获取sprite
	 * 
	 * @param _spriteAnuId
	 *            数据文件名
	 * @param _spritePngId
	 *            图形文件名，以逗号分隔
	 */
	public static QSprite CreatQsprite(String _spriteAnuId, String _spritePngId, String path)
	{
		// For example "a,b" becomes {"a","b"}, passed on with btType 1.
		String _pngId[] = _spritePngId.split(",");
		return CreatQsprite(1, _spriteAnuId, _pngId, path);
	}

	/**
	 * 获取sprite
	 * 
	 * @param _spriteAnuId
	 *            数据文件名
	 * @param _spritePngId
	 *            图形文件名
	 */
	public static QSprite CreatQsprite(int btType, String _spriteAnuId, String _spritePngId[], String path)
	{
		QSprite _sprite = null;
		try{
			// Path "spr" and id "hero" give "spr/hero.anu". The data is loaded and cached under
			// the same key that is passed to QSprite. Any exception leaves the result null.
			String spriteDataPath = path + "/" + _spriteAnuId + ".anu";
			CreatSpriteData(btType, spriteDataPath);
			_sprite = new QSprite(0, spriteDataPath, _spritePngId, path);
		} catch (Exception e){
		}
		return _sprite;
	}

	/**
	 * 获取sprite
	 * 
	 * @param _spriteAnuId
	 *            数据文件名
	 * @param _spritePngId
	 *            图形文件名
	 * @param aBitmap
	 *            已经存在的图像
	 */
	public static QSprite CreatQsprite(int btType, String _spriteAnuId, String _spritePngId[], Bitmap aBitmap[], String path)
	{
		QSprite _sprite = null;
		try{
			String spriteDataPath = path+"/" + _spriteAnuId + ".anu";
			CreatSpriteData(btType, spriteDataPath);
			// Same flow as the array-of-names variant, but the sprite receives bitmaps that are
			// already decoded.
			_sprite = new QSprite(0, spriteDataPath, _spritePngId, aBitmap, path);
		} catch (Exception e){
		}
		return _sprite;
	}

	public static Bitmap CreatBitmap(int type, String _spritePngId, String path)
	{
		return CreatBitmap(_spritePngId, path);
	}

	public static Bitmap CreatBitmap(String _spritePngId, String path){
		return CreatBitmap(_spritePngId, path, true);
	}
	/**
	 * 获取bitmap
	 * 
	 * @param _spritePngId 图形文件名
	 */
	public static Bitmap CreatBitmap(String _spritePngId, String path, boolean isAddDeleteStack)
	{
		synchronized (TIG1_LOCK) { // tig1 只有一个：界面、文本和二进制线程都在读图
			return creatBitmapTig1(_spritePngId, path, isAddDeleteStack);
		}
	}

	/**
	 * get_img writes its result into the single GameView tig1 field, so callers must not
	 * interleave between that write and the read.
	 */
	private static final Object TIG1_LOCK = new Object();

	private static Bitmap creatBitmapTig1(String _spritePngId, String path, boolean isAddDeleteStack)
	{
		Bitmap _bitmap = null;
        try{
        	// get_img returns true and leaves the decoded image in tig1. tig1 is cleared
        	// afterwards so the view keeps no reference to it. OutOfMemoryError is caught too, and
        	// the result is null.
        	if(GameView.getGv().get_img(_spritePngId, path, isAddDeleteStack)){
	        	_bitmap = GameView.getGv().tig1;
        	}else{
        		GameView.showLog("bb_pic", "no this pic!");
        	}
        }catch (Exception e){
        	e.printStackTrace();
        }catch (OutOfMemoryError e) {
        	e.printStackTrace();
		}
        GameView.getGv().tig1 = null;
		return _bitmap;
	}
	
	/**
	 * 获取bitmap
	 * 
	 * @param path 图形文件路径
	 */
	public static Bitmap CreatBitmap(int id, String path){
		return CreatBitmap(path);
	}

	
	/**
	 * 获取bitmap
	 * 
	 * @param path 图形文件路径
	 */
	public static Bitmap CreatBitmap(String path){
		Bitmap bmp = null;
		try{
			// processFileName drops one leading "/". Any open or decode error gives null.
			InputStream is = GameActivity.getResourceManager().getAssets().open(ResourcesPool.processFileName(path));

			bmp = BitmapFactory.decodeStream(is);
			is.close();
		} catch(Exception e){
		}
		return bmp;
	}

	public static String processFileName(String paramString)
	{
		// "/img/a.png" becomes "img/a.png"; only one leading slash is removed.
		return paramString.startsWith("/") ? paramString.substring(1) : paramString;
	}

	private static QSpriteData CreatSpriteData(int btType, String _spriteDataFile)
	{
		try
		{
			QSpriteData _spriteData;
			// Load on a miss only, so repeated sprites reuse one QSpriteData.
			if (lazyResources.containsKey(_spriteDataFile))
			{
				_spriteData = (QSpriteData) lazyResources.get(_spriteDataFile);
			}
			else
			{
				_spriteData = QSpriteData.load(0, _spriteDataFile);
				addElement(btType, _spriteDataFile, _spriteData);
			}
			return _spriteData;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}


	public static byte[] readFile(String strPath)
	{
		byte[] result = null;
		InputStream in = null;
		ByteArrayOutputStream out = null;
		// Copies in 128-byte chunks until read returns -1. Nulling each stream after a normal
		// close stops the finally block from closing it twice. Any failure returns null.
		byte[] b = new byte[128];
		int len;
		try
		{
			in = GameActivity.getInstance().getAssets().open(strPath);
			out = new ByteArrayOutputStream();
			while ((len = in.read(b)) != -1)
			{
				out.write(b, 0, len);
			}
			result = out.toByteArray();
			out.close();
			out = null;
			in.close();
			in = null;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			result = null;
		}
		finally
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException localIOException)
			{
				localIOException.printStackTrace();
			}
		}
		return result;
	}



}
