// Stand-in for GSYVideoPlayer's GSYSampleCallBack (com.shuyu.gsyvideoplayer), which no registry
// serves: a VideoAllCallBack that ignores every report, to override in part.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
