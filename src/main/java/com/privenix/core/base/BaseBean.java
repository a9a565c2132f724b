/*
 * Plain holder for the response envelope that BaseCallBack.parseNetworkResponse fills; every field
 * is a string and is null when its key is missing or JSON null.
 */
package com.privenix.core.base;

/**
 * 接口返回的统一结构：returnState 状态码（"0" 成功），returnMsg 提示信息，returnData 数据。
 * returnData 为对象或数组时保存其 JSON 文本，由页面自行用 Gson 解析。
 */
public class BaseBean {

    /**
     * Numeric states are turned into text, so a JSON 0 reads as "0".
     */
    private String returnState;
    private String returnMsg;
    private String returnData;

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getReturnData() {
        return returnData;
    }

    public void setReturnData(String returnData) {
        this.returnData = returnData;
    }
}
