/*
 * Sends content to WeChat through the OpenSDK. Text links go to a chat or to the timeline. A
 * remote image is downloaded on a background task, given a thumbnail and posted to the timeline.
 * Each send builds a fresh IWXAPI from WX_ID, wraps a media object in a WXMediaMessage and tags
 * the request with a timestamped transaction id. A separate helper opens the WeChat app directly.
 */
package com.telnetec.tool.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtil {

    /**
     * App id passed to createWXAPI by every share method.
     */
    public static final String WX_ID = "YOUR_WX_APP_ID";

    /**
     * Does nothing when imageUrl is null or empty. Otherwise the fetch runs on an AsyncTask and
     * the share continues back on the main thread in onPostExecute.
     */
    public static void shareGoodToWxMoment(final Context activity, String url, final String imageUrl) {
        // Appends the resize processing query to the address. This is built before the empty
        // check, but it is only used inside it.
        String ossUrl = imageUrl + "?x-oss-process=image/resize,w_1024,m_lfit";
        if (!TextUtils.isEmpty(imageUrl)) {


            new AsyncTask<Void, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Void... voids) {
                    // Runs on the AsyncTask worker thread, so the network fetch does not block the
                    // UI.
                    return BitmapUtil.getBitmap(ossUrl);
                }

                @Override
                protected void onPostExecute(Bitmap s) {
                    super.onPostExecute(s);
                    // When the fetch returns null, nothing is shared.
                    if (s != null) {
                        shareGoodToWxMinProgram(activity, s);
                    }
                }
            }.execute();
        }
    }

    /**
     * Builds the same text message as shareGoodToWxFriend and differs only in scene: this one
     * posts to the timeline.
     */
    public static void shareGoodToWxMoment(Context context, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_ID);
        //初始化一个WXTextObject对象
        WXTextObject wxWebpage = new WXTextObject();
        wxWebpage.text = url;


        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxWebpage;
        msg.description = url;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    public static void shareGoodToWxFriend(Context context, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_ID);
        //初始化一个WXTextObject对象
        WXTextObject wxWebpage = new WXTextObject();
        wxWebpage.text = url;


        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxWebpage;
        msg.description = url;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        // WXSceneSession sends to a chat the user picks in WeChat instead of the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    private static void shareGoodToWxMinProgram(Context context, Bitmap bit) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_ID);
        //初始化一个WXImageObject对象
        WXImageObject wxWebpage = new WXImageObject(bit);

        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxWebpage;

        // Redraws the image at its own width and height. If isOverSize reports the result over its
        // 1000 limit, the image is first zoomed within 1024 by 1024. Both thumbnail paths pass the
        // same 1000 limit.
        Bitmap imgBaped = BitmapUtil.drawWXMiniBitmap(bit, bit.getWidth(), bit.getHeight());
        if (BitmapUtil.isOverSize(imgBaped, 1000)) {
            Bitmap zoomThumb = BitmapUtil.zoomImage(imgBaped, 1024, 1024);
            msg.thumbData = BitmapUtil.createBitmapThumbnail(zoomThumb, 1000);
        } else {
            msg.thumbData = BitmapUtil.createBitmapThumbnail(imgBaped, 1000);
        }
        // Placed after the last read of bit above; moving it earlier would hand a recycled bitmap
        // to drawWXMiniBitmap and getWidth.
        bit.recycle();

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("friend");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;//微信朋友圈
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * The id is the type followed by the current epoch milliseconds, so "text" becomes "text" plus
     * that number. Two calls of one type within the same millisecond get equal ids.
     */
    private static String buildTransaction(final String type) {
        return type + System.currentTimeMillis();
    }

    /**
     * Starts the WeChat launcher activity by explicit component. NEW_TASK lets a non-Activity
     * context start it. If that component is absent, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    public static void openWxApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        context.startActivity(intent);
    }

}
