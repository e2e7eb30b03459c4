package com.alrevio.xhgxh.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.adapter.ScheduleAdapter;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.AuthenProData;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;
import com.alrevio.xhgxh.widget.LoadDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 审核进度: the steps of the user's application from getSchedule.
 */
public class ScheduleActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ScheduleActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.rv_schedule)
    RecyclerView rv_schedule;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_call_number)
    ImageView iv_call_number;
    private LoadDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        loadDialog = new LoadDialog(this);
        tv_toolbar_title.setText("审核进度");
        ll_back.setOnClickListener(this);
        iv_call_number.setOnClickListener(this);
        rv_schedule.setLayoutManager(new LinearLayoutManager(this));
        getSchedule();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_call_number:
                // The customer-service number that MyFragment dials.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "13000000000"));
                startActivity(intent);
                break;
        }
    }

    /**
     * ScheduleAdapter takes icon 0 for status "0", icon 1 for status "1" and otherwise the icon at
     * the row's own index, so the list holds one entry per row: not yet, reached, then done.
     */
    public List<Integer> statusImages(int rows) {
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.schedule_not_yet);
        images.add(R.drawable.schedule_reached);
        while (images.size() < rows) {
            images.add(R.drawable.schedule_done);
        }
        return images;
    }

    public void getSchedule() {
        HashMap<String, String> map = new HashMap<>();
        map.put("salt", "xiaobing");
        map.put("userId", MyApp.userId);
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("signature", TestDemo.encryption(JsonUtil.jsonEnclose(map).toString()));
        loadDialog.show();
        RetrofitHelper.getInstance().getApi().getSchedule(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthenProData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AuthenProData authenProData) {
                        if (authenProData == null) {
                            return;
                        }
                        if ("200".equals(authenProData.getCode()) && authenProData.getData() != null) {
                            List<AuthenProData.DataBean> steps = authenProData.getData();
                            rv_schedule.setAdapter(new ScheduleAdapter(steps, statusImages(steps.size()), ScheduleActivity.this));
                        } else {
                            ToastUtil.showShort(ScheduleActivity.this, authenProData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(ScheduleActivity.this, e.getMessage());
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
