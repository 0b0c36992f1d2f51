/*
 * Shows the radical index. Every radical in bushouGroups becomes one grid cell labelled with its
 * stroke count, and tapping a cell opens BuShouList with that radical as "searchContent" and the
 * main_news string as "title". The moreapp button opens the AppConnect offers wall. Back must be
 * pressed twice within two seconds to leave, and the second press also ends the process.
 */
package com.melmelor.zidiannew2013;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class BuShouActivity extends Activity {

    /**
     * strokeCounts[j] is the label for bushouGroups[j], so the two arrays must keep the same
     * length, 16 here; a group without a matching label would throw in onCreate. The final label
     * is empty for the last group, which has no stroke count.
     */
    public static String[] strokeCounts = {"1",  "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", ""};
    /**
     * Radicals grouped by stroke count: one stroke first, up to fifteen, then a single group with
     * no count.
     */
    public static String[][] bushouGroups = {
            {"丨", "亅", "丿", "乛", "一", "乙", "乚", "丶"},
            {"八", "勹", "匕", "冫", "卜", "厂", "刀", "刂", "儿", "二", "匚", "阝", "丷", "几", "卩", "冂", "力", "冖", "凵", "人", "亻", "入", "十", "厶", "亠", "匸", "讠", "廴", "又"},
            {"艹", "屮", "彳", "巛", "川", "辶", "寸", "大", "飞", "干", "工", "弓", "廾", "广", "己", "彐", "彑", "巾", "口", "马", "门", "宀", "女", "犭", "山", "彡", "尸", "饣", "士", "扌", "氵", "纟", "巳", "土", "囗", "兀", "夕", "小", "忄", "幺", "弋", "尢", "夂", "子"},
            {"贝", "比", "灬", "长", "车", "歹", "斗", "厄", "方", "风", "父", "戈", "卝", "户", "火", "旡", "见", "斤", "耂", "毛", "木", "肀", "牛", "牜", "爿", "片", "攴", "攵", "气", "欠", "犬", "日", "氏", "礻", "手", "殳", "水", "瓦", "尣", "王", "韦", "文", "毋", "心", "牙", "爻", "曰", "月", "爫", "支", "止", "爪"},
            {"白", "癶", "歺", "甘", "瓜", "禾", "钅", "立", "龙", "矛", "皿", "母", "目", "疒", "鸟", "皮", "生", "石", "矢", "示", "罒", "田", "玄", "穴", "疋", "业", "衤", "用", "玉"},
            {"耒", "艸", "臣", "虫", "而", "耳", "缶", "艮", "虍", "臼", "米", "齐", "肉", "色", "舌", "覀", "页", "先", "行", "血", "羊", "聿", "至", "舟", "衣", "竹", "自", "羽", "糸", "糹"},
            {"貝", "釆", "镸", "車", "辰", "赤", "辵", "豆", "谷", "見", "角", "克", "里", "卤", "麦", "身", "豕", "辛", "言", "邑", "酉", "豸", "走", "足"},
            {"青", "靑", "雨", "齿", "長", "非", "阜", "金", "釒", "隶", "門", "靣", "飠", "鱼", "隹"},
            {"風", "革", "骨", "鬼", "韭", "面", "首", "韋", "香", "頁", "音"}, {"髟", "鬯", "鬥", "高", "鬲", "馬"},
            {"黄", "鹵", "鹿", "麻", "麥", "鳥", "魚"}, {"鼎", "黑", "黽", "黍", "黹"}, {"鼓", "鼠"}, {"鼻", "齊"}, {"齒", "龍", "龠"}, {"难检字"}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bushougrid);
        // 添加键到List集合中
        GridView gridView = (GridView) findViewById(R.id.gridview);
        ArrayList<HashMap<String, String>> item = new ArrayList<HashMap<String, String>>();
        // Flattens the groups row by row, so a grid position is an index into item; group 0 holds
        // eight radicals, so position 8 is 八, labelled 2.
        for (int j=0; j<bushouGroups.length; j++) {
            for (int i=0; i<bushouGroups[j].length; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ItemBushou", bushouGroups[j][i]);
                map.put("ItemBihua", strokeCounts[j]);
                item.add(map);
            }
        }

        // The key array and the id array pair up by index: ItemBushou fills item_bushou and
        // ItemBihua fills item_bihua.
        SimpleAdapter adapter = new SimpleAdapter(this, item, R.layout.bushouitem, new String[]{"ItemBushou", "ItemBihua"}, new int[]{R.id.item_bushou, R.id.item_bihua});
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override   //每一个项目的监听器
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the HashMap built above for that cell, so the cast
                // holds.
                String keyword=((HashMap<String, String>) parent.getItemAtPosition(position)).get("ItemBushou");

                Intent intent = new Intent(BuShouActivity.this, BuShouList.class);
                final Bundle bundle = new Bundle();
                bundle.putString("searchContent", keyword);
                bundle.putString("title", getString(R.string.main_news));
                intent.putExtras (bundle);

                BuShouActivity.this.startActivity(intent);
            }
        });

        ImageButton moreapp = (ImageButton) findViewById(R.id.moreapp);
        moreapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showWall();
            }
        });

    }

    public void showWall() {
        AppConnect.getInstance(this).showOffers(this);
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getAction() == KeyEvent.ACTION_DOWN) {

            // After a hint at time t, a press at t+1500 ms exits, while a press at t+2500 ms shows
            // the hint again and restarts the two-second window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出新华字典",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();

            } else {
                finish();
                // System.exit ends the whole process after finish, not just this activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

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
