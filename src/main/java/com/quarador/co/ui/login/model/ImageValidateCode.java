package com.quarador.co.ui.login.model;

/**
 * Reply of "appcodecreater": img is the URL of the code picture, imgid its id.
 */
public class ImageValidateCode {

    private String img;
    private String imgid;

    public String getImg() {
        return img;
    }

    public String getImgid() {
        return imgid;
    }
}
