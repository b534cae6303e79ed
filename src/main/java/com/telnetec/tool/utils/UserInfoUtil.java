/*
 * Caches the signed-in user's session data and a set of UI and playback flags in static fields,
 * and persists each value to a SharedPreferences file of the application instance, grouped by file
 * names such as "login", "guide" and "paste". Each setter updates its static field and then writes
 * synchronously with commit(), so every save blocks the calling thread on disk I/O. String setters
 * treat CLEAR_FLAG as an order to wipe their whole file instead of storing it. String getters, and
 * getMsgCount, read disk only while their cached field is empty or zero; the remaining getters
 * reread the file on every call and refresh the field. logout resets the login state by calling
 * the setters in a fixed order.
 */
package com.telnetec.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.constans.DomainUrl;

public class UserInfoUtil {


    /**
     * Sentinel that isNeedClear compares with equals; passing exactly this string to a string
     * setter wipes that setter's whole preference file. Because the field is public and not final,
     * any code that reassigns it changes which input triggers a wipe.
     */
    public static String CLEAR_FLAG = "LoginUtil";
    /**
     * In-memory copies of the "login" values; an empty string means "not loaded yet", so the
     * matching getter falls through to disk.
     */
    private static String authorization = "";
    private static String refreshToken = "";
    private static String userId = "";
    private static String phone = "";
    private static String realName = "";
    private static String nickName = "";
    private static String sex = "";
    private static String roleId = "";
    private static String headImg = "";
    /**
     * These strings are the keys inside the preference files; renaming one leaves values already
     * stored under the old key unreadable.
     */
    public static String KEY_AUTHORIZATION = "authorization";
    public static String KEY_REFRESH_TOEKN = "refresh_token";
    public static String KEY_USER_ID = "id";
    public static String KEY_PHONE = "phone";
    public static String KEY_NAME = "name";
    public static String KEY_NICKNAME = "nickName";
    public static String KEY_SEX = "sex";
    public static String KEY_ROLEID = "roleId";
    public static String KEY_ROLENAME = "roleName";
    public static String KEY_ICON = "icon";
    public static String KEY_MSG_COUNT = "msg";
    public static String KEY_AUDIO_SPEED = "speed";
    public static String KEY_4G_PLAY = "4g";
    private static String KEY_LASTFLOATPOSY = "lastFloatPosY";
    private static String KEY_NEW_GUY_LESSON = "newGuyLesson";
    private static String KEY_STATUSBARHEIGHT = "statusBarHeight";
    private static String KEY_MUSIC_MEDIAID = "musicMediaId";
    private static String KEY_HAS_CLICK_UPDATE = "hasClickUpdate";
    public static String KEY_ISSHOWPRIVATYGUIDE = "isShowPrivatyGuide";
    private static String KEY_SHOW_HOME_GUIDE = "isShowHomeGuide";
    private static String KEY_SHOW_HOME_GUIDE_ALL = "isShowHomeGuideAll";
    private static String KEY_SHOW_REPORT_GUIDE = "isShowReportGuide";
    private static String KEY_SHOW_AUDIO_LESSON_GUIDE = "isShowAudioLessonlGuide";
    private static String KEY_SHOW_VIDEO_LESSON_GUIDE = "isShowVideoLessonlGuide";
    private static String KEY_IS_LEAVE_APP = "isLeaveApp";
    private static String KEY_IS_OPEN_PASTEDIALOG = "isOpenPasteDialog";
    private static String KEY_IS_CURRENT_PLAY = "isCurrentPlay";
    private static String KEY_TAB_HEIGHT = "tabHeight";
    /**
     * Caches for values kept in their own single-purpose files; the height is stored as a string
     * rather than a number.
     */
    private static String statusBarHeight = "";
    /**
     * Mirrors the last value saved or read; getLastFloatPosY always rereads disk, so this field is
     * never consulted on its own.
     */
    private static int lastFloatPosY ;
    private static String newGuyLesson = "";
    private static String musicMediaId = "";
    private static boolean  hasClickUpdate ;
    private static boolean isShowPrivatyGuide;
    private static boolean isShowHomeGuide;
    private static boolean isShowHomeGuideAll;
    private static boolean isShowReportGuide;
    private static boolean isShowAudioLessontGuide;
    private static boolean isShowVideoLessontGuide;
    private static boolean isLeaveApp;
    private static boolean isOpenPasteDialog;
    private static boolean isCurrentPlay;
    /**
     * Zero doubles as "not loaded", which getMsgCount relies on to decide when to read disk.
     */
    private static int msgCount;
    /**
     * Starts at 1, the same value getAudioSpeed returns when nothing is stored and the value
     * logout writes back.
     */
    private static float audioSpedd= 1;
    private static boolean is4gPlay;
    private static int tabHeight;

