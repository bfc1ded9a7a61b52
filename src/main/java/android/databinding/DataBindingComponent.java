// 生成代码: 代替数据绑定编译器的输出 (本构建不运行该编译器); 应用未定义绑定适配器, 故为空接口
package android.databinding;

public interface DataBindingComponent {
}
