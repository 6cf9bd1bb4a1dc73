/*
 * Collects static helpers: ZXing-based barcode and QR code bitmaps, a jump back to
 * RamaMainActivity, resource-based point and balance strings, and hiding the soft keyboard. The
 * string helpers format numbers through NumberUtils, and each helper stands alone with no shared
 * state.
 */
package com.beltara.ramayanapoinapp.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.main.RamaMainActivity
import java.util.Arrays

class RamaUtils {

    companion object {

        @Throws(WriterException::class)
        fun createBarcodeBitmap(content: String, width: Int, height: Int): Bitmap {
            // The content is URI-encoded first, so the bars carry the escaped text. The matrix is
            // requested with height 1, which gives a single row whose width may differ from the
            // requested width.
            val bitMatrix = MultiFormatWriter().encode(
                Uri.encode(content),
                BarcodeFormat.CODE_128,
                width,
                1
            )

            // The bitmap takes the matrix's width and the caller's height. Each column is filled
            // with one colour chosen by that column's single cell, then written with stride 1 as a
            // full-height strip.
            val barcodeBitmap = Bitmap.createBitmap(bitMatrix.width, height, Bitmap.Config.ARGB_8888)
            val color = IntArray(height)

            for (x in 0 until bitMatrix.width) {
                Arrays.fill(
                    color,
                    if (bitMatrix[x, 0]) -0x1000000
                    else -0x1
                )
                barcodeBitmap.setPixels(color, 0, 1, x, 0, 1, height)
            }

            return barcodeBitmap
        }

        /**
         * Generates a QR code as Bitmap
         *
         * @param content  content of QR code
         * @param width    requested width of QR code
         * @param height   requested height of QR code
         * @return         the generated QR code
         */
        @Throws(WriterException::class)
        fun generateQrCode(content: String, width: Int, height: Int): Bitmap {

            // Draws one pixel per matrix cell, so the bitmap size follows bits.width and
            // bits.height. RGB_565 has no alpha channel.
            val bits = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height)

            val bitmap = Bitmap.createBitmap(bits.width, bits.height, Bitmap.Config.RGB_565)
            for (x in 0 until bits.width) {
                for (y in 0 until bits.height) {
                    bitmap.setPixel(
                        x,
                        y,
                        if (bits.get(x, y)) Color.BLACK else Color.WHITE
                    )
                }
            }

            return bitmap
        }

        fun goToMainActivity(activity: Activity, position : Int?) {
            val intent = Intent(activity, RamaMainActivity::class.java)
            // Clears any activities above an existing RamaMainActivity. The menu extra is added
            // only for a non-null position, and the caller is finished before the slide transition
            // is applied.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (position != null) {
                intent.putExtra("menu", position)
            }
            activity.startActivity(intent)
            activity.finish()
            activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_right)
        }

        fun getFormattedPoint(point: Int, res: Resources?): String {
            // Without Resources the raw digits are returned, with no locale grouping and no string
            // template.
            if (res == null) return point.toString()

            return res.getString(R.string.point_format, NumberUtils.formatNumber(point))
        }

        /**
         * Uses plain number formatting, not formatPrice.
         */
        fun getFormattedPrice(price: Int, res: Resources?): String {
            if (res == null) return price.toString()

            return res.getString(R.string.my_profile_dana_balance, NumberUtils.formatNumber(price))
        }

        fun hideKeyboard(context: Context, et: EditText) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm != null) {
                imm.hideSoftInputFromWindow(et.windowToken, 0)
            }
        }
    }

}
