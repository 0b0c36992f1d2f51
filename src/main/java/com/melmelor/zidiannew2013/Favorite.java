/*
 * Lists saved favorites with the newest first and lets the user open, delete or clear them.
 * onCreate queries the favorite table through fDB and binds the cursor to the list with a
 * SimpleCursorAdapter. A tap opens Detail with the row's index_id. A long press or the edit button
 * asks for confirmation, then deletes through helper. After a deletion the cursor is unmanaged,
 * closed and re-queried, and a new adapter is set, so the cursor field always refers to the one
 * the list shows. onRestart replaces the activity with a new instance to reload the list, and
 * onDestroy closes the current cursor and database.
 */
package com.melmelor.zidiannew2013;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.melmelor.util.FavoriteDB;
import com.umeng.analytics.MobclickAgent;

public class Favorite extends Activity{
    public SimpleCursorAdapter listViewAdapter;//SimpleCursorAdapter类继承于BaseAdapter，用来显示Curosr数据
    Cursor cursor;//游标，查询结果集的管理者(结果集被临时存储区中，而cursor就连接两者）
    public SQLiteDatabase fDB;
    FavoriteDB helper;
   
    
    /**
     * index_id, the dictionary id rather than this table's _id, is bound to the item_id view, so a
     * tap opens Detail for the right character.
     */
    private String[] listViewItemContent ={"zi", "pinyin", "bushou", "bihua","index_id"};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.favorite);
                
        helper = new FavoriteDB(this);
        
        //按时间倒序，搜索出来的是最新收藏的条目
        String sql = "SELECT _id,index_id,zi,pinyin,bushou,bihua,time FROM favorite order by time desc";
   
      
        //java方法调用sql
        fDB = new FavoriteDB(this).getWritableDatabase();
        cursor = fDB.rawQuery(sql,null);//cursor是连接查询结果集与临时存储区的桥梁的对象
        
        // The activity now manages this cursor, so it has to be released with stopManagingCursor
        // before being closed and replaced.
        startManagingCursor(cursor);
        
        final ListView listView = (ListView) findViewById(R.id.list_result);
        
        //form 映射游标中的具体列名
        //to  映射view中某一控件的ID号
        final int[] itemId = new int[] { R.id.item_hanzi, R.id.item_pinyin, R.id.item_bushou, R.id.item_strokes, R.id.item_id };
        //已知sql信息，应该建议一个简单游标适配器，这个类继承于basedapter ，而baseadapter实现了listadapter，用来管理list的显示内容
        listViewAdapter = new SimpleCursorAdapter(this, R.layout.favorite_list_item, cursor, listViewItemContent, itemId);
        
        listView.setAdapter(listViewAdapter);//管理list的数据及view
        
        
        
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            public  void onItemClick(AdapterView<?> parent, View view ,int position,long id){
                // Reads the dictionary id back from the bound item_id text, the same way
                // BuShouList does.
                TextView txtId = (TextView) view.findViewById(R.id.item_id);
                int item_id = Integer.parseInt(txtId.getText().toString());
                
                //传递数据过去  使用intent
                Intent intent = new Intent(Favorite.this, Detail.class);
                intent.putExtra("item_id", item_id);
                Favorite.this.startActivity(intent);
            }
        });
        
        //删除当前记录
        final AlertDialog.Builder builder = new AlertDialog.Builder(this); 
        // The single builder is shared with the clear button; each handler sets its message and
        // both buttons again before creating a dialog.
        listView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            public  boolean onItemLongClick(AdapterView<?> parent, View view ,int position,long id){
            	// For a cursor adapter the item id is the favorite row's _id column, so
            	// helper.del(int) removes exactly the pressed row.
            	final long recordId = id;
                builder.setMessage("确定删除该记录？") 
                .setPositiveButton("是", new DialogInterface.OnClickListener() { 
                public void onClick(DialogInterface dialog, int which) { 
                //删除该记录
                helper.del((int)recordId);
                //刷新
                stopManagingCursor(cursor);
                // After unmanaging, the old cursor is closed and replaced with a fresh query on
                // the same still-open fDB, then rebound.
                cursor.close();
                cursor = fDB.rawQuery("SELECT _id,index_id,zi,pinyin,bushou,bihua,time FROM favorite order by time desc", null);
                listViewAdapter =  new SimpleCursorAdapter(getApplicationContext(), R.layout.favorite_list_item, cursor, listViewItemContent, itemId);
                listView.setAdapter(listViewAdapter);          
                } 
                }).setNegativeButton("否", new DialogInterface.OnClickListener() { 
                public void onClick(DialogInterface dialog, int which) { 
                } 
                }); 
                AlertDialog ad = builder.create();
                ad.show();
                // Returning true consumes the long press, so no item click is fired afterwards.
                return true;
            }
        });
        
        // The empty hint is decided only at creation; it is not shown again when deletions empty
        // the list.
        if(listViewAdapter.getCount()<=0){  
            LinearLayout mylayout = (LinearLayout) findViewById(R.id.tip);   
            mylayout.setVisibility(View.VISIBLE); 
        }
        
        LinearLayout mylayout = (LinearLayout) findViewById(R.id.tip);  
        // This padding is applied to the hint whether or not it is visible.
        mylayout.setPadding(0, 100, 0, 70);
        
        
        //清空收藏夹
        TextView editbtn = (TextView) findViewById(R.id.editbtn);
        editbtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0){
                builder.setMessage("确定清空收藏夹？") 
                .setPositiveButton("是", new DialogInterface.OnClickListener() { 
                public void onClick(DialogInterface dialog, int which) { 
                //清空所有记录
                helper.del();
                //刷新
                stopManagingCursor(cursor);
                cursor.close();
                cursor = fDB.rawQuery("SELECT _id,index_id,zi,pinyin,bushou,bihua,time FROM favorite order by time desc", null);
                listViewAdapter =  new SimpleCursorAdapter(getApplicationContext(), R.layout.favorite_list_item, cursor, listViewItemContent, itemId);
                listView.setAdapter(listViewAdapter); 
                } 
                }).setNegativeButton("否", new DialogInterface.OnClickListener() { 
                public void onClick(DialogInterface dialog, int which) { 
                } 
                }); 
                AlertDialog ad = builder.create();
                ad.show();	
                   
            }
        });
        
      //返回按钮
  	    TextView backbtn = (TextView) findViewById(R.id.back_btn);
  	    backbtn.setOnClickListener(new View.OnClickListener(){
  	          public void onClick(View arg0){
  	        	 Favorite.this.finish();
 	              
 	          }
 	    });
        
    }
    
    /**
     * Reloads by finishing this instance and starting a new one, which re-runs the query in
     * onCreate.
     */
    public void  refresh(){  
        this.finish();  
        startActivity( new Intent(this,Favorite.class));  
        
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
    /*重新启动活动时调用该方法刷新数据*/  
    protected void onRestart(){  
        // Runs each time the screen returns from the background, such as after Detail changes a
        // favorite, so the list is rebuilt.
        this.refresh();  
        super.onRestart();  
    }  
	
    @Override
	protected void onDestroy() {
    super.onDestroy();
    // Closes whichever cursor is current, which may be a replacement created after a deletion.
    cursor.close();
    fDB.close();

	}

    
}
