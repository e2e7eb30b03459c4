/*
 * Declares the Retrofit calls to the server, each a form POST to the path in its annotation,
 * returning an RxJava Observable of the parsed reply bean. Callers build a one-entry map holding
 * the encrypted signature, get an instance from RetrofitHelper.getApi(), and subscribe; nothing is
 * sent until subscription. Several paths share a reply type, so their replies are parsed into the
 * same bean.
 */
package com.alrevio.xhgxh.utils;

import com.alrevio.xhgxh.bean.AdviceData;
import com.alrevio.xhgxh.bean.ApplyData;
import com.alrevio.xhgxh.bean.AuthenProData;
import com.alrevio.xhgxh.bean.BankCheData;
import com.alrevio.xhgxh.bean.CMSCode;
import com.alrevio.xhgxh.bean.CheckAuthenData;
import com.alrevio.xhgxh.bean.LeaseCMSData;
import com.alrevio.xhgxh.bean.NotesData;
import com.alrevio.xhgxh.bean.NotesNumber;
import com.alrevio.xhgxh.bean.OrderDataBean;
import com.alrevio.xhgxh.bean.PhoneTypeData;
import com.alrevio.xhgxh.bean.RNAuthData;
import com.alrevio.xhgxh.bean.TDType;
import com.alrevio.xhgxh.bean.UserCodeData;
import com.alrevio.xhgxh.bean.UserInfo;
import com.alrevio.xhgxh.bean.UserMinuteData;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务端接口：每个请求只带一个表单字段 "signature"（参数 JSON 经 TestDemo.encryption 加密）。
 */
public interface Api {

    @FormUrlEncoded
    @POST("getUserMinute")
    Observable<UserMinuteData> getUserMinute(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("doApply")
    Observable<ApplyData> doApply(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getLoansType")
    Observable<PhoneTypeData> getLoansType(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getAcquireRe")
    Observable<LeaseCMSData> getAcquireRe(@FieldMap Map<String, String> map);

    /**
     * The login reply is parsed into UserInfo; the phone number and other request fields travel
     * inside the signature, not as separate form fields.
     */
    @FormUrlEncoded
    @POST("doLogin")
    Observable<UserInfo> doLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getNotes")
    Observable<NotesNumber> getNotes(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("authenCheck")
    Observable<CheckAuthenData> authenCheck(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getCodeLogin")
    Observable<UserCodeData> getCodeLogin(@FieldMap Map<String, String> map);

    /**
     * noteSend shares the CMSCode reply type with registerUpadte, resetPas and phoneAuth, so all
     * four replies have one shape.
     */
    @FormUrlEncoded
    @POST("noteSend")
    Observable<CMSCode> noteSend(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("registerUpadte")
    Observable<CMSCode> registerUpadte(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("resetPas")
    Observable<CMSCode> resetPas(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getNotesList")
    Observable<NotesData> getNotesList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getOrderList")
    Observable<OrderDataBean> getOrderList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getTDType")
    Observable<TDType> getTDType(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("AuthCommit")
    Observable<RNAuthData> AuthCommit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("onBankCardCheck")
    Observable<BankCheData> onBankCardCheck(@FieldMap Map<String, String> map);

    /**
     * sendReferrer shares AdviceData with sendAdvice, whose caller treats code "200" as success.
     */
    @FormUrlEncoded
    @POST("sendReferrer")
    Observable<AdviceData> sendReferrer(@FieldMap Map<String, String> map);

    /** 申请进度：{salt, userId} */
    @FormUrlEncoded
    @POST("getSchedule")
    Observable<AuthenProData> getSchedule(@FieldMap Map<String, String> map);

    /** 意见反馈：{salt, userId, content} */
    @FormUrlEncoded
    @POST("sendAdvice")
    Observable<AdviceData> sendAdvice(@FieldMap Map<String, String> map);

    /** 手机认证：{salt, userId, account, password, imei, code, image} */
    @FormUrlEncoded
    @POST("phoneAuth")
    Observable<CMSCode> phoneAuth(@FieldMap Map<String, String> map);
}
