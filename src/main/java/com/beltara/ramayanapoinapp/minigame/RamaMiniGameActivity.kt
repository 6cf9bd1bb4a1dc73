/*
 * Runs a tap-to-play mini game screen. On open it shows the user's token count and, when at least
 * one token remains, a looping placeholder GIF; a touch on it plays the main GIF with a slowed
 * start sound. When the main GIF finishes a loop, the presenter is asked to store the play.
 * afterStore saves the new count, then shows the points with an end sound and an animation, while
 * onStoreError resets the screen and shows the message. The mLoading flag blocks repeat taps until
 * resetMiniGame clears it, and mHandler holds the placeholder's delayed rewinds.
 */
package com.beltara.ramayanapoinapp.minigame

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import butterknife.ButterKnife
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.entity.Settings
import com.beltara.ramayanapoinapp.myprofile.RamaMiniGamePresenter
import com.beltara.ramayanapoinapp.utils.ImageLoader
import kotlinx.android.synthetic.main.activity_minigame.*
import pl.droidsonroids.gif.GifDrawable
import java.io.IOException

class RamaMiniGameActivity : RamaBaseActivity(), RamaMiniGameContract.View {
    private lateinit var mPresenter: RamaMiniGamePresenter
    /**
     * Decoded on the first tap only, by addMiniGameGif; it stays null until then.
     */
    private var miniGameGif: GifDrawable? = null
    /**
     * Created in onCreate only when the user has at least one token.
     */
    var miniGameGifPc: GifDrawable? = null

    private var miniGameGifAdded = false
    private var miniGameGifPcAdded = false
    /**
     * True from a tap until resetMiniGame, so a second tap during play or storing is ignored.
     */
    private var mLoading = false
    /**
     * Bound to the thread that constructs the activity; every task posted here can be cleared with
     * removeCallbacksAndMessages(null).
     */
    var mHandler = Handler()

