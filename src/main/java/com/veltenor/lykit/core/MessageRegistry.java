package com.veltenor.lykit.core;

import android.os.Handler;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Message id to the Handlers that receive it; MessageCenter sends through it. Safe from any thread.
 */
public class MessageRegistry {

	private static final Map<Integer, Set<Handler>> HANDLERS = new HashMap<Integer, Set<Handler>>();

	public static void register(int id, Handler handler){
		synchronized(HANDLERS){
			Set<Handler> handlers = HANDLERS.get(id);
			if(handlers == null){
				handlers = new LinkedHashSet<Handler>();
				HANDLERS.put(id, handlers);
			}
			handlers.add(handler);
		}
	}

	/**
	 * Removes only this handler; others registered for the id keep receiving it.
	 */
	public static void unregister(int id, Handler handler){
		synchronized(HANDLERS){
			Set<Handler> handlers = HANDLERS.get(id);
			if(handlers != null){
				handlers.remove(handler);
				if(handlers.isEmpty()){
					HANDLERS.remove(id);
				}
			}
		}
	}

	/**
	 * A copy, so sending does not hold the lock.
	 */
	static Handler[] getHandlers(int id){
		synchronized(HANDLERS){
			Set<Handler> handlers = HANDLERS.get(id);
			return handlers == null ? new Handler[0] : handlers.toArray(new Handler[handlers.size()]);
		}
	}
}
