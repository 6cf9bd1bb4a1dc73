/*
 * Plays the mini game from the home screen and checks its sounds, the points won and the plays
 * left; a second test covers a member with no plays. ShadowParamsMediaPlayer is installed only for
 * the first test, so the game's playback-parameter calls have something to return. The sound
 * assets are registered as known media so the shadow players can prepare and start them. A create
 * listener records each player in creation order for the checks at the end.
 */
package com.beltara.ramayanapoinapp.minigame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.RamaTestCase;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class RamaMiniGameActivityTest extends RamaTestCase {

    /** Robolectric's MediaPlayer gives no playback parameters (native there); a player keeps the ones it is given. */
    @Implements(MediaPlayer.class)
    public static class ShadowParamsMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts from a default PlaybackParams so a get before any set returns an object.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    @Test
    @Config(shadows = ShadowParamsMediaPlayer.class)
    public void tapPlaysTheJacketWithItsSoundsAndShowsThePointsWon() throws Exception {
        // The sound assets as MediaPlayer data sources; the fd part of the key is left out, as each openFd gives a new one.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        List<DataSource> sounds = new ArrayList<>();
        // The two sounds in the order they are expected to play: zipper first, then the after-game
        // sound.
        for (String sound : new String[] {"sounds/zipper.mp3", "sounds/minigame_after.mp3"}) {
            AssetFileDescriptor asset = app().getAssets().openFd(sound);
            // The data source is built from openFd the same way the player receives it, so the
            // keys match through the transform above.
            sounds.add(DataSource.toDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength()));
            // Each sound gets a 60-second duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(sounds.get(sounds.size() - 1), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        List<ShadowMediaPlayer> played = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));

        RamaMainActivity main = startSignedIn(MEMBER_PHONE);
        idleUntil("the game button", () -> main.findViewById(R.id.rl_home_game).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_home_game).performClick();
        RamaMiniGameActivity game = follow(RamaMiniGameActivity.class);
        // The member starts with three plays.
        assertEquals("Sisa 3 kesempatan bermain", text(game, R.id.tv_minigame_left));

        View jacket = game.findViewById(R.id.iv_minigame_placeholder_gif);
        // A single ACTION_DOWN at (5, 5) is the tap the jacket reacts to; no ACTION_UP is sent.
        jacket.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, game.findViewById(R.id.iv_minigame_gif).getVisibility());
        // Ten seconds of main-looper time let the animation and the delayed steps run before the
        // result is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil("the points won", () -> game.findViewById(R.id.ll_minigame_result).getVisibility() == View.VISIBLE);

        assertEquals("Anda mendapatkan 50 poin", text(game, R.id.tv_minigame_poin));
        assertEquals("Sisa 2 kesempatan bermain", text(game, R.id.tv_minigame_left));
        // The stored user's game count drops from 3 to 2 as well.
        assertEquals(2, RamaApplication.Companion.getPreferences().getUser().getGameCount());
        // Two players were created, one per sound, each set to its own asset and started.
        assertEquals(2, played.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(sounds.get(i), played.get(i).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, played.get(i).getState());
        }
    }

    @Test
    public void withNoGamesLeftItsDialogShowsAndTheJacketStaysIdle() {
        // This member has no plays: the home screen hides the game button, so the activity is
        // launched directly.
        RamaMainActivity main = startSignedIn("081298765432");
        assertEquals(View.GONE, main.findViewById(R.id.rl_home_game).getVisibility());
        RamaMiniGameActivity game = launch(RamaMiniGameActivity.class);
        assertEquals("Token game tidak tersedia. Silahkan berbelanja dengan minimal pembelanjaan tertentu terlebih dahulu"
                + " untuk mendapatkan token mini game.", dialogText(game, "error", R.id.tv_msg));
        // The idle placeholder stays shown instead of the playing animation.
        assertEquals(View.VISIBLE, game.findViewById(R.id.iv_minigame_placeholder).getVisibility());
        assertEquals("Sisa 0 kesempatan bermain", text(game, R.id.tv_minigame_left));
    }
}
