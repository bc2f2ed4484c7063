// Stand-in for the Umeng share SDK's WeChat return point: WeChat comes back here with its answer
// (its error code, 0 for a share done), which ends the share in flight; then it closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int errCode = getIntent().getIntExtra("_wxapi_baseresp_errcode", -2);
		UMShareAPI.get(this).onActivityResult(ShareAction.REQUEST_CODE,
				errCode == 0 ? RESULT_OK : RESULT_CANCELED, getIntent());
		finish();
	}
}
