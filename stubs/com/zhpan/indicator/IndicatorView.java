/*
 * Stand-in for the page indicator com.zhpan.indicator.IndicatorView, which no registry here
 * serves: one round dot per page of the ViewPager2 it is set up with, centred in a row, the
 * current page's dot in the checked colour, redrawn on every page change. It draws the circle
 * style (0) only, and moves the checked dot without sliding, whatever style and mode are set.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 pager;
    private int normalColor;
    private int checkedColor;
    private float sliderWidth;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorStyle(int indicatorStyle) {
    }

    public void setSlideMode(int slideMode) {
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderWidth(float sliderWidth) {
        this.sliderWidth = sliderWidth;
        invalidate();
    }

    public void setupWithViewPager(ViewPager2 pager) {
        this.pager = pager;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        float radius = sliderWidth / 2;
        float x = (getWidth() - (2 * count - 1) * sliderWidth) / 2 + radius;
        for (int i = 0; i < count; i++, x += 2 * sliderWidth) {
            paint.setColor(i == pager.getCurrentItem() ? checkedColor : normalColor);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
