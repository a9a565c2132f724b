package com.privenix.hydra.bean.push;

/**
 * The "extraMap" of a push message. pushType: "0" home activity, "1" check-in, "2" system message,
 * "3" user activity, "4" club activity; businessId is the id of what it points at.
 */
public class ExtraMapBean {
    private String id;
    private String pushType;
    private String businessId;

    public String getId() {
        return id;
    }

    public String getPushType() {
        return pushType;
    }

    public String getBusinessId() {
        return businessId;
    }
}
