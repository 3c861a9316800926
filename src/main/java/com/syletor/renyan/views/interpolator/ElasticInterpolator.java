/*
 * Turns animation progress into an overshooting oscillation that decays and settles at 1.
 */
package com.syletor.renyan.views.interpolator;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private float period = 0.4f;

    public ElasticInterpolator() {
        super();
    }

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float input) {
        // 2^(-10t) damps a sine with wavelength period; at t=0 the sine is sin(-π/2) = -1, giving
        // 0, and at t=1 the damping leaves about 1.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
