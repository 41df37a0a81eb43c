/*
 * ButterKnife binder for ModulesEmptyVH: bind looks up the required frame_empty_base view under
 * the given source and stores it in the holder's field, and unbind sets that field back to null.
 */
package com.welvivex.shoppingguide.page.index.ddq.adapter.vh;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app813466.R;

public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.frame_empty_base = finder.castView(finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'"), R.id.frame_empty_base, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