    private val START_SOUND = "sounds/zipper.mp3"
    private val END_SOUND = "sounds/minigame_after.mp3"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_minigame)
        ButterKnife.bind(this)

        prepareSeasonalBg()

        mPresenter = RamaMiniGamePresenter(this)
        mPresenter.init()

        updateGameCount()
        // A count of zero or below skips all touch listeners and goes through onStoreError, so the
        // error shows over the reset screen.
        if (RamaApplication.preferences!!.getUser()!!.gameCount < 1) {
            onStoreError("Token game tidak tersedia. Silahkan berbelanja dengan minimal pembelanjaan tertentu terlebih dahulu untuk mendapatkan token mini game.")
        } else {
            addMiniGameGifPlaceholder()
            // Only ACTION_DOWN starts the game, but returning true consumes every event on the
            // placeholder.
            iv_minigame_placeholder_gif.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    playMiniGame()
                }
                true
            }

            // Any touch event on the button, not just a press, resets the game.
            tv_minigame_result_btn.setOnTouchListener { _, _ ->
                resetMiniGame()
                true
            }

            rl_minigame_after.setOnTouchListener { _, _ ->
                true // This allows to disable button underlay
            }
        }
    }

    override fun onDestroy() {
        // Drops pending placeholder rewinds so none runs on a recycled drawable.
        mHandler.removeCallbacksAndMessages(null)
        miniGameGifPc?.recycle()
        miniGameGif?.recycle()
        super.onDestroy()
    }

    private fun resetMiniGame() {
        System.gc()
        // reset rewinds to the first frame and stop holds it there, ready for the next play.
        if (miniGameGif != null) {
            miniGameGif!!.reset()
            miniGameGif!!.stop()
        }
        mLoading = false
        hideGif()
        // Reads the count afterStore saved, so the static placeholder shows once the last token is
        // spent.
        if (RamaApplication.preferences!!.getUser()!!.gameCount < 1) {
            showPlaceholder()
        } else {
            showGifPlaceholder()
            miniGameGifPc!!.reset()
        }
        hideResultOverlay()
        // The loading bar is shown again so that it is visible on the next play until a result
        // arrives.
        showLoadingBar()
        hideResult()
    }

    private fun addMiniGameGif() {
        if (!miniGameGifAdded) {
            miniGameGif = GifDrawable(resources, R.drawable.minigame_jacket_play)
            iv_minigame_gif.setImageDrawable(miniGameGif)
            // Stopped at once so the play animation waits for the tap.
            miniGameGif!!.stop()
            // Runs after each completed loop, which ends the play and starts the store request.
            miniGameGif?.addAnimationListener {
                onAnimationCompleted()
            }
            miniGameGifAdded = true
        }
    }

    private fun addMiniGameGifPlaceholder() {
        if (!miniGameGifPcAdded) {
            miniGameGifPc = GifDrawable(resources, R.drawable.minigame_jacket_default_ca)
            iv_minigame_placeholder_gif.setImageDrawable(miniGameGifPc)
            miniGameGifPc!!.stop()
            miniGameGifPcAdded = true
            hidePlaceholder()
            showGifPlaceholder()
            // Each finished placeholder loop schedules a rewind 2000 ms later, giving the idle
            // animation a pause between loops.
            miniGameGifPc?.addAnimationListener {
                mHandler.postDelayed(
                    {
                        miniGameGifPc!!.reset()
                    },
                    2000
                )
            }
            miniGameGifPc!!.start()
        }
    }

    private fun playMiniGame() {
        if (!mLoading) {
            mLoading = true
            addMiniGameGif()
            miniGameGifPc!!.stop()
            // Clears a pending rewind so the hidden placeholder is not restarted during play.
            mHandler.removeCallbacksAndMessages(null)
            miniGameGif!!.start()
            playStartSound()
            hidePlaceholder()
            hideGifPlaceholder()
            showGif()
        }
    }

    private fun playStartSound() {
        val afd = assets.openFd(START_SOUND)
        val player = MediaPlayer()
        player.setDataSource(
            afd.fileDescriptor,
            afd.startOffset,
            11700
        ) // only the first 11700 bytes of the asset are played
        afd.close()
        // The player is not kept in a field; it releases itself when the clip ends.
        player.setOnCompletionListener { it.release() }
        // Playback speed can only be set from API 23; older devices play the clip at normal speed.
        if (Build.VERSION.SDK_INT >= 23) {
            val playbackParams = player.playbackParams.setSpeed(0.45F)
            player.playbackParams = playbackParams
        }
        // prepare is synchronous, so start is safe right after it.
        player.prepare()
        player.start()
    }

    @Throws(IOException::class)
    private fun playEndSound() {
        val afd = assets.openFd(END_SOUND)
        val player = MediaPlayer()
        player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        player.setOnCompletionListener { it.release() }
        player.prepare()
        player.start()
    }

    private fun updateGameCount() {
        // With no stored user the labels keep their previous text.
        val user = RamaApplication.preferences!!.getUser()
        if (user != null) {
            tv_minigame_count.text = user.gameCount.toString()
            tv_minigame_left.text = this.resources.getString(R.string.minigame_left, user.gameCount.toString())
        }
    }


    /**
     * Freezes the last frame and shows the overlay with its loading bar while the presenter stores
     * the play.
     */
    private fun onAnimationCompleted() {
        miniGameGif!!.stop()
        showResultOverlay()
        mPresenter.storeMiniGame()
    }

    @Throws(IOException::class)
    override fun afterStore(gameCount: Int, pointGet: Int) {
        val user = RamaApplication.preferences!!.getUser()!!
        user.gameCount = gameCount
        RamaApplication.preferences!!.saveUser(user)
        updateGameCount()
        tv_minigame_poin.text = this.resources.getString(R.string.minigame_result_poin, pointGet.toString())
        hideLoadingBar()
        playEndSound()
        showResult()
        animateResult()
    }

    /**
     * Also used from onCreate when no token is left.
     */
    override fun onStoreError(msg: String) {
        resetMiniGame()
        showError(msg)
    }

    private fun animateResult() {
        // The overlay fades from 0.5 to 1 over 300 ms after a 50 ms offset, while the result box
        // grows from 0 to full size about its centre in 200 ms.
        animateOverlayOpacity(0.5F, 1F, 300)
        val initScale = 0.0F
        val targetScale = 1.0F
        val scale = ScaleAnimation(
            initScale, targetScale, initScale, targetScale,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Keeps the box at full size after the animation ends instead of snapping back to scale 0.
        scale.fillAfter = true
        scale.duration = 200
        ll_minigame_result_wrapper.startAnimation(scale)
    }

    private fun animateOverlayOpacity(firstAlpha: Float, toAlpha: Float, duration: Long) {
        val fade: Animation = AlphaAnimation(firstAlpha, toAlpha)
        fade.fillAfter = true
        fade.duration = duration
        fade.startOffset = 50
        rl_minigame_after.startAnimation(fade)
    }

    private fun prepareSeasonalBg() {
        val preferences = RamaApplication.preferences
        if (preferences != null) {
            val settings: Settings? = preferences.getSettings
            // Guarded because the synthetic view lookup can return null.
            if (minigame_iv_bg != null) {
                // A configured remote background wins; otherwise the bundled image is used.
                if (settings?.minigameBg != null) {
                    ImageLoader.load(
                        settings.minigameBg,
                        minigame_iv_bg
                    )
                } else {
                    minigame_iv_bg.setImageResource(R.drawable.minigame_bg)
                }
            }
        }
    }

    private fun showPlaceholder() {
        iv_minigame_placeholder.visibility = View.VISIBLE
    }

    private fun hidePlaceholder() {
        iv_minigame_placeholder.visibility = View.GONE
    }

    private fun showGifPlaceholder() {
        iv_minigame_placeholder_gif.visibility = View.VISIBLE
    }

    private fun hideGifPlaceholder() {
        iv_minigame_placeholder_gif.visibility = View.GONE
    }

    private fun showGif() {
        iv_minigame_gif.visibility = View.VISIBLE
    }

    private fun hideGif() {
        iv_minigame_gif.visibility = View.GONE
    }

    private fun showResultOverlay() {
        rl_minigame_after.visibility = View.VISIBLE
    }

    private fun hideResultOverlay() {
        // Needed because fillAfter keeps the faded state on the view until the animation is
        // cleared.
        rl_minigame_after.clearAnimation()
        rl_minigame_after.visibility = View.GONE
    }

    private fun showLoadingBar() {
        pb_minigame_loading.visibility = View.VISIBLE
    }

    private fun hideLoadingBar() {
        pb_minigame_loading.visibility = View.GONE
    }

    private fun showResult() {
        ll_minigame_result.visibility = View.VISIBLE
    }

    private fun hideResult() {
        ll_minigame_result.visibility = View.GONE
    }
}
