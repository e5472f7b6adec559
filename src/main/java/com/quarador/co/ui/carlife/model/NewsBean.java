/*
 * Carries one news or notice list reply: totalnum plus ListBean rows with title, page address,
 * image, publish time and content. Only the rows are Serializable, so a single row can be put into
 * fragment arguments on its own while the outer bean stays in memory.
 */
package com.quarador.co.ui.carlife.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of "appsearchcarnewslist" and "appsearchnoticeslist". ListBean is Serializable because
 * NewDetailFragment gets it in its arguments.
 */
public class NewsBean {

    /**
     * The total arrives as text, so a caller that pages must parse it and handle null itself.
     */
    private String totalnum;
    private List<ListBean> list;

    public String getTotalnum() {
        return totalnum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String title;
        private String publishurl;
        private String imgtitle;
        private String publishtime;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishurl() {
            return publishurl;
        }

        public void setPublishurl(String publishurl) {
            this.publishurl = publishurl;
        }

        public String getImgtitle() {
            return imgtitle;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getContent() {
            return content;
        }
    }
}
