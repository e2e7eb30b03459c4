/*
 * Drives the home screen of a leasing flow: a banner pager, a rolling notice line, the device
 * model, its storage size and a rent price, plus an apply button routed by login and application
 * state. Every request puts fields in a map, turns it into JSON with JsonUtil, passes that through
 * TestDemo.encryption and sends only the result as a "signature" field through RetrofitHelper,
 * handling the result on the main thread and adding the subscription to one CompositeDisposable.
 * User identity is shared through static fields on MyApp, which getUserMinute and getLogin fill
 * through saveUser and deleteUser blanks. onCreate builds the banner images, onCreateView binds
 * views and asks for the model price, onStart wires the pager and refreshes user data, onResume
 * loads notices and onPause stops the banner timer.
 */
package com.alrevio.xhgxh.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.adapter.ViewPagerAdapter.BannerAdapter;
import com.alrevio.xhgxh.bean.ApplyData;
import com.alrevio.xhgxh.bean.CheckAuthenData;
import com.alrevio.xhgxh.bean.LeaseCMSData;
import com.alrevio.xhgxh.bean.NotesNumber;
import com.alrevio.xhgxh.bean.PhoneTypeData;
import com.alrevio.xhgxh.bean.UserInfo;
import com.alrevio.xhgxh.bean.UserMinuteData;
import com.alrevio.xhgxh.ui.activity.Authenticaton2Activity;
import com.alrevio.xhgxh.ui.activity.NotesActivity;
import com.alrevio.xhgxh.ui.activity.ScheduleActivity;
import com.alrevio.xhgxh.ui.activity.auth.LoginActivity;
import com.alrevio.xhgxh.ui.activity.help.AgreementActivity;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.LogUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;
import com.alrevio.xhgxh.widget.LoadDialog;
import com.alrevio.xhgxh.widget.LooperTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the one click listener for its own views and for the views of the agreement dialog, so
 * onClick tells them apart only by view id; it also receives changes of the agreement check box.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "HomeFragment";
    private View view;
    @BindView(R.id.vp_home)
    ViewPager vp_home;
    @BindView(R.id.btn_home_apply)
    Button btn_home_apply;
    @BindView(R.id.ll_add_circle)
    LinearLayout ll_add_circle;
    @BindView(R.id.iv_banner_home)
    ImageView iv_banner_home;
    @BindView(R.id.ltv_roll_title)
    LooperTextView ltv_roll_title;
    @BindView(R.id.ll_draw_out)
    LinearLayout ll_draw_out;
    @BindView(R.id.iv_toast_shut_down)
    ImageView iv_toast_shut_down;
    //数据
    private String rent_price = "2500";
    /**
     * Copied from MyApp.clientId in initData; getLogin sends it and both request methods log it.
     */
    private String clientId = "";
    /**
     * Stays empty here; getLogin reads MyApp.imei through getIIMEI, so this field only appears in
     * log lines.
     */
    private String imei = "";
    /**
     * Set by getUserMinute and getLogin just before saveUser, which writes them to preferences and
     * MyApp; mobile and password come from MyApp, while userId comes from the response.
     */
    private String mobile, password, userId;

    /**
     * loadDialog serves getUserMinute, checkAllAuth and getLeaseCMS, messageDialog serves
     * getNoteNumber and doApply, and phoneTypeDialog serves getPhoneType. getUserMinute (from
     * onStart) and getLeaseCMS (from onResume) can overlap and share loadDialog, so the first to
     * end hides it for both.
     */
    private LoadDialog loadDialog;
    private LoadDialog messageDialog;
    private LoadDialog phoneTypeDialog;
    /**
     * Receives every request subscription in onSubscribe and is cleared in onDestroyView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * These views are looked up again on each showDialog call and stay null until the agreement
     * dialog first opens.
     */
    private CheckBox cb_agreement;
    private TextView tv_agreement;
    private Button btn_cancel_agreement, btn_sign_agreement;
    /**
     * Follows the agreement box: taken from it when the dialog opens, then changed through
     * onCheckedChanged.
     */
    private boolean isCheck = true;
    /**
     * Set by showDialog; the cancel and sign cases in onClick dismiss it, and those buttons exist
     * only inside this dialog, so it is set whenever they fire.
     */
    private AlertDialog agreeDialog;
    @BindView(R.id.tv_not_number)
    TextView tv_note_number;
    @BindView(R.id.rl_notes)
    RelativeLayout rl_notes;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_ram)
    TextView tv_ram;
    @BindView(R.id.tv_mobile_name)
    TextView tv_mobile_name;
    @BindView(R.id.ll_notes_number)
    LinearLayout ll_notes_number;

    /**
     * Keeps the view inflated on an earlier call, so ButterKnife binds only once per instance.
     * initData and getPhoneType still run on every call, which creates three new dialogs and sends
     * the price request again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");

        if(view == null){
            view = inflater.inflate(R.layout.fragment_home,container,false);
            ButterKnife.bind(this, view);//绑定butterknife
        }
        // Must follow binding, because initData sets listeners and text on bound views.
        initData();
        getPhoneType();
        return view;
    }
    /**
     * Rebuilds the banner dots and timer on each start; onPause removes the previous timer first,
     * so posts do not pile up. User requests run only when MyApp holds a user id, and an empty id
     * stands for no logged-in user.
     */
    @Override
    public void onStart() {
        super.onStart();
        initViewPager();

        if (!TextUtils.isEmpty(getUserId())) {
            getUserMinute();
            getNoteNumber();
        }
    }
    //轮播图片
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * initViewPager picks the mode by the count here: one entry gives a static image, more than
     * one turns on the pager, the dots and the timer.
     */
    private int[] images = {
            R.drawable.banner,
    };
    /**
     * Builds one full-size ImageView per entry in images before any view exists; BannerAdapter
     * later gets this list. onPageSelected relies on imageViews.size() equalling the number of
     * dots, since both come from images.length.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        //布局参数必须是LayoutParams或者继承LayoutParams
        //width height:如果父控件是线性布局LinearLayout，那么所有的参数统一使用LinearLayout.LayoutParams
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < images.length; i++) {

            ImageView iv = new ImageView(getActivity());
            //给imageview设置图片
            iv.setImageResource(images[i]);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(iv);

        }
    }


    /**
     * With more than one image it sets the adapter, builds one dot per image (the first selected)
     * and follows page changes; with exactly one it hides the pager and lets Glide show that
     * drawable in iv_banner_home. With none it does neither. banner_run is always created, but
     * posted only in the multi-image case.
     */
    public void initViewPager() {
        if (images.length > 1) {
            vp_home.setAdapter(new BannerAdapter(imageViews,getActivity()));

            // onStart calls this on every start, so old dots are removed before new ones are
            // added; otherwise each return to the screen would add another row's worth.
            ll_add_circle.removeAllViews();
            //动态添加圆点
            for (int i = 0; i < images.length; i++) {
                ImageView iv = new ImageView(getActivity());
                iv.setImageResource(R.drawable.selector_circle);
                int px = getResources().getDimensionPixelSize(R.dimen.point_size);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
                // Only dots after the first get a left margin, so gaps sit between dots and none
                // before the first: three dots get two margins.
                if (i > 0) {
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_margin);
                    iv.setSelected(false);
                } else {
                    //设置默认点的状态
                    iv.setSelected(true);
                }
                iv.setLayoutParams(params);
                ll_add_circle.addView(iv);
            }

            vp_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Starts at 0, matching the dot preselected in the loop above, so the first page
                // change clears dot 0.
                int lastPosition;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // The position is taken modulo the image count so that any position past the last
                // image still maps to a dot: with 3 images, position 4 selects dot 1.
                @Override
                public void onPageSelected(int position) {
                    //当前的索引
                    position %= imageViews.size();
                    //设置当前位置的点的状态
                    ll_add_circle.getChildAt(position).setSelected(true);
                    //设置上一个位置的点的状态
                    ll_add_circle.getChildAt(lastPosition).setSelected(false);
                    //把当前的索引赋值给上一个索引
                    lastPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else if (images.length == 1) {
            vp_home.setVisibility(View.GONE);
            // Glide loads the drawable resource id directly into the fixed banner view.
            Glide.with(getActivity()).load(images[0]).into(iv_banner_home);
            iv_banner_home.setVisibility(View.VISIBLE);


        }
        //实现图片轮询
        banner_run = new Runnable() {
            @Override
            public void run() {
                // Moves one page forward every 5000 ms and wraps from the adapter's last page back
                // to page 0: with 3 pages the order is 0, 1, 2, 0.
                int currentItem = vp_home.getCurrentItem();
                if (currentItem
                        == vp_home.getAdapter().getCount() - 1) {
                    //如果当前选择的是最后一条，那么就默认选择第一条数据
                    vp_home.setCurrentItem(0);
                } else {
                    vp_home.setCurrentItem(currentItem + 1);
                }

                Log.i(TAG, "run: handler");
                // Reposts this same instance, so handler.removeCallbacks(banner_run) in onPause
                // ends the loop while banner_run still points to it.
                handler.postDelayed(this, 5000);
            }
        };
       // The runnable reads vp_home.getAdapter(), which is set only in the multi-image branch, so
       // it is posted only under the same condition.
       if(images.length>1){
           handler.postDelayed(banner_run, 5000);
       }
    }
    /**
     * Made with the looper of the thread that builds the fragment, normally the main thread, so
     * banner_run changes the pager on that thread.
     */
    protected Handler handler = new Handler();

    private Runnable banner_run;

    /**
     * Receives the notice strings from getLeaseCMS, in server order, for the rolling title view.
     */
    public void initAdvViewP(ArrayList<String> list) {
        ltv_roll_title.setTipList(list);
    }

    /**
     * Runs from onCreateView after binding; it replaces all three dialogs, sets click listeners,
     * copies the client id and fills the storage and model labels.
     */
    public void initData() {
        loadDialog = new LoadDialog(getActivity());
        messageDialog=new LoadDialog(getActivity());
        phoneTypeDialog = new LoadDialog(getActivity());
        btn_home_apply.setOnClickListener(this);
        vp_home.setOnClickListener(this);
        iv_toast_shut_down.setOnClickListener(this);
        clientId = getClientId();
        rl_notes.setOnClickListener(this);
        // Turns bytes into whole gibibytes with three integer divisions by 1024, which truncates:
        // 68,719,476,736 bytes give "64G", and 60,000,000,000 bytes give 55, not 55.88.
        long totalInternalMemory = getTotalInternalMemorySize();
        long kib=1024;
        long size = totalInternalMemory/kib/kib/kib;
        tv_ram.setText(size+"G");
        tv_mobile_name.setText(getAndroidModel());
    }

    /**
     * Loads the logged-in user's details and application state, and does nothing unless
     * MyApp.mobile is 11 digits starting with 1. Code "0" blanks the stored user; "200" stores the
     * user id, show condition, price and referrer, relabels the apply button and saves the user;
     * "2000" only shows the message.
     */
    public void getUserMinute() {
        Log.i(TAG, "onClick: clientId" + clientId);
        Log.i(TAG, "onClick: iaffa" + imei);
        if (!checkPhoneNumber(getMobile())) {

        } else {
            String cityName =  MyApp.cityName;
            mobile = getMobile();
            password = getPasswd();
            HashMap map = new HashMap();
            map.put("salt", "xiaobing");
            map.put("usernmae", mobile);
            map.put("city", cityName);
            // Sends the id held in MyApp; the userId field is then taken from the response.
            map.put("userId", MyApp.userId);
            // Only the TestDemo.encryption output of this JSON goes out, under the single
            // "signature" key.
            String jsonString = JsonUtil.jsonEnclose(map).toString();
            Log.i(TAG, "onClick: " + jsonString);
            String signature = TestDemo.encryption(jsonString);
            HashMap<String, String> mapData = new HashMap<>();
            mapData.put("signature", signature);
            loadDialog.show();
            RetrofitHelper.getInstance().getApi().getUserMinute(mapData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserMinuteData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(UserMinuteData userInfo) {
                            Log.i(TAG, "onNext: " + new Gson().toJson(userInfo));
                            if (userInfo == null) {
                                return;
                            }
                            // Any exception while reading the response, such as a missing nested
                            // object, is caught here, and the screen keeps its earlier values.
                            try {
                                String code = userInfo.getCode();
                                if ("0".equals(code)) {
                                    ToastUtil.showShort(getActivity(), userInfo.getMsg());
                                    // After deleteUser, MyApp.userId is empty, so onStart skips
                                    // this request and getNoteNumber from then on.
                                    deleteUser();
                                } else if ("200".equals(code)) {
                                    UserMinuteData.DataBean data = userInfo.getData();
                                    userId = data.getTheDictionaryComputersAndVo().getUserId();
                                    Log.i(TAG, "onNext: " + new Gson().toJson(userInfo));
                                    // onClick reads MyApp.showCondition to route the apply button,
                                    // so it must be set before the user taps it.
                                    MyApp.showCondition = data.getShowCondition();
                                    checkApply(data.getShowCondition());
                                    // Keeps the current price unless typePrice is non-null and not
                                    // empty: a typePrice of "" leaves the value from getPhoneType
                                    // or the default of 2500.
                                    if(!(data.getTheDictionaryComputersAndVo().getTypePrice() == null)&&!(data.getTheDictionaryComputersAndVo().getTypePrice().equals(""))){
                                        rent_price=data.getTheDictionaryComputersAndVo().getTypePrice();
                                        MyApp.rent_price=rent_price;
                                        tv_price.setText(rent_price);

                                    }

                                    MyApp.refferor = data.getRecommend();
                                    // saveUser writes mobile, password and userId as set above, so
                                    // it must run after them.
                                    saveUser();
                                } else if ("2000".equals(code)) {
                                    ToastUtil.showShort(getActivity(), userInfo.getMsg());
                                }
                            } catch (Exception e) {

                            }
                        }


                        // In RxJava onComplete does not follow onError, so the dialog is dismissed
                        // here as well.
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e);
                            Log.i(TAG, "onError: ");
                            loadDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {
                            Log.i(TAG, "onComplete: ");
                            loadDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Routes taps from the fragment's views and the agreement dialog's views by id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home_apply:
                //判断是否已经是注册用户，筛选出新老用户
                if (TextUtils.isEmpty(getUserId())) {
                    Log.i(TAG, "onClick: showCondition = -1");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                //如果是老用户则判断是否有在申请的租赁单
                else {
                    // A stored user id with isLogin false also leads to login. With isLogin true,
                    // showCondition "0" checks eligibility, "1" opens the progress screen and any
                    // other value does nothing.
                    if (MyApp.isLogin) {
                        //筛选用户的申请进度
                        if (MyApp.showCondition.equals("0")) {
                            Log.i(TAG, "onClick: showCondition = 0");
                            //校验账号是否有资格申请
                            checkAllAuth();
                            break;

                        } else if (MyApp.showCondition.equals("1")) {
                            Log.i(TAG, "onClick: showCondition = 1");
                            Intent intent2 = new Intent(getActivity(), ScheduleActivity.class);
                            startActivity(intent2);
                            break;
                        }
                    } else {
                        Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent3);
                        break;
                    }
                }
                break;
            case R.id.btn_cancel_agreement:
                agreeDialog.dismiss();
                break;
            case R.id.btn_sign_agreement:
                // isCheck follows the agreement box: signing sends the application and closes the
                // dialog, while an unchecked box only shows a toast and leaves the dialog open.
                if (isCheck) {
                    doApply();
                    agreeDialog.dismiss();
                } else {
                    ToastUtil.showShort(getActivity(), "请仔细阅读租赁协议");
                }

                break;
            // Opens the full agreement text; the dialog stays open behind it.
            case R.id.tv_agreement_dialog:
                Intent intent2Agreement = new Intent(getActivity(), AgreementActivity.class);
                startActivity(intent2Agreement);
                break;
            // Hides the ll_draw_out bar for as long as this view lives.
            case R.id.iv_toast_shut_down:
                ll_draw_out.setVisibility(View.GONE);
                break;
            case R.id.rl_notes:
                Intent intent3Note = new Intent(getActivity(), NotesActivity.class);
                startActivity(intent3Note);
                break;
        }
    }

    /**
     * Asks for the notice count and sets the badge: a count of "0" hides rl_notes, and any other
     * string is shown as it is. onStart calls this only when a user id exists.
     */
    public void getNoteNumber() {
        messageDialog.show();
        HashMap map = new HashMap();
        map.put("salt", "xiaobing");
        map.put("userId", getUserId());
        // getClient returns MyApp.clientId, the same value as getClientId.
        map.put("cellphoneMask", getClient());
        String jsonString = JsonUtil.jsonEnclose(map).toString();
        Log.i(TAG, "onClick: notes" + jsonString);
        String signature = TestDemo.encryption(jsonString);
        Log.i(TAG, "getNoteNumber: " + signature);

        Log.i(TAG, "getNoteNumber: " + TestDemo.decode(signature));

        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("signature", signature);
        RetrofitHelper.getInstance().getApi().getNotes(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotesNumber>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NotesNumber notesNumber) {
                        Log.i(TAG, "onNext: code" + notesNumber.getCode() + notesNumber.getMsg());
                        Log.i(TAG, "onNext: obj" + new Gson().toJson(notesNumber.getData()));
                        if(notesNumber!=null){
                            // A code other than "200" leaves the badge as it was.
                            if(notesNumber.getCode().equals("200")){
                                if(notesNumber.getData().getInformationCount().equals("0")){
                                    Log.i(TAG, "onNext: notesNumber" + notesNumber.getCode());
                                    rl_notes.setVisibility(View.GONE);
                                }else{
                                    rl_notes.setVisibility(View.VISIBLE);
                                    tv_note_number.setText(notesNumber.getData().getInformationCount());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                        messageDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        messageDialog.dismiss();
                    }
                });
    }

    /**
     * Checks whether the user may apply. A "0" flag sends the user to authentication first. Any
     * other value opens the agreement dialog, whose sign button applies.
     */
    public void checkAllAuth() {
        // Shares loadDialog with getUserMinute and getLeaseCMS.
        loadDialog.show();
        HashMap map = new HashMap();
        map.put("salt", "xiaobing");
        map.put("userId", getUserId());
        String jsonString = JsonUtil.jsonEnclose(map).toString();
        String signature = TestDemo.encryption(jsonString);
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("signature", signature);
        RetrofitHelper.getInstance().getApi().authenCheck(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckAuthenData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CheckAuthenData checkAuthenData) {
                        if (checkAuthenData != null) {
                            // A code other than "200" only ends with the dialog dismissed; the
                            // user gets no message.
                            if (checkAuthenData.getCode().equals("200")) {
                                if (checkAuthenData.getData().getWhetherApplyForLoans().equals("0")) {
                                    Intent intent = new Intent(getActivity(), Authenticaton2Activity.class);
                                    startActivity(intent);
                                } else {
                                    showDialog();
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });
    }

    /**
     * Builds a new agreement dialog on each call and points the dialog view fields at it, so
     * onClick acts on the latest one. isCheck is read from the box now, because onCheckedChanged
     * reports only later changes.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.myDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_agreement, null);
        tv_agreement = view.findViewById(R.id.tv_agreement_dialog);
        btn_cancel_agreement = view.findViewById(R.id.btn_cancel_agreement);
        btn_sign_agreement = view.findViewById(R.id.btn_sign_agreement);
        cb_agreement = view.findViewById(R.id.cb_agreement);
        cb_agreement.setOnClickListener(this);
        btn_cancel_agreement.setOnClickListener(this);
        btn_sign_agreement.setOnClickListener(this);
        cb_agreement.setOnCheckedChangeListener(this);
        isCheck = cb_agreement.isChecked();
        tv_agreement.setOnClickListener(this);
        builder.setView(view);
        builder.setCancelable(true);
        agreeDialog = builder.create();
        agreeDialog.show();
        //下面的代码主要来优化dialog边缘空白的问题
        Window window = agreeDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0,0,0,0);
        //获得window窗口的属性
        WindowManager.LayoutParams attributes=window.getAttributes();
        // 设置窗口宽度为充满全屏
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    /**
     * Sends the application with the current rent_price, city, mobile and device ids. On "200" it
     * calls getUserMinute, which stores the new show condition and relabels the button, then shows
     * the server message.
     */
    public void doApply() {
        messageDialog.show();
        HashMap map = new HashMap();
        map.put("salt", "xiaobing");
        map.put("userId", getUserId());
        map.put("city", MyApp.cityName);
        map.put("matchingType", "1");
        // Whatever price holds at this moment is sent: the default, a model match from
        // getPhoneType or typePrice from getUserMinute.
        map.put("typePrice",rent_price);
        map.put("username", getMobile());
        map.put("sourceType","1");
        map.put("cellphoneMask",getClientId());
        map.put("iafaString",MyApp.imei);
        map.put("userId",getUserId());
        String jsonString = JsonUtil.jsonEnclose(map).toString();
        String signature = TestDemo.encryption(jsonString);
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("signature", signature);
        RetrofitHelper.getInstance().getApi().doApply(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplyData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ApplyData appyData) {
                        Log.i(TAG, "onNext: " + new Gson().toJson(appyData));
                        if (appyData != null && appyData.getCode().equals("200")) {
                            getUserMinute();
                            ToastUtil.showShort(getActivity(), appyData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error text and dismisses here, since onComplete will not
                        // follow.
                        ToastUtil.showShort(getActivity(),e.getMessage());
                        messageDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        messageDialog.dismiss();
                    }
                });
    }



    /**
     * Fetches the list of model prices and compares each name with Build.MODEL by exact,
     * case-sensitive equality; each match overwrites rent_price, so with duplicates the last one
     * wins and with none the price stays. getUserMinute also sets rent_price, so the shown price
     * is from whichever response arrives last.
     */
    public void getPhoneType() {
        phoneTypeDialog.show();
        HashMap map = new HashMap();
        map.put("salt", "xiaobing");
        map.put("type","1");
        String jsonString = JsonUtil.jsonEnclose(map).toString();
        String signature = TestDemo.encryption(jsonString);
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("signature", signature);
        RetrofitHelper.getInstance().getApi().getLoansType(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhoneTypeData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PhoneTypeData phoneTypeData) {
                        Log.i(TAG, "onNext: price"+phoneTypeData.getCode());
                        if (phoneTypeData != null) {
                            // A code other than "200" shows the server message and leaves the
                            // price unchanged.
                            if(phoneTypeData.getCode().equals("200")){
                                List<PhoneTypeData.DataBean> phoneTypeList = phoneTypeData.getData();
                                // 拿到手机型号手机名后与服务器对比取出价格
                                for(int i = 0;i<phoneTypeList.size();i++){
                                    if(phoneTypeList.get(i).getCellphoneName().equals(getAndroidModel())){
                                        rent_price = phoneTypeList.get(i).getCellphonePrice();
                                        tv_price.setText(rent_price);
                                    }
                                }
                            }else{
                                ToastUtil.showShort(getActivity(),phoneTypeData.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        phoneTypeDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        phoneTypeDialog.dismiss();
                    }
                });
    }

    /**
     * Runs on every resume and passes the notice texts, in server order, to the rolling title; a
     * code other than "200" keeps the previous list.
     */
    public void getLeaseCMS() {
        loadDialog.show();
        HashMap map = new HashMap();
        map.put("salt", "xiaobing");
        String jsonString = JsonUtil.jsonEnclose(map).toString();
        String signature = TestDemo.encryption(jsonString);
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("signature", signature);
        RetrofitHelper.getInstance().getApi().getAcquireRe(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LeaseCMSData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LeaseCMSData leaseCMSData) {
                        ArrayList<String> list = new ArrayList<>();

                        if(leaseCMSData!=null) {
                            if (leaseCMSData.getCode().equals("200")) {
                                for(int i = 0; i < leaseCMSData.getData().size();i++){
                                    list.add(leaseCMSData.getData().get(i).getInformation());
                                }
                                initAdvViewP(list);
                            }
                        }
                        }

                    @Override
                    public void onError(Throwable e) {
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });
    }

    /**
     * Logs in with the stored mobile. The password is not sent; saveUser only keeps it in MyApp.
     * Here matchingType carries the device model, while doApply sends "1".
     */
    public void getLogin() {
        Log.i(TAG, "onClick: clientId" + clientId);
        Log.i(TAG, "onClick: iaffa" + imei);
        // Does nothing unless the stored mobile is 11 digits starting with 1.
        if (!checkPhoneNumber(getMobile())) {

        } else {
            String cityName = MyApp.cityName;
            String cilentId = clientId;
            // Reads the device id from MyApp at call time rather than the imei field.
            String iaffa = getIIMEI();
            mobile = getMobile();
            password = getPasswd();
            HashMap map = new HashMap();
            map.put("salt", "xiaobing");
            map.put("cellPhone", mobile);
            map.put("city", cityName);
            map.put("sourceType", "1");
            map.put("matchingType", getAndroidModel());
            map.put("cellphoneMask", cilentId);
            map.put("iafaString", iaffa);
            String jsonString = JsonUtil.jsonEnclose(map).toString();
            Log.i(TAG, "onClick: " + jsonString);
            String signature = TestDemo.encryption(jsonString);
            HashMap<String, String> mapData = new HashMap<>();
            mapData.put("signature", signature);
            RetrofitHelper.getInstance().getApi().doLogin(mapData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            Log.i(TAG, "onNext: " + new Gson().toJson(userInfo));
                            if (userInfo == null) {
                                return;
                            }
                            try {
                                String code = userInfo.getCode();
                                // Unlike getUserMinute, code "0" here only shows the message and
                                // keeps the stored user.
                                if ("0".equals(code)) {
                                    ToastUtil.showShort(getActivity(), userInfo.getMsg());
                                } else if ("200".equals(code)) {
                                    UserInfo.DataBean data = userInfo.getData();
                                    // The id comes from getUserVo here, while getUserMinute reads
                                    // it from its dictionary object.
                                    userId = data.getUserVo().getUserId();
                                    Log.i(TAG, "onNext: " + new Gson().toJson(userInfo));
                                    MyApp.showCondition = data.getShowCondition();
                                    checkApply(data.getShowCondition());
                                    saveUser();
                                } else if ("2000".equals(code)) {
                                    ToastUtil.showShort(getActivity(), userInfo.getMsg());
                                }
                            } catch (Exception e) {
                                Log.i(TAG, "onNext: dologin + 登录失败");
                            }
                        }


                        // This request shows no dialog, so error and completion only log.
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e);
                            Log.i(TAG, "onError: ");
                        }

                        @Override
                        public void onComplete() {
                            Log.i(TAG, "onComplete: ");
                        }
                    });
        }
    }

    public String getClient() {
        return MyApp.clientId;
    }

    /**
     * Labels the button for "0" and "1"; any other value leaves the label as it was.
     */
    public void checkApply(String showCondition) {
        if (showCondition.equals("0")) {
            btn_home_apply.setText("立即申请");
        } else if (showCondition.equals("1")) {
            btn_home_apply.setText("显示查看审核进度");
        }
    }

    public String getMobile() {
        return MyApp.mobile;
    }

    public String getPasswd() {
        return MyApp.passwd;
    }

    public String getClientId() {
        return MyApp.clientId;
    }

    /**
     * Accepts exactly 11 digits with a leading 1: "12345678901" passes, while the 10-digit
     * "1234567890" and "+12345678901" fail.
     */
    public static boolean checkPhoneNumber(String phoneNmuber) {
        Pattern p = Pattern.compile("^1[0-9]{10}$");
        Matcher m = p.matcher(phoneNmuber);
        return m.matches();
    }

    public String getIIMEI() {
        return MyApp.imei;
    }

    public String getUserId() {
        return MyApp.userId;
    }

    /**
     * Blanks the three preference keys with commit(), which writes synchronously, then clears
     * MyApp so getUserId returns "" and onStart stops requesting user data.
     */
    public void deleteUser() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userInfo", getActivity().MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("mobile", "");
        edit.putString("userId", "");
        edit.putString("passwd", "");
        Log.i(TAG, "saveUser: " + userId);
        //存储用户的信息
        edit.commit();
        //把状态赋值给myApp
        MyApp.isLogin = false;
        MyApp.mobile = "";
        MyApp.userId = "";
        MyApp.passwd = "";
    }
    /**
     * Persists mobile and user id from the fields set by the last successful response, then marks
     * the app as logged in. No request needs the password back, so it is not kept on the device:
     * its key is blanked as in deleteUser, and only MyApp keeps the password already read.
     */
    public void saveUser() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userInfo", getActivity().MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("mobile", mobile);
        edit.putString("userId", userId);
        edit.putString("passwd", "");
        Log.i(TAG, "saveUser: " + userId);
        //存储用户的信息
        edit.commit();
        //把状态赋值给myApp
        MyApp.isLogin = true;
        MyApp.mobile = mobile;
        MyApp.userId = userId;
        MyApp.passwd = password;
    }

    /**
     * Build.MODEL serves as the label text, as the key matched against server names in
     * getPhoneType and as matchingType in getLogin.
     */
    public String getAndroidModel() {
        Log.i(TAG, "getAndroidModel: "+Build.MODEL);
        return Build.MODEL;
    }

    /**
     * Reloads notices each time the fragment resumes, so returning from another activity shows a
     * fresh list.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLeaseCMS();
    }

    /**
     * Stops the banner loop; the next onStart creates and posts a new runnable.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(banner_run);

    }

    /**
     * Gives the total size, not the free space, of the data partition as block count times block
     * size: 16,777,216 blocks of 4096 bytes give 68,719,476,736 bytes. Both int getters are stored
     * in longs first, so the product is computed in long and does not overflow int.
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Only the agreement check box registers this listener, so isCheck always follows that box.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            isCheck = true;
        } else {
            isCheck = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear(), not dispose(): the tabs add this fragment again, and its requests then start anew.
        disposables.clear();
    }

    /**
     * Each dialog is checked for null because they are created only once onCreateView has run
     * initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        if(phoneTypeDialog != null){
            phoneTypeDialog.dismiss();
        }
    }

}
