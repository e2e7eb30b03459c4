package cn.fraudmetrix.octopus.aspirit.main;

import android.content.Context;
import android.text.TextUtils;

import cn.fraudmetrix.octopus.aspirit.bean.OctopusParam;

import java.util.UUID;

/**
 * Stand-in for the Taobao/JD authorisation SDK (cn.fraudmetrix.octopus): on a phone it shows the
 * channel's login page, styled by the setters, and starts a data task at the partner's service.
 * Here getChannel checks what a task needs (an initialised partner, a channel, the person's ID
 * number, mobile and name) and answers with a new task id, or with the error code of what is
 * missing.
 */
public class OctopusManager {
    public static final int ERROR_NOT_INIT = 1;
    public static final int ERROR_PARAM = 2;

    private static final OctopusManager INSTANCE = new OctopusManager();

    private String partnerCode;
    private String partnerKey;
    private int navImgResId, primaryColorResId, titleColorResId, titleSize, statusBarBg;
    private boolean showWarnDialog;

    public static OctopusManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String partnerCode, String partnerKey) {
        this.partnerCode = partnerCode;
        this.partnerKey = partnerKey;
    }

    public void setNavImgResId(int resId) {
        navImgResId = resId;
    }

    public void setPrimaryColorResId(int resId) {
        primaryColorResId = resId;
    }

    public void setTitleColorResId(int resId) {
        titleColorResId = resId;
    }

    public void setTitleSize(int size) {
        titleSize = size;
    }

    public void setShowWarnDialog(boolean show) {
        showWarnDialog = show;
    }

    public void setStatusBarBg(int resId) {
        statusBarBg = resId;
    }

    public void getChannel(Context context, String channelCode, OctopusParam param, OctopusTaskCallBack callBack) {
        if (TextUtils.isEmpty(partnerCode) || TextUtils.isEmpty(partnerKey)) {
            callBack.onCallBack(ERROR_NOT_INIT, null);
        } else if (TextUtils.isEmpty(channelCode) || param == null || TextUtils.isEmpty(param.identityCode)
                || TextUtils.isEmpty(param.mobile) || TextUtils.isEmpty(param.realName)) {
            callBack.onCallBack(ERROR_PARAM, null);
        } else {
            callBack.onCallBack(0, channelCode + "-" + UUID.randomUUID().toString().replace("-", ""));
        }
    }
}
