/*
 * A click listener tied to a NormalLessonActivity that drops repeated clicks before calling the
 * activity's collectClassType with its favorite, the value 7 and its sectionId. onClick builds a
 * join point from the static part set up in the static initializer. It fetches the shared
 * SingleClickAspect and the method's SingleClick annotation, then hands them all to onClickAdvice.
 * The advice compares the time and a call tag with the last accepted click stored on that aspect.
 * Only then does it run onClickBody and record the new time and tag.
 */
package com.telnetec.tool.ui.activity;

import android.view.View;

import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

class NormalLessonActivity$2 implements View.OnClickListener {
    /**
     * Describes execution of onClick(View). It is assigned once by ajc$preClinit from the static
     * initializer, so it is set before any instance can be clicked.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Cache for the SingleClick annotation, null until the first click looks it up by reflection.
     */
    private static Annotation ajc$anno$0;

    final NormalLessonActivity this$0;

    private static void ajc$preClinit() {
        Factory factory = new Factory("NormalLessonActivity.java", NormalLessonActivity$2.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.telnetec.tool.ui.activity.NormalLessonActivity$2", "android.view.View", "v", "", "void"), 298);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // Passes this as both the executing and target object and view as the only argument,
            // so getArgs in the advice returns a one-element array.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) makeJP;
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = NormalLessonActivity$2.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            onClickAdvice(this, view, makeJP, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked exceptions from the reflective lookup, such as NoSuchMethodException, are
            // rethrown unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    private static final void onClickAdvice(NormalLessonActivity$2 normalLessonActivity$2, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        Signature signature = proceedingJoinPoint.getSignature();
        String name = ((CodeSignature) signature).getDeclaringType().getName();
        String name2 = signature.getName();
        // Builds the tag, for example the class name, ".onClick(" and the view's toString(), then
        // ")". Clicks on a different View instance therefore usually give a different tag.
        StringBuilder sb = new StringBuilder(name + "." + name2);
        sb.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (i == 0) {
                sb.append(obj);
            } else {
                sb.append(", ");
                sb.append(obj);
            }
        }
        String sb2 = sb.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // If value() were 500 and the last accepted click was at 1000 with the same tag, a click
        // at 1300 is dropped (300 < 500), while one at 1600 runs. A different tag runs at once.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(singleClickAspect) >= singleClick.value() || !sb2.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            // Time and tag update only on accepted clicks, so the window counts from the last run,
            // not the last attempt.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(singleClickAspect, sb2);
            onClickBody(normalLessonActivity$2, view, proceedingJoinPoint);
        }
    }

    private static final void onClickBody(NormalLessonActivity$2 normalLessonActivity$2, View view, JoinPoint joinPoint) {
        normalLessonActivity$2.this$0.collectClassType(normalLessonActivity$2.this$0.favorite, 7, normalLessonActivity$2.this$0.sectionId);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no checked exception needs declaring; the RuntimeException
        // return type lets callers write throw.
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }

    NormalLessonActivity$2(NormalLessonActivity normalLessonActivity) {
        this.this$0 = normalLessonActivity;
    }
}
