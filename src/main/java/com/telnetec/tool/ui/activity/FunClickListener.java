/*
 * Forwards a title-bar click to a JavaScript function on the page shown by WebGoToExamineActivity
 * and drops repeated clicks. onClick builds a join point from the static part prepared in the
 * static initializer. It reads its own @SingleClick annotation once, caches it, and passes both to
 * onClickAdvice. onClickAdvice compares a call tag and the current time with the last values held
 * by the SingleClickAspect instance. Only when that check passes does it run onClickBody, which
 * calls the function named by fun through the activity's mAgentWeb.
 */
package com.telnetec.tool.ui.activity;

import android.view.View;

import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

class FunClickListener implements View.OnClickListener {
    /**
     * Filled once by initStaticParts from the static initializer; onClick passes it to
     * Factory.makeJP, so it is set before any click can arrive.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final WebGoToExamineActivity activity;
    /**
     * Name of the page function to call; WebGoToExamineActivity passes the "funStr" value the page
     * sends with its title-bar settings.
     */
    final String fun;

    FunClickListener(WebGoToExamineActivity activity, String fun) {
        this.activity = activity;
        this.fun = fun;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Annotation annotation = singleClickAnnotation;
            // The annotation is looked up by reflection on the first click only and kept in the
            // static field, so later clicks reuse it.
            if (annotation == null) {
                annotation = FunClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            onClickAdvice(this, v, joinPoint, aspectOf, (ProceedingJoinPoint) joinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, including a checked one from getDeclaredMethod, leaves through
            // sneakyThrow without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    //调用H5指定的方法
    static final void onClickBody(FunClickListener listener, View v, JoinPoint joinPoint) {
        // Calls the page function with no arguments.
        listener.activity.mAgentWeb.getJsAccessEntrace().quickCallJs(listener.fun);
    }



    //防重复点击：同一方法在间隔时间内的重复点击被忽略
    static final void onClickAdvice(FunClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String name = codeSignature.getDeclaringType().getName() + "." + codeSignature.getName();
        StringBuilder sb = new StringBuilder(name);
        sb.append("(");
        Object[] args = proceedingJoinPoint.getArgs();

        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            if (i == 0) {
                sb.append(arg);
            } else {
                sb.append(", ");
                sb.append(arg);
            }
        }

        // The tag is the declaring type name, ".onClick(" and each argument's toString, so a click
        // that passes a different View object gives a different tag.
        String tag = sb.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Runs the body when at least singleClick.value() ms have passed since the last accepted
        // click, or when the tag differs; e.g. value 500, last accepted at t: the same tag at
        // t+300 is dropped, at t+500 it runs. Time and tag are stored only for accepted clicks, so
        // dropped clicks do not extend the wait.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(aspectOf) >= (long) singleClick.value() || !tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(aspectOf))) {
            SingleClickAspect.ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(aspectOf, tag);
            onClickBody(listener, view, proceedingJoinPoint);
        }

    }

    private static void initStaticParts() {
        // Describes onClick as taking one View parameter v and returning void; each join point
        // built in onClick carries this description.
        Factory factory = new Factory("WebGoToExamineActivity.java", FunClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.telnetec.tool.ui.activity.WebGoToExamineActivity$1", "android.view.View", "v", "", "void"), 141);
    }

    //不经包装地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so the original Throwable is thrown
        // as it is; the return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }

    private static Annotation singleClickAnnotation;
    static {
        initStaticParts();
    }
}
