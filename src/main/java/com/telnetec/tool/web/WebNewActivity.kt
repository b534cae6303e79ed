/*
 * Hosts an H5 page in the base class's WebView and carries out the requests the page sends over
 * the JS bridge. h52App routes each path string to a handler that opens a native screen, copies or
 * shares text through WeChat, lets the user pick and upload media, or downloads files to the
 * device. Replies go back through callBackFunction under the request's own path, or as named
 * events through webView.callHandler, for example onKeyboard, upload_files_end and dialog_action.
 * The fields downLoadMode, downLoadNumber and hasDownLoadNumber are shared between a request
 * handler and the download callbacks. A handler sets them before it calls uploadImageToPhoto, and
 * onCompleted and onError read them when each file finishes.
 */
package com.telnetec.tool.web

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.telnetec.mvvmsmart.http.download.ProgressCallBack
import com.telnetec.tool.R
import com.telnetec.tool.aop.Permissions
import com.telnetec.tool.databinding.ActivityWebNewBinding
import com.telnetec.tool.ui.activity.LargeImageActivity
import com.telnetec.tool.ui.activity.SelectedRecommendActivity
import com.telnetec.tool.ui.activity.PreviewPdfActivity
import com.telnetec.tool.ui.activity.WebActivity
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog
import com.telnetec.tool.upload.UploadManager
import com.telnetec.tool.upload.oss.action.ImgSourceDialog
import com.telnetec.tool.upload.oss.action.Status
import com.telnetec.tool.upload.oss.utils.OssUploadUtil
import com.telnetec.tool.utils.CommonUtil
import com.telnetec.tool.utils.CommonsUtil
import com.telnetec.tool.utils.FileUtils
import com.telnetec.tool.utils.GsonUtils
import com.telnetec.tool.utils.MediaSaver
import com.telnetec.tool.utils.ObjectUtils
import com.telnetec.tool.utils.ToastUtils
import com.telnetec.tool.utils.WxShareUtil
import com.telnetec.tool.web.dialog.SystemDialog
import com.telnetec.tool.web.jsbridge.CallH5Bean
import com.telnetec.tool.web.jsbridge.H52AppResponse
import com.telnetec.tool.web.mvvm.BaseWebViewActivity
import com.telnetec.tool.web.mvvm.WebNewViewModel
import com.telnetec.tool.web.utils.DownLoadUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject

class WebNewActivity : BaseWebViewActivity<ActivityWebNewBinding, WebNewViewModel>() {
    /**
     * Number of files in the current multi-image batch (modes 2 and 5). onCompleted and onError
     * compare hasDownLoadNumber with it to find the last file.
     */
    private var downLoadNumber = 0
    private var hasDownLoadNumber = 0
    /**
     * Chooses how uploadImageToPhoto reports a finished download. The handlers use 2 for saving an
     * image batch, 3 for saving a video, 5 for an image batch to share, 6 for a video to share and
     * 7 for a document fetched by id.
     */
    private var downLoadMode: Int = 0
    /**
     * Local path of the file last picked for upload_imgs. The ossUploadFileLiveData observer
     * uploads this path once the view model supplies an upload target with a URL.
     */
    var sourceUrl: String? = null
    /**
     * onResume fires the H5 event only when this is exactly false. While it is still null, on the
     * first resume, the event is skipped; after every resume it is reset to false.
     */
    var isSwitchPage: Boolean? = null
    var pageTitle: String? = null
    private var dirFile: File? = null
    /**
     * Built on the first refusal in appDownLoadFile and reused for later refusals.
     */
    private var permissionDialog: CommonCenterNoTitleDialog.Builder? = null
    /**
     * fitsSystemWindows is on only when a native title is shown, so a title-less page draws under
     * the transparent status bar. Keyboard show and hide events are forwarded to the page.
     */
    override fun zdyInitImmersionBar() {
        super.zdyInitImmersionBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(!pageTitle.isNullOrBlank()) //使用该属性,必须指定状态栏颜色
            .transparentBar()
            .keyboardEnable(true) //解决软键盘与底部输入框冲突问题，默认为false
            .fullScreen(false)
            .statusBarDarkFont(true)
            .autoStatusBarDarkModeEnable(true, 0.2f) //自动状态栏字体变色，必须指定状态栏颜色才会生效
            .statusBarColorTransform(R.color.black)
            .setOnKeyboardListener { isPopup, keyboardHeight ->
                notificationKeyboardListener(isPopup, keyboardHeight)
            }
            .init()

    }

