/*
 * Reuses the loading layout as a splash screen. The loading view is hidden so only the splash area
 * shows, and touching that area closes the activity. Pause and resume are reported to the Umeng
 * analytics agent.
 */
package com.melmelor.zidiannew2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

public class About extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loading);
		RelativeLayout load = (RelativeLayout) findViewById(R.id.loadView);
		load.setVisibility(RelativeLayout.GONE);

		RelativeLayout splash = (RelativeLayout) findViewById(R.id.splash);
		splash.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// finish runs on the first event of a touch, the down event, so the activity
				// closes as soon as the finger lands; returning false leaves the event unconsumed.
				About.this.finish();
				return false;
			}
		});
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
