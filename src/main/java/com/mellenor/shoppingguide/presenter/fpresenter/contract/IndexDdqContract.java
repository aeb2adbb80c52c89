/*
 * A single call, start, begins the rush-hour tab's loading and paging.
 */
package com.mellenor.shoppingguide.presenter.fpresenter.contract;

/**
 * The rush-hour tab: loads the rounds and pages them.
 */
public interface IndexDdqContract {
    void start();
}
