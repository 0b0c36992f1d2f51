/*
 * Shows one appendix page. onCreate inflates whatever layout() returns, so subclasses change only
 * that, and it wires the back text to close the screen. Pause and resume are reported to
 * MobclickAgent before the superclass calls.
 */
package com.melmelor.zidiannew2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * An appendix screen: how characters evolved. The other appendix screens differ only in their
 * layout, so they extend this one and name theirs.
 */
public class ZiYanhua extends Activity {

  /**
   * Every layout returned here must contain back_btn, because onCreate sets a listener on it
   * without checking for null.
   */
  protected int layout() {
    return R.layout.ziyanhua;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(layout());

    //返回按钮
    TextView backbtn = (TextView) findViewById(R.id.back_btn);
    backbtn.setOnClickListener(new View.OnClickListener(){
      public void onClick(View arg0){
        finish();
      }
    });
  }

  @Override
  protected void onPause() {
    //umeng
    MobclickAgent.onPause(this);
    super.onPause();
  }

  @Override
  protected void onResume() {
    //umeng
    MobclickAgent.onResume(this);
    super.onResume();
  }
}
