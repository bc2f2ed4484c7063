/*
 * Passes game analytics calls from Unity to the ReYunGame SDK. init registers the app key and
 * channel with the activity that Unity had current when this class loaded. The other methods log
 * their arguments under one tag and pass them on. Numeric values arrive as strings and are parsed
 * here, so malformed input throws before the SDK is reached.
 */
package com.reyun;

import android.app.Activity;
import android.util.Log;

import com.reyun.sdk.ReYunGame;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class Main {
	/**
	 * Captured once when the class initializes, so a later change of Unity's current activity is
	 * not picked up.
	 */
	static Activity mActivity = UnityPlayer.currentActivity;
	private final String TAG = "Unity_Reyun";

	//初始化
	public void init(String appKey, String channelId) {
		Log.i(TAG, "init, appKey: " + appKey+",channelId:"+channelId);
		ReYunGame.initWithKeyAndChannelId(mActivity, appKey, channelId);
	}

	//用户注册接口
	public void register() {
		Log.i(TAG, "register");
		// The device id serves as the account id, and the remaining fields get fixed placeholder
		// values; login below does the same.
		ReYunGame.setRegisterWithAccountID(ReYunGame.getDeviceId(),
				ReYunGame.AccountType.UNKNOWN.name(), ReYunGame.Gender.UNKNOWN, "20",
				"unknown", "unknown");
	}

	// 用户登录接口
	public void login() {
		Log.i(TAG, "login");
		ReYunGame.setLoginWithAccountID(ReYunGame.getDeviceId(), 10, "unknown", "unknown", 
				ReYunGame.Gender.UNKNOWN, "20");
	}

	// 充值接口
	public void pay(String price, String productAmount, String productDes) {
		Log.i(TAG, "pay, price: " + price + ",productAmount:" + productAmount + ",productDes:" + productDes);

		// Float.valueOf accepts text such as "6" or "6.50". Null throws NullPointerException, and
		// other unparsable text throws NumberFormatException.
		float priceValue = Float.valueOf(price);
		float productAmountValue = Float.valueOf(productAmount);
		// The transaction id is the current time in milliseconds, turned into text.
		ReYunGame.setPayment(System.currentTimeMillis() + "", //支付事务id
				ReYunGame.PaymentType.UNIONPAY.name(), //支付方式
				"CNY", priceValue, 
				//产品单价
				productAmountValue, //产品数量
				productDes, //产品名称
				1, 10
				 );
	}
	
	// 消费接口
	public void economy(String itemName, String itemAmount, String itemTotalPrice) {
		Log.i(TAG, "economy, itemName: " + itemName + ",itemAmount:" + itemAmount + ",itemTotalPrice:" + itemTotalPrice);

		// The amount must be a whole number: "3" parses to 3, while "3.0" throws
		// NumberFormatException.
		int itemAmountValue = Integer.valueOf(itemAmount);
		float itemTotalPriceValue = Float.valueOf(itemTotalPrice);
		
		ReYunGame.setEconomy(
				itemName, //商品名称
				itemAmountValue, //商品数量
				itemTotalPriceValue //总价
		);
	}

	//任务接口 
	public void quest(String questId, ReYunGame.QuestStatus questStatus, String questType) {
		// questStatus must not be null, because name() is called on it before the SDK sees it.
		Log.i(TAG, "quest, questId: " + questId + ",questStatus:" + questStatus.name() + ",questType:" + questType);
		ReYunGame.setQuest(
				questId, //任务id
				questStatus, //任务状态
				questType //任务类型
		);
	}
	
	// 事件接口
	public void event(String eventName, Map<String, String> eventValues) {
		Log.i(TAG, "eventName: " + eventName + ", eventValues: " + eventValues);
		ReYunGame.setEvent(
				eventName, //事件名
				eventValues //键值对
		);
	}

	// 获取DeviceId
	public String getDeviceId() {
		Log.i(TAG, "getDeviceId: " + ReYunGame.getDeviceId());
		return ReYunGame.getDeviceId();
	}

	// 程序退出调用
	public void exit() {
		Log.i(TAG, "exit");
		ReYunGame.exitSdk();
	}
}
