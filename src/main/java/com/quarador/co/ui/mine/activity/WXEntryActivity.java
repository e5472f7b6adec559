package com.quarador.co.ui.mine.activity;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信回调
 */
public class WXEntryActivity extends WXCallbackActivity{
}
