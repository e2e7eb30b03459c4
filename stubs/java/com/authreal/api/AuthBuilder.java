package com.authreal.api;

import android.content.Context;
import android.util.Base64;

import com.authreal.component.AuthComponent;
import com.authreal.component.AuthComponentFactory;
import com.authreal.component.CompareItemSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the identity SDK's (com.authreal) session builder: ID-card OCR, verification,
 * liveness and face comparison. On a phone the SDK reads the card and the face with the camera and
 * checks them with its remote service. Here the card and the face in front of the camera are what
 * the run presents (presentCard, presentFace); the steps work on them: OCR reads the card's fields
 * and derives birthday, gender and age from the number, verification checks the number's check
 * digit and the name, liveness takes the face, comparison measures how alike two photos are.
 * start walks the added steps in order and answers each through OnResultListener; a failed step
 * ends the walk.
 */
public class AuthBuilder {

    /** The card's fields as JSON (id_number, id_name, nation, address, issuing_authority,
     *  validity_period, validity_period_expired, idcard_front_photo, idcard_back_photo and the
     *  portrait idcard_portrait, photos as Base64); null: no card before the camera. */
    private static String card;
    /** The face before the camera, a Base64 photo; null: nobody there. */
    private static String face;
    private static final Map<String, String> PORTRAITS = new HashMap<>();
    private static final Map<String, String> LIVING = new HashMap<>();

    public static void presentCard(String cardJson) {
        card = cardJson;
    }

    public static void presentFace(String photoBase64) {
        face = photoBase64;
    }

    private final String partnerOrderId;
    private final OnResultListener listener;
    private final List<AuthComponent> follows = new ArrayList<>();

    public AuthBuilder(String partnerOrderId, String pubKey, String signTime, String sign, OnResultListener listener) {
        this.partnerOrderId = partnerOrderId;
        this.listener = listener;
    }

    public AuthBuilder addFollow(AuthComponent component) {
        follows.add(component);
        return this;
    }

    public void start(Context context) {
        String session = UUID.randomUUID().toString().replace("-", "");
        JSONObject ocr = null;
        for (AuthComponent c : follows) {
            JSONObject r = new JSONObject();
            String error = null;
            try {
                r.put("session_id", session);
                r.put("partner_order_id", partnerOrderId);
                switch (c.getStep()) {
                    case AuthComponent.OCR:
                        if (card == null) {
                            error = "未识别到身份证";
                            break;
                        }
                        JSONObject fields = new JSONObject(card);
                        for (java.util.Iterator<String> it = fields.keys(); it.hasNext(); ) {
                            String k = it.next();
                            r.put(k, fields.get(k));
                        }
                        String number = fields.optString("id_number");
                        if (number.length() == 18) {
                            int year = Integer.parseInt(number.substring(6, 10));
                            int month = Integer.parseInt(number.substring(10, 12));
                            int day = Integer.parseInt(number.substring(12, 14));
                            r.put("birthday", year + "." + number.substring(10, 12) + "." + number.substring(12, 14));
                            r.put("gender", (number.charAt(16) - '0') % 2 == 1 ? "男" : "女");
                            Calendar now = Calendar.getInstance();
                            int age = now.get(Calendar.YEAR) - year;
                            if (now.get(Calendar.MONTH) + 1 < month
                                    || (now.get(Calendar.MONTH) + 1 == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                                age--;
                            }
                            r.put("age", String.valueOf(age));
                        }
                        PORTRAITS.put(session, fields.optString("idcard_portrait", null));
                        ocr = r;
                        break;
                    case AuthComponent.VERIFY:
                        if (ocr == null) {
                            error = "请先识别身份证";
                        } else if (!validNumber(ocr.optString("id_number")) || ocr.optString("id_name").isEmpty()) {
                            error = "身份证号码与姓名不符";
                        } else {
                            r.put("id_number", ocr.getString("id_number"));
                            r.put("id_name", ocr.getString("id_name"));
                        }
                        break;
                    case AuthComponent.LIVING:
                        if (face == null) {
                            error = "未检测到人脸";
                            break;
                        }
                        LIVING.put(session, face);
                        r.put("living_photo", face);
                        break;
                    case AuthComponent.COMPARE:
                        AuthComponentFactory.CompareComponent cc = (AuthComponentFactory.CompareComponent) c;
                        String a = photo(cc.itemA, session);
                        String b = photo(cc.itemB, session);
                        if (a == null || b == null) {
                            error = "比对照片缺失";
                            break;
                        }
                        r.put("similarity", String.valueOf(Math.round(similarity(a, b) * 100) / 100.0));
                        break;
                }
                r.put("success", error == null ? "true" : "false");
                if (error != null) {
                    r.put("message", error);
                    r.put("errorcode", String.valueOf(900000 + c.getStep()));
                }
            } catch (JSONException e) {
                error = e.getMessage();
            }
            listener.onResult(c.getStep(), r.toString());
            if (error != null) {
                return;
            }
        }
    }

    /** The photo an item names; a portrait from an earlier session is carried into this one. */
    private static String photo(CompareItemSession item, String session) {
        if (item == null) {
            return null;
        }
        String from = item.sessionId == null ? session : item.sessionId;
        if (item.type == CompareItemSession.SessionType.PHOTO_LIVING) {
            return LIVING.get(from);
        }
        String portrait = PORTRAITS.get(from);
        if (portrait != null) {
            PORTRAITS.put(session, portrait);
        }
        return portrait;
    }

    /** Share of equal bytes of the two decoded photos, over the longer one. */
    private static double similarity(String a, String b) {
        byte[] x = Base64.decode(a, Base64.DEFAULT);
        byte[] y = Base64.decode(b, Base64.DEFAULT);
        int longer = Math.max(x.length, y.length);
        if (longer == 0) {
            return 0;
        }
        int same = 0;
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            if (x[i] == y[i]) {
                same++;
            }
        }
        return (double) same / longer;
    }

    /** 18 characters, 17 digits and the check character of the national ID number. */
    private static boolean validNumber(String n) {
        if (!n.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (n.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == n.charAt(17);
    }
}
