/*
 * Plain holder for what a share shows. WebActivity fills it from intent extras, and PQDShareView
 * reads its title, description and url to build the share text.
 */
package com.mellaro.qcloud.xiaozhibo.mo;

public class PQDShareModel {
    String url, title, description, image;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
