/* Replacement for the GalleryPick library (com.yancy.gallerypick, not served by any registry): the callback that
 * receives the chosen photos as local file paths. */
package com.yancy.gallerypick.inter;

import java.util.List;

/**
 * 选图结果回调。
 */
public interface IHandlerCallBack {

    /** The picker is being opened. */
    void onStart();

    /** The whole selection as local file paths. */
    void onSuccess(List<String> photoList);

    /** The user left the picker without choosing. */
    void onCancel();

    /** Called last, after onSuccess, onCancel or onError. */
    void onFinish();

    /** No picker app, or a chosen image could not be read. */
    void onError();
}
