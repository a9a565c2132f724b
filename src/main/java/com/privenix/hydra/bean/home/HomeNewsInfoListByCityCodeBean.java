package com.privenix.hydra.bean.home;

/**
 * A car news item of a city (/api/home/getNewsInfoListByAdCode, getNewsInfoListByTitle).
 */
public class HomeNewsInfoListByCityCodeBean {
    private String id;
    private String subject;
    private String imageUrl;
    private String createTime;
    private String hits;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHits() {
        return hits;
    }
}
