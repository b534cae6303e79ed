package com.telnetec.tool;

/**
 * Ids of the bindable variables of the binding layouts, as the binding compiler numbers them
 * (alphabetically); the generated bindings and initVariableId() use the numbers.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int bean = 2;

  public static final int cancelText = 3;

  public static final int isShowCancle = 4;

  public static final int layoutManager = 5;

  public static final int msg = 6;

  public static final int presenter = 7;

  public static final int sureText = 8;

  public static final int titleText = 9;

  public static final int viewModel = 10;
}
