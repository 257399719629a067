/*
 * Configures Umeng statistics for the app and holds one shared Umeng social service. initAnalytics
 * sets debug logging, requests the online configuration and turns on Umeng's encryption.
 */
package com.veltenor.lykit.analytics;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class AnalyticsHelper {

	/**
	 * Created once when the class loads, under the descriptor "com.umeng.share", and shared by
	 * every caller.
	 */
	public static final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	public static void initAnalytics(Context context, boolean isDebugMode){
		//Umeng Statistics
		MobclickAgent.setDebugMode(isDebugMode);
		MobclickAgent.updateOnlineConfig(context);

		//Umeng Encrypt
		AnalyticsConfig.enableEncrypt(true);
	}
}
