/*
 * Shows a web page inside the layout's WebView, taking its address from the "url" intent extra,
 * with a back button that closes the screen. initData configures the WebSettings, shows the
 * loading indicator, starts the load and installs two clients. The WebViewClient keeps http and
 * https links inside the WebView and hands every other scheme to another app through an
 * ACTION_VIEW intent. The WebChromeClient hides the loading indicator once progress reaches 100.
 */
package com.torravia.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torravia.R;
import com.torravia.databinding.ActivityWebViewBinding;
import com.torravia.main.BaseActivity;
import com.selvenor.event.EventBroadcast;

public class WebViewActivity extends BaseActivity<MeViewModel, ActivityWebViewBinding> {

    @Override
    public void EventBroadcast(EventBroadcast eventBro) {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_back){
            finish();
        }
    }

    @Override
    public void initData(MeViewModel viewModel) {
        if(viewModel!=null)
            bindingView.setViewModel(viewModel);

        String url = getIntent().getStringExtra("url");
        WebSettings settings = bindingView.webView.getSettings();
        settings.setJavaScriptEnabled(true);//开启了JavaScript功能
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setSupportZoom(true);//支持缩放，默认为true
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存，没有缓存时从网络加载
        settings.setAllowFileAccess(false);//不允许访问本地文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式

        showLoading();
        bindingView.webView.loadUrl(url);
        bindingView.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Returning true tells the WebView that the app handled the navigation. http
                    // and https addresses are loaded into this same view, so followed links stay
                    // on this screen.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The browsable category, together with the cleared component and
                        // selector, leaves the choice of target to normal intent matching among
                        // activities that accept browsable VIEW links.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    }
                }catch (Exception e){
                    // If no app handles the scheme, startActivity throws, and returning false lets
                    // the WebView try the URL itself.
                    return false;
                }
                return true;
            }
        });

        bindingView.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Intermediate progress values leave the indicator showing; only a report of 100
                // hides it.
                if(newProgress==100){
                    dismissLoading();
                }

                super.onProgressChanged(view, newProgress);
            }
        });

    }
}
