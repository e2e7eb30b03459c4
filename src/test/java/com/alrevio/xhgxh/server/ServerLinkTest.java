package com.alrevio.xhgxh.server;

import com.alrevio.xhgxh.AppTestBase;
import com.alrevio.xhgxh.bean.AuthenProData;
import com.alrevio.xhgxh.bean.CheckAuthenData;
import com.alrevio.xhgxh.bean.NotesData;
import com.alrevio.xhgxh.bean.OrderDataBean;
import com.alrevio.xhgxh.bean.PhoneTypeData;
import com.alrevio.xhgxh.bean.UserCodeData;
import com.alrevio.xhgxh.bean.UserInfo;
import com.alrevio.xhgxh.bean.UserMinuteData;
import com.alrevio.xhgxh.stub.BackendStub;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each call goes through the app's RetrofitHelper and Api to the backend stand-in, with the
 * request built as the screens build it: JsonUtil.jsonEnclose, TestDemo.encryption, "signature".
 * Robolectric supplies the android.util.Base64 and org.json that those use.
 */
public class ServerLinkTest extends AppTestBase {
    private static final String MOBILE = "13800000000";

    private String sms(String mobile, String type) {
        assertEquals("200", api().noteSend(req("cellPhone", mobile, "salt", "xiaobing", "type", type)).blockingFirst().getCode());
        return BackendStub.lastCode(mobile);
    }

    @Test
    public void registerLoginAndPasswords() {
        assertEquals("2000", api().noteSend(req("cellPhone", "1380000000", "salt", "xiaobing", "type", "0")).blockingFirst().getCode());
        assertEquals("0", api().noteSend(req("cellPhone", MOBILE, "salt", "xiaobing", "type", "6")).blockingFirst().getCode());
        String code = sms(MOBILE, "0");
        assertEquals("2000", api().registerUpadte(req("salt", "xiaobing", "type", "0", "cellPhone", MOBILE,
                "verificationCode", code + "1", "passwords", "pw1")).blockingFirst().getCode());
        assertEquals("200", api().registerUpadte(req("salt", "xiaobing", "type", "0", "cellPhone", MOBILE,
                "verificationCode", code, "passwords", "pw1", "matchingType", "robolectric")).blockingFirst().getCode());
        assertEquals("2000", api().registerUpadte(req("salt", "xiaobing", "type", "0", "cellPhone", MOBILE,
                "verificationCode", code, "passwords", "pw1")).blockingFirst().getCode());
        assertEquals("2000", api().noteSend(req("cellPhone", MOBILE, "salt", "xiaobing", "type", "0")).blockingFirst().getCode());

        // forgotten password: the type-1 code works once
        code = sms(MOBILE, "1");
        assertEquals("200", api().registerUpadte(req("salt", "xiaobing", "type", "1", "cellPhone", MOBILE,
                "verificationCode", code, "passwords", "pw2")).blockingFirst().getCode());
        assertEquals("2000", api().registerUpadte(req("salt", "xiaobing", "type", "1", "cellPhone", MOBILE,
                "verificationCode", code, "passwords", "pw3")).blockingFirst().getCode());

        // login by code, under "ballBearing"
        code = sms(MOBILE, "6");
        assertEquals("2000", api().getCodeLogin(req("salt", "xiaobing", "ballBearing", code + "0",
                "cellPhone", MOBILE)).blockingFirst().getCode());
        UserCodeData login = api().getCodeLogin(req("salt", "xiaobing", "ballBearing", code, "cellPhone", MOBILE,
                "city", "深圳")).blockingFirst();
        assertEquals("200", login.getCode());
        String userId = login.getData().getUserId();
        assertEquals(MOBILE, login.getData().getUsernmae());
        assertEquals("0", api().getCodeLogin(req("salt", "xiaobing", "ballBearing", code, "cellPhone", "13900000000"))
                .blockingFirst().getCode());

        // doLogin by number
        UserInfo info = api().doLogin(req("salt", "xiaobing", "cellPhone", MOBILE)).blockingFirst();
        assertEquals(userId, info.getData().getUserVo().getUserId());
        assertEquals("0", info.getData().getShowCondition());
        assertEquals("0", api().doLogin(req("salt", "xiaobing", "cellPhone", "13900000000")).blockingFirst().getCode());

        // change of password: the old one must match (pw2 from the forgotten-password step)
        assertEquals("2000", api().resetPas(req("salt", "xiaobing", "userId", userId, "wornPasswords", "pw1",
                "newPasswords", "pw4")).blockingFirst().getCode());
        assertEquals("200", api().resetPas(req("salt", "xiaobing", "userId", userId, "wornPasswords", "pw2",
                "newPasswords", "pw4")).blockingFirst().getCode());
        assertEquals("200", api().resetPas(req("salt", "xiaobing", "userId", userId, "wornPasswords", "pw4",
                "newPasswords", "pw5")).blockingFirst().getCode());
    }

