/*
 * Receives a tapped item's full path and the file name taken after its last slash.
 */
package com.Ixtarix.StoriesWhatsapStatus;

public interface OnItemClickListner {
    void OnItemClick(String Path,String FileName);
}
