/*
 * Receives push-service callbacks, stores the client id and reacts to transmitted JSON payloads.
 * The pid, online state, command results and every incoming intent's extras are only written to
 * the log. onReceiveClientId keeps a non-empty id in a field, and saveUser then writes it to the
 * "userInfo" preferences and to MyApp.clientId. onReceiveMessageData turns the payload bytes into
 * a string, reads its "wid" field, and starts MainActivity in a new task only when that field is
 * present but empty. showClickActionNotify builds a tappable notification from a title, text and
 * intent.
 */
package com.alrevio.xhgxh.sevice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoIntentService extends GTIntentService  {

    public  DemoIntentService(){
        Log.i(TAG, "DemoIntentService: ppp");
    }
    private static final String TAG = "DemoIntentService";
    /**
     * Reassigned on every saveUser call; no other method reads it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Last id passed to onReceiveClientId; saveUser reads this field, so it must be set before
     * saveUser runs.
     */
    private String clientId;
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("message",""+pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

        String messageId = gtTransmitMessage.getMessageId();
        String taskId = gtTransmitMessage.getTaskId();
        String payloadId = gtTransmitMessage.getPayloadId();
        byte[] payload = gtTransmitMessage.getPayload();
        Log.e("message", "messageId=" + messageId);
        Log.e("message", "taskId=" + taskId);
        Log.e("message", "payloadId=" + payloadId);
        Log.e("message", "payload=" + payload);
        // A null payload means there is no body, so nothing is parsed and nothing is launched.
        if (payload != null){
            // Decodes the bytes with the platform default charset.
            String msg = new String(payload);
            Log.e("message", msg + "");
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // getString throws JSONException when "wid" is absent, and the catch below handles
                // that. So only a present, empty value opens the screen: {"wid":""} starts
                // MainActivity, while {"wid":"7"} and {} do nothing.
                String wid = jsonObject.getString("wid");
                if (TextUtils.isEmpty(wid)){
                    Intent intent =new Intent(context,MainActivity.class);
                    // This runs in a service rather than an activity, so the new activity needs
                    // its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void showClickActionNotify(Context context, String channelTitle, String content, Intent intent){
        // Fixed request code 22 with FLAG_UPDATE_CURRENT means each call reuses the same pending
        // intent and replaces its extras with the latest intent's.
        android.app.PendingIntent pendingIntent = android.app.PendingIntent.getActivity(context,22,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.icon_1)
                .setContentTitle(channelTitle)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.build();
        // Turns on the default sound, vibration and lights for this notification.
        notification.defaults = notification.DEFAULT_ALL;
        // Fixed tag "tag" and id 1 make each call replace the previous notification instead of
        // adding another.
        notificationManager.notify("tag",1,notification);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        this.clientId = clientId;
        // A null or empty id skips saving, so a previously stored id is not overwritten.
        if(!TextUtils.isEmpty(this.clientId)){
            saveUser();
        }
        Log.i(TAG, "onReceiveClientId: "+this.clientId);


        LogUtil.e("clientID="+clientId);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("message",""+online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.e("message",""+gtCmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    private void saveUser() {
        sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        Log.i(TAG, "saveUser: clientId"+clientId);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("clientId",clientId);
        // commit writes synchronously, so the stored value is on disk before the static field
        // below is updated.
        edit.commit();
        MyApp.clientId = clientId;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The base class handles the intent first; the loop below only logs each extra as key and
        // value.
        super.onHandleIntent(intent);
        Bundle bundle = intent.getExtras();
        // getExtras returns null for an intent with no extras, which would make keySet throw.
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Log.e("message","key:"+key+",value:"+bundle.get(key));
            }
        }
    }
}
