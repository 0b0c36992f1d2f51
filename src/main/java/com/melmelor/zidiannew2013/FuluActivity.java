/*
 * Shows an appendix menu with four rows, each of which opens its own screen, and a back button
 * that finishes this one. All work happens in onCreate, which finds the rows by id and attaches
 * one click listener to each. Each listener starts its activity with a plain Intent carrying no
 * extras, so the target screens need no input. onPause and onResume report the screen to
 * MobclickAgent, and onDestroy only calls super.
 */
package com.melmelor.zidiannew2013;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class FuluActivity extends Activity {
	
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.fulu);
    
    //返回按钮
  	TextView backbtn = (TextView) findViewById(R.id.back_btn);
  	// Finishing returns to whichever screen started this one.
  	backbtn.setOnClickListener(new View.OnClickListener(){
   	          public void onClick(View arg0){
   	              FuluActivity.this.finish();
   	          }
    });
  	
  	
    //字演化
    RelativeLayout mziyanhua = (RelativeLayout) findViewById(R.id.mzijinhua);
    //汉语简介
    RelativeLayout mhyjj = (RelativeLayout) findViewById(R.id.mhyjj);
    //汉字简介
    RelativeLayout mzijianjie = (RelativeLayout) findViewById(R.id.mzijianjie);
    //字典简介
    RelativeLayout mzdjianjie = (RelativeLayout) findViewById(R.id.mzdjianjie);

    // Each row is a whole RelativeLayout, so a tap anywhere on the row starts its screen; no
    // extras are sent.
    mziyanhua.setOnClickListener(new RelativeLayout.OnClickListener() {
    	  public void onClick(View v) {
    		  Intent intent = new Intent(FuluActivity.this, ZiYanhua.class);   	  
    		  FuluActivity.this.startActivity(intent);
    	  }
    });  
    
    mhyjj.setOnClickListener(new RelativeLayout.OnClickListener() {
    	  public void onClick(View v) {
    		  Intent intent = new Intent(FuluActivity.this, Hyjianjie.class);   	  
    		  FuluActivity.this.startActivity(intent);
    	  }
    }); 
    
    mzijianjie.setOnClickListener(new RelativeLayout.OnClickListener() {
    	  public void onClick(View v) {
    		  Intent intent = new Intent(FuluActivity.this, Hzjianjie.class);   	  
    		  FuluActivity.this.startActivity(intent);
    	  }
    }); 
    
    mzdjianjie.setOnClickListener(new RelativeLayout.OnClickListener() {
    	  public void onClick(View v) {
    		  Intent intent = new Intent(FuluActivity.this, Zdjianjie.class);   	  
    		  FuluActivity.this.startActivity(intent);
    	  }
    }); 
  
  }
	
	/**
	 * The MobclickAgent onPause and onResume calls work as a pair around each time the screen is
	 * visible.
	 */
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
	  
     /**
      * Nothing is held open here, so only the framework teardown runs.
      */
     @Override
	 protected void onDestroy() {
    	super.onDestroy();
	 }

	
    
}
