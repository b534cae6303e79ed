/*
 * Gets OSS upload credentials from the repo and hands them to the page through live events, then
 * uploads the picked files. uploadInfo asks for a single credential. uplaodFilesStart builds one
 * descriptor per picked file and asks for a list of credentials. It then fills each credential
 * with its file's id, local path and type, matched by position, and posts the list. makeRequests
 * takes that list, uploads every entry concurrently inside one coroutine scope, reports each
 * result through callBack, and calls finish after all of them end.
 */
package com.telnetec.tool.web.mvvm

import android.app.Application
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.telnetec.tool.upload.oss.bean.OssUploadInfo
import com.telnetec.tool.upload.oss.bean.UploadInfo
import com.telnetec.tool.upload.oss.utils.OssUploadUtil
import com.telnetec.tool.utils.RxUtils
import com.telnetec.tool.utils.SingleLiveEvent
import com.telnetec.tool.utils.ToastUtils
import com.telnetec.tool.web.net.NewBaseObserver
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * 支持 h5 的新版本viewModel
 *
 */
class WebNewViewModel : CommonViewModel {

    /**
     * Created lazily, on the first request that needs it.
     */
    private val repo: WebNewRepo by lazy { WebNewRepo() }

    constructor(application: Application) : super(application)

    /**
     * oss 上传 文件单个准备
     * */
    val ossUploadFileLiveData = SingleLiveEvent<UploadInfo<OssUploadInfo>>()


    /**
     * oss 上传 文件多个准备
     * */
    val ossUploadFileListLiveData = SingleLiveEvent<List<UploadInfo<OssUploadInfo>>>()


    /**
     * 请求oss上传凭证
     */
    fun uploadInfo(map: HashMap<String, Any?>) {
        // The chain switches delivery to the main thread, maps errors, and registers the
        // subscription with this view model. The result then arrives in exactly one of the three
        // overrides below.
        repo.ossUploadInfo(map)
            .compose(RxUtils.observableToMain())
            ?.compose(RxUtils.exceptionTransformer())
            ?.doOnSubscribe(this)
            ?.subscribe(object : NewBaseObserver<UploadInfo<OssUploadInfo>?>() {
                override fun onSuccess(tBaseEntity: UploadInfo<OssUploadInfo>?) {
                    ossUploadFileLiveData.postValue(tBaseEntity)

                }

                // A failure with a null message shows no toast at all.
                override fun onFailure(code: Int, errorMessage: String?) {
                    errorMessage?.let {
                        ToastUtils.showLongSafe(it)
                    }

                }

                override fun onException(e: Throwable) {
                    ToastUtils.showLongSafe(getApiException(e).errorMessage)
                }

            })
    }


    /* 开始 上传文件*/
    fun uplaodFilesStart(fileList: ArrayList<LocalMedia>?,callBack: () -> Unit) {

        // Descriptors stay in pick order, because the response list is matched back to fileList by
        // index.
        val fileInfoList = arrayListOf<LinkedHashMap<String, Any>>()

        fileList?.forEachIndexed { index, file ->
            val map = linkedMapOf<String, Any>()
            // Underscores are stripped here, and the same stripped name becomes fileId in
            // onSuccess, so the two places must stay in step.
            map["fileName"] = file.fileName.replace("_", "")
            map["fileSize"] = file.size
            map["source"] = 2
            fileInfoList.add(map)
        }

        // A null or empty fileList still sends the request, with an empty descriptor list.
        repo.getUploadInfos(fileInfoList)
            .compose(RxUtils.observableToMain())
            ?.compose(RxUtils.exceptionTransformer())
            ?.doOnSubscribe(this)
            ?.subscribe(object : NewBaseObserver<List<UploadInfo<OssUploadInfo>>?>() {
                override fun onSuccess(tBaseEntity: List<UploadInfo<OssUploadInfo>>?) {

                    // Entry i is paired with fileList[i]. For example, a picked video gets
                    // fileType 2 and a picked image gets 1. Entries beyond the end of fileList get
                    // a null fileId and fileUrl.
                    tBaseEntity?.forEachIndexed { index, info ->
                        info.fileId = fileList?.getOrNull(index)?.fileName?.replace("_", "")
                        info.fileUrl = fileList?.getOrNull(index)?.availablePath
                        info.fileType = if (PictureMimeType.isHasVideo(fileList?.getOrNull(index)?.mimeType)) {
                            2
                        } else {
                            1
                        }

                    }

                    // callBack is not invoked on success. Callers learn of success only through
                    // this live event.
                    ossUploadFileListLiveData.postValue(tBaseEntity)

                }

                override fun onFailure(code: Int, errorMessage: String?) {
                    callBack.invoke()
                    errorMessage?.let {
                        ToastUtils.showLongSafe(it)
                    }

                }

                override fun onException(e: Throwable) {
                    callBack.invoke()
                    ToastUtils.showLongSafe(getApiException(e).errorMessage)
                }

            })
    }


    /*合并请求上传文件*/
    suspend fun makeRequests(
        infoList: List<UploadInfo<OssUploadInfo>>?,
        callBack: (id: String?, url: String?, state: Int, type: Int) -> Unit,
        finish: () -> Unit
    ) = coroutineScope {
        // Each entry gets its own async child. coroutineScope waits for all of them, and a throw
        // in one cancels the others.
        val deferreds = infoList?.map { info ->
            async {
                // An entry with no local path is skipped but still counts as finished.
                if (info.fileUrl.isNullOrEmpty()) {
                    return@async
                }

                // Every type other than 1, including null and video's 2, goes through the file
                // upload. Its callback arguments are forwarded unchanged.
                if (info.fileType == null || info.fileType != 1) {
                    OssUploadUtil.ossUploadFiles(
                        info
                    ) { scale, err, isSuccess, selectIndex ->
                        callBack(scale, err, isSuccess, selectIndex)
                    }
                } else {
                    OssUploadUtil.ossUploadImgs(
                        info,
                        info.fileUrl!!,
                    ) { _, isSuccess ->
                        callBack(info.fileId, info.url, isSuccess, info.fileType ?: 1)
                    }
                }
            }
        }
        // When infoList is null, nothing is awaited and finish still runs.
        deferreds?.awaitAll()
        finish()
    }

}
