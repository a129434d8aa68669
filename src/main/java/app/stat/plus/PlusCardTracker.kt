/*
 * Sends a sensors analytics click event for the PLUS card. trackPlusCardClick puts its five values
 * into a map, keyed by the parameter names, and passes it to the inherited onSensorsEvent as
 * tkPlusCardClick.
 */
package app.stat.plus

import android.content.Context
import com.lorlanex.android.platform.stat.SensorsStat
import java.util.HashMap

object PlusCardTracker: SensorsStat() {
    /**
     * PLUS会员卡-点击
     * 按钮类单击事件
     *
     * @param belongPage 所属页面(代码：belongPage)
     * @param buttonName 按钮名称(代码：buttonName)
     * @param examinationID 考试科目ID(代码：examinationID)
     * @param examinationName 考试科目名称(代码：examinationName)
     * @param isPlusCardMember 是否PLUS会员
     */
    fun trackPlusCardClick(
        context: Context?,
        belongPage: String,
        buttonName: String,
        examinationID: String,
        examinationName: String,
        isPlusCardMember: Boolean
    ) {
        // The map is sized for the five properties. isPlusCardMember stays a Boolean and the other
        // values are strings.
        val params: MutableMap<String, Any> = HashMap(5)
        params["belongPage"] = belongPage
        params["buttonName"] = buttonName
        params["examinationID"] = examinationID.toString()
        params["examinationName"] = examinationName
        params["isPlusCardMember"] = isPlusCardMember
        onSensorsEvent(context, "tkPlusCardClick", params)
    }



}
