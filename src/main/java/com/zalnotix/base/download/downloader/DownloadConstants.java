/*
 * Shared constants that FileDownloader pulls in by static import. They cover report event ids,
 * task types, handler message codes, the finish source passed to onFinish, task states, host
 * names, and error codes with their messages. The state values 0, 1 and 2 are the only ones
 * getStatus maps to a name. MSG_CANCEL and EVENT_ID_CANCEL share the value 0x104 but belong to
 * different groups.
 */
package com.zalnotix.base.download.downloader;

public interface DownloadConstants {
    String TAG = "FileDownloader";

    short EVENT_ID_REPORT = 0x901;
    short EVENT_ID_DOWNLOAD = 0x703;
    short EVENT_ID_CANCEL = 0x104;

    int TYPE_FILE_ID = 2;
    int TYPE_URL = 1;

    int MSG_PROGRESS = 0x100;   //下载进度更新
    int MSG_FILE_EXISTS = 0x102;//文件已存在
    int MSG_ERROR = 0x103;      //全局错误
    int MSG_CANCEL = 0x104;     //取消下载
    int MSG_START = 0x105;      //开始下载

    int SOURCE_EXIST = 0;
    int SOURCE_P2P = 1;
    int SOURCE_HTTP = 2;
    int SOURCE_UDP = 3;

    int STATE_IDLE = 0;             //等待状态
    int STATE_DOWNLOADING = 1;      //下载中状态
    int STATE_FINISHED = 2;         //下载结束状态

    String HOST = "download.example";
    String TEST_HOST = "test-download.example";
    String RESOURCE_PATH = "res";

    @interface ErrorCode {
        int ERROR_URL_INVALID = 1;      //下载url非法异常
        int ERROR_CANCELLED = 2;        //取消下载任务
        int ERROR_BAD_STATUS = 3;       //下载请求响应码不为200
        int ERROR_HTTP = 4;             //http在文件下载过程中出现异常
        int ERROR_LOCAL_IO = 5;         //本地文件创建异常
        int ERROR_MD5_MISMATCH = 6;     //文件md5校验不一致
        int ERROR_PACKAGE_MISMATCH = 7; //文件的包名检测不一致
        int ERROR_PRE_CANCEL_ERROR = 9; //预下载取消下载任务
        int ERROR_P2P = 10;             //p2p下载异常
        int ERROR_WRITE = 11;         //将数据写入到文件时发生异常
        int ERROR_HTTP_HEADER = 12;     //http请求头部分异常导致下载失败

        /**
         * Entries line up with the codes by position: entry 6 goes with ERROR_MD5_MISMATCH = 6 and
         * entry 12 with ERROR_HTTP_HEADER. Entry 0 and entry 8 have no code, since the codes skip
         * 8.
         */
        String[] MESSAGES = {
                "未知错误",
                "下载URL不合法异常",
                "取消下载任务",
                "下载请求结果状态码不等于200，不进行文件下载操作",
                "Http请求失败或下载中发生异常",
                "本地创建保存文件夹的IO异常，如内存容量不足、sd和data目录路径不可用",
                "文件MD5校验不一致",
                "文件的包名检测不一致",
                "不存在8",
                "预下载取消下载任务",
                "P2p下载失败",
                "将网络数据写入本地文件时异常",
                "HTTP 请求头或返回头异常导致的下载错误"
        };
    }
}
