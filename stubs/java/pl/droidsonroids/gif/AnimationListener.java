/*
 * Stand-in for pl.droidsonroids.gif.AnimationListener (android-gif-drawable, whose decoder is a
 * native library that does not load on this host). minigame/RamaMiniGameActivity passes it to
 * GifDrawable.addAnimationListener as a lambda.
 */
package pl.droidsonroids.gif;

public interface AnimationListener {

    /**
     * Called each time a run of the animation ends; loopNumber counts the runs since the last
     * reset, from 1.
     */
    void onAnimationCompleted(int loopNumber);
}
