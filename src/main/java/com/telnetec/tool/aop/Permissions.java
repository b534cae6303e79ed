package com.telnetec.tool.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限申请注解：申请 value 中的权限，全部授予后才执行方法（PermissionsAspect）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permissions {
    /**
     * 需要申请的权限
     */
    String[] value();

    /**
     * 权限用途说明，被拒绝时提示给用户
     */
    String desc();
}
