package com.telnetec.tool.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防重复点击：同一方法、同一参数在 value 毫秒内的重复调用被忽略（SingleClickAspect）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    /**
     * 点击间隔时间（毫秒）
     */
    long value() default 1000;
}
