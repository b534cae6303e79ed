package com.telnetec.tool.ui.activity;

/**
 * 素材管理（webType 20）：WebActivity 按 webType 打开素材管理页，页面里的上传走它的文件选择
 */
public class UploadMomentWebActivity extends WebActivity {
}
