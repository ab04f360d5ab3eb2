package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library (a fork, not served): the labels of a loading layout.
 */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);
}
