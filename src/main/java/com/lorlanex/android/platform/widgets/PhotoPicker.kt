/*
 * Inflates a sheet layout when created and wires its three buttons. The photo and album buttons
 * each dismiss the dialog and then call the listener; the cancel button only dismisses.
 */
package com.lorlanex.android.platform.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.lorlanex.android.platform.R

/** Asks where a picture comes from: the camera or the album; cancel closes it. */
class PhotoPicker(context: Context) : Dialog(context) {

    interface Listener {
        fun takePhoto()

        fun chooseFromAlbum()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.photo_picker_sheet)
        findViewById<View>(R.id.take_photo_button).setOnClickListener {
            // Dismisses before calling the listener, so the picker is already closing when camera
            // or album work starts. With no listener set, the tap just closes it.
            dismiss()
            listener?.takePhoto()
        }
        findViewById<View>(R.id.choose_album_button).setOnClickListener {
            dismiss()
            listener?.chooseFromAlbum()
        }
        findViewById<View>(R.id.cancel_button).setOnClickListener { dismiss() }
    }
}
