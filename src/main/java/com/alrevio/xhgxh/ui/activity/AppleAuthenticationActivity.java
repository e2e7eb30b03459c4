package com.alrevio.xhgxh.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.CMSCode;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;
import com.alrevio.xhgxh.widget.LoadDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 安卓手机认证: the phone's account, password, IMEI, code and a screenshot from the gallery, sent to
 * phoneAuth.
 */
public class AppleAuthenticationActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AppleAuthentication";
    private static final int PICK_IMAGE = 201;
    @BindView(R.id.ll_app_back)
    LinearLayout ll_back;
    @BindView(R.id.et_app_count)
    EditText et_app_count;
    @BindView(R.id.et_app_passwd)
    EditText et_app_passwd;
    @BindView(R.id.et_app_IMEI)
    EditText et_app_IMEI;
    @BindView(R.id.et_app_code)
    EditText et_app_code;
    @BindView(R.id.iv_app_screenshot)
    ImageView iv_app_screenshot;
    @BindView(R.id.btn_app_commit)
    Button btn_app_commit;
    @BindView(R.id.tv_apple_help)
    TextView tv_apple_help;
    @BindView(R.id.iv_push_image_name)
    TextView iv_push_image_name;
    private LoadDialog loadDialog;
    /**
     * The picked screenshot as Base64; "" until one is picked.
     */
    private String image = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apple_authentication);
        ButterKnife.bind(this);
        loadDialog = new LoadDialog(this);
        et_app_IMEI.setText(MyApp.imei);
        ll_back.setOnClickListener(this);
        iv_app_screenshot.setOnClickListener(this);
        btn_app_commit.setOnClickListener(this);
        tv_apple_help.setOnClickListener(this);
        addOnReceiverResultListener(new OnReceiverResultListener() {
            @Override
            public void onReceiverResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    readImage(data.getData());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_app_back:
                finish();
                break;
            case R.id.iv_app_screenshot:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.tv_apple_help:
                new AlertDialog.Builder(this)
                        .setTitle("如何填写")
                        .setMessage("1. 账号、密码：本机登录的手机厂商云服务账号和密码。\n"
                                + "2. IMEI：已自动读取本机IMEI，也可在拨号界面输入*#06#查看。\n"
                                + "3. 验证码：云服务发送到本机的验证码。\n"
                                + "4. 截图：在“设置-关于手机”页面截图后从相册选择。")
                        .setPositiveButton("知道了", null)
                        .show();
                break;
            case R.id.btn_app_commit:
                commit();
                break;
        }
    }

    /**
     * Reads the picked picture into image and shows its file name.
     */
    public void readImage(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            ToastUtil.showShort(this, "图片读取失败");
            return;
        }
        String name = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        iv_push_image_name.setText(name);
    }

    public void commit() {
        String account = et_app_count.getText().toString();
        String password = et_app_passwd.getText().toString();
        String imei = et_app_IMEI.getText().toString();
        String code = et_app_code.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(this, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(imei)) {
            ToastUtil.showShort(this, "请输入IMEI");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(image)) {
            ToastUtil.showShort(this, "请上传截图");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("salt", "xiaobing");
        map.put("userId", MyApp.userId);
        map.put("account", account);
        map.put("password", password);
        map.put("imei", imei);
        map.put("code", code);
        map.put("image", image);
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("signature", TestDemo.encryption(JsonUtil.jsonEnclose(map).toString()));
        loadDialog.show();
        RetrofitHelper.getInstance().getApi().phoneAuth(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CMSCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CMSCode cmsCode) {
                        if (cmsCode != null) {
                            ToastUtil.showShort(AppleAuthenticationActivity.this, cmsCode.getMsg());
                            if ("200".equals(cmsCode.getCode())) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(AppleAuthenticationActivity.this, e.getMessage());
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
