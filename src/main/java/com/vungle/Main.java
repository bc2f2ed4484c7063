/*
 * Bridges a Unity game to the Vungle publisher SDK for a single rewarded-video placement. Unity
 * calls init with an app id and placement, then load, isReady and show. Until the init success
 * callback sets isInit, each of those three only logs an error. On success the shared event
 * listener is registered, and it sends ad events back to Unity as "Incent|event" strings,
 * addressed to the object and method that setCallBack can change.
 */
package com.vungle;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

public class Main {
    private static final String TAG = "Unity_Vungle";
    /**
     * Read once when the class is initialised, so it holds whichever activity Unity reports at
     * that moment.
     */
    static Activity mActivity = UnityPlayer.currentActivity;
    /**
     * Static, so a setCallBack on any instance redirects the messages of every instance.
     */
    private static String callBackClassName = "TJSDK";
    private static String callBackFunctionName = "OnADCallBack";

    private boolean isInit = false;
    final VunglePub vunglePub = VunglePub.getInstance();
    private String app_id = null;
    private String DEFAULT_PLACEMENT_ID = null;

    public void UnitySendMessage(String param) {
        UnityPlayer.UnitySendMessage(callBackClassName, callBackFunctionName, param);
    }

    public void setCallBack(String className, String functionName) {
        Log.i(TAG, "setCallBack: " + className + "," + functionName);
        callBackClassName = className;
        callBackFunctionName = functionName;
    }

    public void init(String appID, String placement) {
        Log.i(TAG, "初始化，appId: " + appID + ", placeId: " + placement);
        app_id = appID;
        DEFAULT_PLACEMENT_ID = placement;
        // The SDK is given only this one placement, so load, isReady and show all act on it.
        String[] placement_list = {DEFAULT_PLACEMENT_ID};
        vunglePub.init(mActivity, app_id, placement_list, new VungleInitListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "初始化成功");
                // isInit is set inside an asynchronous callback, so calls made right after init
                // may still see false.
                isInit = true;
                // The event listener is attached only here, after initialisation has succeeded.
                vunglePub.clearAndSetEventListeners(vungleDefaultListener);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // After a failure isInit stays false, so later calls keep logging the
                // not-initialised error.
                Log.i(TAG, "初始化失败: " + throwable);
            }
        });
    }

    public void load() {
        if (!isInit) {
            Log.e(TAG, "视频未初始化");
        } else {
            Log.i(TAG, "加载视频");
            vunglePub.loadAd(DEFAULT_PLACEMENT_ID);
        }
    }

    public boolean isReady() {
        // Starts as false, so an uninitialised plugin reports that no ad is ready.
        boolean state = false;
        if (!isInit) {
            Log.e(TAG, "视频未初始化");
        } else {
            state = vunglePub.isAdPlayable(DEFAULT_PLACEMENT_ID);
            Log.i(TAG, "视频状态：" + state);
        }
        return state;
    }

    public void show() {
        if (!isInit) {
            Log.e(TAG, "视频未初始化");
        } else {
            Log.i(TAG, "播放视频");
            // If no ad is playable, show returns quietly and sends Unity no message.
            if (vunglePub.isAdPlayable(DEFAULT_PLACEMENT_ID)) {
                AdConfig overrideConfig = new AdConfig();
                overrideConfig.setOrientation(Orientation.matchVideo);
                // A fixed user id is passed with every rewarded play, and the dialog texts below
                // appear when the player tries to close the video early.
                overrideConfig.setIncentivizedUserId("TJAP");
                overrideConfig.setIncentivizedCancelDialogTitle("是否关闭视频？");
                overrideConfig.setIncentivizedCancelDialogBodyText("关闭视频，您将会失去奖励");
                overrideConfig.setIncentivizedCancelDialogCloseButtonText("放弃奖励");
                overrideConfig.setIncentivizedCancelDialogKeepWatchingButtonText("继续播放");
                overrideConfig.setImmersiveMode(true);
                overrideConfig.setBackButtonImmediatelyEnabled(true);
                overrideConfig.setTransitionAnimationEnabled(true);
                vunglePub.playAd(DEFAULT_PLACEMENT_ID, overrideConfig);
            }
        }
    }

    private final VungleAdEventListener vungleDefaultListener = new VungleAdEventListener() {
        @Override
        public void onAdEnd(String placementReferenceId, boolean wasSuccessFulView, boolean wasCallToActionClicked) {
            // One ad end can send two messages: completion or interruption first, then a click if
            // the call-to-action was tapped. For example, a finished and clicked view sends
            // onADComplete and then onADClick.
            Log.i(TAG, (wasSuccessFulView ? "视频播放完成" : "视频播放中断"));
            if (wasSuccessFulView) {
                UnitySendMessage("Incent|onADComplete");
            } else {
                UnitySendMessage("Incent|onADIncomplete");
            }
            if (wasCallToActionClicked) {
                UnitySendMessage("Incent|onADClick");
            }
        }

        @Override
        public void onAdStart(String s) {
            Log.i(TAG, "视频开始播放");
            UnitySendMessage("Incent|onADOpened");
        }

        @Override
        public void onUnableToPlayAd(String placementID, String reason) {
            Log.e(TAG, "视频播放错误，错误码:" + reason);
            // The reason is appended as a third field, giving "Incent|onNoAD|reason".
            UnitySendMessage("Incent|onNoAD|" + reason);
        }

        @Override
        public void onAdAvailabilityUpdate(String placementID, boolean isAdAvailable) {
            Log.i(TAG, "视频是否可用状态：" + isAdAvailable);
            if (isAdAvailable) {
                UnitySendMessage("Incent|onADReceive");
            } else {
                UnitySendMessage("Incent|onADNotReady");
            }
        }
    };
}
