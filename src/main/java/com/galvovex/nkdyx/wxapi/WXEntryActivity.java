package com.galvovex.nkdyx.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信回调接口
 */
public class WXEntryActivity extends WXCallbackActivity {
    // 保持为空即可，所有回调事件交给友盟 SDK 处理
}
