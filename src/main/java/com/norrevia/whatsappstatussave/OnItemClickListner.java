/*
 * Receives a tapped item's full path and the file name taken from that path.
 */
package com.norrevia.whatsappstatussave;

public interface OnItemClickListner {
    void OnItemClick(String Url, String FileName);
}
