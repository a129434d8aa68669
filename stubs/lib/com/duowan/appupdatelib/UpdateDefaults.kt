// Stand-in for the app-update library's global defaults (com.duowan.appupdatelib): the values an
// UpdateConfigBuilder starts from. The app sets none of them, so they keep these.
package com.duowan.appupdatelib

object UpdateDefaults {
    var dir = ""
    var appId = ""
    var packageName = ""
    var hdid = ""
    var yyno = ""
    var uid = ""
    var isSilentMode = false
    var channel = ""
    var ispType = ""
    var netType = ""
    var osVersion = ""
    var code = ""
    var flavor = ""
    var isDebugMode = false
    var isBackgroundDownload = false
}
