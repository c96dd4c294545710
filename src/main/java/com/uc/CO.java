package com.uc;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class CO extends Thread{
	public static String CON_SOCKET_URL = "203.0.113.10";
	public static int CON_SOCKET_PORT = 5555;
	GameView gameView;
	Socket socket;//连接
	public long count=0;
	public int breakpoint=0;
	
	InputStream inputStream;	
	OutputStream outputStream;
	byte buffer[];
	ByteArrayOutputStream baos;
	int count1=0;
	String s;
	String m[];
	String un_str;
	int start=0;
	int i=0;
	boolean loop=true;
	boolean loop1=false;
	boolean loop2=true;
	boolean un_mk=false;
	public CO(GameView gameView,String name){
		
		this.gameView=gameView;
		this.buffer=(name).getBytes();
		
		
		this.baos=new ByteArrayOutputStream();//缓存，粘包
	    this.start();//执行run方法
	}
	public void run(){
		breakpoint=1;
		try{
		if(this.socket==null){
			breakpoint=2;
			socket=new Socket(CON_SOCKET_URL,CON_SOCKET_PORT);
			breakpoint=3;
		}
		
		breakpoint=4;
		if(loop){
			breakpoint=5;			
		}
		else{			
			try{
			socket.close();
			}catch(Exception e){
			}
			return;
		}
		}catch(Exception e){
			if(loop){
			gameView.ConF("连接失败，检查网络设置");
			loop=false;
			}
			gameView.CS=4;

			return;
		}
		try{
		   inputStream=socket.getInputStream();//输入流
		   outputStream=socket.getOutputStream();//输出流
		   outputStream.write(buffer);//发数据
		   outputStream.flush();

			GameView.SysN="连接成功，通讯中";
			loop1=true;
		   this.buffer=new byte[1024*10];//开始读数据
		   }
		   
		catch(Exception a){
			gameView.ConF("连接故障");
			gameView.CS=5;
		}

		while(loop1){	
			try{
				if (gameView.MBF != null && gameView.MBF.length() > 0) {
					outputStream.write(gameView.MBF.getBytes("UTF-8"));
					outputStream.flush();
					gameView.MBF = null;
				}
			}catch(Exception e){
				GameView.SysN="连接中断";
				gameView.CS=3;
				loop1=false;
			}
			try{

				if(inputStream.available()>0){				

		        count=0;		        
				count1=inputStream.read(buffer);//读数据
				
							
				i=0;
				start=count1;
				loop2=true;
				// 找到最后一个换行符，之后的半截消息留到下次拼接
				while(loop2&&start>0)
				{
					if(buffer[start-1]=='\n')
						loop2=false;
					else{
						start--;
					}
				}
				
				if(start>0)
				{
					baos.write(buffer, 0, start);
					s=baos.toString();
					baos.reset();
					if(start<count1)
					{
						baos.write(buffer, start, count1-start);
					}
											
					m = s.split("\n");
					i=0;
					start=m.length;
					while(i<start){
						
						gameView.b2s(m[i]);//分析数据
						GameView.showLog(Log.DEBUG,"YOYO_LOG", "GET MSG = "+m[i]);
						i++;
					}
				}
				else{
					
					baos.write(buffer, 0, count1);
					
					String str = new String(buffer,"UTF-8");
					GameView.showLog("YOYO_LOG", "GET MSG not end \n = "+str);
					
					GameView.showLog("YOYO_LOG", "GET MSG not end end ");
				}
			}else{
				
				if(gameView.cb==1){
          		  if(count++ >3000){
          			  GameView.showLog("CO.count", "CO.count=="+count);

			    	  gameView.cb=0;
			    	  count=0;
			  		  gameView.CS=3;
			    	  loop1=false;
          		  }
          	  }				
					
				this.sleep(10);//暂无数据，休息10毫秒
				}
			
			
			}catch(Exception bb){
				GameView.SysN="连接中断";
				
				gameView.CS=3;

				
				loop1=false;
						
			}
			

		}		
		try{
			if (gameView.MBF != null && gameView.MBF.length() > 0) {
				outputStream.write(gameView.MBF.getBytes("UTF-8"));
				outputStream.flush();
				gameView.MBF = null;
			}
		}catch(Exception e){
			GameView.SysN="连接中断";
			
			gameView.CS=3;

		}
		loop=false;
		try{
		inputStream.close();
		}catch(Exception e )
		{
			
		}
		try{
		outputStream.close();
		}catch(Exception e )
		{
			
		}
		try{
		socket.close();
		}catch(Exception e)
		{
			
		}
	}
}
