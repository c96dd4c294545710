/*
 * Downloads one named file over HTTP on its own thread and hands the bytes, or an error text, back
 * to the game view. GameView.iim is true while the download runs.
 */
package com.uc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RC extends Thread
{
    public static String url = "http://cdn.example/data/attachment/portal/201211/02/144922wxmrmxk2wfqwzln8.jpg";	
	GameView gameView;
	String fileName,type;
	public RC(GameView gameView,String fileName)
	{
		this.gameView = gameView;
		this.fileName = fileName;
		// Called last so both fields are set before run reads them.
		start();
	}		
	@Override
	public void run()
	{
		GameView.iim = true;
		try
		{
			URL uri = new URL(url + "/"+fileName);
			HttpURLConnection ucon = (HttpURLConnection)uri.openConnection();
			ucon.setRequestProperty("Connection", "Keep-Alive");
			int code = ucon.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK)
			{			
				  InputStream is = ucon.getInputStream();
				  ByteArrayOutputStream baos = new ByteArrayOutputStream();
				  int n;
				  byte b[] = new byte[5 * 1024];
				  // Reads the whole body into memory in 5 KB chunks before handing it over.
				  while ((n = is.read(b)) != -1)
				  {					  
				      baos.write(b, 0, n);
				  }				  				  				  
				  gameView.rec_res(fileName,baos.toByteArray(),baos.size());	
				  is.close();
			}
			else
			{
				gameView.rec_err(fileName,"-RC" + code);
			}			  			
		}
		catch(Exception e)
		{
    		// Drops the first ten characters of the exception text. Only errors mentioning
    		// FileNotFoundException reach rec_err; any other exception ends the download with no
    		// callback.
    		String s = e.toString().substring(10);
    		if (s.indexOf("FileNotFoundException") != -1)
    		{    			
    			gameView.rec_err(fileName,"-" + s);
    		}
		}			
		GameView.iim = false;	
	}	
}
