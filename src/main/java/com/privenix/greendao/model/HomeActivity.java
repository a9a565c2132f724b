/*
 * Plain holder for one record: a nullable Long id plus three strings, set through the
 * all-arguments constructor or the setters.
 */
package com.privenix.greendao.model;

/**
 * 首页弹出过的活动：name 为 "user"（用户专属）或 "car"（车友会），aid 为活动 id，isShow 为 "1" 表示已弹出。
 */
public class HomeActivity {
    private Long id;
    private String name;
    private String aid;
    /**
     * A String rather than a boolean, so callers compare text instead of testing a flag.
     */
    private String isShow;

    public HomeActivity(Long id, String name, String aid, String isShow) {
        this.id = id;
        this.name = name;
        this.aid = aid;
        this.isShow = isShow;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAid() {
        return this.aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getIsShow() {
        return this.isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
