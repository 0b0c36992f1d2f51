/*
 * Shows one character's dictionary entry and lets the user favorite it, change text size and
 * colour, and start web searches. onCreate joins the zi and detail tables on _id for the "item_id"
 * extra and copies the first row into fields. It closes that cursor and database, fills the
 * labels, and applies the font and mode stored in the "set" preferences. CanSave decides which
 * favorite icon is visible. SaveSuccess inserts the cached fields through FavoriteDB, and
 * DeleteSuccess removes the row by character text. Options-menu ids 1–5 pass through
 * onOptionsItemSelected to openOptionsDialog, which calls the private search, font, offer-wall and
 * mode methods.
 */
package com.melmelor.zidiannew2013;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.melmelor.util.DBHelper;
import com.melmelor.util.FavoriteDB;
import com.umeng.analytics.MobclickAgent;

public class Detail extends Activity {

    /**
     * Index into the dash_display_font choices; text size is 12 + 4 × index, e.g. 0 → 12, 1 → 16,
     * 2 → 20.
     */
    private int mOptDisplayFont = 1;
    /**
     * Colour index for the detail and summary text: 0 white, 1 black, 2 yellow, anything else
     * cyan; the same mapping appears in onCreate and selectDisplayModel.
     */
    private int mOptDisplayMode = 1;
    /**
     * Character id from the query, 0 if no row was found; CanSave and SaveSuccess use it as the
     * favorite table's index_id.
     */
    int id;                                                                       
    String hanzid;
    String pinyind;
    String bushoud;
    int strokesd;
    String wubid;
    String summary;
    String detail;
    String fzi;
	Cursor cursor;//游标，查询结果集的管理者(结果集被临时存储区中，而cursor就连接两者）
	SQLiteDatabase ziDB;
	
	TextView hanzit;
	TextView pinyint;
	TextView bushout;
	TextView strokest;
	TextView summaryt;
	TextView baseexplain;
	TextView deepexplain;
	TextView wubi;
	TextView content;
	/**
	 * Left open by CanSave when the character is already a favorite, and closed in onDestroy.
	 */
	Cursor c;//收藏夹
	SQLiteDatabase fDB;
	
	private SharedPreferences sp;
	
