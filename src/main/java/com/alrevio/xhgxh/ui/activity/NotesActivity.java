/*
 * Lists the signed-in user's notices page by page, with pull-to-refresh and load-more. onCreate
 * binds the views, wires the back button and title, attaches the adapter and listeners, then loads
 * the first page. A refresh resets pageNumber to 0, clears the adapter and calls getNotes, while
 * load-more raises pageNumber and calls getFooter. Both requests build the same signed parameter
 * map, run on the io scheduler, deliver on the main thread and append each item to the adapter.
 * They share one CompositeDisposable, which onDestroy disposes, and one LoadDialog, which each
 * request shows and then dismisses when it ends.
 */
package com.alrevio.xhgxh.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.adapter.ERVNotesAdapter;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.NotesData;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;
import com.alrevio.xhgxh.widget.LoadDialog;
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;
import com.zly.www.easyrecyclerview.listener.OnLoadListener;
import com.zly.www.easyrecyclerview.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows notices in a pull-to-refresh list. pageNumber is the page last loaded and starts at 0.
 */
public class NotesActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadListener {
    private static final String TAG = "NotesActivity";
    @BindView(R.id.rv_notes)
    RecyclerView rv_notes;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_notes_no)
    LinearLayout ll_notes_no;
    @BindView(R.id.erv_notes)
    EasyDefRecyclerView erv_notes;
    /**
     * Holds the displayed items; only a refresh clears it, and every request appends to it.
     */
    private ERVNotesAdapter ervNotesAdapter;
    /**
     * Sent as currentPage in the signed request.
     */
    private int pageNumber = 0;
    private LoadDialog loadDialog;
    private List<NotesData.DataBean> dataList = new ArrayList<>();
    /**
     * Collects every request's subscription so that onDestroy can cancel any that are still
     * running; once disposed, it also disposes anything added later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        // Must come after setContentView so the views exist, and before initData and initNote,
        // which use the bound fields.
        ButterKnife.bind(this);
        initData();
        // The adapter and listeners are attached before getNotes, so the first page's items have a
        // list to land in.
        initNote();
        getNotes();
    }

    public void initData() {
        loadDialog = new LoadDialog(NotesActivity.this);
        ll_back.setOnClickListener(this);

        tv_toolbar_title.setText("通知消息");
    }

    public void initNote() {
        ervNotesAdapter = new ERVNotesAdapter();
        erv_notes.setAdapter(ervNotesAdapter);
        erv_notes.setLastUpdateTimeRelateObject(this);
        // This activity answers both pull-to-refresh (onRefreshListener) and load-more
        // (onLoadListener).
        erv_notes.setOnRefreshListener(this);
        erv_notes.setOnLoadListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Fetches page pageNumber and adds its items in response order. The signature covers
     * salt, userId and currentPage, so it changes with every page number.
     */
    public void getNotes() {
        // params holds the plain values; only their signature goes into mapData, which is the map
        // actually sent.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> mapData = new HashMap<>();
        params.put("salt", "SALT_PLACEHOLDER");
        params.put("userId", getLoginUserId());
        params.put("currentPage", pageNumber + "");

        // The params are wrapped as JSON, that text is passed through TestDemo.encryption, and the
        // result is the only request field.
        mapData.put("signature", TestDemo.encryption(JsonUtil.jsonEnclose(params).toString()));

        // Shown before subscribing; onError or onComplete dismisses it.
        loadDialog.show();
        // subscribeOn(io) applies to the request wherever it sits in the chain, and
        // observeOn(main) runs the callbacks on the UI thread, where adapter and list changes must
        // happen.
        RetrofitHelper.getInstance().getApi().getNotesList(mapData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NotesData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NotesData notesData) {
                        // With any code other than "200" the list is left unchanged.
                        if (notesData != null) {
                            Log.i(TAG, "onNext: notesData"+new Gson().toJson(notesData.getData()));
                            if (notesData.getCode().equals("200")) {
                                for (int i = 0; i < notesData.getData().size(); i++) {
                                    // Added in response order, as getFooter adds the later pages.
                                    ervNotesAdapter.add(notesData.getData().get(i));
                                }
                                // A short page is taken as the last one: 7 items are appended and
                                // then noMore stops load-more, while exactly 10 items leave it on,
                                // and getFooter handles an empty next page.
                                if (notesData.getData().size() < 10) {
                                    erv_notes.noMore();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the dialog is hidden here; the list keeps whatever it already had.
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });
    }

    /**
     * Reads the static MyApp.userId at call time, so each request uses the id that is current when
     * it is built.
     */
    public String getLoginUserId() {
        return MyApp.userId;
    }

    /**
     * Loads the page that onLoadListener has just raised pageNumber to. Unlike getNotes, it ends
     * loading on an empty page rather than a short one, and it rolls the page back when the
     * request fails.
     */
    public void getFooter() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> mapData = new HashMap<>();
        params.put("salt", "SALT_PLACEHOLDER");
        params.put("userId", getLoginUserId());
        params.put("currentPage", pageNumber + "");

        mapData.put("signature", TestDemo.encryption(JsonUtil.jsonEnclose(params).toString()));

        loadDialog.show();
        RetrofitHelper.getInstance().getApi().getNotesList(mapData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NotesData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NotesData notesData) {
                        if (notesData != null) {
                            Log.i(TAG, "onNext: notesData"+new Gson().toJson(notesData.getData()));
                            if (notesData.getCode().equals("200")) {
                                if (notesData.getData().size() > 0) {
                                    for (int i = 0; i < notesData.getData().size(); i++) {
                                        ervNotesAdapter.add(notesData.getData().get(i));
                                    }
                                } else {
                                    // empty page: stop loading and step back to the last page that had data
                                    erv_notes.noMore();
                                    pageNumber--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page is asked for again on the next load.
                        pageNumber--;
                        ervNotesAdapter.removeFooter();
                        ToastUtil.showShort(NotesActivity.this, e.getMessage());
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });
    }

    @Override
    public void onLoadListener() {
        // Raised before the request: from page 0, the first load-more asks for currentPage 1.
        pageNumber++;
        getFooter();
    }

    @Override
    public void onRefreshListener() {
        // Resetting the page and clearing the adapter before getNotes makes the refreshed first
        // page replace the old items rather than add to them.
        pageNumber = 0;
        ervNotesAdapter.clear();
        getNotes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight, so their callbacks don't reach the destroyed
        // activity's views or dialog.
        disposables.dispose();
        // The dialog is created in initData; dismissing it here keeps it from staying attached to
        // a finished window.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
