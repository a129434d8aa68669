/*
 * Holds a bind result fetched through api.bindCourseAssist for one course and module, exposing it
 * as read-only LiveData. The request runs on the IO scheduler and delivers on the main thread,
 * where only successful, non-null data replaces the current value.
 */
package app.renvinix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velrono.data.server.impl.EduServerApi
import com.velrono.data.server.renvinix.entity.RenviNixBean
import com.lorlanex.android.tiku.utils.UserHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RenviNixViewModel(val courseId: Int, val module: String, val api: EduServerApi) : ViewModel() {
    // The first access starts the bind request.
    private val beanLiveData by lazy {
        MutableLiveData<RenviNixBean>().also {
            requestBind()
        }
    }

    /**
     * Reading beanLiveData here runs its lazy block, so the bind request starts while the
     * ViewModel is being constructed.
     */
    val renviNix: LiveData<RenviNixBean> = beanLiveData

    fun requestBind() {
        api.bindCourseAssist(UserHelper.getAuthorization(), courseId, module)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccessful && it.data != null) {
                    beanLiveData.value = it.data
                }
            }, {
                // errors are ignored
            })
    }
}
