/*
 * Captures Set<Integer> so Gson can rebuild the stored HuaBei codes.
 */
package com.torrizo.app.global;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

final class HuaBeiIntegerSetTypeToken extends TypeToken<Set<Integer>> {
}
