/*
 * Exposes methods to page JavaScript through @JavascriptInterface. Most of them wrap the raw
 * string in an AndroidJsBean with an operation constant and hand it to the OnEventListener on the
 * activity's UI thread. The two download entry points go through PermissionsAspect, using closures
 * that later call the static Body methods. app_switchAppPage goes through a repeat-call throttle
 * that reads and writes SingleClickAspect's last time and tag. Join-point static parts are built
 * once when the class loads, and annotations read by reflection are cached in static fields on
 * first use.
 */
package com.telnetec.tool.webview;

import android.Manifest;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.XXPermissions;
import com.just.agentweb.AgentWeb;
import com.telnetec.mvvmsmart.utils.KLog;
import com.telnetec.tool.R;
import com.telnetec.tool.aop.Permissions;
import com.telnetec.tool.aop.PermissionsAspect;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.aop.SingleClickAspect;
import com.telnetec.tool.bean.AndroidJsBean;
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

public class AndroidInterface {


    /**
     * Every dispatch checks this for null, so with no listener each event is dropped without
     * effect.
     */
    private OnEventListener listener;
    /**
     * Set only by the four-argument constructor and read only by app_getCurrentUserInfo.
     */
    private Map<String,String> data;

    /**
     * The only channel from page requests to the host; the operation constant in the bean tells
     * the requests apart.
     */
    public interface OnEventListener {
        // 声明一个回调函数
        void observer(AndroidJsBean bean);
    }

    /**
     * Used only to call back into page JavaScript when the storage permission is missing.
     */
    private AgentWeb mAgentWeb;
    /**
     * Serves as the thread to post events to and as the context for permission checks, the dialog
     * and the settings page.
     */
    FragmentActivity  context;
    /**
     * Created the first time a storage check fails and reused for every later failure on this
     * instance.
     */
    CommonCenterNoTitleDialog.Builder permissionDialog;



    /**
     * Leaves data null, so app_getCurrentUserInfo has no map to serialize.
     */
    public AndroidInterface(AgentWeb agent, FragmentActivity context, OnEventListener listener) {
        this.listener = listener;
        this.mAgentWeb =agent;
        this.context = context;
    }
    public AndroidInterface(AgentWeb agent, FragmentActivity context,  Map<String,String> data, OnEventListener listener) {
        this.listener = listener;
        this.mAgentWeb =agent;
        this.context = context;
        this.data  = data;
    }



