/*
 * Runs a real-name verification screen: the user scans an ID card, then passes a liveness check
 * and a face comparison, fills in an emergency contact, and submits everything signed to the
 * server. Every auth SDK result arrives in one OnResultListener, which writes it to the "auth"
 * SharedPreferences file. Each onResume, getUserForIdCard reloads that file into fields, and
 * initAuth uses the stored timestamps to decide whether each step must be redone. The flags
 * idCard_check_click and face_check_click are the shared state: true means the step is still open,
 * and both onClick and doAuthen read them.
 */
package com.alrevio.xhgxh.ui.activity.attestation;

import android.Manifest;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.authreal.api.AuthBuilder;
import com.authreal.api.OnResultListener;
import com.authreal.component.AuthComponentFactory;
import com.authreal.component.CompareItemFactory;
import com.authreal.component.CompareItemSession;
import com.google.gson.Gson;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.RNAuthData;
import com.alrevio.xhgxh.bean.TDType;
import com.alrevio.xhgxh.bean.UserForIdCard;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.Md5;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;
import com.alrevio.xhgxh.widget.LoadDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RNAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "RNAuthenticationActivit";
    @BindView(R.id.iv_identity)
    ImageView iv_identity;
    @BindView(R.id.iv_faceCheck)
    ImageView iv_faceCheck;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_relation)
    EditText et_relation;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_idCard)
    LinearLayout ll_idCard;
    @BindView(R.id.ll_face)
    LinearLayout ll_face;
    @BindView(R.id.tv_auth_check)
    TextView tv_auth_check;
    @BindView(R.id.tv_face_check)
    TextView tv_face_check;
    /**
     * Recreated on every initData call, so it is replaced on each resume; doAuthen shows it and
     * the commit observer dismisses it.
     */
    private LoadDialog loadDialog;
    /**
     * Both keys feed the MD5 signature in getAuthBuilder; only the public key is also passed to
     * AuthBuilder itself, while the security key appears only in the digest input.
     */
    private final static String SECREKEY = "YOUR_SECURITY_KEY";
    private final static String PUBLIC_KEY = "YOUR_PUBLIC_KEY";
    /**
     * Overwritten by every SDK result's session_id and by the stored user on reload; doFaceCheck
     * refuses to start while it is empty because oFaceCheck compares against this session's ID
     * photo.
     */
    private String ORC_session_id = "";
    /**
     * Regenerated on each getAuthBuilder call, so every SDK run gets a fresh order id.
     */
    private String partner_order_id;
    private AuthBuilder mAuthBuilder;
    /**
     * Stored as text and parsed as a double only in doAuthen.
     */
    private String similarity_data = "";
    private String faceJsonBack = "";
    private int idCard_check_number, face_check_number;
    private AlertDialog idCardCheckDialog, faceCheckDialog;
    private String id_json = "";
    private String live_json = "";
    private String live_photo = "";
    /**
     * True means the step still has to be done; starting at true makes a fresh install require
     * both steps before submission.
     */
    private Boolean face_check_click = true;
    private Boolean idCard_check_click = true;
    /**
     * Epoch seconds as strings; the default "0" makes any elapsed-time difference far above 72
     * hours, so the step counts as expired.
     */
    private String face_check_time = "0";
    private String idCard_check_time = "0";
    private Disposable commitDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rnauthentication);
        ButterKnife.bind(this);
        tv_toolbar_title.setText("实名认证");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: initData");
        initData();
    }

    public void initData() {
        loadDialog = new LoadDialog(this);
        iv_identity.setOnClickListener(this);
        iv_faceCheck.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_idCard.setOnClickListener(this);
        ll_face.setOnClickListener(this);
        initAuth();
        initClick();
    }

    /**
     * 判断两期身份认证和人脸识别间隔是否大于72小时
     */
    public void initAuth() {
        if (getUserForIdCard() != null) {
            if (Integer.valueOf(getTime()) - Integer.valueOf(idCard_check_time) >= 259200) {
                //大于72小时
                idCard_check_click = true;
                face_check_click = true;
            } else {
                idCard_check_click = false;
                // Inside the 72-hour ID window, the face step is locked only if a similarity was
                // saved and that face check is also under 72 hours old.
                if (!TextUtils.isEmpty(similarity_data)) {
                    if (Integer.valueOf(getTime()) - Integer.valueOf(face_check_time) >= 259200) {
                        //大于72小时
                        face_check_click = true;
                    } else {
                        face_check_click = false;
                    }
                } else {
                    face_check_click = true;
                }

            }
        }
    }

    /**
     * 页面展示样式
     */
    public void initClick() {
        if (!idCard_check_click) {
            tv_auth_check.setVisibility(View.VISIBLE);
        }
        if (!face_check_click) {
            tv_face_check.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断权限
     */
    public void doOrcCheck() {
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
            doOrc();
        } else {
            AndPermission.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(RNAuthenticationActivity.this, rationale).show();
                        }
                    })
                    .requestCode(100)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                            doOrc();
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (AndPermission.hasAlwaysDeniedPermission(RNAuthenticationActivity.this, deniedPermissions)) {
                                AndPermission.defaultSettingDialog(RNAuthenticationActivity.this, requestCode)
                                        .setTitle("权限申请失败")
                                        .setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！")
                                        .setPositiveButton("好，去设置")
                                        .show();
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * 判断权限
     */
    public void doFaceCheck() {
        if (TextUtils.isEmpty(ORC_session_id)) {
            ToastUtil.showShort(this, "请先进行身份认证");
            return;
        }
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
            oFaceCheck();
        } else {
            AndPermission.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(RNAuthenticationActivity.this, rationale).show();
                        }
                    })
                    .requestCode(100)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                            oFaceCheck();
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (AndPermission.hasAlwaysDeniedPermission(RNAuthenticationActivity.this, deniedPermissions)) {
                                AndPermission.defaultSettingDialog(RNAuthenticationActivity.this, requestCode)
                                        .setTitle("权限申请失败")
                                        .setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！")
                                        .setPositiveButton("好，去设置")
                                        .show();
                            }
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onClick(View view) {
        // A locked step does not run directly: it shows a confirmation dialog whose positive
        // button runs the same permission path anyway.
        switch (view.getId()) {
            case R.id.btn_submit:
                doAuthen();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_idCard:
                if (idCard_check_click) {
                    doOrcCheck();
                } else {
                    showIdCardDialog();
                }
                break;
            case R.id.ll_face:
                if (face_check_click) {
                    doFaceCheck();
                } else {
                    showFaceCheck();
                }
                break;
        }

    }

    /**
     * 身份认证弹窗
     */
    public void showIdCardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("是否需要重新认证身份?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                doOrcCheck();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        idCardCheckDialog = builder.create();
        idCardCheckDialog.show();
    }

    /**
     * 比对认证弹窗
     */
    public void showFaceCheck() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否需要重新进行人脸识别？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                doFaceCheck();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Chains four components in a single SDK run: OCR, verification, liveness, and a comparison of
     * this run's living photo against its ID photo. The listener treats errorCode 0 as the ID
     * result, 2 as liveness and 3 as comparison.
     */
    public void doOrc() {
        Log.i(TAG, "doOrc: ");
        String notifyUrl = "http:......";
        getAuthBuilder()
                .addFollow(AuthComponentFactory.getOcrComponenet()
                        .showConfirm(true)
                        .mosaicIdName(false)//非必改，身份证打码改接口
                        .mosaicIdNumber(false)//非必改，身份证打码改接口
                        .setNotifyUrl(notifyUrl)//设置通知接口
                )
                .addFollow(AuthComponentFactory.getVerifyComponent().needGridPhoto(true).setNotifyUrl(notifyUrl))
                .addFollow(AuthComponentFactory.getLivingComponent().setVoiceEnable(true).setNotifyUrl(notifyUrl))//活体检测
                .addFollow(AuthComponentFactory.getCompareComponent()
                        .setCompareItemA(
                                CompareItemFactory.getCompareItemBySessioId(
                                        CompareItemSession.SessionType.PHOTO_LIVING))
                        .setCompareItemB(CompareItemFactory.getCompareItemBySessioId(
                                CompareItemSession.SessionType.PHOTO_IDENTIFICATION))
                        .isGrid(true))//人脸对比，false 客户不使用切片，true 客户使用切片
                .start(this);
    }

    /**
     * Re-runs only liveness and comparison, matching the ID photo of the stored ORC_session_id
     * against a new living photo, so the card does not have to be scanned again.
     */
    public void oFaceCheck() {
        Log.i(TAG, "oFaceCheck: " + ORC_session_id);
        getAuthBuilder().addFollow(AuthComponentFactory.getLivingComponent().setVoiceEnable(true))//活体检测
                .addFollow(AuthComponentFactory.getCompareComponent()
                        .setCompareItemA(
                                CompareItemFactory.getCompareItemBySessioId(ORC_session_id,
                                        CompareItemSession.SessionType.PHOTO_IDENTIFICATION)
                        )
                        .setCompareItemB(
                                CompareItemFactory.getCompareItemBySessioId(
                                        CompareItemSession.SessionType.PHOTO_LIVING))
                )//人脸对比
                .start(this);
    }

    /**
     * Builds a new AuthBuilder on every call. The order id is the fixed prefix followed by current
     * epoch seconds. The signature is the MD5 of pub_key, partner_order_id, sign_time and
     * security_key, joined with "|" in that order, with sign_time as local yyyyMMddHHmmss;
     * changing the order or the format changes the digest.
     */
    private AuthBuilder getAuthBuilder() {
        Log.i(TAG, "getAuthBuilder: ");
        Log.i(TAG, "getAuthBuilder: " + getTime());
        partner_order_id = "19191919" + getTime();
        String sign_time = new SimpleDateFormat("yyyyMMddHHmmss")
                .format((new Date()));
        String signOrigin = "pub_key=" + PUBLIC_KEY + "|partner_order_id=" + partner_order_id
                + "|sign_time=" + sign_time + "|security_key=" + SECREKEY;//密钥参与签名
        String sign = Md5.encrypt(signOrigin);
        return new AuthBuilder(partner_order_id, PUBLIC_KEY, sign_time, sign, new OnResultListener() {

            @Override
            public void onResult(int errorCode, String result) {
                Log.i("MainActivity:result", String.valueOf(errorCode));
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.i(TAG, "onResult: jsonObject");
                    ORC_session_id = jsonObject.getString("session_id");
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("true")) {
                        Log.i(TAG, "onResult: " + errorCode);
                        // Each result also reports a type code through getYouDType: errorCode 0
                        // sends "1" and "2", 1 sends "3", 2 sends "4", and 3 sends "5".
                        switch (errorCode) {
                            case 0:
                                getYouDType("1");
                                getYouDType("2");
                                if (jsonObject.getString("success").equals("true")) {
                                    String cardNumber = jsonObject.getString("id_number");
                                    String id_name = jsonObject.getString("id_name");
                                    // Stores the full result JSON under both userForId and id_json
                                    // and restarts the 72-hour window. idCard_check_click is not
                                    // changed here; initAuth clears it on the next resume.
                                    saveUser(getTime(), jsonObject.toString(), cardNumber, id_name, jsonObject.toString());
                                    tv_auth_check.setVisibility(View.VISIBLE);
                                    // The next initData call sets the click listener again, and
                                    // View.setOnClickListener makes the view clickable once more.
                                    ll_idCard.setClickable(false);
                                }
                                break;
                            case 1:
                                getYouDType("3");
                                break;
                            case 2:
                                getYouDType("4");
                                //活体检测
                                Log.i(TAG, "onResult: 00000");
                                // The Base64 living photo is saved and later sent as
                                // handIdentityCard in doAuthen.
                                String photoBase64 = jsonObject.getString("living_photo");
                                saveLivePhoto(photoBase64, jsonObject.toString());

                                break;
                            case 3:
                                getYouDType("5");
                                Log.i(TAG, "onResult: ");
                                if (jsonObject.getString("success").equals("true")) {
                                    //人脸比对成功
                                    String getSimilarity = jsonObject.getString("similarity");
                                    //获取值保存
                                    saveCompare(getTime(), getSimilarity, jsonObject.toString());
                                    // Locks the face step immediately, whereas the ID step is only
                                    // locked after the next reload.
                                    tv_face_check.setVisibility(View.VISIBLE);
                                    face_check_click = false;
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Failure path: only logs the message and error code, and leaves the flags
                        // and stored data as they were.
                        String errorMsg = jsonObject.getString("message");
                        String errorNo = jsonObject.getString("errorcode");
                        Log.d("MainActivity", errorNo + ":" + errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Fire-and-forget report. It wraps salt and type into JSON, encrypts that into a single
     * "signature" parameter the same way doAuthen does, and ignores the response and any error.
     */
    public void getYouDType(String type) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("salt", "xiaobing");
        hashMap.put("type", type);
        String json = JsonUtil.jsonEnclose(hashMap).toString();
        String signature = TestDemo.encryption(json);
        HashMap<String, String> areaUrl = new HashMap<>();
        areaUrl.put("signature", signature);
        RetrofitHelper.getInstance().getApi().getTDType(areaUrl).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TDType>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TDType tdType) {
                        if (tdType != null) {
                            if (tdType.getCode().equals("200")) {

                            } else {

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Whole seconds since the epoch as a string; for example, 1234567890 ms gives "1234567". Both
     * the 72-hour checks and the order id rely on this unit.
     */
    public String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * getUserForIdCard reloads every stored field before the checks. The checks run in this order:
     * both flags must be false, a user must be stored, the similarity must be non-empty and at
     * least 0.9, the comparison JSON and living photo must exist, and all three contact fields
     * must be filled. The first check that fails shows a toast and returns.
     */
    public void doAuthen() {
        String name = et_contact.getText().toString();
        String relation = et_relation.getText().toString();
        String mobile = et_mobile.getText().toString();
        HashMap hashMap = new HashMap<>();
        HashMap dataMap = new HashMap<>();
        UserForIdCard user = getUserForIdCard();

        if (idCard_check_click) {
            ToastUtil.showShort(RNAuthenticationActivity.this, "请先提交个人材料");
            return;
        }
        if (face_check_click) {
            ToastUtil.showShort(RNAuthenticationActivity.this, "人脸识别未完成");
            return;
        }
        if (user == null) {
            ToastUtil.showShort(RNAuthenticationActivity.this, "请先提交个人材料");
            return;
        } else {
            if (TextUtils.isEmpty(similarity_data)) {
                ToastUtil.showShort(RNAuthenticationActivity.this, "人脸识别未完成");
                return;
            }
            try {
                // For example, "0.85" is rejected. A non-numeric value throws
                // NumberFormatException, which is caught, so this check is skipped and submission
                // continues.
                if (Double.valueOf(similarity_data) < 0.9) {
                    ToastUtil.showShort(RNAuthenticationActivity.this, "相似度低，请重新进行身份认证");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(faceJsonBack)) {
                ToastUtil.showShort(RNAuthenticationActivity.this, "人脸识别未完成");
                return;
            }
            if (TextUtils.isEmpty(live_photo)) {
                ToastUtil.showShort(RNAuthenticationActivity.this, "活体检测未完成");
                return;
            }
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(relation) || TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(RNAuthenticationActivity.this, "请填写紧急联系人");
            return;
        }
        // Top-level fields take the card photos from the stored user, the living photo, the
        // contact details, the user id and the city.
        hashMap.put("salt", "xiaobing");
        hashMap.put("identityCardFrontage", user.getIdcard_front_photo());
        hashMap.put("identityCardReverseSide", user.getIdcard_back_photo());
        hashMap.put("handIdentityCard", live_photo);
        hashMap.put("exigencyPersonName", name);
        hashMap.put("exigencyPersonRelation", relation);
        hashMap.put("exigencyPersonCellPhone", mobile);
        hashMap.put("userId", getLoginUserId());
        hashMap.put("city", MyApp.cityName);
        hashMap.put("sourceType", "1");
        hashMap.put("name", user.getId_name());
        //Data
        dataMap.put("session_id", user.getSession_id());
        dataMap.put("partner_order_id", user.getPartner_order_id());
        dataMap.put("id_number", user.getId_number());
        dataMap.put("id_name", user.getId_name());
        dataMap.put("nation", user.getNation());
        dataMap.put("gender", user.getGender());
        dataMap.put("birthday", user.getBirthday());
        dataMap.put("age", user.getAge());
        dataMap.put("address", user.getAddress());
        dataMap.put("positiveString", id_json);
        dataMap.put("issuing_authority", user.getIssuing_authority());
        dataMap.put("validity_period", user.getValidity_period());
        dataMap.put("validity_period_expired", user.getValidity_period_expired());
        dataMap.put("reverseSide", live_json);
        dataMap.put("similarity", similarity_data);
        dataMap.put("getBackJson", faceJsonBack);

        hashMap.put("data", dataMap);

        // The whole payload is serialized and encrypted into the one "signature" query value; the
        // server receives no other parameter.
        String json = JsonUtil.jsonEnclose(hashMap).toString();
        Log.i(TAG, "doAuthen: ");
        String signature = TestDemo.encryption(json);
        HashMap<String, String> areaUrl = new HashMap<>();
        areaUrl.put("signature", signature);
        // Shown before subscribing and dismissed in onError or onComplete, whichever comes.
        loadDialog.show();
        RetrofitHelper.getInstance().getApi().AuthCommit(areaUrl).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RNAuthData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the commit request.
                        commitDisposable = d;
                    }

                    @Override
                    public void onNext(RNAuthData authData) {
                        if (authData != null) {
                            // Code "200" shows the server message and finishes the screen; any
                            // other code shows the message and stays, so the user can retry.
                            if (authData.getCode().equals("200")) {
                                ToastUtil.showShort(RNAuthenticationActivity.this, authData.getMsg());
                                finish();
                            } else {
                                ToastUtil.showShort(RNAuthenticationActivity.this, authData.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.showShort(RNAuthenticationActivity.this, t.getMessage());
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                        loadDialog.dismiss();
                    }
                });
    }

    public String getMobile() {
        return MyApp.mobile;
    }

    public String getLoginUserId() {
        return MyApp.userId;
    }

    /**
     * 保存实名认证数据
     */
    public void saveUser(String checkTime, String userJson, String id_number, String id_name, String jsonString) {
        SharedPreferences preferences;
        preferences = getSharedPreferences("auth", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userForId", userJson);
        editor.putString("idCard_check_time", checkTime);
        editor.putString("idCard", id_number);
        editor.putString("id_name", id_name);
        editor.putString("id_json", jsonString);
        editor.commit();
    }

    /**
     * 保存活体检测数据
     */
    public void saveLivePhoto(String livingString, String jsonString) {
        SharedPreferences preferences;
        preferences = getSharedPreferences("auth", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userLivePhote", livingString);
        editor.putString("live_json", jsonString);
        editor.commit();
    }

    /**
     * Stores the comparison time that initAuth checks, the similarity that doAuthen parses, and
     * the full result that doAuthen requires.
     */
    public void saveCompare(String userTime, String similarity_estring, String jsonString) {
        SharedPreferences preferences;
        preferences = getSharedPreferences("auth", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("face_check_time", userTime);
        editor.putString("similarity", similarity_estring);
        editor.putString("faceJsonBack", jsonString);
        editor.commit();
    }

    /**
     * 读取实名认证数据
     */
    public UserForIdCard getUserForIdCard() {
        SharedPreferences sharedPreferences = getSharedPreferences("auth", MODE_PRIVATE);
        String userInfo = sharedPreferences.getString("userForId", "");
        similarity_data = sharedPreferences.getString("similarity", "");
        idCard_check_time = sharedPreferences.getString("idCard_check_time", "0");
        face_check_time = sharedPreferences.getString("face_check_time", "0");
        faceJsonBack = sharedPreferences.getString("faceJsonBack", "");
        live_json = sharedPreferences.getString("live_json", "");
        id_json = sharedPreferences.getString("id_json", "");
        live_photo = sharedPreferences.getString("userLivePhote", "");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(userInfo)) {
            UserForIdCard userBean = gson.fromJson(userInfo, UserForIdCard.class);
            if (userBean != null) {
                ORC_session_id = userBean.getSession_id();
            }
            return userBean;
        }
        return null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        if (commitDisposable != null) {
            commitDisposable.dispose();
        }

    }
}
