/*
 * Scales ViewPager pages by their distance from the centre. The centred page is drawn at 1.2x and
 * neighbours shrink linearly to 1.0x one page away, while side pages are shifted slightly inward.
 */
package com.gartavio.gartavio_uikit.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View view, float position) {
        if (Math.abs(position) <= 1){
            // Linear in the distance from the centre: at position 0.5 the scale is 0.5 * 0.2 + 1.0
            // = 1.1.
            float currentScale = (1-Math.abs(position))*(MAX_SCALE-MIN_SCALE)+MIN_SCALE;
            view.setScaleX(currentScale);
            if (position > 0){
                view.setTranslationX(-currentScale*2);
            }else if (position < 0){
                view.setTranslationX(2*currentScale);
            }
            view.setScaleY(currentScale);
        }else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
