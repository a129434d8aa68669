package circle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The height of a circle screen's lists, which its tip view gives way to; all pages share it. */
class CircleViewModel : ViewModel() {

    private val height = MutableLiveData(0)

    fun heightLiveData(): LiveData<Int> = height

    fun getHeightForPage(position: Int): Int = height.value ?: 0
}
