// 替身: 本机无法获得 bilibili Boxing; 选图交给系统相册, 裁剪交给应用登记的 IBoxingCrop, 只含应用调用的成员
package com.bilibili.boxing.model.config;

public class BoxingConfig {
    /**
     * Boxing's multi-image and video modes are absent.
     */
    public enum Mode {
        SINGLE_IMG
    }

    private final Mode mode;
    private BoxingCropOption cropOption;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }
}
