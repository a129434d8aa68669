/*
 * Pairs one teacher's detail info with the listener its row calls, and reports the teacher item
 * layout id as its view type, which the companion also exposes without needing an instance.
 */
package live.teacher

import com.velrono.data.server.liveinfo.entity.LiveDetailTeacherBeanInfo
import com.lorlanex.android.platform.model.CouponModel
import resources.ResourceIds

class TeacherItemModel(
	val liveDetailTeacherBeanInfo: LiveDetailTeacherBeanInfo,
	val onFollowButtonClickListener: TeacherViewHolder.OnFollowClickListener
	) : CouponModel {

	override fun type(): Int {
		return TYPE_TEACHER
	}

	companion object {
		private val TYPE_TEACHER = ResourceIds.layout.item_teacher
		fun getTeacherType(): Int {
			return TYPE_TEACHER
		}
	}
}
