/*
 * Abstract FrameLayout base for tab items whose subclasses must implement Checkable's
 * checked-state methods.
 */
package com.welvivex.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabItem extends FrameLayout implements Checkable {

    public VerticalTabItem(Context context) {
        super(context);
    }
}
