/*
 * Shows saved delivery addresses as text rows that are rebuilt from the "address" preferences each
 * time the screen resumes. The add button opens AddressEdit, and the more button widens the list.
 * initAddress clears the adapter and refills it, using showAll to choose how many entries to take.
 * The adapter must be set in onCreate before onResume first fills it.
 */
package com.alrevio.xhgxh.ui.activity.address;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.adapter.MyAdapter;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.AddressData;
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;

/**
 * 功能：收货地址列表
 * The addresses are the entries AddressEdit saves in the "address" preferences, joined by "##".
 * The list first shows the latest one; btn_more_address shows them all, newest first.
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.edrv_address)
    EasyDefRecyclerView edrv_address;
    @BindView(R.id.btn_add_address)
    Button btn_add_address;
    @BindView(R.id.btn_more_address)
    Button btn_more_address;

    private MyAdapter myAdapter;
    /**
     * False until btn_more_address is pressed. It is never set back here, so once every entry is
     * shown, later resumes keep showing every entry for the life of this screen.
     */
    private boolean showAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        tv_toolbar_title.setText("收货地址");
        ll_back.setOnClickListener(this);
        btn_add_address.setOnClickListener(this);
        btn_more_address.setOnClickListener(this);
        myAdapter = new MyAdapter();
        edrv_address.setAdapter(myAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time, so an address saved in AddressEdit shows on return.
        initAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_add_address:
                startActivity(new Intent(this, AddressEdit.class));
                break;
            case R.id.btn_more_address:
                showAll = true;
                initAddress();
                break;
        }
    }

    /**
     * Clearing first keeps repeated calls (each resume, the more button) from appending the same
     * rows again. The loop walks the split array from its end, so the newest entry comes first.
     * With three stored entries, last is 2 by default and only entry 2 is shown; showAll sets last
     * to 0, giving entries 2, 1, 0.
     */
    public void initAddress() {
        myAdapter.clear();
        SharedPreferences preferences = getSharedPreferences("address", MODE_PRIVATE);
        String address = preferences.getString("addressJsonData", "");
        // With nothing saved yet, the list stays empty after the clear above.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        Gson gson = new Gson();
        String addressList[] = address.split("##");
        int last = showAll ? 0 : addressList.length - 1;
        for (int i = addressList.length - 1; i >= last; i--) {
            AddressData addressData = gson.fromJson(addressList[i], AddressData.class);
            myAdapter.add(addressData.getUsername() + "  " + addressData.getMobile() + "\n"
                    + addressData.getAddress_place() + "  " + addressData.getAddress_detial());
        }
    }
}
