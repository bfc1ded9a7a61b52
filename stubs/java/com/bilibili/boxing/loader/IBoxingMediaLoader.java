// 替身: 本机无法获得 bilibili Boxing; 选图交给系统相册, 裁剪交给应用登记的 IBoxingCrop, 只含应用调用的成员
package com.bilibili.boxing.loader;

/** 图片加载器: 系统相册自己显示缩略图, 这里不需要加载方法 */
public interface IBoxingMediaLoader {
}
