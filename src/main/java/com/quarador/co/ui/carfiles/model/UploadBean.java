package com.quarador.co.ui.carfiles.model;

/**
 * Reply of "uploadImages": fileurl is the address of the stored image, the reference later sent in
 * complaintimg or with the licence.
 */
public class UploadBean {

    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }
}
