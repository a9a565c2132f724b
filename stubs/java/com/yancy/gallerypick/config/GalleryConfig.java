/* Replacement for the GalleryPick library (com.yancy.gallerypick, not served by any registry): the picker's
 * settings and their Builder. Builder setters change the one config that build() returns, so
 * config.getBuilder().maxSize(3).build() changes that same config. */
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图配置。
 */
public class GalleryConfig {

    private final Builder builder;
    private IHandlerCallBack iHandlerCallBack;
    private List<String> pathList = new ArrayList<>();
    private boolean multiSelect;
    private int maxSize = 9;
    private String filePath = "/Gallery/Pictures";
    private boolean openCamera;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    /** The photos already chosen; a multi-select result starts with them. */
    public List<String> getPathList() {
        return pathList;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /** Folder, under the app's cache folder, that the chosen photos are copied into. */
    public String getFilePath() {
        return filePath;
    }

    /** Whether open() takes a photo with the camera instead of choosing from the album. */
    public boolean isOpenCamera() {
        return openCamera;
    }

    public static class Builder {

        private final GalleryConfig config = new GalleryConfig(this);

        /** Accepted for the app's sake: the system picker draws its own thumbnails, so the loader is not used. */
        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            config.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        /** Accepted for the app's sake: the camera returns its picture in the result, so no FileProvider is used. */
        public Builder provider(String provider) {
            return this;
        }

        public Builder pathList(List<String> pathList) {
            config.pathList = pathList;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            config.multiSelect = multiSelect;
            config.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /** Accepted for the app's sake: the app turns cropping off, and it is not done. */
        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            return this;
        }

        /** Accepted for the app's sake: the system picker decides whether it offers the camera. */
        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public Builder isOpenCamera(boolean isOpenCamera) {
            config.openCamera = isOpenCamera;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