    @Test
    public void authenticationEligibilityApplicationAndReferrer() {
        String userId = BackendStub.addUser(MOBILE, "pw");
        UserMinuteData minute = api().getUserMinute(req("salt", "xiaobing", "usernmae", MOBILE, "city", "深圳", "userId", userId)).blockingFirst();
        assertEquals("0", minute.getData().getShowCondition());
        assertEquals("2", minute.getData().getRecommend());
        assertEquals(userId, minute.getData().getTheDictionaryComputersAndVo().getUserId());
        assertEquals("0", api().getUserMinute(req("salt", "xiaobing", "usernmae", MOBILE, "userId", "999")).blockingFirst().getCode());
        assertEquals("0", api().authenCheck(req("salt", "xiaobing", "userId", userId)).blockingFirst().getData().getWhetherApplyForLoans());
        assertEquals("2000", api().doApply(req("salt", "xiaobing", "userId", userId, "typePrice", "2800")).blockingFirst().getCode());

        // phone, real name and bank card: each refuses what is missing, then turns done
        assertEquals("2000", api().phoneAuth(req("salt", "xiaobing", "userId", userId, "account", "a@b.c", "password", "p",
                "imei", "", "code", "1234", "image", "shot.png")).blockingFirst().getCode());
        assertEquals("200", api().phoneAuth(req("salt", "xiaobing", "userId", userId, "account", "a@b.c", "password", "p",
                "imei", "860000000000000", "code", "1234", "image", "shot.png")).blockingFirst().getCode());
        Map<String, String> data = new HashMap<>();
        data.put("id_number", "440300199001011234");
        data.put("similarity", "0.95");
        assertEquals("2000", api().AuthCommit(req("salt", "xiaobing", "userId", userId, "name", "张三",
                "exigencyPersonName", "", "data", data)).blockingFirst().getCode());
        assertEquals("200", api().AuthCommit(req("salt", "xiaobing", "userId", userId, "name", "张三", "exigencyPersonName", "李四",
                "exigencyPersonRelation", "父子", "exigencyPersonCellPhone", "13700000000", "data", data)).blockingFirst().getCode());
        String code = sms("13600000000", "2");
        assertEquals("2000", api().onBankCardCheck(req("salt", "xiaobing", "userId", userId, "username", "张三",
                "bankCardAccount", "6222020000000000", "whatIsSubordinate", "工商银行", "reservedCellPhoneNumber", "13600000000",
                "verificationCode", code + "0")).blockingFirst().getCode());
        assertEquals("200", api().onBankCardCheck(req("salt", "xiaobing", "userId", userId, "username", "张三",
                "bankCardAccount", "6222020000000000", "whatIsSubordinate", "工商银行", "reservedCellPhoneNumber", "13600000000",
                "verificationCode", code)).blockingFirst().getCode());
        CheckAuthenData check = api().authenCheck(req("salt", "SALT_PLACEHOLDER", "userId", userId)).blockingFirst();
        assertEquals("2", check.getData().getCellphoneAttestation());
        assertEquals("2", check.getData().getRealNameAuthentication());
        assertEquals("2", check.getData().getBankCardAttestation());
        assertEquals("1", check.getData().getWhetherApplyForLoans());
        assertEquals("0", api().getUserMinute(req("salt", "xiaobing", "userId", userId)).blockingFirst().getData().getRecommend());

        // the application: stage, price, order and progress follow it; a second one is refused
        assertEquals("200", api().doApply(req("salt", "xiaobing", "userId", userId, "typePrice", "2800",
                "username", MOBILE)).blockingFirst().getCode());
        assertEquals("2000", api().doApply(req("salt", "xiaobing", "userId", userId, "typePrice", "2800")).blockingFirst().getCode());
        minute = api().getUserMinute(req("salt", "xiaobing", "userId", userId)).blockingFirst();
        assertEquals("1", minute.getData().getShowCondition());
        assertEquals("2800", minute.getData().getTheDictionaryComputersAndVo().getTypePrice());
        OrderDataBean orders = api().getOrderList(req("salt", "SALT_PLACEHOLDER", "userId", userId, "currentPage", "0")).blockingFirst();
        assertEquals(1, orders.getData().size());
        assertEquals("2800", orders.getData().get(0).getTypePrice());
        BackendStub.advanceSchedule(userId);
        AuthenProData progress = api().getSchedule(req("salt", "xiaobing", "userId", userId)).blockingFirst();
        assertEquals("1", progress.getData().get(1).getStatus());
        assertEquals("0", progress.getData().get(2).getStatus());

        // referrer: 11 digits, not the user's own number, once
        assertEquals("2000", api().sendReferrer(req("salt", "SALT_PLACEHOLDER", "referrerNumber", MOBILE,
                "byReferrerNumber", MOBILE)).blockingFirst().getCode());
        assertEquals("2000", api().sendReferrer(req("salt", "SALT_PLACEHOLDER", "referrerNumber", MOBILE,
                "byReferrerNumber", "1390000000")).blockingFirst().getCode());
        assertEquals("200", api().sendReferrer(req("salt", "SALT_PLACEHOLDER", "referrerNumber", MOBILE,
                "byReferrerNumber", "13900000000")).blockingFirst().getCode());
        assertEquals("2000", api().sendReferrer(req("salt", "SALT_PLACEHOLDER", "referrerNumber", MOBILE,
                "byReferrerNumber", "13900000001")).blockingFirst().getCode());
        assertEquals("1", api().getUserMinute(req("salt", "xiaobing", "userId", userId)).blockingFirst().getData().getRecommend());
    }