    /**
     * The argument is unboxed into a primitive field, so a null Boolean throws
     * NullPointerException before anything is written.
     */
    public static void saveClickUpdate(Boolean click) {
        hasClickUpdate = click;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("update", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_HAS_CLICK_UPDATE, hasClickUpdate);
        mEdit1.commit();
    }

    /**
     * Reads the "update" file on every call and returns false when the key has never been saved.
     */
    public static Boolean getClickUpdate() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("update", Context.MODE_MULTI_PROCESS);
        hasClickUpdate = sp.getBoolean(KEY_HAS_CLICK_UPDATE,false);
        return hasClickUpdate;
    }

    /**
     * Uses its own "musicMediaId" file, so CLEAR_FLAG here removes only the media id. An empty
     * string is stored as an ordinary value rather than wiping the file.
     */
    public static void saveMusicMediaId(String mediaId) {
        musicMediaId = mediaId;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("musicMediaId", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(musicMediaId)) {
            musicMediaId = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_MUSIC_MEDIAID, musicMediaId);
            mEdit1.commit();
        }
    }

    /**
     * A non-empty cached id is returned without touching disk, so a value written later by another
     * process is not seen. While the cache is empty, each call reads the file again.
     */
    public static String getMusicMediaId() {
        if (TextUtils.isEmpty(musicMediaId)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("musicMediaId", Context.MODE_MULTI_PROCESS);
            musicMediaId = sp.getString(KEY_MUSIC_MEDIAID, "");
        }
        return musicMediaId;
    }

    /**
     * Unlike the string setters, there is no clear sentinel here; storing 0 is the only reset.
     */
    public static void saveLastFloatPosY(int posY) {
        lastFloatPosY = posY;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("lastFloatPosY", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putInt(KEY_LASTFLOATPOSY, lastFloatPosY);
        mEdit1.commit();
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static int getLastFloatPosY() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("lastFloatPosY", Context.MODE_MULTI_PROCESS);
        lastFloatPosY = sp.getInt(KEY_LASTFLOATPOSY,0);
        return lastFloatPosY;
    }

    /**
     * CLEAR_FLAG wipes only the "statusBarHeight" file. logout never calls this, so the saved
     * height survives a logout.
     */
    public static void saveStatusBarHeight(String height) {
        statusBarHeight = height;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("statusBarHeight", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(statusBarHeight)) {
            statusBarHeight = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_STATUSBARHEIGHT, statusBarHeight);
            mEdit1.commit();
        }
    }
    /**
     * Lazy load: the file is read only while the cached string is empty, and "" comes back when
     * nothing was stored.
     */
    public static String getStatusBarHeight() {
        if (TextUtils.isEmpty(statusBarHeight)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("statusBarHeight", Context.MODE_MULTI_PROCESS);
            statusBarHeight = sp.getString(KEY_STATUSBARHEIGHT, "");
        }
        return statusBarHeight;
    }
    
    /**
     * Kept in the "lesson" file, which logout leaves untouched.
     */
    public static void saveNewGuyLesson(String lesson) {
        newGuyLesson = lesson;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("lesson", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(newGuyLesson)) {
            newGuyLesson = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_NEW_GUY_LESSON, newGuyLesson);
            mEdit1.commit();
        }
    }
    public static String getNewGuyLesson() {
        if (TextUtils.isEmpty(newGuyLesson)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("lesson", Context.MODE_MULTI_PROCESS);
            newGuyLesson = sp.getString(KEY_NEW_GUY_LESSON, "");
        }
        return newGuyLesson;
    }



    /**
     * Shares the "login" file with the refresh token, user id, phone, names, sex, role, head
     * image, message count, audio speed, tab height and 4G flag. Saving CLEAR_FLAG here therefore
     * erases all of them on disk, while their static caches keep the old values until their own
     * setters run. A null token reaches putString, which Android treats as removing the key; the
     * null cache then counts as empty, and the next read reloads "".
     */
    public static void saveAuthorization(String authorizationToken) {
        authorization = authorizationToken;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(authorization)) {
            authorization = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_AUTHORIZATION, authorization);
            mEdit1.commit();
        }
    }


    /**
     * Returns the stored token as saved, prefix included. Once the cache is non-empty it is never
     * reread, so a token rewritten by another process is not picked up.
     */
    public static String getAuthorization() {
        if (TextUtils.isEmpty(authorization)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            authorization = sp.getString(KEY_AUTHORIZATION, "");
        }
        return authorization;
    }

    /**
     * Returns the token with a leading "Bearer" removed and trimmed, e.g. "Bearer abc123" becomes
     * "abc123". The cached field and the copy stored on disk keep the prefix.
     */
    public static String getAuthorizationNoBear() {
        // Same lazy load as getAuthorization, so both methods share one cached field and agree on
        // the token.
        if (TextUtils.isEmpty(authorization)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            authorization = sp.getString(KEY_AUTHORIZATION, "");
        }
        String token = authorization;
        // The check is case-sensitive and needs no space after the prefix: "bearer abc" is
        // returned unchanged, while "BearerX" becomes "X". replaceFirst takes a regex, but
        // "Bearer" has no special characters, so it matches literally.
        if (token.startsWith("Bearer")) {
            token = token.replaceFirst("Bearer", "");
            if (token != null) {
                token = token.trim();
            }
        }
        return token;
    }

    /**
     * CLEAR_FLAG here wipes the entire "login" file, including the stored authorization. However,
     * the cached authorization keeps serving the old token until saveAuthorization is also called.
     */
    public static void saveRefreshToken(String refreshToke) {
        refreshToken = refreshToke;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(refreshToken)) {
            refreshToken = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_REFRESH_TOEKN, refreshToken);
            mEdit1.commit();
        }
    }


    /**
     * Returns "" when no refresh token is stored.
     */
    public static String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            refreshToken = sp.getString(KEY_REFRESH_TOEKN, "");
        }
        return refreshToken;
    }

    /**
     * Stored under KEY_USER_ID, whose value is the literal key "id". The same save-or-wipe rule as
     * the other login strings applies.
     */
    public static void saveUserID(String userID) {
        userId = userID;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(userId)) {
            userId = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_USER_ID, userId);
            mEdit1.commit();
        }
    }

    /**
     * Once an id is cached, the file is not read again for the life of the process.
     */
    public static String getUserID() {
        if (TextUtils.isEmpty(userId)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            userId = sp.getString(KEY_USER_ID, "");
        }

        return userId;
    }

    /**
     * A CLEAR_FLAG phone also removes every other login value from disk, not just the phone.
     */
    public static void savePhone(String phoneStr) {
        phone = phoneStr;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(phone)) {
            phone = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_PHONE, phone);
            mEdit1.commit();
        }
    }

    /**
     * Lazy load like the other login getters; "" when absent.
     */
    public static String getPhone() {
        if (TextUtils.isEmpty(phone)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            phone = sp.getString(KEY_PHONE, "");
        }
        return phone;
    }

    /**
     * Stored under KEY_NAME ("name"), not under a key containing "real".
     */
    public static void saveRealName(String realNameStr) {
        realName = realNameStr;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(realName)) {
            realName = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_NAME, realName);
            mEdit1.commit();
        }
    }

    /**
     * Reads KEY_NAME only when the cache is empty.
     */
    public static String getRealName() {
        if (TextUtils.isEmpty(realName)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            realName = sp.getString(KEY_NAME, "");
        }
        return realName;
    }

    /**
     * Same pattern as saveRealName, but under KEY_NICKNAME.
     */
    public static void saveNickName(String nickNameStr) {
        nickName = nickNameStr;
        SharedPreferences  sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(nickName)) {
            nickName = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_NICKNAME, nickName);
            mEdit1.commit();
        }
    }

    /**
     * Returns the cached nickname without checking disk once it is non-empty.
     */
    public static String getNickName() {
        if (TextUtils.isEmpty(nickName)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            nickName = sp.getString(KEY_NICKNAME, "");
        }
        return nickName;
    }

    /**
     * Stored as free text; no values are validated here.
     */
    public static void saveSex(String sexStr) {
        sex = sexStr;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(sex)) {
            sex = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_SEX, sex);
            mEdit1.commit();
        }
    }

    public static String getSex() {
        if (TextUtils.isEmpty(sex)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            sex = sp.getString(KEY_SEX, "");
        }
        return sex;
    }

    /**
     * Stored under KEY_ROLEID. KEY_ROLENAME is never written by any of these setters.
     */
    public static void saveRoleID(String roleIdStr) {
        roleId = roleIdStr;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(roleId)) {
            roleId = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_ROLEID, roleId);
            mEdit1.commit();
        }
    }

    /**
     * Returns the value saved by saveRoleID, or "" when absent.
     */
    public static String getRolerID() {
        if (TextUtils.isEmpty(roleId)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            roleId = sp.getString(KEY_ROLEID, "");
        }
        return roleId;
    }

    /**
     * Stored under KEY_ICON ("icon").
     */
    public static void saveHeadImg(String headImgStr) {
        headImg = headImgStr;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        if (isNeedClear(headImg)) {
            headImg = "";
            mEdit1.clear().commit();
        } else {
            mEdit1.putString(KEY_ICON, headImg);
            mEdit1.commit();
        }

    }

    /**
     * Lazy load; "" when no image has been saved.
     */
    public static String getHeadImg() {
        if (TextUtils.isEmpty(headImg)) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            headImg = sp.getString(KEY_ICON, "");
        }
        return headImg;
    }

    /**
     * There is no clear sentinel for ints; logout resets the count by storing 0.
     */
    public static void saveMsgCount(int msgNum) {
        msgCount = msgNum;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putInt(KEY_MSG_COUNT, msgCount);
        mEdit1.commit();
    }

    /**
     * Example: with 3 cached, it returns 3 without reading the file, even if the file was wiped
     * meanwhile. With 0 cached, every call reads disk. That is why logout resets the cache through
     * saveMsgCount(0) rather than relying on the file wipe.
     */
    public static int getMsgCount() {
        if (msgCount ==0) {
            SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
            msgCount = sp.getInt(KEY_MSG_COUNT, 0);
        }
        return msgCount;
    }
    /**
     * Because the value sits in the "login" file, any login CLEAR_FLAG erases it, and the getter
     * then falls back to 1.
     */
    public static void saveAudioSpeed(float speed) {
        audioSpedd = speed;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putFloat(KEY_AUDIO_SPEED, audioSpedd);
        mEdit1.commit();
    }
    /**
     * Rereads the file on every call; 1 when the key is absent.
     */
    public static float getAudioSpeed() {
         SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
         audioSpedd= sp.getFloat(KEY_AUDIO_SPEED, 1);
        return audioSpedd;
    }

    /**
     * logout does not rewrite this value, but its wipe of the "login" file removes it, so
     * getTabHeight returns 0 afterwards.
     */
    public static void saveTabHeight(int height) {
      tabHeight  = height;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putInt(KEY_TAB_HEIGHT, tabHeight);
        mEdit1.commit();
    }
    /**
     * Rereads the file on every call; 0 when the key is absent.
     */
    public static int getTabHeight() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        tabHeight= sp.getInt(KEY_TAB_HEIGHT, 0);
        return tabHeight;
    }

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public static void save4gPlay(Boolean mIs4gPlay ) {
       is4gPlay = mIs4gPlay;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_4G_PLAY, is4gPlay);
        mEdit1.commit();
    }
    /**
     * Defaults to true when absent, unlike the guide and paste flags, which default to false.
     */
    public static Boolean getIs4gPlay() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("login", Context.MODE_MULTI_PROCESS);
        is4gPlay= sp.getBoolean(KEY_4G_PLAY, true);
        return is4gPlay;
    }

    // Saving CLEAR_FLAG wipes the whole preference file instead of storing a value
    private static boolean isNeedClear(String saveStr) {
        // The match is exact and case-sensitive: "loginutil" or " LoginUtil" is stored as an
        // ordinary value. The null check keeps a null argument from throwing here and lets it
        // continue to putString.
        if (saveStr != null && saveStr.equals(CLEAR_FLAG)) {
            return true;
        }
        return false;
    }

    /**
     * The context is not used. Example: "Bearer abc" strips to "abc", so the result is true;
     * "Bearer" alone strips to "", so the result is false.
     */
    public static boolean isLogin(Context context) {
        String token = getAuthorizationNoBear();
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }

    /**
     * The "guide" file holds the six guide flags. No setter clears it and logout leaves it alone,
     * so guide state outlives a logout.
     */
    public static void saveIsShowPrivatyGuide(boolean showGuide) {
        isShowPrivatyGuide = showGuide;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_ISSHOWPRIVATYGUIDE, isShowPrivatyGuide);
        mEdit1.commit();
    }
    /**
     * Rereads the file on every call; false when never saved.
     */
    public static boolean getIsShowPrivatyGuide() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        isShowPrivatyGuide = sp.getBoolean(KEY_ISSHOWPRIVATYGUIDE,false);
        return isShowPrivatyGuide;
    }
    /**
     * Writes only KEY_SHOW_HOME_GUIDE; the "all" home-guide flag is a separate key with its own
     * setter.
     */
    public static void saveIsShowHomeGuide(boolean showGuide) {
        isShowHomeGuide = showGuide;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_SHOW_HOME_GUIDE, isShowHomeGuide);
        mEdit1.commit();
    }

    /**
     * Reads KEY_SHOW_HOME_GUIDE_ALL, independent of getIsShowHomeGuide.
     */
    public static boolean getIsShowAllHomeGuide() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        isShowHomeGuideAll = sp.getBoolean(KEY_SHOW_HOME_GUIDE_ALL,false);
        return isShowHomeGuideAll;
    }
    public static void saveShowAllHomeGuide(boolean showGuide) {
        isShowHomeGuideAll = showGuide;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_SHOW_HOME_GUIDE_ALL, isShowHomeGuideAll);
        mEdit1.commit();
    }
    /**
     * Reads the key that saveIsShowHomeGuide writes; false when absent.
     */
    public static boolean getIsShowHomeGuide() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        isShowHomeGuide = sp.getBoolean(KEY_SHOW_HOME_GUIDE,false);
        return isShowHomeGuide;
    }
    /**
     * Same write-through pattern as the other guide flags, under KEY_SHOW_REPORT_GUIDE.
     */
    public static void saveIsShowReportGuide(boolean showGuide) {
        isShowReportGuide = showGuide;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_SHOW_REPORT_GUIDE, isShowReportGuide);
        mEdit1.commit();
    }
    public static boolean getIsShowReportGuide() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        isShowReportGuide = sp.getBoolean(KEY_SHOW_REPORT_GUIDE,false);
        return isShowReportGuide;
    }
    /**
     * Stored under a key string that keeps its existing spelling, "isShowAudioLessonlGuide";
     * changing the spelling would lose values already saved.
     */
    public static void saveIsShowAudioLessontGuide(boolean showGuide) {
        isShowAudioLessontGuide = showGuide;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_SHOW_AUDIO_LESSON_GUIDE, isShowAudioLessontGuide);
        mEdit1.commit();
    }
    public static boolean getIsShowAudioLessontGuide() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        isShowAudioLessontGuide = sp.getBoolean(KEY_SHOW_AUDIO_LESSON_GUIDE,false);
        return isShowAudioLessontGuide;
    }
    /**
     * Stored under "isShowVideoLessonlGuide" in the "guide" file.
     */
    public static void saveIsShowVideoLessontGuide(boolean show) {
        isShowVideoLessontGuide = show;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_SHOW_VIDEO_LESSON_GUIDE, isShowVideoLessontGuide);
        mEdit1.commit();
    }
    public static boolean getIsShowVideoLessontGuide() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("guide", Context.MODE_MULTI_PROCESS);
        isShowVideoLessontGuide = sp.getBoolean(KEY_SHOW_VIDEO_LESSON_GUIDE,false);
        return isShowVideoLessontGuide;
    }

    /**
     * The "paste" file holds this flag and the paste-dialog flag; neither is reset by logout.
     */
    public static void saveIsLeaveApp(boolean isLeave) {
        isLeaveApp = isLeave;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("paste", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_IS_LEAVE_APP, isLeaveApp);
        mEdit1.commit();
    }
    public static boolean getIsLeaveApp() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("paste", Context.MODE_MULTI_PROCESS);
        isLeaveApp = sp.getBoolean(KEY_IS_LEAVE_APP,false);
        return isLeaveApp;
    }
    /**
     * A null argument throws NullPointerException when it is unboxed into the field.
     */
    public static void saveIsOpenPasteDialog(Boolean isOpen) {
        isOpenPasteDialog = isOpen;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("paste", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_IS_OPEN_PASTEDIALOG, isOpenPasteDialog);
        mEdit1.commit();
    }
    /**
     * Returns a boxed copy of the value just read; false when absent.
     */
    public static Boolean getIsOpenPasteDialog() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("paste", Context.MODE_MULTI_PROCESS);
        isOpenPasteDialog = sp.getBoolean(KEY_IS_OPEN_PASTEDIALOG,false);
        return isOpenPasteDialog;
    }

    /**
     * Kept in its own "currentPlay" file, which logout does not reset. A null argument throws on
     * unboxing.
     */
    public static void saveIsCurrentPlay(Boolean isOpen) {
        isCurrentPlay = isOpen;
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("currentPlay", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor mEdit1 = sp.edit();
        mEdit1.putBoolean(KEY_IS_CURRENT_PLAY, isCurrentPlay);
        mEdit1.commit();
    }
    public static Boolean getIsCurrentPlay() {
        SharedPreferences sp = MTApplication.getInstance().getSharedPreferences("currentPlay", Context.MODE_MULTI_PROCESS);
        isCurrentPlay = sp.getBoolean(KEY_IS_CURRENT_PLAY,false);
        return isCurrentPlay;
    }

    /**
     * The domain URLs are nulled before the context check, so a null context still resets them but
     * skips every preference write. Beyond that check, the context is not used.
     */
    public static void logout(Context context) {
        DomainUrl.apiUrl = null;
        DomainUrl.h5Url = null;
        if (context == null) {
            return;
        }
        // The first call already wipes the whole "login" file. The remaining CLEAR_FLAG calls are
        // still needed, because each one resets its own static cache to ""; otherwise the lazy
        // getters would keep returning the previous user's values.
        UserInfoUtil.saveAuthorization(CLEAR_FLAG);
        UserInfoUtil.saveRefreshToken(CLEAR_FLAG);
        UserInfoUtil.saveUserID(CLEAR_FLAG);
        UserInfoUtil.savePhone(CLEAR_FLAG);
        UserInfoUtil.saveRealName(CLEAR_FLAG);
        UserInfoUtil.saveNickName(CLEAR_FLAG);
        UserInfoUtil.saveSex(CLEAR_FLAG);
        UserInfoUtil.saveRoleID(CLEAR_FLAG);
        UserInfoUtil.saveHeadImg(CLEAR_FLAG);
        // These writes come after the wipes so that the wipes do not erase them. They store the
        // same values the getters return for a missing key (0, 1, true) and also reset the
        // in-memory copies.
        UserInfoUtil.saveMsgCount(0);
        UserInfoUtil.saveAudioSpeed(1);
        UserInfoUtil.save4gPlay(true);
        // The float position, media id and update flag live in their own files, which the login
        // wipe does not reach, so they are reset one by one. The "lesson", "statusBarHeight",
        // "guide", "paste" and "currentPlay" files are not touched.
        UserInfoUtil.saveLastFloatPosY(0);
        UserInfoUtil.saveMusicMediaId("");
        UserInfoUtil.saveClickUpdate(false);
    }
}
