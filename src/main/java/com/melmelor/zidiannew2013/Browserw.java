/*
 * Shows the Chinese Wikipedia article named by a word. onCreate puts the intent's "title" extra
 * into the searchword label before ShowWebView reads the word back from it, so that order must
 * hold. Offline, a wizard stub is inflated whose button opens the wireless settings, and the
 * refresh button loads the article once a network is available. HelloWebViewClient keeps link
 * navigation in the WebView, and the back key steps through its history before closing the
 * activity.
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

public class Browserw extends Activity {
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
				Browserw.this.finish();
			}

		});

		ImageButton netrefresh = (ImageButton) findViewById(R.id.btn_refresh);
		netrefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.i("fuck", "hello wrold");

				// Once the device is online, a tap loads the looked-up word's article again, with
				// JavaScript enabled.
				if (isConnectInternet()) {
					Browserw.this.onRestart();
					Browserw.this.webView.getSettings().setJavaScriptEnabled(true);
					Browserw.this.webView.loadUrl("http://zh.wikipedia.org/wiki/" + title.getText().toString().trim());
					Browserw.this.webView.setWebViewClient(new HelloWebViewClient());
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("test", keyCode + "-------");
		// Only while the WebView can go back is the back key consumed; with no history left,
		// default handling finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			Log.i("test", keyCode + "+++++++++++++++++");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A null active network counts as offline; otherwise the answer is that network's isAvailable.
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
					// Scales WebView progress (0 to 100) to the Activity progress range (0 to
					// 10000); at 50 the bar reads 5000, half full.
					Browserw.this.setProgress(progress * 100);
				}
			});
			// The article path is the trimmed label text appended to the wiki base URL.
			webView.loadUrl("http://zh.wikipedia.org/wiki/" + websearch);
			webView.setWebViewClient(new HelloWebViewClient());
		}

		if (isConnectInternet() == false) {
			Log.i("fuck", "fuck your life");
			ViewStub viewstub = (ViewStub) findViewById(R.id.browser_wizard_stub);
			// A ViewStub can be inflated just once; ShowWebView runs only from onCreate in this
			// class, so it is inflated at most once.
			viewstub.inflate();
			viewstub.setVisibility(View.VISIBLE);

			Button netset = (Button) findViewById(R.id.btn_wifi_setting);
			netset.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent wireless = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					startActivityForResult(wireless, 1);
				}
			});
		}
	}

	public void FreshView() {
		// Reloads the current page, unlike the refresh button, which requests the article URL
		// again.
		webView.reload();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL here keeps each clicked link inside this
			// WebView.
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
