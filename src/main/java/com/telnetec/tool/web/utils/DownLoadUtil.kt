/*
 * Downloads a URL into the public DCIM folder through the system DownloadManager and reports a
 * (success, path) pair to a callback. downloadFile reports at once if the target file already
 * exists. Otherwise it enqueues the request and registers a receiver for ACTION_DOWNLOAD_COMPLETE,
 * which checks the job's status. onDestory unregisters that receiver; downloadFile calls it before
 * starting, after completion and on errors, and it is public so an owner can also release the
 * receiver.
 */
package com.telnetec.tool.web.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment

import java.io.File

/**
 * DownLoadUtil
 *
 * @property context Context 上下文的对象
 * @property desFileName String 下载完成之后的文件名称,有了文件名称才可以定位到下载的文件
 * @property url String 下载url
 */
 class DownLoadUtil(val context: Context, val desFileName: String?, val url: String?) {
    /**
     * Holds the receiver for the current download and is null when none is registered.
     */
    private var broadcastReceiver: BroadcastReceiver? = null
     fun downloadFile( callback: (Boolean, String?) -> Unit) {
         // A missing url or file name fails at once with a null path.
         if (url == null || desFileName == null) {
             callback.invoke(false, null)
             return
         }
         val downloadPath =
             Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) //获取DCIM目录

         // Drops any receiver from an earlier call on this instance, so each instance tracks at
         // most one download.
         onDestory(context)
         try {
             val fileDir = "$downloadPath/$desFileName"
             val file =
                 File(fileDir)
             //文件已经存在则直接返回
             if (file.isFile && file.exists()) {
                 callback.invoke(true, file.absolutePath)
                 return
             }

             val downloadManager =
                 context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
             val uri = Uri.parse(url)
             val request = DownloadManager.Request(uri)
             // Uses the same DCIM path as the file, so the completion branch can report
             // file.absolutePath.
             request.setDestinationInExternalPublicDir(
                 Environment.DIRECTORY_DCIM,
                 "/$desFileName"
             )
             // VISIBILITY_HIDDEN shows no system notification for the download.
             request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
             val enqueue = downloadManager.enqueue(request)

             val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
             broadcastReceiver = object : BroadcastReceiver() {
                 override fun onReceive(context: Context, intent: Intent) {
                     // The broadcast also arrives for other downloads, so only the id returned by
                     // enqueue counts.
                     if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == enqueue) {
                         // Completion is also broadcast for failed downloads, so the status column
                         // decides. Anything other than STATUS_SUCCESSFUL, an empty cursor or a
                         // null query result gives false.
                         val success = downloadManager.query(DownloadManager.Query().setFilterById(enqueue))?.use { c ->
                             c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                         } ?: false
                         callback.invoke(success, if (success) file.absolutePath else null)
                         onDestory(context)
                     }
                 }
             }
             context.registerReceiver(broadcastReceiver, intentFilter)
         } catch (e: Exception) {
             e.printStackTrace()
             callback.invoke(false, null)
             onDestory(context)
         }


    }
     fun onDestory(context: Context) {
         try {
             if (broadcastReceiver != null) {
                 context.unregisterReceiver(broadcastReceiver)
             }
         } finally {
             broadcastReceiver = null
         }
     }
}
