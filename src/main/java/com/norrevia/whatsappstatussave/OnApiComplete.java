/*
 * Callbacks for an API request: its start, parsed success, failure text and server error message.
 */
package com.norrevia.whatsappstatussave;

public interface OnApiComplete {
    void OnPreExcecute();

    void OnPostExcecute(Object obj);

    void OnFail(String error);

    void showErrorMessage(String message);

}