    /**
     * @param isPopup
     * @param height
     * 监听软键盘弹起或收起
     */
    private fun notificationKeyboardListener(isPopup: Boolean, height: Int) {
        // The keyboard height is converted from pixels with px2dip before it is sent. The page
        // gets a JSON object with isPopup and keyboardHeight, and its reply is ignored.
        val map = mutableMapOf("isPopup" to isPopup, "keyboardHeight" to CommonsUtil.px2dip(this, height))
        webView?.webView?.callHandler(
            "onKeyboard",
            GsonUtils.toJson(map)
        ) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the title is already set during the base class's setup.
        pageTitle = intent.getStringExtra("title")
        super.onCreate(savedInstanceState)
        // The native title bar appears only for a non-empty "title" extra. Otherwise the page
        // fills the screen without it.
        if (pageTitle.isNullOrEmpty()) {
            binding.llIncludeTabbar.visibility = View.GONE
        } else {
            binding.llIncludeTabbar.visibility = View.VISIBLE
            (binding.llIncludeTabbar.getChildAt(0) as ViewGroup).apply {
                if (this.childCount > 1) {
                    this.getChildAt(1).apply {
                        if (this is AppCompatTextView) this.text = pageTitle
                    }
                    this.getChildAt(0).setOnClickListener {
                        // When the "bulanjie" extra is true, isInteraction(false) leaves the page
                        // at once without asking H5 to confirm.
                        val bulanjie = intent.getBooleanExtra("bulanjie", false)
                        isInteraction(!bulanjie)
                    }
                }
            }
            binding.indicator.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Each file in the returned list is downloaded through uploadImageToPhoto with the current
        // downLoadMode. appDownLoadFile sets that to 7 before it requests files by id. fodderId is
        // null here, so no download report is sent.
        viewModel.uploadFileLiveData.observe(this){
            if (!ObjectUtils.isEmpty(it?.data)) {
                it?.data?.forEach { file ->
                    val sourceUrl = file.sourceUrl
                    val fileName = file.fileName
                    uploadImageToPhoto(sourceUrl, fileName, null)
                }
            }
        }
    }
    fun setIsSwitchPage(isSwitchPage:Boolean){
        this.isSwitchPage=isSwitchPage
    }
    override fun onResume() {
        super.onResume()
        // With isSwitchPage false, the page is told that the user came back from another screen.
        // Calling setIsSwitchPage(true) before leaving suppresses the next notice.
        if (isSwitchPage == false){
            webView?.webView?.callHandler("switch_back_from_previous_page", null) {
            }
        }
        isSwitchPage=false
    }
    override fun whiteList(path: String?): Boolean {
        // True for exactly the four paths whose handlers answer later through callBackFunction
        // under the same path name.
        return path == "upload_imgs" || path == "upload_files_start" || path == "app_to_share_pyq" || path == "download_video"
    }

    override fun h52App(path: String?, data: String?, action: String?, jsonObject: JSONObject?) {
        // Paths not listed here are ignored without a reply.
        when (path) {
            "app_switchAppPage" -> {
                appSwitchAppPage(jsonObject)
            }
            "app_viewBigImg" -> {
                appViewBigImg(jsonObject)
            }
            "app_viewBigImgList" -> {
                appViewBigImgList(jsonObject)
            }
            "app_to_index" -> {
                appToIndex(jsonObject)
            }
            "app_getCaseId" -> {
                appGetCaseId(jsonObject)
            }
            "app_to_copy_kd" -> {
                appToCopyKd(jsonObject)
            }
            "app_to_share_pyq" -> {
                appToSharePyq(jsonObject)
            }
            "app_to_share_text_pyq" -> {
                appToShareTextPyq(jsonObject)
            }
            "app_to_start_pyq" -> {
                WxShareUtil.openWxApp(this)
            }
            "app_save_to_photo" -> {
                appSaveToPhoto(jsonObject)
            }
            "copy_text" -> {
                appToCopyText(jsonObject)
            }
            "upload_files_start" -> {
                // optInt gives 0 for a missing key, and a null jsonObject gives null, which
                // becomes 0 below. timeDuction stays nullable and is passed on unchanged.
                val filesSum = jsonObject?.optInt("files_sum")
                val videSum = jsonObject?.optInt("video_sum")
                val timeDuction = jsonObject?.optInt("time_duction")
                uploadFile(filesSum ?: 0, "upload_files_start", videSum ?: 0, timeDuction)
            }
            "upload_imgs" -> {
                // Allows a single pick with no video. The reply comes from the
                // ossUploadFileLiveData observer, or from the cancel or failure branch in
                // uploadFile.
                uploadFile(1, "upload_imgs", 0)
            }
            "show_message_toast" -> {
                showMessageToast(jsonObject)
            }
            "download_video" -> {
                saveFileToPhone(data)
            }
            "appDownLoadFile" -> {
                appDownLoadFile(jsonObject)
            }

            else -> {

            }
        }
    }
    @Permissions(
        value = [Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE],
        desc = "方便用户下载存储需要的图片或文件"
    )
    private fun saveFileToPhone(data: String?) {
        // Subscribing on the io scheduler runs the doOnSubscribe block, and so the download, off
        // the main thread.
        Observable.just("")
            .doOnSubscribe {
                // The file name is the text after the last "/". For example, "a/b/clip.mp4" gives
                // "clip.mp4". A URL without "/" keeps the whole string, because lastIndexOf
                // returns -1 and substring starts at 0.
                val fileName = data?.substring(data.lastIndexOf("/") + 1)
                DownLoadUtil(this, fileName, data).downloadFile { result, path ->
                    if (result == true) {
                        if (path != null)
                            // Only a successful download that returned a path is copied into the
                            // gallery.
                            FileUtils.saveVideoToGallery(this, path)
                    }
                    runOnUiThread {
                        val status = if (result == true) Status.SUCCESS else Status.FAIL
                        // The reply carries the ordinal of Status.SUCCESS or Status.FAIL as its
                        // code and no file list.
                        val any = H52AppResponse(0, "", CallH5Bean(status.ordinal, null))
                        callBackFunction("download_video", GsonUtils.toJson(any))
                    }
                }

            }
            .subscribeOn(Schedulers.io())//在io线程中下载文件
            .observeOn(AndroidSchedulers.mainThread())//主线程中更新UI
            .subscribe {
                // The reply is sent from downloadFile's callback on the main thread, with a status
                // that follows the result passed to it.
            }
    }


    /**
     *弹出提示
     */
    private fun showMessageToast(params: JSONObject?) {
        val message = params?.optString("message")
        // Null or empty messages show nothing.
        if (!message.isNullOrEmpty()) {
            ToastUtils.showLongSafe(message)
        }
    }

    /**
     *复制内容
     */
    private fun appToCopyText(it: JSONObject?) {
        val resultText = it?.optString("resultText")
        clipboardManager.setText(resultText)
    }

    /**
     * Supports only fileType "2" (images) and "3" (video). Any other type, or a missing one, does
     * nothing.
     */
    private fun appSaveToPhoto(params: JSONObject?) {
        val fodderId = params?.optString("fodderId")
        val fileType = params?.optString("fileType")
        val fileList = params?.optJSONArray("fileList")?.let {
            ArrayList<String>().apply {
                for (i in 0 until it.length()) {
                    add(it.optString(i))
                }
            }
        }
        if (fileType == "2") {
            downLoadMode = 2
            // The counters are reset before the batch starts. For example, three URLs set
            // downLoadNumber to 3 and hasDownLoadNumber to 0, and the toast shows once the third
            // file completes.
            downLoadNumber = fileList?.size ?: 0
            hasDownLoadNumber = 0
            val arrayList = arrayListOf<String>()
            for (i in 0 until (fileList?.size ?: 0)) {
                val url = fileList?.get(i)
                url ?: continue
                arrayList.add(url)
                // Every file gets a name built from the current time plus WebActivity.getNum(100),
                // with a .jpg suffix.
                uploadImageToPhoto(
                    url,
                    "${System.currentTimeMillis() + WebActivity.getNum(100)}.jpg",fodderId
                )
            }
        } else if (fileType == "3") {
            downLoadMode = 3
            // Only the first entry of the list is downloaded as a video. An empty list passes a
            // null URL.
            uploadImageToPhoto(fileList?.getOrNull(0), "${System.currentTimeMillis() + WebActivity.getNum(100)}.mp4",fodderId)
        }
    }

    /**
     *复制口令
     */
    private fun appToCopyKd(it: JSONObject?) {
        val content = it?.optString("content")
        val title = it?.optString("title")
        // The text is copied to the clipboard and also passed to WxShareUtil.shareGoodToWxFriend.
        // The title is read but not used.
        clipboardManager.setText(content)
        WxShareUtil.shareGoodToWxFriend(this, content)
    }

    /**
     *分享文本到朋友圈
     */
    private fun appToShareTextPyq(it: JSONObject?) {
        val content = it?.optString("content") ?: ""
        // A missing or empty content ends the request without any share.
        if (content.isEmpty()) return
        WxShareUtil.shareGoodToWxMoment(this, content)
    }


    /**
     *跳转到微信朋友圈
     */
    private fun appToSharePyq(it: JSONObject?) {
        // The caption goes to the clipboard before sharing. Without files, only WeChat is opened
        // and no reply is sent.
        val fileList = it?.optJSONArray("fileList")
        val content = it?.optString("content") ?: ""
        if (fileList == null || fileList.length() == 0) {
            WxShareUtil.openWxApp(this)
            return
        }
        val fodderId = it?.optString("fodderId")
        val fileType = it?.optString("fileType")
        val arrayList = ArrayList<String>()
        for (i in 0 until fileList.length()) {
            arrayList.add(fileList.optString(i))
        }
        clipboardManager.setText(content)
        when (fileType) {
            "2" -> {
                // A single image goes straight to shareGoodToWxMoment. After 2000 ms the page gets
                // a "success" reply whatever the share outcome.
                if (arrayList.size == 1) {
                    WxShareUtil.shareGoodToWxMoment(
                        activity,
                        "12345",
                        arrayList[0]
                    )
                    hideDownLoading()
                    hideLoading()
                    postDelayed({
                        val any = H52AppResponse(0, null, "success")
                        callBackFunction("app_to_share_pyq", GsonUtils.toJson(any))
                    },2000)

                } else {
                    // Several images are first downloaded in mode 5. onCompleted sends the
                    // app_to_share_pyq reply once the last one finishes.
                    downLoadMode = 5
                    downLoadNumber = arrayList.size
                    hasDownLoadNumber = 0
                    for (num in 0 until arrayList.size) {
                        val path = arrayList[num]
                        uploadImageToPhoto(
                            path,
                            "${System.currentTimeMillis() + WebActivity.getNum(100)}.jpg",
                            fodderId
                        )
                    }
                }
            }
            "3" -> {
                // A video share downloads the first entry in mode 6, and onCompleted or onError
                // answers app_to_share_pyq.
                downLoadMode = 6
                uploadImageToPhoto(
                    arrayList.getOrNull(0),
                    "${System.currentTimeMillis() + WebActivity.getNum(100)}.mp4",
                    fodderId
                )
            }
        }
    }

    /**
     * 跳转到二级页面
     */
    private fun appToIndex(it: JSONObject?) {
        val path = it?.optString("path")
        val title = it?.optString("title")
        // Opens the given path and title in WebActivity with webType 21.
        val intent = Intent(this, WebActivity::class.java).apply {
            putExtra("path", path)
            putExtra("title", title)
            putExtra("webType", 21)
        }
        startActivity(intent)
    }


    @Permissions(
        value = [Manifest.permission.WRITE_EXTERNAL_STORAGE],
        desc = "方便用户下载存储需要的图片或文件"
    )
    fun appDownLoadFile(params: JSONObject?) {
        // The download goes ahead only if write-storage permission is already granted. Otherwise a
        // dialog offers to open the permission settings through XXPermissions, and the request is
        // dropped.
        if (XXPermissions.isGrantedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            val id = params?.optString("id")
            // optString returns an empty string for a missing key, so a request without "id" only
            // shows the toast.
            if (ObjectUtils.isEmpty(id)) {
                ToastUtils.showShort("课件Id不能为空")
                return
            }
            if (!ObjectUtils.isEmpty(id)) {
                downLoadMode = 7
                // With mode 7 set, each file that comes back through uploadFileLiveData is saved
                // under "meitu" and then previewed or shared.
                viewModel.uoloadFileById(arrayOf(id!!))
            }
        }else{
            if (permissionDialog==null){
                permissionDialog  = CommonCenterNoTitleDialog.Builder(this)
                    .setMessage(R.string.hint_permission_storage)
                    .setOnCommonListener(object : CommonCenterNoTitleDialog.Builder.CommonListener {
                        override fun onComfirm() {
                            permissionDialog?.dismiss()
                            XXPermissions.startPermissionActivity(
                                this@WebNewActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        }

                        override fun onCancel() {
                        }
                    })
            }
            permissionDialog?.show()
        }
    }

    private fun appGetCaseId(params: JSONObject?) {

    }


    private fun appViewBigImgList(it: JSONObject?) {
        // Any index that does not parse as an integer is replaced by "0" before it is turned into
        // a position.
        val index = it?.optString("index")?.takeIf { s -> s.toIntOrNull() != null } ?: "0"
        val fodderId = it?.optString("fodderId")
        val content = it?.optString("content")
        // optBoolean gives false when the key is missing. When true, the "from" extra is set to 1.
        val isShowShare = it?.optBoolean("isShowShare") ?: false
        val fromCase = fodderId?.startsWith("M") ?: false
        val imgList = it?.let { bean ->
            bean.optJSONArray("imgList")?.let { array ->
                ArrayList<String>().apply {
                    for (i in 0 until array.length()) {
                        this.add(array.optString(i))
                    }
                }
            }
        }
        val intent = Intent(this, LargeImageActivity::class.java)
        intent.putExtra("jumpType", LargeImageActivity.FROM_H5_CASE)
        intent.putStringArrayListExtra("images", imgList)
        // H5 sends a 1-based index, so "3" opens position 2. With no index, or a non-numeric one,
        // the default "0" gives -1.
        intent.putExtra("position", index.toInt() - 1)
        intent.putExtra("fodderId", fodderId)
        intent.putExtra("content", content)
        if (isShowShare) {
            intent.putExtra("from", 1)
        }
        startActivity(intent)
    }


    /**
     * 素材库
     * 查看大图
     */
    private fun appViewBigImg(it: JSONObject?) {
        val imageId = it?.optString("imageId")
        val imageUrl = it?.optString("imageUrl")
        val fodderId = it?.optString("fodderId")
        val content = it?.optString("content")
        val isShowShare = it?.optBoolean("isShowShare") ?: false
        val intent = Intent(this, LargeImageActivity::class.java)
        // FROM_H5_IMAGE is used only when both imageId and fodderId are non-empty. For example,
        // imageId "7" with no fodderId opens in FROM_H5_CASE mode.
        if (TextUtils.isEmpty(imageId) || TextUtils.isEmpty(fodderId)) {
            intent.putExtra("jumpType", LargeImageActivity.FROM_H5_CASE)
        } else {
            intent.putExtra("jumpType", LargeImageActivity.FROM_H5_IMAGE)
        }
        intent.putExtra("content", content)
        intent.putExtra("imageId", imageId)
        intent.putExtra("imageUrl", imageUrl)
        intent.putExtra("fodderId", fodderId)
        if (isShowShare)
            intent.putExtra("from", 1)

        startActivity(intent)

    }

    /**
     *跳转APP页面
     */
    private fun appSwitchAppPage(it: JSONObject?) {
        //pageType为20时打开精选推荐页
        val pageType = it?.optString("pageType")
        val code = it?.optString("code")
        val trainId = it?.optString("trainId")
        //处理跳转
        if (pageType == "20") {
            // Any other pageType, including a missing one, goes to checkIsExpired together with
            // code and trainId.
            startActivity(SelectedRecommendActivity::class.java)
        } else {
            checkIsExpired(code, pageType, trainId)
        }

    }


    /**
     * @param loadUrl 要下载的文件的url
     * @param fileName (imageName带后缀)
     * @param fodderId (可以为空，不为空时上报下载成功)
     * 根据后台返回的url下载图片并通知刷新相册
     */
    @Permissions(
        value = [Manifest.permission.WRITE_EXTERNAL_STORAGE],
        desc = "方便用户下载存储需要的图片或文件"
    )
    /**
     * Downloads one file into an app media folder through the shared DownLoadUtil. What happens on
     * completion, success or error depends on the mode captured at entry, the shared batch
     * counters and whether fodderId is given.
     */
    private fun uploadImageToPhoto(loadUrl: String?, fileName: String, fodderId: String?) {
        // The completion and success callbacks below use the mode and folder captured when this
        // download started, so a later request does not change how it is reported. Mode 7 saves
        // into "meitu" and every other mode saves into "media".
        val downLoadMode = this.downLoadMode
        dirFile = if (downLoadMode == 7) {
            MediaSaver.getDestinationDirectory(this, "meitu")
        } else {
            MediaSaver.getDestinationDirectory(this, "media")
        }
        dirFile?.let { dir ->
            if (!dir.exists()) {
                // mkdir creates only the last folder level and ignores failure. If the folder
                // still cannot be made, the download itself reports the error.
                dir.mkdir()
            }
            // The ProgressCallBack is tied to the binding's lifecycle owner and writes the body to
            // dir/fileName.
            com.telnetec.mvvmsmart.http.DownLoadUtil.getInstance().load(loadUrl, object :
                ProgressCallBack<ResponseBody>(binding.lifecycleOwner, dir.path, fileName) {
                override fun onStart() {
                }

                // Modes 2 and 5 count each completion and act only on the last one. For example,
                // with downLoadNumber 2, the first completion makes the count 1 and nothing
                // happens; the second makes it 2 and hides the loading view.
                override fun onCompleted() {
                    runOnUiThread {
                        if (downLoadMode == 7) {
                            hideDownLoading()
                            ToastUtils.showShort("下载文档成功")
                        } else if (downLoadMode == 1) {
                            hideDownLoading()
                            ToastUtils.showShort("下载图片成功")
                        } else if (downLoadMode == 3) {
                            hideDownLoading()
                            ToastUtils.showShort("视频下载完成")
                        } else if (downLoadMode == 2) {
                            hasDownLoadNumber++
                            if (hasDownLoadNumber == downLoadNumber) {
                                hideDownLoading()
                                ToastUtils.showShort("图片下载完成")
                            }
                        } else if (downLoadMode == 6) {
                            hideDownLoading()
                            val any = H52AppResponse(0, null, null)
                            callBackFunction("app_to_share_pyq", GsonUtils.toJson(any))
                        } else if (downLoadMode == 5) {
                            hasDownLoadNumber++
                            if (hasDownLoadNumber == downLoadNumber) {
                                hideDownLoading()
                                val any = H52AppResponse(0, null, null)
                                callBackFunction("app_to_share_pyq", GsonUtils.toJson(any))
                            }
                        }
                    }
                }

                // In mode 7 a file ending in "pdf" opens in PreviewPdfActivity after 200 ms, and
                // any other file is shared from the folder. Other modes ask CommonUtil to refresh
                // the gallery for the new file. Modes 1, 2 and 5 also report fodderId with the URL
                // when a fodderId is given.
                override fun onSuccess(t: ResponseBody) {
                    runOnUiThread {
                        if (downLoadMode == 7) {
                            if (fileName.endsWith("pdf")) {
                                postDelayed({
                                    val intent = Intent(activity, PreviewPdfActivity::class.java)
                                    intent.putExtra("fileName", fileName)
                                    startActivity(intent)
                                }, 200)
                            } else {
                                postDelayed({
                                    shareFile(dir, fileName)
                                }, 200)
                            }
                        } else if (downLoadMode == 1) {
                            val file = File(dir, fileName)
                            CommonUtil.notifyDCIMRefresh(this@WebNewActivity, file)
                            if (fodderId != null) {
                                UploadManager.getInstance().uploadDownLoadImageOk(fodderId, loadUrl)
                            }
                        } else if (downLoadMode == 2) {
                            val file = File(dir, fileName)
                            CommonUtil.notifyDCIMRefresh(this@WebNewActivity, file)
                            if (fodderId != null) {
                                UploadManager.getInstance().uploadDownLoadImageOk(fodderId, loadUrl)
                            }
                        } else if (downLoadMode == 5) {
                            val file = File(dir, fileName)
                            CommonUtil.notifyDCIMRefresh(this@WebNewActivity, file)
                            if (fodderId != null) {
                                UploadManager.getInstance().uploadDownLoadImageOk(fodderId, loadUrl)
                            }
                        } else {
                            val file = File(dir, fileName)
                            CommonUtil.notifyDCIMRefresh(this@WebNewActivity, file)
                        }
                    }
                }

                // Loading is always hidden. Only the share modes reply with FAIL. In mode 5 the
                // failed file still counts toward the batch, so the reply comes when the last file
                // ends, whether it completed or failed. The ++ runs only in mode 5 because the &&
                // stops evaluation early.
                override fun onError(e: Throwable) {
                    runOnUiThread {
                        hideDownLoading()
                        if (downLoadMode == 6 || (downLoadMode == 5 && ++hasDownLoadNumber == downLoadNumber)) {
                            val any = H52AppResponse(0, "异常了", CallH5Bean(Status.FAIL.ordinal, null))
                            callBackFunction("app_to_share_pyq", GsonUtils.toJson(any))
                        }
                    }
                }

                override fun progress(progress: Long, total: Long) {

                }

            })
        }
    }


    /**
     * 上传照片、视频
     */
    private fun uploadFile(
        num: Int,
        originName: String,
        videoNum: Int? = null,
        timeDuction: Int? = null
    ) {
        // ImgSourceDialog limits the pick by count, video count and duration. The first lambda
        // shows the loading overlay and the second receives the picked media together with a
        // Status ordinal.
        ImgSourceDialog().showPop(this, num, videoNum, timeDuction, {
            //显示上传loading框
            binding.loadingLayout.visibility = View.VISIBLE
        }) { resultUris: ArrayList<LocalMedia>?, result: Int ->
            //取消或失败时隐藏上传loading框
            if (result == Status.CANCEL.ordinal || resultUris == null) {
                binding.loadingLayout.visibility = View.GONE
                var any: H52AppResponse<CallH5Bean?>
                if (result == Status.CANCEL.ordinal) {
                    any = H52AppResponse(
                        0,
                        "",
                        CallH5Bean(Status.CANCEL.ordinal, null)
                    )
                } else {
                    any = H52AppResponse(
                        0,
                        "异常了",
                        CallH5Bean(Status.FAIL.ordinal, null)
                    )
                }
                callBackFunction(originName, GsonUtils.toJson(any))
            } else {
                val mutableMapOf = HashMap<String, Any?>()
                // A multi-file upload is answered at once with the number of files and their names
                // as file_ids. The files are then handed to uplaodFilesStart, whose callback hides
                // the overlay. Per-file results arrive later as upload_files_end events.
                if (originName == "upload_files_start") {
                    val strings = ArrayList<String>()
                    resultUris.forEach {
                        strings.add(it.fileName)
                    }
                    mutableMapOf["selected_files_sum"] = resultUris.size
                    mutableMapOf["file_ids"] = strings
                    val any = H52AppResponse(
                        0,
                        "",
                        mutableMapOf
                    )
                    callBackFunction(originName, GsonUtils.toJson(any))
                    viewModel?.uplaodFilesStart(resultUris) {
                        binding.loadingLayout.visibility = View.GONE
                    }
                } else {
                    // Only the last picked file's path, name and size remain after this loop. With
                    // the pick limit of 1 used by upload_imgs, that is the single file.
                    resultUris.forEach {
                        sourceUrl = it.availablePath
                        mutableMapOf["fileName"] = it.fileName
                        mutableMapOf["fileSize"] = it.size
                    }
                    // The map is empty only when no file was picked. In that case uploadInfo is
                    // not called and the overlay stays visible.
                    if (mutableMapOf.isNotEmpty()){
                        mutableMapOf["source"] = 2
                        viewModel?.uploadInfo(mutableMapOf)
                    }
                }
            }
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()
        //单个文件上传到OSS后回调H5
        viewModel?.ossUploadFileLiveData?.observe(this) {
            // Responds only when the view model supplies an upload result with a non-empty URL and
            // a file from upload_imgs is waiting in sourceUrl.
            if (!it?.url.isNullOrEmpty()) {
                if (!sourceUrl.isNullOrEmpty()) {
                    OssUploadUtil.ossUploadImgs(it, sourceUrl!!) { _, code ->
                        runOnUiThread {
                            binding.loadingLayout.visibility = View.GONE
                            // The reply carries the code returned by ossUploadImgs and a one-item
                            // list holding the uploaded URL.
                            val any = H52AppResponse(0, null, CallH5Bean(code, mutableListOf(it.url)))
                            callBackFunction("upload_imgs", GsonUtils.toJson(any))
                        }
                    }
                }
            }
        }
        //多个文件逐个上传，每个完成后通知H5
        viewModel?.ossUploadFileListLiveData?.observe(this) { list ->
            if (list.isNullOrEmpty()) return@observe
            // makeRequests runs on the IO dispatcher within the activity's lifecycle. Each
            // per-file callback switches to the UI thread to send upload_files_end, where success
            // is true only when code is 1, and the final callback hides the overlay.
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel?.makeRequests(list, { fileId, fileUrl, code, fileType ->
                    runOnUiThread {
                        val map = HashMap<String, Any?>()
                        map["file_url"] = fileUrl
                        map["file_id"] = fileId
                        map["success"] = code == 1
                        map["file_type"] = fileType
                        val any = H52AppResponse(0, "", map)
                        webView?.webView?.callHandler("upload_files_end", GsonUtils.toJson(any)) {}
                    }
                }) {
                    runOnUiThread {
                        binding.loadingLayout.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 处理返回操作
     */
    fun isInteraction(
        // 点击返回上个页面时是否需要弹窗
        isNeedAlert: Boolean? = true
    ) {
        // Passing false leaves the page without any confirmation.
        if (isNeedAlert == false) {
            super.onBackPressed()
            return
        }
        val msg = getIntent().getStringExtra("msg")
        // Without a "msg" extra, isNotIndexPage is checked first. When it returns true the back
        // press ends there; otherwise the activity goes back.
        if (msg.isNullOrEmpty()) {
            if (isNotIndexPage()) return
            super.onBackPressed()
        } else {
            // A single map is shared by both dialog buttons. Each button overwrites "action"
            // before the map is sent.
            val mutableMapOf = mutableMapOf<String, String?>()
            // With a "msg" extra, the page is asked whether there is unsaved work. A reply of 3
            // keeps the user on the page, and 1 shows a dialog whose texts and actions come from
            // the intent extras. Each dialog button sends its action back to the page as
            // dialog_action.
            webView?.webView?.callHandler("ask_need_save", null) {
                try {
                    val optJSONObject = JSONObject(it)
                    val data = optJSONObject.optInt("data")
                    if (data == 3) return@callHandler
                    if (data == 1) {
                        val sureText = getIntent().getStringExtra("sureText") ?: "继续完成"
                        val cancelText = getIntent().getStringExtra("cancelText") ?: "返回首页"
                        val dialogTitle = getIntent().getStringExtra("dialogTitle")
                        val sureAction = getIntent().getStringExtra("sureAction")
                        val cancelAction = getIntent().getStringExtra("cancelAction")
                        SystemDialog.newInstance(true, sureText, msg, cancelText,dialogTitle?:"").apply {
                            setCallBack {
                                mutableMapOf["action"] = cancelAction
                                this@WebNewActivity.webView?.webView?.callHandler(
                                    "dialog_action",
                                    GsonUtils.toJson(mutableMapOf)
                                ) {

                                }
                            }
                            setSureCallBack {
                                mutableMapOf["action"] = sureAction
                                this@WebNewActivity.webView?.webView?.callHandler(
                                    "dialog_action",
                                    GsonUtils.toJson(mutableMapOf)
                                ) {
                                }
                            }
                        }.setRadius(CommonsUtil.dip2px(this@WebNewActivity, 14))
                            .show(supportFragmentManager, null)
                        return@callHandler
                    }
                } catch (e: java.lang.Exception) {
                }
                // Reached for any reply other than 1 or 3, and also when the reply is not valid
                // JSON, so such replies do not block leaving.
                super.onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        val bulanjie = intent.getBooleanExtra("bulanjie", false)
        // While the bridge has isOpenCallBackInter set, a back press or gesture is only reported
        // to the page as side_gesture_ob_callback, and the activity stays.
        if (bridgeTH5?.isOpenCallBackInter == true) {
            webView?.webView?.callHandler("side_gesture_ob_callback", null) {}
            return
        }
        isInteraction(!bulanjie)
    }

    override fun containerView(): FrameLayout {
        // The base class places the WebView inside this container.
        return binding.llContainer
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_web_new
    }

    override fun initVariableId(): Int {
        return 10
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }
}
