/*
 * Plain holder for a photo prompt's title, bottom text and background resource id.
 */
package com.quarador.co.ui.carlife.model;

public class TakePhotoBean {
    public String title;
    public String titleBottom;
    public int backGroundResourceId = 0;
}
