package com.privenix.hydra.bean.station;

import com.privenix.hydra.bean.pay.OrderCommentsBean;

/**
 * A comment on a station (/api/station/getStationCommentsList): an order comment plus its author and
 * likes. likeCount is a number as text, likeStatus "1" when this user liked it; the list screen
 * changes both locally when the user taps like.
 */
public class StationCommentResponseBean extends OrderCommentsBean {
    private String id;
    private String nickname;
    private String userImageUrl;
    private String likeCount;
    private String likeStatus;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }
}
