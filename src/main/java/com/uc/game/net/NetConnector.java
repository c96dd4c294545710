/*
 * Connection contract for starting, sending and receiving raw byte arrays, closing, configuring
 * and tracking a running flag.
 */
package com.uc.game.net;

public interface NetConnector {
	public void start();

	public void reload();

	public byte[] receive() throws Exception;

	public void send(byte[] command) throws Exception;

	public void close();

	public void setParameter(String info);

	public boolean isRunning();

	public void setRunning(boolean isRunning);

}
