// 替身: 数据绑定运行库 (com.android.databinding:library) 实现的接口, 其所在的 viewbinding 包本机无法获得
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
