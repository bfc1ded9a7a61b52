// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (图表右下角的说明文字)
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
