/*
 * Shows a promotional image in a borderless, fade-animated dialog with a close button, and can
 * start an Intent when the image is tapped. The host must call the setters before the dialog is
 * created, because onCreateDialog reads the Intent, URL and listener once while it builds the
 * view. Changes made after that are not applied to the shown dialog.
 */
package com.beltara.ramayanapoinapp.dialog.promotion

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.utils.ImageLoader
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

class RamaPromoDialog : AppCompatDialogFragment() {
    /**
     * When this is null, tapping the image does nothing, and only the close button, the back key
     * or a touch outside dismisses the dialog.
     */
    var mIntent: Intent? = null
    var mImageUrl: String? = null
    var mImageListener: SimpleImageLoadingListener? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val v: View = LayoutInflater.from(context).inflate(R.layout.dialog_promo_image,null,false)

        dialog.setContentView(v)

        ImageLoader.load(mImageUrl,v.findViewById<ImageView>(R.id.promo_image_img),mImageListener)
        if(mIntent!=null) {
            v.findViewById<ImageView>(R.id.promo_image_img).setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    // Dismissing with state loss avoids the exception thrown when a fragment is
                    // dismissed after its host has saved instance state. The dialog is closed
                    // before the target screen starts.
                    dismissAllowingStateLoss()

                    startActivity(mIntent)
                }
            })
        }

        v.findViewById<ImageView>(R.id.promo_image_img_close).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        // Together these let a tap outside or the back key close the dialog, just as the close
        // button does.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout is visible.
        dialog.window.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT))
        dialog.window.setWindowAnimations(R.style.dialog_animation_fade)



        return dialog
    }

    fun setIntent(intent: Intent?) {
        this.mIntent = intent
    }

    fun setImage(imageUrl: String) {
        this.mImageUrl = imageUrl
    }

    fun setImageListener(imageListener: SimpleImageLoadingListener) {
        this.mImageListener = imageListener
    }

}
