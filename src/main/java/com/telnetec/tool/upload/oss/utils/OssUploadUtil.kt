/*
 * Uploads files and images to Alibaba Cloud OSS with temporary STS credentials taken from the
 * UploadInfo payload. Each call builds its own OSSClient from the payload's endpoint and keys, and
 * marks the object public-read through a header before sending. ossUploadFiles runs a multipart
 * upload of a Uri and blocks its caller until the task ends, then reports once. ossUploadImgs
 * sends a single put of a local path and returns at once; its result arrives later from the SDK
 * callback.
 */
package com.telnetec.tool.upload.oss.utils

import android.net.Uri
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.CannedAccessControlList
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.telnetec.mvvmsmart.base.BaseApplicationMVVM
import com.telnetec.tool.upload.oss.action.Status
import com.telnetec.tool.upload.oss.bean.OssUploadInfo
import com.telnetec.tool.upload.oss.bean.UploadInfo

object OssUploadUtil {

    /**
     * Part size in bytes, 1024 * 1024 = 1,048,576; a 2.5 MiB file therefore goes up as three parts
     * (two full, one half).
     */
    const val partSize = 1 * 1024 * 1024

    /**
     * Reports the file id, info.url rather than the object path, a state of 1 or 2, and fileType,
     * which defaults to 1 when null.
     */
    fun ossUploadFiles(
        info: UploadInfo<OssUploadInfo>,
        callBack: (id: String, path: String?, state: Int, type: Int) -> Unit
    ) {
        val stsTokenCredentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(info.payload.accessKey, info.payload.accessSecret, info.payload.stsToken)
        val oss = OSSClient(BaseApplicationMVVM.getInstance(), info.payload.endpoint, stsTokenCredentialProvider)
        val meta = ObjectMetadata()
        meta.setHeader("x-oss-object-acl", CannedAccessControlList.PublicRead)
        // A null bucket or path throws at the !! before anything is sent, and fileUrl is parsed as
        // a Uri, so it must be a Uri string rather than a bare file path.
        val request = MultipartUploadRequest<MultipartUploadRequest<*>>(info.bucket!!, info.path!!, Uri.parse(info.fileUrl), meta)
        request.partSize = partSize.toLong() // (1) Set the size of each part.
        // Upload progress is not reported
        request.progressCallback = OSSProgressCallback<MultipartUploadRequest<*>> { _, _, _ -> }
        // Set to false only in onFailure and read after waitUntilFinished, so the state reported
        // is the one the callback decided.
        var isSuccess = true
        val task: OSSAsyncTask<CompleteMultipartUploadResult> = oss.asyncMultipartUpload(request, object : OSSCompletedCallback<MultipartUploadRequest<*>?, CompleteMultipartUploadResult> {
            override fun onSuccess(request: MultipartUploadRequest<*>?, result: CompleteMultipartUploadResult) {
                // Success only logs the server callback body; the caller is told later, once the
                // wait returns.
                OSSLog.logInfo(result.serverCallbackReturnBody)
            }

            override fun onFailure(
                request: MultipartUploadRequest<*>?, clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                isSuccess = false
                // Only the service exception's message is logged, so a client-side failure such as
                // a network error logs null.
                OSSLog.logError(serviceException?.rawMessage)
            }
        })
        // Blocks until the upload has finished, then reports 1 on success and 2 on failure
        task.waitUntilFinished()
        // fileId!! is checked only here, after the upload has run, so a null id throws even when
        // the upload succeeded.
        callBack(info.fileId!!, info.url, if (isSuccess) 1 else 2, info.fileType ?: 1)
    }

    /**
     * Unlike ossUploadFiles, nothing waits here, so callBack runs on the SDK's callback thread
     * after this method has returned.
     */
    fun ossUploadImgs(
        info: UploadInfo<OssUploadInfo>,
        sourceUrl: String,
        callBack: (path: String?, state: Int) -> Unit
    ) {
        val stsTokenCredentialProvider =
            OSSStsTokenCredentialProvider(
                info.payload.accessKey,
                info.payload.accessSecret,
                info.payload.stsToken
            )
        val oss = OSSClient(
            BaseApplicationMVVM.getInstance(),
            info.payload.endpoint,
            stsTokenCredentialProvider
        )
        val meta = ObjectMetadata()
        meta.setHeader(
            "x-oss-object-acl",
            CannedAccessControlList.PublicRead
        )
        // sourceUrl is a local file path string, and bucket and path are passed on without a null
        // check.
        val put = PutObjectRequest(info.bucket, info.path, sourceUrl, meta)
        oss.asyncPutObject(
            put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult
                ) {
                    callBack(info.url, Status.SUCCESS.value)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // The exceptions are dropped, so the caller only learns that the upload
                    // failed, not why.
                    callBack(info.url, Status.FAIL.ordinal)
                }
            })
    }
}
