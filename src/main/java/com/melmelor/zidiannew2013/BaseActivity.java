/*
 * Runs the random-character screen: it shows an ad banner, fills a KeywordsFlow view with
 * characters drawn from a random run of ids in the zi table, and opens Detail for a tapped
 * character. initView writes the static keywords and id arrays, and feedKeywordsFlow then pushes
 * them into the view. The shake label and the device shake listener both repeat that refill
 * sequence. The ziDB and cursor fields are shared by initView, the keyword tap handler and
 * onDestroy, and each of these opens or closes whatever was assigned last.
 */
package com.melmelor.zidiannew2013;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.melmelor.util.DBHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * this is program's main activity
 */
public class BaseActivity extends Activity {
    private EditText editText;
    private KeywordsFlow keywordsFlow;
    private TextView shake;

    /**
     * Holds the last query's cursor, from initView or a keyword tap; closeDB and onDestroy close
     * it, so a query must have run before either is called.
     */
    Cursor cursor;

    public SQLiteDatabase ziDB;

    private void openDB() {
        ziDB = new DBHelper(this).getWritableDatabase();
    }

    /**
     * Closes the cursor before the database that produced it; openDB and a query must both have
     * run first.
     */
    private void closeDB() {
        cursor.close();
        ziDB.close();
    }

    ShakeListener mShakeListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base);

        // Color.argb with alpha 50 out of 255 makes the ad text colour mostly transparent.
        AppConnect.getInstance(this).setAdForeColor(
                Color.argb(50, 48, 20, 1));

        LinearLayout miniLayout = (LinearLayout) findViewById(R.id.miniAdLinearLayout);

        AppConnect.getInstance(this).showMiniAd(this, miniLayout, 10); // 广告条接口调用

        keywordsFlow = (KeywordsFlow) findViewById(R.id.frameLayout1);
        keywordsFlow.setDuration(800l);
        // initView has to run before feedKeywordsFlow: keywords is null until the first query
        // fills it, and reading arr.length on null would throw.
        initView();

        feedKeywordsFlow(keywordsFlow, keywords);
        keywordsFlow.go2Show(2);

        editText = (EditText) findViewById(R.id.editText1);
        shake = (TextView) findViewById(R.id.shake);
        shake.setClickable(true);
        shake.setFocusable(true);

        shake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initView();
                // Clears the characters on screen, then feeds and shows the fresh set that the
                // initView just above loaded.
                keywordsFlow.rubKeywords();
                feedKeywordsFlow(keywordsFlow, keywords);
                keywordsFlow.go2Show(2);
                initView();
            }
        });

        mShakeListener = new ShakeListener(this);

        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            public void onShake() {
                initView();
                keywordsFlow.rubKeywords();
                feedKeywordsFlow(keywordsFlow, keywords);
                keywordsFlow.go2Show(2);
                initView();
            }
        });

        ImageButton moreapp = (ImageButton) findViewById(R.id.moreapp);
        moreapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showWall();
            }
        });

        TextView backbtn = (TextView) findViewById(R.id.back_btn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });

        keywordsFlow.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is the character's TextView, so its text is the character to
                // look up.
                String keyword = ((TextView) v).getText().toString();

                String sql = "select _id from zi where zi = ?";

                openDB();

                cursor = ziDB.rawQuery(sql, new String[]{keyword});
                int key_id = 0;

                // If several rows hold the character, the loop keeps the last _id; if none match,
                // key_id stays 0 and Detail receives 0.
                while (cursor.moveToNext()) {
                    key_id = cursor.getInt(0);
                }

                Intent intent = new Intent(BaseActivity.this, Detail.class);
                intent.putExtra("item_id", key_id);
                BaseActivity.this.startActivity(intent);
                // Once key_id is read the lookup is finished, so the cursor and database are
                // closed after the launch.
                closeDB();
            }
        });
    }

    /**
     * keywords[n] and id[n] describe the same row; both arrays are sized by the row count of the
     * last initView query.
     */
    public static String[] keywords = null; //随机取出的字
    public static int[] id = null; //随机取出的字的id

    private void initView() {  //取得随机id的数据库
        // Math.random() is in [0, 1), so num1 is a whole number from 0 to 20880; for example 0.5
        // gives 10440.
        int num1 =(int)(Math.random()*(20880-0+1)+0);
        int num2 = num1+11;
        // Both bounds are strict, so ids num1+1 through num1+10 are selected, at most ten rows;
        // for num1 = 10440 that is 10441 to 10450, and gaps in the ids give fewer.
        String sql = "select _id, zi from zi where _id >" + "'" + num1 + "'" + "and _id <" + "'"
                + num2 + "'";

        ziDB = new DBHelper(this).getWritableDatabase();

        cursor = ziDB.rawQuery(sql, null);

        // Sizing both arrays from getCount keeps n in bounds in the loop below; an empty window
        // leaves both at length zero.
        keywords = new String[cursor.getCount()];   //取得前10个字符
        id	     = new int[cursor.getCount()];		//取得前10个id

        int n=0;
        while(cursor.moveToNext()){
            keywords[n] = cursor.getString(1);
            id[n]=cursor.getInt(0);
            n++;
        }

        // Guarded because keywords can hold zero or one entry.
        if (keywords.length > 1) {
            Log.i("key", keywords[1]);
        }

        cursor.close();
        ziDB.close();
    }
    /**
     * Feeds at most ten entries; a window with id gaps gives fewer.
     */
    private static void feedKeywordsFlow(KeywordsFlow keywordsFlow, String[] arr) {
        for (int i = 0; i < 10 && i < arr.length; i++) {
            keywordsFlow.feedKeyword(arr[i]);
        }
    }

    public void showWall() {
        AppConnect.getInstance(this).showOffers(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the cursor and database assigned most recently; the initView call in onCreate
        // ensures both are set by this point.
        cursor.close();
        ziDB.close();
    }

    /**
     * 程序挂起，记录，开始计时
     */
    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * 程序恢复，记录，结束计时
     */
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
