package com.telnetec.tool.upload.oss.bean

/**
 * 上传参数
 */
data class UploadInfo<T>(
    val bucket:String?,
    //最终存储oss或obs路径  注意：前面不能有'/'
    val path: String?,
    //传递的上传参数
    val payload:T,
    //上传oss或obs返回的网络地址
    val url:String,
    //oss或obs
    val vendor:String,
    //oss或obs返回的fileId
    var fileId: String? = null,
    //oss或obs返回的文本内容
    var fileUrl: String? = null,
    //0: 图片  1：视频
    var fileType:Int? = null,
)