	Favorite favorite;

@Override
protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.detail);
  
  // Falls back to 0 when the extra is absent.
  int item_id = this.getIntent().getIntExtra("item_id", 0);
  
  // The id is an int, so concatenating it needs no quoting; the inner join returns nothing for an
  // id missing from either table.
  String sql = "SELECT zi._id,zi.zi,zi.bushou,zi.pinyin,zi.bihua,zi.wubi,zi.jijie, detail.xiangjie from zi inner join detail on zi._id = detail._id where zi._id="+item_id;
  ziDB = new DBHelper(this).getWritableDatabase();
  cursor = ziDB.rawQuery(sql, null);
  if (cursor.getCount() > 0) {
      // Moves from before-first onto the first row; only that row is read even if the join matched
      // more.
      cursor.moveToNext();
      id = cursor.getInt(0);
      hanzid = cursor.getString(1);
      bushoud = cursor.getString(2);
      pinyind = cursor.getString(3);
      // bihua is read as an int; the other text columns can be null, and the labels would then
      // show "null" after their prefixes.
      strokesd = cursor.getInt(4);
      wubid = cursor.getString(5);
      summary = cursor.getString(6);
      detail = cursor.getString(7);
  }
  // The entry is now held in fields, so the cursor and database can be closed before the views are
  // filled.
  cursor.close();
  ziDB.close();
  
  hanzit = (TextView) findViewById(R.id.label_hanzi);
  pinyint = (TextView) findViewById(R.id.label_pinyin);
  bushout = (TextView) findViewById(R.id.label_bushou);
  strokest = (TextView) findViewById(R.id.label_strokes);
  wubi = (TextView) findViewById(R.id.label_wubi);
  content = (TextView) findViewById(R.id.label_detail);
  summaryt = (TextView) findViewById(R.id.label_summary);
  baseexplain = (TextView) findViewById(R.id.label_baseexplain);
  deepexplain = (TextView) findViewById(R.id.label_deepexplain);
  
  hanzit.setText(hanzid);
  pinyint.setText("拼音: " + pinyind);
  bushout.setText("部首: " + bushoud);
  strokest.setText("笔画: " + strokesd);
  wubi.setText("五笔:" + wubid);
  content.setText(detail);
  summaryt.setText(summary);
 
  //sp存储字体、模式数据
  sp = this.getSharedPreferences("set", 0);
  // Both settings default to 1 (middle size, black text) when never saved.
  Integer savedFont = sp.getInt("setfont", 1);
  Integer savedMode = sp.getInt("setmode", 1);
  // An Integer is never equal to a String, so this test is always true and the saved values are
  // always applied.
  if(!"".equals(savedFont))
  {
  	mOptDisplayFont = savedFont;
  	mOptDisplayMode = savedMode;
  }
  
  //显示字体
  content.setTextSize(12+( 4 * mOptDisplayFont )); 
  summaryt.setTextSize(12+( 4 * mOptDisplayFont )); 

  //显示模式
  if(mOptDisplayMode==0){
	  content.setTextColor(Color.WHITE); 
	  summaryt.setTextColor(Color.WHITE); 
  }else if(mOptDisplayMode==1){
	  content.setTextColor(Color.BLACK); 
	  summaryt.setTextColor(Color.BLACK); 
  }else if(mOptDisplayMode==2){
	  content.setTextColor(Color.YELLOW); 
	  summaryt.setTextColor(Color.YELLOW); 
  }else{
	  content.setTextColor(Color.CYAN);//青色 
	  summaryt.setTextColor(Color.CYAN); 
  }
  
  //打开收藏夹
  TextView favoritebtn = (TextView) findViewById(R.id.websearch);
  favoritebtn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
    	  Intent intent = new Intent(Detail.this, Favorite.class);
    	  Detail.this.startActivity(intent);//startactivity方法或者参数之类的激活活动
      }
  });
  
  //返回按钮
  TextView backbtn = (TextView) findViewById(R.id.back_btn);
  backbtn.setOnClickListener(new View.OnClickListener(){
        public void onClick(View arg0){
           Detail.this.finish();
            
        }
  });
  
  //设置收藏按钮
  final ImageView favoriten = (ImageView) findViewById(R.id.iv_favorite_normal);
  final ImageView favoritep = (ImageView) findViewById(R.id.iv_favorite_pressed);
  //判断是否收藏
  if(this.CanSave()==false){
	  // CanSave returning false means the character is already saved, so the pressed icon is shown
	  // instead of the normal one.
	  favoritep.setVisibility(View.VISIBLE);
	  favoriten.setVisibility(View.INVISIBLE);
  }
  // The two icons overlap and toggle each other; tapping the normal one inserts a favorite without
  // checking again for an existing row.
  favoriten.setOnClickListener(new ImageView.OnClickListener() {
      public void onClick(View v) {
          favoritep.setVisibility(View.VISIBLE);//显示按钮
          favoriten.setVisibility(View.INVISIBLE);//隐藏按钮
    	  Detail.this.SaveSuccess();
      }
  });
  // Un-favoriting deletes by the character text, not by id.
  favoritep.setOnClickListener(new ImageView.OnClickListener() {
      public void onClick(View v) {
          favoriten.setVisibility(View.VISIBLE);//显示按钮
          favoritep.setVisibility(View.INVISIBLE);//隐藏按钮
    	  Detail.this.DeleteSuccess();
      }
  });
  
}


    //更多积分墙
    private void moreapp(){    
  	AppConnect.getInstance(this).showOffers(this);
    }
  
  private void wikibk(){
	  //使用bundle传递数据给网络查询
	  Intent intent=new Intent(this,Browserw.class);
	  Bundle bundle=new Bundle();
	  bundle.putString("websearch",hanzid);
	  bundle.putString("title",hanzid);
	  intent.putExtras(bundle);
	  this.startActivity(intent);
  }
  
  private void baidubk(){
	  //使用bundle传递数据给网络查询
	  Intent intent=new Intent(this,Browser.class);
	  Bundle bundle=new Bundle();
	  bundle.putString("websearch",hanzid);
	  bundle.putString("title",hanzid);
	  intent.putExtras(bundle);
	  this.startActivity(intent);
  }
  
	  /**
	   * 选择显示字体大小
	   */
	  private void selectDisplayFont() {
	  	  AlertDialog.Builder b = new AlertDialog.Builder(this);
	  	  b.setTitle(R.string.app_set_font_title);
	  	  // The current index pre-selects its entry; the choice is committed to preferences,
	  	  // applied to both text views, and then the dialog closes.
	  	  b.setSingleChoiceItems(R.array.dash_display_font, mOptDisplayFont, new DialogInterface.OnClickListener() {
	  	   public void onClick(DialogInterface dialog, int which) {
	  	     mOptDisplayFont = which;
	  	     //存储字体大小
	  	     sp.edit().putInt("setfont", which).commit();
	  	     //显示字体大小
	  	     content.setTextSize(12+( 4 * mOptDisplayFont )); 
	  	     summaryt.setTextSize(12+( 4 * mOptDisplayFont )); 
	  	     dialog.cancel();
	  	   }
	  	  });
	  	  b.create().show();
	  	 }
	  
	  

	  /**
	   * 选择显示模式（昼夜间）
	   */
	  private void selectDisplayModel() {
	  	  AlertDialog.Builder b = new AlertDialog.Builder(this);
	  	  b.setTitle(R.string.app_set_mode_title);
	  	  // The chosen index is saved under "setmode" and mapped to a colour with the same
	  	  // branches as onCreate; each branch closes the dialog.
	  	  b.setSingleChoiceItems(R.array.dash_display_mode, mOptDisplayMode, new DialogInterface.OnClickListener() {
	  	   public void onClick(DialogInterface dialog, int which) {
	  	     mOptDisplayMode = which;	
	  	     //存储模式
	  	     sp.edit().putInt("setmode", which).commit();
	  	     if(mOptDisplayMode==0){
	  	    	  content.setTextColor(Color.WHITE); 
	  	     	  summaryt.setTextColor(Color.WHITE); 
	  	     	  dialog.cancel();
	  	     }else if(mOptDisplayMode==1){
		  	      content.setTextColor(Color.BLACK); 
		      	  summaryt.setTextColor(Color.BLACK); 
	  	  		  dialog.cancel();
	  	     }else if(mOptDisplayMode==2){
		  	      content.setTextColor(Color.YELLOW); 
		      	  summaryt.setTextColor(Color.YELLOW); 
	  	  		  dialog.cancel();
	  	     }else{
		  			content.setTextColor(Color.CYAN);//青色  
		  			summaryt.setTextColor(Color.CYAN); 
	  	  		  dialog.cancel();
	  	     }
	  	   }
	  	  });
	  	  b.create().show();
	  	 }
	  
	  
	   public boolean onCreateOptionsMenu(Menu menu) {
		   super.onCreateOptionsMenu(menu);  
		   // These item ids 1–5 are what onOptionsItemSelected and openOptionsDialog switch on.
		   menu.add(Menu.NONE, 1, Menu.NONE, R.string.app_set_baidu_title).setIcon(R.drawable.icon_menu_a);
           menu.add(Menu.NONE, 2, Menu.NONE, R.string.app_set_wiki_title).setIcon(R.drawable.icon_menu_b);
           menu.add(Menu.NONE, 3, Menu.NONE, R.string.app_set_font_title).setIcon(R.drawable.icon_menu_c);
           menu.add(Menu.NONE, 4, Menu.NONE, R.string.app_set_app_title).setIcon(R.drawable.icon_menu_d);
           menu.add(Menu.NONE, 5, Menu.NONE, R.string.app_set_mode_title);
		return true;
		   
	   }
	   
	    /**
	     * Delegates each known id to openOptionsDialog and returns false in every case.
	     */
	    public  boolean onOptionsItemSelected(MenuItem item){
	    	  super.onOptionsItemSelected(item);
	    	  switch(item.getItemId()){
	    	  
	    	  case 1:
		      	  this.openOptionsDialog(1);		      	   
		      	  break;
	    	  case 2:
	    		this.openOptionsDialog(2);		      	   
		      	  break;
	    	  case 3:
	    		this.openOptionsDialog(3);		      	   
		      	  break;
	    	  case 4:
	    		this.openOptionsDialog(4);		      	   
		      	  break;
	    	  case 5:
	    		this.openOptionsDialog(5);
		      	  break;
	    	  
	    	  }
	    	  
	    	  return false;
	    }

    
	    
	    
  /**
   * Ids outside 1–5 fall through the switch and do nothing.
   */
  private void openOptionsDialog(int id){  
	switch (id) {
	case 1:
		baidubk();
		break;
	case 2:
		wikibk();
		break;
	case 3:
		selectDisplayFont();
		break;
	case 4:
		moreapp();
		break;
	case 5:
		selectDisplayModel();
		break;

	}
}
  
	/**
	 * 返回值为true说明可以收藏；返回值为false说明该字已经在收藏列表中
	 */
	public boolean CanSave(){
		// Opens the favorites database; on a match it returns early and leaves c and fDB open,
		// otherwise it closes both.
		fDB = new FavoriteDB(this).getWritableDatabase();
		// Depends on id having been loaded by onCreate; with no row loaded it looks up index_id 0.
		String sql="select index_id from favorite where index_id = "+this.id;
		c = fDB.rawQuery(sql, null);
		if(c.getCount()>0){
			return false;
		}
		else{
			c.close();
			fDB.close();
			return true;
		}
	}
	
	/**
	 * The keys match the columns Favorite selects; "time" in milliseconds is what Favorite sorts
	 * on, newest first.
	 */
	private void SaveSuccess(){
		ContentValues values = new ContentValues();
		values.put("index_id",this.id);
		values.put("zi",this.hanzid);
		values.put("bushou",this.bushoud);
		values.put("pinyin",this.pinyind);
		values.put("bihua",this.strokesd);
		values.put("time", System.currentTimeMillis());//记录当前时间
		// A fresh helper is created and closed for each insert, separate from the fDB used by
		// CanSave.
		FavoriteDB helper = new FavoriteDB(getApplicationContext());
		helper.insert(values);
		helper.close();
		Toast.makeText(this, "添加收藏成功！", Toast.LENGTH_SHORT).show();
	}
	
	private void DeleteSuccess(){
		FavoriteDB helper = new FavoriteDB(getApplicationContext());
		// Removes the favorite by character text; Favorite uses other del overloads, by row id and
		// for all rows.
		helper.del(this.hanzid);
		helper.close();
		Toast.makeText(this, "删除成功！", Toast.LENGTH_SHORT).show();
	}
	
	  
     @Override
	 protected void onDestroy() {
    	super.onDestroy();
        // Closes the query cursor and database already closed in onCreate, plus whatever CanSave
        // left open.
        cursor.close();
        c.close();
        ziDB.close();
        fDB.close();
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
