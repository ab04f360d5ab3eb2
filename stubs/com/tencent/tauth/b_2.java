/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served), under the names its callers use. QQ
 * counts as not installed and there is no network: nothing is logged in or shared, no listener is called.
 */
package com.tencent.tauth;

/** The UI listener: complete, error, cancel. */
public interface b_2 {

    void a(Object response);

    void a(d_2 error);

    void a();
}
