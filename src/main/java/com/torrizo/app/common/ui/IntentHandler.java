/*
 * Single-method contract: handleIntent takes an Intent and returns a boolean.
 */
package com.torrizo.app.common.ui;

import android.content.Intent;

/**
 * Intent处理接口。
 */
public interface IntentHandler {
    boolean handleIntent(Intent intent);
}
