/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable, whose decoder is a native
 * library that does not load on this host). Only what minigame/RamaMiniGameActivity calls: the
 * constructor from Resources and id, start, stop, reset, recycle and addAnimationListener. It
 * reads the GIF's size, frame delays and loop count itself and shows the first frame; the
 * listeners fire when a run of the frames' total delay ends.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> mListeners = new ArrayList<>();
    private final Bitmap mFirstFrame;
    private final int mWidth;
    private final int mHeight;
    /** Total of the frame delays in ms: the length of one run. */
    private long mDuration;
    /** Runs to play; 0 means forever. */
    private int mLoopCount = 1;
    private int mLoopsDone;
    private boolean mRunning;
    /** Time into the current run, kept while stopped. */
    private long mPosition;
    private long mRunStart;

    private final Runnable mRunEnd = new Runnable() {
        @Override
        public void run() {
            mLoopsDone++;
            if (mLoopCount == 0 || mLoopsDone < mLoopCount) {
                mRunStart = SystemClock.uptimeMillis();
                mHandler.postDelayed(this, mDuration);
            } else {
                mRunning = false;
                mPosition = mDuration;
            }
            for (AnimationListener listener : new ArrayList<>(mListeners)) {
                listener.onAnimationCompleted(mLoopsDone);
            }
        }
    };

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        byte[] gif = readAll(res.openRawResource(id));
        if (gif.length < 13 || gif[0] != 'G' || gif[1] != 'I' || gif[2] != 'F') {
            throw new IOException("Not a GIF");
        }
        mWidth = u16(gif, 6);
        mHeight = u16(gif, 8);
        readBlocks(gif);
        mFirstFrame = BitmapFactory.decodeByteArray(gif, 0, gif.length);
        start();
    }

    /** Walks the blocks after the header, adding up frame delays and taking the loop count. */
    private void readBlocks(byte[] gif) {
        int i = 13 + colorTableSize(gif[10]);
        int delay = 0;
        while (i < gif.length) {
            int block = gif[i] & 0xff;
            if (block == 0x21 && i + 1 < gif.length) {
                int label = gif[i + 1] & 0xff;
                if (label == 0xf9) {
                    delay = u16(gif, i + 4) * 10;
                } else if (label == 0xff && new String(gif, i + 3, 11).equals("NETSCAPE2.0")) {
                    mLoopCount = u16(gif, i + 16);
                }
                i = skipSubBlocks(gif, i + 2);
            } else if (block == 0x2c) {
                // A frame without a delay is shown for 100 ms, as browsers do.
                mDuration += delay > 0 ? delay : 100;
                delay = 0;
                i = skipSubBlocks(gif, i + 10 + colorTableSize(gif[i + 9]) + 1);
            } else {
                break;
            }
        }
    }

    private static int colorTableSize(byte packed) {
        return (packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0;
    }

    private static int skipSubBlocks(byte[] gif, int i) {
        while (i < gif.length && gif[i] != 0) {
            i += (gif[i] & 0xff) + 1;
        }
        return i + 1;
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Plays on from where it stopped. */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mRunStart = SystemClock.uptimeMillis() - mPosition;
        mHandler.postDelayed(mRunEnd, mDuration - mPosition);
    }

    /** Pauses at the current point of the run. */
    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mRunEnd);
        mPosition = SystemClock.uptimeMillis() - mRunStart;
    }

    /** Rewinds to the first frame and plays from there. */
    public void reset() {
        mHandler.removeCallbacks(mRunEnd);
        mRunning = false;
        mPosition = 0;
        mLoopsDone = 0;
        start();
        invalidateSelf();
    }

    /** Stops for good and frees the frame. */
    public void recycle() {
        stop();
        if (mFirstFrame != null) {
            mFirstFrame.recycle();
        }
    }

    public void addAnimationListener(AnimationListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mFirstFrame != null) {
            canvas.drawBitmap(mFirstFrame, null, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
