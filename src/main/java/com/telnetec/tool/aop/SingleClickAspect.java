/*
 * Drops repeated calls of a method by comparing each call's tag and time with the last call that
 * was allowed to run. One shared instance holds that tag and time, so a call with a different tag
 * always runs and replaces them. For example, clicking view A and then view B within the interval
 * runs both.
 */
package com.telnetec.tool.aop;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;

/**
 * 防重复点击切面。没有织入器参与构建：已织入的调用点（FunClickListener、FavoriteClickListener、
 * AndroidInterface 等）通过 aspectOf() 和下面的字段访问方法直接使用它。
 */
public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /**
     * 最近一次点击的时间
     */
    private long mLastTime;

    /**
     * 最近一次点击的标记："类名.方法名(参数)"，参数含被点击的 View，所以按 View 区分
     */
    private String mLastTag;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * 同一标记在 value 毫秒内的重复调用被丢弃，其余的照常执行
     */
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        CodeSignature codeSignature = (CodeSignature) joinPoint.getSignature();
        // Built from the declaring type, the method name and each argument's toString, so the same
        // method called with equal argument strings yields the same tag.
        StringBuilder builder = new StringBuilder(codeSignature.getDeclaringType().getName() + "." + codeSignature.getName());
        builder.append("(");
        Object[] args = joinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(args[i]);
        }
        String tag = builder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Example with value 1000: after an accepted call at t=1000, the same tag at t=1500 is
        // dropped and at t=2000 runs. A dropped call leaves mLastTime unchanged, so the window
        // counts from the last accepted call.
        if (currentTimeMillis - mLastTime < singleClick.value() && tag.equals(mLastTag)) {
            return;
        }
        mLastTime = currentTimeMillis;
        mLastTag = tag;
        // The fields are updated before proceed, so a method that throws still counts as the last
        // click.
        joinPoint.proceed();
    }

    /**
     * These four static methods read and write mLastTime and mLastTag on a given instance, so code
     * outside the class can reach the private fields directly.
     */
    public static long ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    public static void ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect, long time) {
        aspect.mLastTime = time;
    }

    public static String ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect, String tag) {
        aspect.mLastTag = tag;
    }
}
