package com.telnetec.tool.manager

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.telnetec.tool.base.MTApplication
import com.telnetec.tool.constans.DomainUrl
import com.telnetec.tool.ui.activity.MainActivity
import com.telnetec.tool.utils.GlideImageLoader
import com.telnetec.tool.utils.UserInfoUtil
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum
import com.qiyukf.nimlib.sdk.msg.model.IMMessage
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.YSFUserInfo

/**
 *<pre>
 * @desc:七鱼客服
 *</pre>
 */
object ManualCustomerServiceManager {

    val IS_SET_USER_INFO = "is_set_user_info"

    val app_key = "YOUR_QIYU_APP_KEY"

    /**
     * Initialises the SDK from the application first if it is not ready yet, so a listener can be
     * registered before any other setup has run.
     */
    fun addUnreadCountChangedObserver(add: Boolean, callbck: (() -> Unit)? = null) {
        if (!Unicorn.isInit()) {
            MTApplication.getInstance().apply {
                configApp(this)
            }
        }
        if (add) {
            Unicorn.addUnreadCountChangeListener({
                callbck?.invoke()
            }, true)
        } else {
            Unicorn.addUnreadCountChangeListener(null, false)
        }
    }

    fun lastMessage():IMMessage? {
        return Unicorn.queryLastMessage()
    }

    fun getUnreadCount():Int{
        return Unicorn.getUnreadCount()
    }

    /**
     * Notifications open MainActivity, and up to 99 earlier messages are pulled from the server
     * when chat history loads.
     */
    fun configApp(context:Context){
        val options = YSFOptions()
        val config = StatusBarNotificationConfig()
        config.notificationEntrance = MainActivity::class.java
        config.notificationExtraType = NotificationExtraTypeEnum.MESSAGE
        options.statusBarNotificationConfig = config
        //从服务器拉取在线咨询或机器人的聊天记录
        options.isPullMessageFromServer = true
        //需要拉取的消息数量
        options.pullMessageCount = 99

        Unicorn.init(context, app_key, options, GlideImageLoader(context))
    }

    fun setUserInfo() {
        val options = YSFOptions()
        // A fresh YSFOptions may carry no UICustomization, so one is created before its fields are
        // set.
        if (options.uiCustomization == null) {
            options.uiCustomization = UICustomization()
        }
        options.uiCustomization.titleCenter = true
        options.uiCustomization.rightAvatar = UserInfoUtil.getHeadImg()
        Unicorn.updateOptions(options)

        val ysfUserInfo = YSFUserInfo()
        // The id is built as "mt" + HOSTENV[2] + "_" + user id; for user 42 that gives "mt" +
        // HOSTENV[2] + "_42".
        ysfUserInfo.userId = "mt" + DomainUrl.HOSTENV[2] + "_" + UserInfoUtil.getUserID()
        Unicorn.setUserInfo(ysfUserInfo, object : RequestCallback<Void> {
            override fun onSuccess(v: Void?) {

            }
            override fun onFailed(code: Int) {

            }
            override fun onException(exception: Throwable) {
                exception.printStackTrace()
            }
        })

    }

    fun openServer(activity: FragmentActivity){
        Unicorn.openServiceActivity(activity,"",null)
        // Opening the chat screen always resets the stored IS_SET_USER_INFO flag to false.
        setSpUtil(false)
    }

    fun logout(){
         Unicorn.logout()
    }


    /**
     * The writer and getSpUtil must use the same "kf_mt" file and key, or the flag reads back as
     * the default false.
     */
    fun setSpUtil(isSet: Boolean) {
        MTApplication.getInstance().getSharedPreferences("kf_mt", Context.MODE_MULTI_PROCESS).edit().apply {
            putBoolean(IS_SET_USER_INFO,isSet)
            apply()
        }
    }

    fun getSpUtil():Boolean {
        return MTApplication.getInstance().getSharedPreferences("kf_mt", Context.MODE_MULTI_PROCESS).getBoolean(IS_SET_USER_INFO,false)
    }


}
