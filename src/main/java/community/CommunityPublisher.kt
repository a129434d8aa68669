package community

import android.content.Context
import com.lorlanex.android.platform.utils.ToastUtils2

/**
 * Publishing a share to the community: the community's editor is not part of this program, so the
 * user is told that it can't be done here.
 */
object CommunityPublisher {

    @JvmStatic
    fun startPublish(context: Context, shareInfo: String?) {
        ToastUtils2.show(context, "暂不支持发布到社区")
    }
}