    @Test
    public void pricesNoticesAndNotePages() {
        PhoneTypeData prices = api().getLoansType(req("salt", "xiaobing", "type", "1")).blockingFirst();
        boolean host = false;
        for (PhoneTypeData.DataBean d : prices.getData()) host |= "robolectric".equals(d.getCellphoneName());
        assertTrue(host);
        int notices = api().getAcquireRe(req("salt", "xiaobing")).blockingFirst().getData().size();

        String userId = BackendStub.addUser(MOBILE, "pw");   // registration writes the first note
        for (int i = 1; i <= 11; i++) BackendStub.addNote(userId, "note " + i);
        assertEquals("12", api().getNotes(req("salt", "xiaobing", "userId", userId, "cellphoneMask", "")).blockingFirst()
                .getData().getInformationCount());
        NotesData page0 = api().getNotesList(req("salt", "SALT_PLACEHOLDER", "userId", userId, "currentPage", "0")).blockingFirst();
        assertEquals(10, page0.getData().size());
        assertEquals("note 11", page0.getData().get(9).getPushDetails());
        assertEquals("2", api().getNotes(req("salt", "SALT_PLACEHOLDER", "userId", userId, "cellphoneMask", "")).blockingFirst()
                .getData().getInformationCount());
        assertEquals(2, api().getNotesList(req("salt", "SALT_PLACEHOLDER", "userId", userId, "currentPage", "1")).blockingFirst().getData().size());
        assertEquals(0, api().getNotesList(req("salt", "SALT_PLACEHOLDER", "userId", userId, "currentPage", "2")).blockingFirst().getData().size());
        assertEquals("0", api().getNotes(req("salt", "xiaobing", "userId", userId, "cellphoneMask", "")).blockingFirst()
                .getData().getInformationCount());
        assertEquals("0", api().getNotes(req("salt", "xiaobing", "userId", "", "cellphoneMask", "")).blockingFirst().getCode());

        // an application adds a rolling notice
        eligible(userId);
        assertEquals("200", api().doApply(req("salt", "xiaobing", "userId", userId, "typePrice", "2500")).blockingFirst().getCode());
        assertEquals(notices + 1, api().getAcquireRe(req("salt", "xiaobing")).blockingFirst().getData().size());
    }

    @Test
    public void reportedStepsAndFeedbackAreStored() {
        assertEquals("200", api().getTDType(req("salt", "xiaobing", "type", "4")).blockingFirst().getCode());
        assertEquals("[4]", BackendStub.tdTypes().toString());
        String userId = BackendStub.addUser(MOBILE, "pw");
        assertEquals("2000", api().sendAdvice(req("salt", "xiaobing", "userId", userId, "content", " ")).blockingFirst().getCode());
        assertEquals("200", api().sendAdvice(req("salt", "xiaobing", "userId", userId, "content", "很好用")).blockingFirst().getCode());
        assertEquals("很好用", BackendStub.advice().get(0).get("content"));
    }
}
