/*
 * Fills the bv_test list with twenty text rows through a MyAdapter right after the layout is
 * bound; nothing is read from storage or the network.
 */
package com.alrevio.xhgxh.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.adapter.MyAdapter;
import com.alrevio.xhgxh.base.BaseActivity;
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;

/**
 * 功能：列表测试页，bv_test 通过 MyAdapter 显示文字行
 */
public class TestActivity extends BaseActivity {
    @BindView(R.id.bv_test)
    EasyDefRecyclerView bv_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding must come after setContentView, because ButterKnife looks up bv_test in the
        // inflated layout; before that the field is null.
        ButterKnife.bind(this);
        MyAdapter myAdapter = new MyAdapter();
        bv_test.setAdapter(myAdapter);
        for (int i = 1; i <= 20; i++) {
            myAdapter.add("测试条目 " + i);
        }
    }
}
