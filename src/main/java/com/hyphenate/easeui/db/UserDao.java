package com.hyphenate.easeui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance. Every method is synchronized on it, so database calls run one at a time.
 */
public class UserDao {
    private UserDbOpenHelper helper;
    private static UserDao dao;

    private UserDao(Context context) {
        if (helper == null) {
            helper = new UserDbOpenHelper(context);
        }
    }

    /**
     * Only the first caller's context builds the helper; contexts passed later are ignored.
     */
    public synchronized static UserDao getInstance(Context context) {
        if (dao == null) {
            return dao = new UserDao(context);

        }
        return dao;
    }

    public synchronized void insertUser(EaseUser easeUser) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("icon", easeUser.getAvatar());
        values.put("username", easeUser.getUsername());
        values.put("nickName", easeUser.getNickname());
        // Upsert keyed on username. The log shows the row count for an update, or the new row id
        // for an insert (-1 if the insert failed).
        if (isExist(easeUser.getUsername())) {
            Log.e("message", db.update("user", values, "username=?", new String[]{easeUser.getUsername()}) + "update");
        } else {
            Log.e("message", db.insert("user", null, values) + "insert");
        }

    }

    /**
     * Errors are printed and swallowed, so callers can't tell whether the table was cleared.
     */
    public synchronized void deleteAll() {


        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete("user", null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public synchronized boolean isExist(String username) {
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "username=?";

        Cursor cursor = db.query("user", null, sql, new String[]{username}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Returns null when no row matches. The returned username is the argument, not the stored
     * column.
     */
    public synchronized EaseUser getUser(String userName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "username=?";
        Cursor cursor = db.query("user", null, sql, new String[]{userName}, null, null, null, null);
        EaseUser easeUser = null;
        int icon = cursor.getColumnIndex("icon");
        int username = cursor.getColumnIndex("username");
        int nickName = cursor.getColumnIndex("nickName");

        if (cursor != null) {
            if (cursor.moveToNext()) {
                easeUser = new EaseUser(userName);
                easeUser.setNickname(cursor.getString(nickName));
                easeUser.setAvatar(cursor.getString(icon));
                Log.e("message", cursor.getString(nickName) + ",," + cursor.getString(icon));
            }
            cursor.close();
        }
        return easeUser;
    }

    /**
     * Returns an empty list when the table has no rows.
     */
    public synchronized List<EaseUser> getUserForContacts() {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<EaseUser> easeUsers = new ArrayList<>();
        Cursor cursor = db.query("user", null, null, null, null, null, null, null);
        int icon = cursor.getColumnIndex("icon");
        int username = cursor.getColumnIndex("username");
        int nickName = cursor.getColumnIndex("nickName");

        while (cursor != null && cursor.moveToNext()) {

            // The "" prefix turns a null username column into the text "null" rather than passing
            // null.
            EaseUser easeUser = new EaseUser("" + cursor.getString(username));
            easeUser.setNickname(cursor.getString(nickName));
            easeUser.setAvatar(cursor.getString(icon));
            easeUsers.add(easeUser);
        }

        cursor.close();
        return easeUsers;
    }

    /**
     * Rows are matched by username only. If none match, nothing changes and nothing is inserted.
     */
    public synchronized void updateUserPicAndNickname(String userName, String userPic, String nickName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "username=? ";
        ContentValues values = new ContentValues();
        values.put("nickName", nickName);
        values.put("icon", userPic);
        db.update("user", values, sql, new String[]{userName});
    }
}
