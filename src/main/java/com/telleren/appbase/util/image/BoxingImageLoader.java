package com.telleren.appbase.util.image;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

/**
 * 选图的图片加载器 (缩略图由系统相册显示)
 */
public class BoxingImageLoader implements IBoxingMediaLoader {
}
