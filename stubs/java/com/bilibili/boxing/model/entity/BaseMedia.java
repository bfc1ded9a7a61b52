// 替身: 本机无法获得 bilibili Boxing; 选图交给系统相册, 裁剪交给应用登记的 IBoxingCrop, 只含应用调用的成员
package com.bilibili.boxing.model.entity;

public abstract class BaseMedia {
    private final String path;

    protected BaseMedia(String path) {
        this.path = path;
    }

    /** 文件的绝对路径 */
    public String getPath() {
        return path;
    }
}
