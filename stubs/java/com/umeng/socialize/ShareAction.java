/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here): shares a web
 * page through Android's own share sheet (ACTION_SEND, text/plain: the page's title and address) and
 * reports onStart, then onResult, or onError when the platform has no keys or no app takes the intent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        if (PlatformConfig.getKeys(mPlatform) == null) {
            if (mListener != null) {
                mListener.onError(mPlatform, new IllegalStateException("no app key set for " + mPlatform));
            }
            return;
        }
        String title = mWeb.getTitle() == null ? "" : mWeb.getTitle();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + mWeb.toUrl());
        try {
            mActivity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.onError(mPlatform, e);
            }
            return;
        }
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }
}
