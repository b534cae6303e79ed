// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    image, audio, video, file, location, avchat, notification, tip, robot, nrtc_netcall, custom
}
