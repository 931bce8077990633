/*
 * Callback contract: OnPreExcecute runs before a request, then OnPostExcecute, showErrorMessage or
 * OnFail reports its outcome.
 */
package com.Ixtarix.StoriesWhatsapStatus;

public interface OnApiComplete {
    void OnPreExcecute();
    void OnPostExcecute(Object mClass);
    void OnFail(String erroMsg);
    void showErrorMessage(String mMessage);
}
