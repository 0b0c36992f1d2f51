/*
 * Lists the dictionary characters whose radical column matches the text passed in the
 * "searchContent" extra, sorted by stroke count, and opens Detail for a tapped row. onCreate runs
 * one query on the zi table through a DBHelper database and binds the resulting cursor to the list
 * with a SimpleCursorAdapter. It shows the tip layout when no rows come back. The cursor and
 * database stay open while the adapter reads from them and are closed only in onDestroy. The back
 * button finishes the screen, the image button opens the AppConnect offer wall, and
 * onPause/onResume report to MobclickAgent.
 */
package com.melmelor.zidiannew2013;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.melmelor.util.DBHelper;
import com.umeng.analytics.MobclickAgent;

public class BuShouList extends Activity{
    SimpleCursorAdapter listViewAdapter;//SimpleCursorAdapter类继承于BaseAdapter，用来显示Curosr数据
    Cursor cursor;//游标，查询结果集的管理者(结果集被临时存储区中，而cursor就连接两者）
    public SQLiteDatabase ziDB;
    
    private String[] listViewItemContent ={"zi", "pinyin", "bushou", "bihua","_id"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.search);
        
        TextView title=(TextView) findViewById(R.id.searchtitle);
        title.setText(this.getIntent().getStringExtra("title"));
        String searchCon = this.getIntent().getStringExtra("searchContent").trim();

        // The value is bound as a parameter and no wildcards are added, so unless the caller's
        // text contains % or _, only rows whose bushou equals it match (SQLite LIKE ignores ASCII
        // case).
        String sql="SELECT _id ,zi,pinyin,bushou,bihua FROM zi WHERE bushou like ? " + " order by bihua ";
   
      
        //java方法调用sql
        ziDB = new DBHelper(this).getWritableDatabase();
        // The cursor must stay open because the adapter reads rows from it lazily as the list
        // scrolls.
        cursor = ziDB.rawQuery(sql, new String[] { searchCon });//cursor是连接查询结果集与临时存储区的桥梁的对象
        
      
        ListView listView = (ListView) findViewById(R.id.list_result);
        int[] itemId = new int[] { R.id.item_hanzi, R.id.item_pinyin, R.id.item_bushou, R.id.item_strokes, R.id.item_id };
        //已知sql信息，应该建议一个简单游标适配器，这个类继承于basedapter ，而baseadapter实现了listadapter，用来管理list的显示内容
        listViewAdapter = new SimpleCursorAdapter(this, R.layout.search_list_item, cursor, listViewItemContent, itemId);
        
        listView.setAdapter(listViewAdapter);//管理list的数据及view
        
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            public  void onItemClick(AdapterView<?> parent, View view ,int position,long id){
                TextView txtId = (TextView) view.findViewById(R.id.item_id);
                // The character id is recovered by parsing the text the adapter bound from the _id
                // column; Detail reads it back as the int extra "item_id".
                int item_id = Integer.parseInt(txtId.getText().toString());
                
                //传递数据过去  使用intent
                Intent intent = new Intent(BuShouList.this, Detail.class);
                intent.putExtra("item_id", item_id);
                BuShouList.this.startActivity(intent);
            }
        });
        
        // A count of zero means the radical matched nothing, so the hint layout is revealed
        // instead of an empty list.
        if(listViewAdapter.getCount()<=0){
        	LinearLayout mylayout = (LinearLayout) findViewById(R.id.tip); 
        	mylayout.setVisibility(View.VISIBLE); 
        }
        
  	    //返回按钮
  	    TextView backbtn = (TextView) findViewById(R.id.back_btn);
  	    backbtn.setOnClickListener(new View.OnClickListener(){
  	          public void onClick(View arg0){
  	             BuShouList.this.finish();
  	              
  	          }
  	    });
     
 	    //更多应用
   	    ImageButton moreapp = (ImageButton) findViewById(R.id.moreapp);
   	    moreapp.setOnClickListener(new View.OnClickListener(){
   	          public void onClick(View arg0){
   	        	showWall();
 	              
 	          }
 	    });
        
    }
    
    //广告墙
    public void showWall(){
        AppConnect.getInstance(this).showOffers(this);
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
	
    @Override
	protected void onDestroy() {
    	super.onDestroy();
        // Closed here rather than earlier because the adapter used this cursor for the life of the
        // screen.
        cursor.close();
        ziDB.close();
	}

    
}
