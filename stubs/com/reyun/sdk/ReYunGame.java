// Stand-in for the Reyun analytics service, whose server can't be had here: each event is logged
// (tag "ReYunGame") with the values it was given; the device id is made once per install and kept
// in the app's SharedPreferences.
package com.reyun.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class ReYunGame {
	private static Context context;

	public enum AccountType {
		UNKNOWN
	}

	public enum Gender {
		UNKNOWN
	}

	public enum PaymentType {
		UNIONPAY
	}

	public enum QuestStatus {
		start, done, fail
	}

	public static void initWithKeyAndChannelId(Context appContext, String appKey, String channelId) {
		context = appContext.getApplicationContext();
		log("init", appKey, channelId);
	}

	public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender,
			String age, String serverId, String campaignId) {
		log("register", accountId, accountType, gender, age, serverId, campaignId);
	}

	public static void setLoginWithAccountID(String accountId, int level, String serverId,
			String campaignId, Gender gender, String age) {
		log("login", accountId, level, serverId, campaignId, gender, age);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType,
			float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount, int level) {
		log("payment", transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount,
				iapName, iapAmount, level);
	}

	public static void setEconomy(String itemName, int itemAmount, float itemTotalPrice) {
		log("economy", itemName, itemAmount, itemTotalPrice);
	}

	public static void setQuest(String questId, QuestStatus questStatus, String questType) {
		log("quest", questId, questStatus, questType);
	}

	public static void setEvent(String eventName, Map<String, String> values) {
		log("event", eventName, values);
	}

	public static String getDeviceId() {
		SharedPreferences prefs = context.getSharedPreferences("reyun", Context.MODE_PRIVATE);
		String id = prefs.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("deviceId", id).apply();
		}
		return id;
	}

	public static void exitSdk() {
		log("exit");
	}

	private static void log(String event, Object... values) {
		Log.i("ReYunGame", event + " " + Arrays.toString(values));
	}
}
