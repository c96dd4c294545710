/*
 * Plays short effects through a SoundPool and one looping background track through a MediaPlayer,
 * and sets the system music-stream volume through AudioManager. addSound(int) records each
 * effect's load id in soundPoolMap, and playSound stores the stream id it gets back in
 * streamPoolMap, which the pause, stop and resume methods use to change that stream's volume.
 * Music is loaded by initMusic from a raw resource or an asset. The first instance built is the
 * shared one that getInstence returns, until free clears it.
 */
package com.uc.game.tool;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Environment;

import com.uc.GameActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Sound {
    
    /**
     * Resource ids preloaded by initSound and walked by pauseSound(); being empty as declared,
     * both do nothing with it.
     */
    public static final int[] soundIdArray = {};
    
    private static final float DEFAULT_VOLUME = (float)0.707;
    private static final int DEFAULT_LOOP = -1;
    private static final int DEFAULT_SRC_QUALITY = 0;
    private static final int LOW_PRIORITY = 1000, NORMAL_PRIORITY = 2000, HIGH_PRIORITY = 3000; 
    
    private final static float MEDIA_DEFAULT_VOLUME = 10.2f;
    
    SoundPool mSoundPool = null;   
    /**
     * Maps a raw resource id to the sample id SoundPool.load returned for it.
     */
    HashMap<Integer, Integer> soundPoolMap = null;
    /**
     * Maps a sound id to its latest stream id; a later play of the same sound overwrites the
     * entry.
     */
    HashMap<Integer, Integer> streamPoolMap = null;
    Map<String, Integer> soundPoolPathMap = null;
    public static int[] musicIdArray = {};
    /**
     * Static: the resource id of the loaded track, or -1 when none is loaded.
     */
    private static int curMusicID = -1;
    private static Sound music = null;

    private MediaPlayer mediaPlayer;
    
    private int mLastProgress = 9;
 	private static final float SEMITONE = (float) (1.0594631); 		// 1.05946..
 	
 	private static final float MAX_VOLUME = 1;
 	private static final float MIN_VOLUME = (float)0.01;
 	
 	// 音频管理
 	AudioManager mAudioManager = null;
 	private float curVolume = 8.0f;
 	/**
 	 * Last non-zero volume passed to the setters, kept so it survives a mute to 0.
 	 */
 	private float saveVolume = 8.0f;
 	private boolean bSoundOn = true;
    
    public Sound(){
    	if(null == mSoundPool){
    		mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
    	}
    	
    	if(null == soundPoolMap){
    		soundPoolMap = new HashMap<Integer, Integer>();
    		
    	}
    	
		initSound();
		if(music == null){
			music = this;
		}
    }
    
    public void initSound(){
		// 读取音效
    	if(soundIdArray == null || soundIdArray.length <= 0){
    		return;
    	}
		for(int iSoundIndex = 0; iSoundIndex < soundIdArray.length; iSoundIndex++){
			// Each sound's array index becomes its load priority.
			addSound(soundIdArray[iSoundIndex], iSoundIndex);
		}
    }
    
    //通过声音Id得到对应的索引，以Sound[]为基准，返回具体的索引
    public int getSoundIndex(int iSoundId){
    	int iIndex = -1;
    	for(int iSoundIndex = 0; iSoundIndex < soundIdArray.length; iSoundIndex++){
    		if(soundIdArray[iSoundIndex] == iSoundId){
    			iIndex = iSoundIndex;
    			break;
    		}
    	}
    	return iIndex;
    }
    
    public void addSound(int soundId, int priority) {   
        // load returns a sample id at once; that id, not soundId, is what play and unload take.
        soundPoolMap.put(soundId, mSoundPool.load(GameActivity.getInstance(), soundId, priority));

    }
    
    public void addSound(String soundPath, int priority) {
    	AssetFileDescriptor aFD = null;
    	try {
    		aFD = GameActivity.getInstance().getAssets().openFd(soundPath);
    	} catch (IOException e) {
    		// If the asset cannot be opened, nothing is recorded.
    		e.printStackTrace();
    		return;
    	}
    	if(soundPoolPathMap == null){
    		soundPoolPathMap = new HashMap<String, Integer>();
    	}
    	// playSound never reads soundPoolPathMap, so path-loaded sounds cannot be played through
    	// it.
    	soundPoolPathMap.put(soundPath, mSoundPool.load(aFD, priority));
    	try {
    		aFD.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    }
    
    public void playSound(int Index, int loop) {   
    	Integer iSoundID = new Integer(Index); 
        // Index is the resource-id key, not an array index; unknown ids do nothing.
        if(soundPoolMap != null && soundPoolMap.containsKey(iSoundID)){
        	int soundloadID = soundPoolMap.get(iSoundID); 
        	// Both channels play at 0.707; the last play argument is the rate, and MAX_VOLUME is
        	// 1, normal speed; loop -1 repeats forever, 0 plays once.
        	if(soundloadID > 0){
        		// SoundPool播放时使用load返回的id
        		int id = mSoundPool.play(soundloadID, DEFAULT_VOLUME, DEFAULT_VOLUME, NORMAL_PRIORITY, loop, MAX_VOLUME);
        		// A failed play returns stream id 0, which is still recorded; the stream methods
        		// skip it with their > 0 check.
        		addStream(Index, id);
        	}
        }
    }
    
    
    public void addStream(int iSoundId, int iStreamID) {   
    	if(streamPoolMap == null){
    		streamPoolMap = new HashMap<Integer, Integer>();
    		
    	}
    	streamPoolMap.put(iSoundId, iStreamID);
    }
    
    public void pauseSound() {   
    	if(soundPoolMap == null || soundPoolMap.isEmpty()){
    		return;
    	}
    	int soundID = 0;
    	// Only ids in soundIdArray are covered; sounds added by other ids keep playing.
    	for(int iSoundIndex = 0; iSoundIndex < soundIdArray.length; iSoundIndex++){
    		soundID = soundIdArray[iSoundIndex];
    		pauseSound(soundID);
    	}
    }
    
    
    public void stopSound(int iSoundId) {
    	if(streamPoolMap == null || streamPoolMap.isEmpty()){
    		return;
    	}
    	Integer soundID = new Integer(iSoundId);
    	if(streamPoolMap.containsKey(soundID)){
    		int streamID = streamPoolMap.get(soundID);
    		if(streamID > 0){
    			// The stream is muted, not stopped, so resumeSound can bring it back;
    			// pauseSound(int) does the same.
    			mSoundPool.setVolume(streamID, 0, 0);
    		}
    	}
    }
    
    public void resumeSound(int iSoundId) {  
    	if(streamPoolMap == null || streamPoolMap.isEmpty()){
    		return;
    	}
    	Integer soundID = new Integer(iSoundId);
    	if(streamPoolMap.containsKey(soundID)){
    		int streamID = streamPoolMap.get(soundID);
    		if(streamID > 0){
    			// Restores the fixed 0.707 level, not any earlier per-stream volume.
    			mSoundPool.setVolume(streamID, DEFAULT_VOLUME, DEFAULT_VOLUME);
    		}
    	}
    }
    
    public void pauseSound(int iSoundId) {  
    	if(streamPoolMap == null || streamPoolMap.isEmpty()){
    		return;
    	}
    	if(streamPoolMap.containsKey(iSoundId)){
    		int streamID = streamPoolMap.get(iSoundId);
    		if(streamID > 0){
    			mSoundPool.setVolume(streamID, 0, 0);
    		}
    	}
    }
    
    public void unloadSound(int iSoundId) {   
        // Takes the sample id returned by load (a soundPoolMap value), not the resource-id key;
        // the map entry stays.
        mSoundPool.unload(iSoundId);   
    }
    
    
    public void releaseSound() {
    	mSoundPool.release();
    	// With the maps null, playSound and the stream methods return early afterwards.
    	soundPoolMap = null;
    	streamPoolMap = null;

    }
   
	//获得当前的musicID，如果是-1，表示没有在播放
	public static int getcurMusicID(){
		return curMusicID;
	}    
    
	private int getVolume(){
		return ((AudioManager) GameActivity.getInstance().getSystemService(GameActivity.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_SYSTEM);
	}
	
	public float getSaveVolume(){
		return saveVolume;
	}

	public void savaCurVolume(float currentVolume){
		// curVolume always follows the argument, saveVolume only non-zero values: setting 5 then 0
		// leaves curVolume 0 and saveVolume 5.
		curVolume = currentVolume;
		if(currentVolume != 0){
			saveVolume = currentVolume;
		}
	}
	
	public void setCurVolume(float currentVolume){
		savaCurVolume(currentVolume);
		curVolume = currentVolume;
		if(currentVolume != 0){
			saveVolume = currentVolume;
		}
		// changeVolume sets the system music stream, so every player on that stream is affected.
		changeVolume(curVolume);
	}
	
	public void setCurVolumeNoSave(float currentVolume){
		curVolume = currentVolume;
		if(currentVolume != 0){
			saveVolume = currentVolume;
		}
		changeVolume(curVolume);
	}
	
	public float getCurVolumeNoSave(){
		return curVolume;
	}	
	
	public int getCurVolume() {
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) GameActivity.getInstance().
					getSystemService(GameActivity.getInstance().AUDIO_SERVICE);
		}

		if (mAudioManager == null) {
			return 0;
		}
		int curVoice 	= mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		return curVoice;
	}	
	
	public int getCurVolume(int iGet) {
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) GameActivity.getInstance().
					getSystemService(GameActivity.getInstance().AUDIO_SERVICE);
		}

		if (mAudioManager == null) {
			return 0;
		}
		int curVoice 	= 0;
		int maxVoice 	= mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM); 
		int minVoice 	= mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);


		// 0 returns the current system-stream level, 1 its maximum, anything else 0; with the
		// system stream at 3 of 7, iGet 1 returns 7.
		if(0==iGet)
		{
			curVoice = minVoice;
		}
		else if(1==iGet)
		{
			curVoice = maxVoice;
		}
		// Whatever iGet is, the music stream is set to the system-stream level, 3 in that example,
		// and saved.
		setCurVolume(minVoice);
		return curVoice;
	}	
	
	public void changeVolume(float vo) {
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) GameActivity.getInstance().
					getSystemService(GameActivity.getInstance().AUDIO_SERVICE);
		}
		// The float is truncated to a whole step, so 8.9 becomes 8; flag 0 shows no volume UI.
		if(null != mAudioManager)
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)vo, 0);		
	}
    
	//music part
   public void initMusicByType(final String soundPath){
	        // 使用MediaPlayer加载指定的声音文件。
		   try
			   {
				// 获取外部存储设备的目录
				// 前提： 1. 操作系统支持
				//        2. 当前工程开启了rw SD卡的权限
				File sdFile = Environment.getExternalStorageDirectory();
				if (mediaPlayer == null) {
					mediaPlayer = new MediaPlayer();
				}
				mediaPlayer.reset();
				mediaPlayer.setDataSource(sdFile.getAbsoluteFile() + File.separator + soundPath);
				mediaPlayer.prepareAsync();
			   }
			   catch(IOException e)
			   {
				   e.printStackTrace();
			   }
   }
   
   public void initMusic(final String soundPath){
	   if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
	   if(mediaPlayer != null){
		   // 打开指定音乐文件
			try {
				AssetFileDescriptor aFD = GameActivity.getInstance().getAssets().openFd(soundPath);
				FileDescriptor fileDescriptor = aFD.getFileDescriptor();
				mediaPlayer.reset();
				// An asset descriptor points into the packaged file, so offset and length select
				// just this entry.
				mediaPlayer.setDataSource(fileDescriptor, aFD.getStartOffset(), aFD.getLength());
				mediaPlayer.prepare();
				aFD.close();
				
				changeVolume(curVolume);
				

			}
			catch (IOException e) {
				e.printStackTrace();
			}
		// 为MediaPlayer播放框事件指定监听器

		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				mp.setLooping(true);
			}
		});

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
		
		mediaPlayer.setOnErrorListener(new  MediaPlayer.OnErrorListener()
	    {
	    	@Override
	    	public boolean onError(MediaPlayer mp,int what,int extra)
	    	{
	    		// Returning true marks the error handled, so the completion listener is not called
	    		// for it.
	    		return true;
	    	}
	    });
	   }
   }
   
   public void initMusic(int iSoundId){
	   if (mediaPlayer == null) {
			// create returns an already prepared player or null; an existing player is kept and
			// only curMusicID changes.
			mediaPlayer = MediaPlayer.create(GameActivity.getInstance(),iSoundId);
		}
	   if(mediaPlayer != null){
		   curMusicID = iSoundId;
		   
		   
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					mp.setLooping(true);
				}
			});
		
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			 @Override
	            public void onCompletion(MediaPlayer mp) {
	            }
		});
		
		mediaPlayer.setOnErrorListener(new  MediaPlayer.OnErrorListener()
	    {
	    	@Override
	    	public boolean onError(MediaPlayer mp,int what,int extra)
	    	{
	    		return true;
	    	}
	    });
	   }
   }
   
   public void playMusic(int iSoundId){
	   // The track already loaded is not reloaded, even while paused; otherwise the old player is
	   // released so initMusic creates a new one.
	   if(curMusicID != iSoundId){
		   releaseMusic();
		   initMusic(iSoundId);
		   curMusicID = iSoundId;
	   }
   }
   
   public void playMusic(String  soundPath){
	   // Path requests always reload, with no check against the current track.
	   initMusic(soundPath);
   }
   
   public void releaseMusic(){
	   try{
		   if(mediaPlayer!=null){
			   mediaPlayer.stop();
			   mediaPlayer.release();
			   mediaPlayer = null;
			   // Reset to -1 so the next playMusic(int) reloads for any id.
			   curMusicID = -1;
		   }
	   }catch(IllegalStateException e)
	   {
		   e.printStackTrace();
	   }
   }
   
   public void resumeMusic() {
	   try{
		   if(mediaPlayer!=null && !mediaPlayer.isPlaying())
		   {
			   mediaPlayer.start();
			    
			   mediaPlayer.setLooping(true);
		   }
	   	}
   		catch(Exception e){
   			e.printStackTrace();
    		if(mediaPlayer!=null)
    		{
    			changeVolume(curVolume);
    		}
    	}
	   }
   
   public void pauseMusic() {
	   try{
		   if(mediaPlayer!=null && mediaPlayer.isPlaying()){
			   mediaPlayer.pause();
		   }
	   }catch(Exception e){
		   e.printStackTrace();
		   // On failure the music stream is muted and curVolume set to 0, while saveVolume keeps
		   // the last non-zero level.
		   setCurVolume(0);
	   }
   }
   
     public void close()
   {
	   // Both are pauses, so resumeSound and resumeMusic can continue them.
	   pauseSound();
	   pauseMusic();
   } 

     public void free()
   {
	   releaseMusic();
	   releaseSound();
	   // Only cleared when this is the shared instance.
	   if(music == this){
		   music = null;
	   }
   }
     
     public static Sound getInstence(){
    	 if(music == null){
    		 // The constructor stores itself in music; the new instance then mutes the music
    		 // stream without changing curVolume.
    		 new Sound();
    		 music.changeVolume(0);
    	 }
		return music;
    	 
     }
}
