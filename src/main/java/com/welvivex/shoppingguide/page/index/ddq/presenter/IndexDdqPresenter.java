/*
 * Declares the one call that loads the rounds into the view.
 */
package com.welvivex.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadRounds();
}
