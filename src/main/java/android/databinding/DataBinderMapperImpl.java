// 生成代码: 代替数据绑定编译器的输出 (本构建不运行该编译器); DataBindingUtil 以 new 创建本类
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // 应用的映射表, 其 collectDependencies 再带入 appbase 与 baseAdapters 的映射表
    addMapper(new com.telleren.gpscustomer.DataBinderMapperImpl());
  }
}
