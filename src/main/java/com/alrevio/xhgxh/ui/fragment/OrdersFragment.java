/*
 * Shows the user's orders a page at a time in an EasyDefRecyclerView with pull-to-refresh and
 * load-more. onCreateView binds the layout once and then calls initOrder, which makes a new dialog
 * and adapter; onActivityCreated then fetches page 0 through getOrdersList. A refresh resets the
 * page to 0, empties the adapter and calls getOrdersList again. Load-more raises the page and
 * calls addFooter, which appends that page and removes the footer. Both requests send the same
 * signed map with currentPage added, and every subscription is kept in one CompositeDisposable
 * that onDestroyView clears.
 */
package com.alrevio.xhgxh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.adapter.ERVOrderAdapter;
import com.alrevio.xhgxh.bean.OrderDataBean;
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

public class OrdersFragment extends Fragment implements OnRefreshListener, OnLoadListener {

    private static final String TAG = "OrdersFragment";
    @BindView(R.id.ll_orders_no)
    LinearLayout ll_orders_no;

    @BindView(R.id.erv_orders)
    EasyDefRecyclerView erv_orders;
    private View view;
    @BindView(R.id.rv_orders)
    RecyclerView rv_orders;
    /**
     * Replaced in each initOrder; the response callbacks read this field when they run, so they
     * add rows to whichever adapter is current at that moment.
     */
    private ERVOrderAdapter ervOrderAdapter;
    /**
     * Zero-based page sent as currentPage. It is raised before each load-more, reset on refresh
     * and with a new adapter, and lowered again when a page comes back empty or fails.
     */
    private int pageNumber=0;
    private List<OrderDataBean.DataBean> dataList=new ArrayList<>();
    private LoadDialog loadDialog;
    /**
     * Collects the subscriptions of all requests, first page and load-more alike, so one clear
     * cancels whatever is still running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        // Inflation and binding run once, but initOrder runs on every call. A new adapter then
        // replaces the old one, and the list is loaded again from page 0.
        if (view==null){
            view=inflater.inflate(R.layout.fragment_orders,container,false);
            ButterKnife.bind(this,view);
        }
        initOrder();
        return view;
    }

  /**
   * Must run before getOrdersList or addFooter, since both use the loadDialog and the adapter set
   * here; onCreateView calls it first, which gives that order.
   */
  public void initOrder() {
      loadDialog = new LoadDialog(getActivity());
      pageNumber=0;
      ervOrderAdapter = new ERVOrderAdapter();
      erv_orders.setAdapter(ervOrderAdapter);
      erv_orders.setLastUpdateTimeRelateObject(this); //如果想显示上次刷新时间就写
      erv_orders.setOnRefreshListener(this);
      erv_orders.setOnLoadListener(this);  //上拉加载接口
  }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so loadDialog and the adapter exist by the time the first page
        // is requested.
        getOrdersList();
    }

    /**
     * Fetches page pageNumber with the same signing as the notes request and adds the results in
     * response order.
     */
    public void getOrdersList(){
        HashMap<String, String> map = new HashMap<>();
        map.put("salt","SALT_PLACEHOLDER");
        map.put("userId",getUserId());
        map.put("currentPage",pageNumber+"");
        map.put("cellphoneMask",getClient());
        // The signature covers all four entries, so the page number is part of what
        // TestDemo.encryption receives.
        String signature = TestDemo.encryption(JsonUtil.jsonEnclose(map).toString());

        HashMap<String, String> signatureMap = new HashMap<>();
        signatureMap.put("signature",signature);
        loadDialog.show();
        RetrofitHelper.getInstance().getApi().getOrderList(signatureMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderDataBean orderDataBean) {
                        Log.i(TAG, "onNext: order"+new Gson().toJson(orderDataBean.getData()));
                        if (orderDataBean!=null&&orderDataBean.getCode().equals("200")){
                            // Added in response order, as addFooter adds the later pages.
                            for(int i=0;i<orderDataBean.getData().size();i++){
                                ervOrderAdapter.add(orderDataBean.getData().get(i));
                            }
                            // A page of fewer than 10 rows, such as 7, is taken as the last one
                            // and erv_orders is told there is nothing more; a full page of 10
                            // leaves load-more on.
                            if (orderDataBean.getData().size()<10){
                                erv_orders.noMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDialog.dismiss();
                        Log.i(TAG, "onError: order");
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });
    }

    public String getClient(){
        return MyApp.clientId;
    }
    public String getUserId(){
        return MyApp.userId;
    }

    /**
     * Loads page pageNumber, which onLoadListener has already raised, and appends it below the
     * rows shown. Unlike getOrdersList it never calls noMore. An empty page or an error lowers
     * pageNumber again, so the counter stays at the last page that returned rows.
     */
    public void addFooter(){
        loadDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("salt","SALT_PLACEHOLDER");
        map.put("userId",getUserId());
        map.put("currentPage",pageNumber+"");
        map.put("cellphoneMask",getClient());
        String signature = TestDemo.encryption(JsonUtil.jsonEnclose(map).toString());

        HashMap<String, String> signatureMap = new HashMap<>();
        signatureMap.put("signature",signature);
        RetrofitHelper.getInstance().getApi().getOrderList(signatureMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderDataBean orderDataBean) {
                        Log.i(TAG, "onNext: order"+new Gson().toJson(orderDataBean.getData()));
                        if (orderDataBean!=null&&orderDataBean.getCode().equals("200")){
                            // Example: load-more after page 2 asks for page 3; if it comes back
                            // empty, pageNumber returns to 2 and the next load-more asks for page
                            // 3 again.
                            if (orderDataBean.getData().size()>0) {
                                for (int i = 0; i < orderDataBean.getData().size(); i++) {
                                    ervOrderAdapter.add(orderDataBean.getData().get(i));
                                }
                            }else {
                                //没有更多数据时回退页码
                                pageNumber--;
                            }
                        }
                        // The footer goes with any answer, and with an error below.
                        ervOrderAdapter.removeFooter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: order");
                        // The failed page is asked for again on the next load-more.
                        pageNumber--;
                        ervOrderAdapter.removeFooter();
                        // Callbacks arrive only while the subscription is live, and onDestroyView
                        // clears it, so getActivity() here belongs to a fragment that still has
                        // its view.
                        ToastUtil.showShort(getActivity(), e.getMessage());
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
      // Raised before the request, so after the first page (0) the first load-more asks for page
      // 1; addFooter lowers it again on an empty page or an error.
      pageNumber++;
      addFooter();
    }

    @Override
    public void onRefreshListener() {
        // Reset before the reload so getOrdersList asks for page 0 again, and the adapter is
        // emptied first so old rows are not shown twice.
        pageNumber=0;
        ervOrderAdapter.clear();
        getOrdersList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear(), not dispose(): the tabs add this fragment again, and its requests then start anew.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request cleared in onDestroyView no longer reaches its dismiss call, so the dialog
        // held in the field is closed here as the fragment goes away.
        if (loadDialog!=null){
            loadDialog.dismiss();
        }
    }
}
