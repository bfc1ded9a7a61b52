// 替身: 本机无法获得 bilibili Boxing; 选图交给系统相册, 裁剪交给应用登记的 IBoxingCrop, 只含应用调用的成员
package com.bilibili.boxing;

import com.bilibili.boxing.loader.IBoxingCrop;

public class BoxingCrop {
    private static final BoxingCrop INSTANCE = new BoxingCrop();
    private IBoxingCrop crop;

    public static BoxingCrop getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingCrop crop) {
        this.crop = crop;
    }

    /** 应用登记的裁剪器 */
    public IBoxingCrop getCrop() {
        return crop;
    }
}
