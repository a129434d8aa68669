/*
 * Collects the settings for an app-update check in a mutable builder, which build() hands to
 * UpdateConfig. On construction the builder installs the library's default listener, downloader
 * and dialog, then copies every other value from the global UpdateDefaults. Callers therefore
 * override only what differs. Each with method assigns one field and returns the same builder for
 * chaining. packageName and backgroundDownload have no with method and can be changed only through
 * their public properties.
 */
package appupdate.config

import android.content.Context
import app.update.download.ApkDownloader
import app.update.download.DownloadListener
import app.update.download.UpdateCheckListener
import app.update.download.UpdateStateListener
import com.duowan.appupdatelib.UpdateConfig
import com.duowan.appupdatelib.UpdateDefaults
import com.duowan.appupdatelib.defaultimp.DefaultApkDownloader
import com.duowan.appupdatelib.defaultimp.DefaultDownloadListener
import com.duowan.appupdatelib.defaultimp.DefaultUpdateCheckListener
import com.duowan.appupdatelib.defaultimp.DefaultUpdateDialog

class UpdateConfigBuilder(context: Context) {
    var context: Context
    /**
     * These empty and false starting values are overwritten by init before any caller can see
     * them, so none of them reaches build() unchanged.
     */
    var appId = ""
    var packageName = ""
    var hdid = ""
    var yyno = ""
    var channel = ""
    var ispType = ""
    var netType = ""
    var osVersion = ""
    var uid = ""
    var code = ""
    var flavor = ""
    var silentMode = false
    var dir = ""
    var downloadListener: DownloadListener
    var debugMode = false
    var networkService: ApkDownloader
    var updateDialog: UpdateStateListener
    var checkListener: UpdateCheckListener
    var backgroundDownload = false

    init {
        this.context = context
        // These four collaborators come from the library's default implementations, not from
        // UpdateDefaults. To replace them, call the matching with method before build().
        downloadListener = DefaultDownloadListener()
        networkService = DefaultApkDownloader()
        updateDialog = DefaultUpdateDialog()
        checkListener = DefaultUpdateCheckListener()

        // Start from the globally configured defaults
        UpdateDefaults.let {
            dir = it.dir
            appId = it.appId
            packageName = it.packageName
            hdid = it.hdid
            yyno = it.yyno
            uid = it.uid
            silentMode = it.isSilentMode
            channel = it.channel
            ispType = it.ispType
            netType = it.netType
            osVersion = it.osVersion
            code = it.code
            flavor = it.flavor
            debugMode = it.isDebugMode
            backgroundDownload = it.isBackgroundDownload
        }
    }

    /**
     * Like every with method below, this replaces the value copied from UpdateDefaults and returns
     * this builder, so calls can be chained before build().
     */
    fun withDir(dir: String): UpdateConfigBuilder {
        this.dir = dir
        return this
    }

    fun withAppId(appId: String): UpdateConfigBuilder {
        this.appId = appId
        return this
    }

    fun withCode(code: String): UpdateConfigBuilder {
        this.code = code
        return this
    }

    fun withChannel(channel: String): UpdateConfigBuilder {
        this.channel = channel
        return this
    }

    fun withCheckListener(checkListener: UpdateCheckListener): UpdateConfigBuilder {
        this.checkListener = checkListener
        return this
    }

    fun withDownloadListener(downloaderListener: DownloadListener): UpdateConfigBuilder {
        downloadListener = downloaderListener
        return this
    }

    fun withFlavor(flavor: String): UpdateConfigBuilder {
        this.flavor = flavor
        return this
    }

    fun withHdid(hdid: String): UpdateConfigBuilder {
        this.hdid = hdid
        return this
    }

    fun withDebugMode(debugMode: Boolean): UpdateConfigBuilder {
        this.debugMode = debugMode
        return this
    }

    fun withSilentMode(silentMode: Boolean): UpdateConfigBuilder {
        this.silentMode = silentMode
        return this
    }

    fun withIspType(ispType: String): UpdateConfigBuilder {
        this.ispType = ispType
        return this
    }

    /**
     * Each call passes this builder, with its current fields, to a new UpdateConfig. Apply all
     * with calls first.
     */
    fun build(): UpdateConfig {
        return UpdateConfig(this)
    }

    fun withNetType(netType: String): UpdateConfigBuilder {
        this.netType = netType
        return this
    }

    fun withNetworkService(networkService: ApkDownloader): UpdateConfigBuilder {
        this.networkService = networkService
        return this
    }

    fun withOsVersion(osVersion: String): UpdateConfigBuilder {
        this.osVersion = osVersion
        return this
    }

    fun withUid(uid: String): UpdateConfigBuilder {
        this.uid = uid
        return this
    }

    fun withUpdateDialog(updateDialog: UpdateStateListener): UpdateConfigBuilder {
        this.updateDialog = updateDialog
        return this
    }

    fun withYyno(yyno: String): UpdateConfigBuilder {
        this.yyno = yyno
        return this
    }
}
