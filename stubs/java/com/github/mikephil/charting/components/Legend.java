// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (图例: 各折线的颜色与名称)
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
