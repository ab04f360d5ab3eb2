package com.torrizo.app.activities;

/**
 * Base of the screens that host fragments (main tabs, card detail); everything comes from
 * BaseActivity.
 */
public class WrapperFragmentActivity extends BaseActivity {
}
