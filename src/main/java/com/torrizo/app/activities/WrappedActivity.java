package com.torrizo.app.activities;

/**
 * Base of the signed-in screens; the user, the global state and the lock come from BaseActivity.
 */
public class WrappedActivity extends BaseActivity {
}
