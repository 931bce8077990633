package com.norrevia.whatsappstatussave.customviews;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Hands each page to onTransform; unless paging is enabled the page is held in place against the
 * scroll.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        onTransform(page, position);
    }
}
