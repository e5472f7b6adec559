/*
 * Data holder for the photo upload response, filled by JsonUtils.fromJson in CarLifeModel. Of its
 * fields, only restate is read there, to decide whether the upload succeeded.
 */
package com.quarador.co.ui.carlife.model;

public class KcKpUploadPhotoBean {

    private DataBean data;
    private String redes;
    private OcrBean ocr;
    private String type;
    /**
     * CarLifeModel compares this against the literal "1". Any other value, including null, makes
     * the upload stream fail.
     */
    private String restate;

    public String getRestate() {
        return restate;
    }

    public void setRestate(String restate) {
        this.restate = restate;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRedes() {
        return redes;
    }

    public void setRedes(String redes) {
        this.redes = redes;
    }

    public OcrBean getOcr() {
        return ocr;
    }

    public void setOcr(OcrBean ocr) {
        this.ocr = ocr;
    }

    public static class DataBean {

        private String filedata;
        private String fileurl;

        public String getFiledata() {
            return filedata;
        }

        public void setFiledata(String filedata) {
            this.filedata = filedata;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }
    }

    /**
     * This class declares no fields, so no ocr content can be read through it.
     */
    public static class OcrBean {
    }
}
