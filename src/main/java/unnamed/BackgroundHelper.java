/*
 * Configures a lazily created BackgroundDrawable for a view from XML attributes and setters, and
 * installs it through the Host the view binds. Shadow and stroke values are kept in
 * fields so enable flags can switch those effects on and off, and they reach the drawable only
 * while their flag is set. onSizeChanged must run once the size is known, since that is where the
 * drawable is sized and handed to the host.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.ralbenex.commont.R;

public final class BackgroundHelper {

    /**
     * Created on the first getDrawable call, so every accessor, including the constructor's
     * attribute parsing, shares one drawable.
     */
    public final Lazy drawableLazy;
    public Host callback;
    /**
     * Solid shadow color set by setShadow; used only when shadowColor is null.
     */
    public Integer solidColor;
    public ColorStateList shadowColor;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public boolean shadowEnabled;
    public boolean strokeEnabled;
    public float strokeWidth;
    public boolean showBackground = true;

    public BackgroundHelper(Context context, AttributeSet attributeSet, int defStyle) {
        context.getClass();
        this.drawableLazy = LazyKt.lazy(BackgroundHelper::createDrawable);
        if (attributeSet != null) {
            TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.BackgroundHelper);
            getCardDrawable().fillSettings().setColor(ta.getColorStateList(R.styleable.BackgroundHelper_cornerColor));
            getCardDrawable().setRadius(ta.getDimension(R.styleable.BackgroundHelper_cornerRadius, 0.0f));
            this.shadowColor = ta.getColorStateList(R.styleable.BackgroundHelper_shadowColor);
            this.shadowRadius = ta.getDimension(R.styleable.BackgroundHelper_shadowRadius, this.shadowRadius);
            // Offsets and the enabled flag are read only when a shadow color and a positive radius
            // are present; enabled defaults to true, and because shadowEnabled starts false,
            // setShadowEnabled(true) applies the shadow at once.
            if (this.shadowColor != null && this.shadowRadius > 0.0f) {
                this.shadowDx = ta.getDimension(R.styleable.BackgroundHelper_shadowDx, this.shadowDx);
                this.shadowDy = ta.getDimension(R.styleable.BackgroundHelper_shadowDY, this.shadowDy);
                setShadowEnabled(ta.getBoolean(R.styleable.BackgroundHelper_shadowEnabled, true));
            }
            ColorStateList strokeColor = ta.getColorStateList(R.styleable.BackgroundHelper_strokeColor);
            this.strokeWidth = ta.getDimension(R.styleable.BackgroundHelper_strokeWidth, this.strokeWidth);
            // The stroke color goes into strokeSettings, the same settings setStrokeColor later
            // updates; the width is applied only through setStrokeEnabled.
            if (strokeColor != null && this.strokeWidth > 0.0f) {
                getCardDrawable().strokeSettings().setColor(strokeColor);
                setStrokeEnabled(ta.getBoolean(R.styleable.BackgroundHelper_strokeEnabled, true));
            }
            getCardDrawable().setBorderSpacing(ta.getDimension(R.styleable.BackgroundHelper_borderSpacing, 0.0f));
            // The TypedArray must be recycled after all reads.
            ta.recycle();
        }
    }

    public static BackgroundDrawable createDrawable() {
        return new BackgroundDrawable();
    }

    public final void resetDrawable() {
        getCardDrawable().mutate().reset();
    }

    public final Drawable getBackgroundDrawable() {
        Host callback = this.callback;
        return callback != null ? callback.onGetBackground() : null;
    }

    public final BackgroundDrawable getCardDrawable() {
        return (BackgroundDrawable) this.drawableLazy.getValue();
    }

    public final boolean isShadowEnabled() {
        return this.shadowEnabled;
    }

    public final boolean isReady() {
        return getCardDrawable().isReady();
    }

    /** Whether the card drawable is the host's background; false leaves the host without one. */
    public final boolean isShowBackground() {
        return this.showBackground;
    }

    public final void setShowBackground(boolean show) {
        if (show != this.showBackground) {
            this.showBackground = show;
            applyBackground(show ? getCardDrawable() : null);
        }
    }

    public final boolean isStrokeEnabled() {
        return this.strokeEnabled;
    }

    public final void onSizeChanged(int width, int height) {
        getCardDrawable().setBounds(0, 0, width, height);
        // The drawable is handed over only when the host's current background differs, avoiding a
        // redundant set; with no callback nothing is installed.
        if (this.showBackground && !Objects.equals(getBackgroundDrawable(), getCardDrawable())) {
            applyBackground(getCardDrawable());
        }
    }

    public final void applyBackground(Drawable drawable) {
        Host callback = this.callback;
        if (callback != null) {
            callback.onSetBackground(drawable);
        }
    }

    public final void setBackgroundColor(int color) {
        getCardDrawable().mutate().fillSettings().setColor(color);
    }

    public final void setCornerRadius(float radius) {
        getCardDrawable().mutate().setRadius(radius);
    }

    public final void bindHost(Host backgroundCallback) {
        this.callback = backgroundCallback;
    }

    /**
     * Only a real change acts. Enabling prefers the ColorStateList over solidColor and leaves the
     * drawable untouched if neither is set; disabling resets the drawable rather than clearing
     * just the shadow.
     */
    public final void setShadowEnabled(boolean enabled) {
        if (enabled != this.shadowEnabled) {
            this.shadowEnabled = enabled;
            if (enabled) {
                ColorStateList colorStateList = this.shadowColor;
                if (colorStateList != null) {
                    getCardDrawable().mutate().setShadow(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList);
                    return;
                }
                Integer num = this.solidColor;
                if (num != null) {
                    getCardDrawable().mutate().setShadow(this.shadowRadius, this.shadowDx, this.shadowDy, num.intValue());
                    return;
                }
                return;
            }
            resetDrawable();
        }
    }

    public final void setAntiAlias(boolean antiAlias) {
        getCardDrawable().setAntiAlias(antiAlias);
    }

    /**
     * Switches the shadow to a solid color by clearing shadowColor, so a later
     * setShadowEnabled(true) uses solidColor; the values are stored even while disabled and
     * applied on enabling.
     */
    public final void setSolidShadowLayer(float radius, float dx, float dy, int color) {
        this.shadowColor = null;
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.solidColor = color;
        if (this.shadowEnabled) {
            getCardDrawable().mutate().setShadow(radius, dx, dy, color);
        }
    }

    /**
     * Has effect only while stroke is enabled; otherwise the color is dropped, not stored.
     */
    public final void setStrokeColor(int color) {
        if (this.strokeEnabled) {
            getCardDrawable().mutate().strokeSettings().setColor(color);
        }
    }

    public final void setStrokeEnabled(boolean enabled) {
        if (enabled != this.strokeEnabled) {
            this.strokeEnabled = enabled;
            // Disabling sets width 0 but keeps strokeWidth, so re-enabling restores it.
            getCardDrawable().mutate().setStrokeWidth(enabled ? this.strokeWidth : 0.0f);
        }
    }

    public final void setStrokeWidth(float width) {
        this.strokeWidth = width;
        if (this.strokeEnabled) {
            getCardDrawable().mutate().setStrokeWidth(width);
        }
    }

    public interface Host {
        Drawable onGetBackground();

        void onSetBackground(Drawable drawable);
    }
}
