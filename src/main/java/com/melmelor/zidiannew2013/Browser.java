/*
 * Shows the Baidu Baike mobile search page for one word. onCreate copies the intent's "title"
 * extra into the searchword label, and ShowWebView reads the word back from that label, so the
 * label must be set first. With no active network, a wizard stub is inflated with a button that
 * opens the wireless settings; the refresh button loads the page later once a network is
 * available. Links open inside the WebView through HelloWebViewClient, and the back key walks the
 * WebView history before leaving the activity.
 */
package com.melmelor.zidiannew2013;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class Browser extends Activity {
	WebView webView;
	ImageButton websearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);

		webView = (WebView) this.findViewById(R.id.browser_webview);
		TextView title = (TextView)this.findViewById(R.id.searchword);
		String webtit=getIntent().getStringExtra("title");
		title.setText(webtit);

		ShowWebView();

		TextView backbtn = (TextView) findViewById(R.id.back_btn);
		backbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Browser.this.finish();
			}
		});

		ImageButton netrefresh = (ImageButton) findViewById(R.id.btn_refresh);
		netrefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.i("fuck", "hello wrold");

				// Once the device is online, a tap loads the looked-up word's page again, with
				// JavaScript enabled.
				if (isConnectInternet()) {
					Browser.this.onRestart();
					Browser.this.webView.getSettings().setJavaScriptEnabled(true);
					Browser.this.webView.loadUrl("http://wapbaike.baidu.com/search?word=" + title.getText().toString().trim());
					Browser.this.webView.setWebViewClient(new HelloWebViewClient());
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("test", keyCode + "-------");
		// Back is consumed only while the WebView has history to return to; otherwise the default
		// handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			Log.i("test", keyCode + "+++++++++++++++++");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns false when there is no active network; otherwise it reports whether that network is
	 * available.
	 */
	public boolean isConnectInternet() {
		ConnectivityManager conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}

	public void ShowWebView() {
		if (isConnectInternet() == true) {
			TextView title = (TextView)this.findViewById(R.id.searchword);
			String websearch = title.getText().toString().trim();

			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int progress) {
					// WebView progress runs from 0 to 100, while Activity.setProgress takes 0 to
					// 10000, so 100 maps to 10000, a full bar.
					Browser.this.setProgress(progress * 100);
				}
			});
			webView.loadUrl("http://wapbaike.baidu.com/search?word=" + websearch);
			webView.setWebViewClient(new HelloWebViewClient());
		}

		if (isConnectInternet() == false) {
			Log.i("fuck", "fuck your life");
			ViewStub viewstub = (ViewStub) findViewById(R.id.browser_wizard_stub);
			// inflate swaps the stub for its layout and can succeed only once; that holds here
			// because this class calls ShowWebView only from onCreate.
			viewstub.inflate();
			viewstub.setVisibility(View.VISIBLE);

			Button netset = (Button)findViewById(R.id.btn_wifi_setting);
			netset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent wireless = new Intent(
							Settings.ACTION_WIRELESS_SETTINGS);
					startActivityForResult(wireless, 1);
				}
			});
		}
	}

	public void FreshView() {
		// Reloads whatever page is showing now, whereas the refresh button loads the search URL
		// again from scratch.
		webView.reload();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in the same view and returning true keeps followed links inside this
			// WebView instead of passing them to another app.
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
