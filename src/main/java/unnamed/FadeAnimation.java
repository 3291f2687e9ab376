/*
 * An adapter item animation that fades a view's alpha from the configured start value to fully
 * opaque over 300 ms at constant speed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FadeAnimation implements BaseAnimation {

    public static final Companion Companion = new Companion(null);
    /**
     * Start alpha; a value of 1.0 would produce no visible change.
     */
    public final float alpha;

    @Override
    public Animator[] animators(View view) {
        // A new animator is created on each call, so separate views never share one.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", this.alpha, 1.0f);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }

    public FadeAnimation(float f) {
        this.alpha = f;
    }

    /**
     * Default-argument bridge: when bit 0 of mask is set, the passed value is ignored and the
     * start alpha becomes 0.0. For example, mask 1 makes the view fade in from fully transparent.
     */
    public FadeAnimation(float f, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0f : f);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