    /**
     * 更新文件，这里加了权限注解，一旦触发执行下载文件操作，如果没有权限，会去申请权限
     *
     * @param json 从H5传过来的下载文件的数据
     */
    @Permissions(value = Manifest.permission.WRITE_EXTERNAL_STORAGE, desc = "方便用户下载存储需要的图片或文件")
    @JavascriptInterface
    public void appDownLoadFile(String json) {
        try {
            // Builds the runtime join point from the static part made in initJoinPoints, with this
            // as both caller and target and json as the single argument.
            JoinPoint joinPoint = Factory.makeJP(appDownLoadFileJoinPoint, this, this, json);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] state = {this, json, joinPoint};
            // The state array puts target, argument and join point in the slots
            // AndroidInterface$AjcClosure1 reads back by index: 0, 1 and 2.
            ProceedingJoinPoint proceedingJoinPoint = new AndroidInterface$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = appDownLoadFileAnnotation;
            // Reflection runs only on the first call; later calls reuse the static cache.
            if (annotation == null) {
                annotation = AndroidInterface.class.getDeclaredMethod("appDownLoadFile", String.class)
                        .getAnnotation(Permissions.class);
                appDownLoadFileAnnotation = annotation;
            }
            // Control passes to the aspect, which receives the closure-backed join point together
            // with this method's Permissions annotation.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions from reflection or the aspect escape a method that
            // declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * appDownLoadFile 的原始方法体，由权限切面放行后执行
     */
    static void appDownLoadFileBody(AndroidInterface target, String json, JoinPoint joinPoint) {
        // Checks the storage permission again itself. If it is granted, reads id from the JSON and
        // forwards it. If not, notifies the page and shows a dialog that leads to the permission
        // settings.
        Log.e("==================>>>", "appDownLoadFile:" + json);
        KLog.e(json);
        if (XXPermissions.isGrantedPermission(target.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // A JSON object without an id key yields null here, which the empty check below
            // rejects with a toast.
            String id = JSONObject.parseObject(json).getString("id");
            if(ObjectUtils.isEmpty(id)){
                ToastUtils.showShort("课件Id不能为空");
                return;
            }
            if (!ObjectUtils.isEmpty(id) && target.listener != null) {
                // Unlike the other events, this dispatch is not wrapped in runOnUiThread.
                target.listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_DOWN_FILE, id));
            }
        } else {
            // The page is told first, through its app_showUserToast function with the string 0,
            // before any dialog appears.
            target.mAgentWeb.getJsAccessEntrace().quickCallJs("app_showUserToast", "0");
            // The dialog and its listener are built once; later calls only show it again.
            if (target.permissionDialog == null) {
                target.permissionDialog = new CommonCenterNoTitleDialog.Builder(target.context)
                        .setMessage(R.string.hint_permission_storage)
                        .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                            @Override
                            public void onComfirm() {
                                target.permissionDialog.dismiss();
                                // Confirming dismisses the dialog and opens the system permission
                                // page for storage.
                                XXPermissions.startPermissionActivity(target.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }
            target.permissionDialog.show();
        }
    }


    /***
     *
     * 显示大图
     * ***/
    @JavascriptInterface
    public void app_viewBigImg(String url) {
        // JavascriptInterface methods run on a WebView background thread, so the event is posted
        // to the UI thread before the listener sees it.
        context.runOnUiThread(() -> {
            KLog.e(url);
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_UPLOAD_LARGE_IMAGE, url));
            }
        });
    }


    /***
     *
     * 显示大图
     * ***/
    @JavascriptInterface
    public void app_viewBigImgList(String data) {
        // Same path as app_viewBigImg, but with the list operation so the host can tell single and
        // multiple images apart.
        context.runOnUiThread(() -> {
            KLog.e(data);
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_UPLOAD_LARGE_IMAGE_LIST, data));
            }
        });
    }

    /*** 上传设备信息
     * 获取设备信息
     */
    @JavascriptInterface
    public void app_getSystemInfo(String data) {
        context.runOnUiThread(() -> {
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_UPLOAD_DEVICE_INFO, data));
            }
        });
    }

    /**
     * 长按保存图片
     *
     * @param data 长按时保存图片的数据
     */
    @JavascriptInterface
    @Permissions(
            value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
            desc = "方便用户下载存储需要的图片或文件")
    public void app_longpressDownload(String data) {
        // Same wiring as appDownLoadFile. Here AndroidInterface$AjcClosure3 runs
        // app_longpressDownloadBody, and the annotation lists both the write and the read storage
        // permissions.
        try {
            JoinPoint joinPoint = Factory.makeJP(longpressDownloadJoinPoint, this, this, data);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] state = {this, data, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AndroidInterface$AjcClosure3(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = longpressDownloadAnnotation;
            if (annotation == null) {
                annotation = AndroidInterface.class.getDeclaredMethod("app_longpressDownload", String.class)
                        .getAnnotation(Permissions.class);
                longpressDownloadAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * app_longpressDownload 的原始方法体，由权限切面放行后执行
     */
    static void app_longpressDownloadBody(AndroidInterface target, String data, JoinPoint joinPoint) {
        // Unlike appDownLoadFileBody, this does no permission check of its own and posts the event
        // to the UI thread.
        target.context.runOnUiThread(() -> {
            KLog.e(data);
            if (target.listener != null) {
                target.listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_LONGPRESS, data));
            }
        });
    }

    /**
     * 判断打开的课件是否过期
     */
    @JavascriptInterface
    @SingleClick
    public void app_switchAppPage(String data) {
        // No closure is built. The join point itself is cast to ProceedingJoinPoint, and the
        // throttle runs inline in app_switchAppPageAdvice instead of inside the aspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(switchAppPageJoinPoint, this, this, data);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = switchAppPageAnnotation;
            if (annotation == null) {
                annotation = AndroidInterface.class.getDeclaredMethod("app_switchAppPage", String.class)
                        .getAnnotation(SingleClick.class);
                switchAppPageAnnotation = annotation;
            }
            // The aspect instance is passed so the advice can read and write the last time and tag
            // stored on it.
            app_switchAppPageAdvice(this, data, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 防重复点击：同一方法、同一参数在间隔时间内的重复调用直接忽略
     */
    private static void app_switchAppPageAdvice(AndroidInterface target, String data, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Builds a tag from declaring type, method name and arguments, such as
        // "com.telnetec.tool.webview.AndroidInterface.app_switchAppPage(a)". A call is dropped
        // only when the tag equals the last accepted tag and fewer than singleClick.value()
        // milliseconds have passed. For example, with a value of 1000: a call at 5000 is accepted;
        // the same data at 5400 is dropped (400 < 1000); the same data at 6200 is accepted;
        // different data at 5400 is accepted.
        CodeSignature signature = (CodeSignature) proceedingJoinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder builder = new StringBuilder(className + "." + methodName);
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        // Arguments are joined with ", ". A null argument appends the text null.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i == 0) {
                builder.append(arg);
            } else {
                builder.append(", ");
                builder.append(arg);
            }
        }
        String tag = builder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(aspect)
                < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(aspect))) {
            // A dropped call leaves time and tag untouched, so the window is measured from the
            // last accepted call, not from the last attempt.
            return;
        }
        // Both values are recorded before dispatch, so a quick repeat is judged against this call
        // even before its UI-thread work has run.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(aspect,
                tag);
        app_switchAppPageBody(target, data, proceedingJoinPoint);
    }

    /**
     * Tags the event OPERATE_CHECK_ISEXPIRED and posts it to the UI thread. The join point
     * parameter is not used.
     */
    private static void app_switchAppPageBody(AndroidInterface target, String data, JoinPoint joinPoint) {
        target.context.runOnUiThread(() -> {
            KLog.e(data);
            if (target.listener != null) {
                target.listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_CHECK_ISEXPIRED, data));
            }
        });
    }

    /**
     * token过期，处理需要登录返回到首页
     */
    @JavascriptInterface
    public void app_tokenInvalid(String data) {
        context.runOnUiThread(() -> {
            KLog.e(data);
            if (listener != null) {
                // Only forwards the string; any logout or navigation happens in the listener.
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_UPLOAD_401_EXIT, data));
            }
        });
    }

    /**
     * 获取token
     */
    @JavascriptInterface
    public void app_getToken(String data) {
        context.runOnUiThread(() -> {
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_UPLOAD_APP_TOKEN, data));
            }
        });
    }

    /***
     * 获取课件Id
     */
    @JavascriptInterface
    public void app_getCaseId(String data) {
        context.runOnUiThread(() -> {
            KLog.e(data);
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_UPLOAD_APP_CASEID, data));
            }
        });
    }

    /**
     * 暂停听书
     */
    @JavascriptInterface
    public void app_puaseFloatVideo(String data) {
        context.runOnUiThread(() -> {
            KLog.e(data);
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_PAUSE_AUDIO, data));
            }
        });
    }


    /**
     * 答题状态
     */
    @JavascriptInterface
    public void app_studySection(String data) {
        context.runOnUiThread(() -> {
            KLog.e(data);
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_EXAMINE_STATUS, data));
            }
        });
    }

    /**
     * 返回当前用户信息
     */
    @JavascriptInterface
    public String app_getCurrentUserInfo(String data) {
        // Returns to JavaScript synchronously. The argument is ignored, and the map given at
        // construction is serialized with fastjson.
        return  JSON.toJSONString(this.data);
    }


    /**
     *下载图片
     */
    @JavascriptInterface
    public void app_downloadImg(String data) {
        context.runOnUiThread(() -> {
            KLog.e(data);
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_SAVE_PHOTO, data));
            }
        });
    }

    /**
     *获取课件是否为专属藏品 和领取状态
     */
    @JavascriptInterface
    public void app_specialCollectStatus(String data) {
        context.runOnUiThread(() -> {
            KLog.e(data);
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_SPECIAL_COLLECT_STATUS, data));
            }
        });
    }

    /**
     * 获取设备头部高度
     */
    @JavascriptInterface
    public String app_returnStatusBarHeight() {
        // The stored height is a pixel string. Integer.valueOf throws NumberFormatException if it
        // is null or not a plain integer.
        String height = UserInfoUtil.getStatusBarHeight();
        int padding=45;
        // The fixed 45 is added after the conversion to dp. For example, if 72 px converts to 24
        // dp, the result is 69.
        int value = ScreenUtil.pxToDp(Integer.valueOf(height))+padding;
        KLog.e("状态栏高度px："+height+"（状态栏+导航栏）高度dp:"+value);
        // The page receives the number as a decimal string, such as "69".
        return value+"";
    }

    /**
     *下载多个图片
     */
    @JavascriptInterface
    public void app_downloadImgList(String data) {
        context.runOnUiThread(() -> {
            KLog.e(data);
            if (listener != null) {
                // Uses its own operation constant so the host can tell a multi-image save from the
                // single-image app_downloadImg.
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_SAVE_MUTI_PHOTO, data));
            }
        });
    }


    /**
     * 复制文本
     */
    @JavascriptInterface
    public void app_copyText(String data) {
        context.runOnUiThread(() -> {
            KLog.e(data);
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_COPY_TEXT, data));
            }
        });
    }


    /***
     *
     * 微信分享
     *
     **/
    @JavascriptInterface
    public void app_shareTemplete(String data) {
        context.runOnUiThread(() -> {
            KLog.e(data);
            if (listener != null) {
                listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_SHARE_WX, data));
            }
        });
    }


    /****
     *
     * 关闭底部搜索框
     *
     * **/
    @JavascriptInterface
    public void app_closeSearch(String data) {
        // An anonymous Runnable does the same job as the lambdas used in the other methods.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KLog.e(data);
                if (listener != null) {
                    listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_SEARCH_CLOSE, data));
                }
            }
        });
    }


    /**
     * 修改全局标题
     *
     * @param json
     */
    @JavascriptInterface
    public void app_userChangeNavigationTitle(String json) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KLog.e(json);
                if (listener != null) {
                    listener.observer(new AndroidJsBean(AndroidJsBean.OPERATE_CHANGE_TITLE, json));
                }
            }
        });
    }

    /**
     * 不经声明直接抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable is thrown unchanged, checked or not. The
        // RuntimeException return type only lets callers write throw rethrow(...); no value is
        // ever returned.
        throw (T) thrown;
    }






    // AspectJ 织入所需的连接点与注解缓存

    private static JoinPoint.StaticPart appDownLoadFileJoinPoint = null;
    /**
     * Filled by the first appDownLoadFile call and reused after that.
     */
    private static Annotation appDownLoadFileAnnotation;


    private static JoinPoint.StaticPart longpressDownloadJoinPoint =null;
    /**
     * Filled by the first app_longpressDownload call and reused after that.
     */
    private static Annotation longpressDownloadAnnotation;


    private static JoinPoint.StaticPart switchAppPageJoinPoint = null;
    /**
     * Filled by the first app_switchAppPage call and holds the SingleClick annotation whose
     * value() sets the throttle window.
     */
    private static Annotation switchAppPageAnnotation;

    static {
        // Runs once when the class loads, so each static part exists before any bridge method
        // builds its runtime join point from it.
        initJoinPoints();
    }




    private static void initJoinPoints() {
        // The Factory describes join points against this class. Each makeSJP pairs the
        // method-execution kind with a signature for a void method taking one String.
        Factory factory = new Factory("AndroidInterface.java", AndroidInterface.class);

        // Create join points for method appDownLoadFile
        appDownLoadFileJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "appDownLoadFile", "com.telnetec.tool.webview.AndroidInterface",
                        "java.lang.String", "json", "", "void"),
                73);

        // Create join points for method app_longpressDownload
        longpressDownloadJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "app_longpressDownload", "com.telnetec.tool.webview.AndroidInterface",
                        "java.lang.String", "json", "", "void"),
                157);

        // Create join points for method app_switchAppPage
        switchAppPageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "app_switchAppPage", "com.telnetec.tool.webview.AndroidInterface",
                        "java.lang.String", "json", "", "void"),
                173);
    }

}
