/*
 * Captures Set<Integer> so Gson can rebuild the stored JD codes.
 */
package com.torrizo.app.global;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

final class JdIntegerSetTypeToken extends TypeToken<Set<Integer>> {
}
