package com.privenix.hydra.bean.station;

/**
 * An entry of the station list's sort menu: type is sent as orderType, content is the label.
 */
public class SortListBean {
    private String type;
    private String content;
    private boolean choosed;

    public SortListBean(String type, String content, boolean choosed) {
        this.type = type;
        this.content = content;
        this.choosed = choosed;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
