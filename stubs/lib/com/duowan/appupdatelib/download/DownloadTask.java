// Stand-in for the app-update library's download task (com.duowan.appupdatelib): the one download
// a DownloadResultHandler is told about.
package com.duowan.appupdatelib.download;

public class DownloadTask {
}
