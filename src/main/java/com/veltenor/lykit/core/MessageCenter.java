package com.veltenor.lykit.core;

import android.os.Handler;

/**
 * Sends a message id to every Handler registered for it in MessageRegistry; callable from any
 * thread, each Handler gets the message on its own looper.
 */
public class MessageCenter {

	public static void send(int id){
		send(id, null);
	}

	public static void send(int id, Object obj){
		for(Handler handler : MessageRegistry.getHandlers(id)){
			handler.obtainMessage(id, obj).sendToTarget();
		}
	}
}
