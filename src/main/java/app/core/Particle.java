/*
 * Mutable holder for one particle's position, velocity, size, color, life and bitmap, each read
 * and written through a plain getter and setter with no checks. Numeric fields start at zero and
 * bitmap at null. No member derives one field from another; for example, x is never advanced by
 * velocityX here, so callers do all stepping.
 */
package app.core;

import android.graphics.Bitmap;

public final class Particle {
    private Bitmap bitmap;
    private int color;
    private int life;
    private float size;
    private float velocityX;
    private float velocityY;
    private float x;
    private float y;

    public final float getX() {
        return this.x;
    }

    public final void setX(float f) {
        this.x = f;
    }

    public final float getY() {
        return this.y;
    }

    public final void setY(float f) {
        this.y = f;
    }

    public final float getVelocityX() {
        return this.velocityX;
    }

    public final void setVelocityX(float f) {
        this.velocityX = f;
    }

    public final float getVelocityY() {
        return this.velocityY;
    }

    public final void setVelocityY(float f) {
        this.velocityY = f;
    }

    public final float getSize() {
        return this.size;
    }

    public final void setSize(float f) {
        this.size = f;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int i) {
        this.color = i;
    }

    public final int getLife() {
        return this.life;
    }

    public final void setLife(int i) {
        this.life = i;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap2) {
        this.bitmap = bitmap2;
    }
}
