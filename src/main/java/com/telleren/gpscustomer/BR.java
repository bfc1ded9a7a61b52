// 生成代码: 代替数据绑定编译器的输出 (本构建不运行该编译器)
package com.telleren.gpscustomer;

public class BR {
  public static final int _all = 0;

  // ItemMessageListBindingImpl 与 ItemCarManagerBindingImpl 都以字面量 1 识别各自的变量, 两者不在同一布局中, 故共用 1
  public static final int bean = 1;

  public static final int carInfo = 1;

  // MineFragmentBindingImpl 与 FragmentHomeBindingImpl 以 2 识别 user
  public static final int user = 2;

  // FragmentHomeBindingImpl 以 3 识别 devicePosition
  public static final int devicePosition = 3;
}
