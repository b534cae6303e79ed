/*
 * Throttles taps on a favorite control of FloatLessonActivity and, when a tap is let through, asks
 * that activity to collect the item as type 7 with its current favorite and sectionId values.
 * onClick builds a join point for the tap and loads the SingleClick annotation, then passes both
 * to onClickAdvice. That method makes a text tag from the signature and arguments and checks it,
 * with the time, against the last tag and time kept on the SingleClickAspect instance. Only a tap
 * that passes reaches onClickBody, which makes the activity call.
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

class FavoriteClickListener implements View.OnClickListener {
    private static Annotation clickAnnotation;
    private static JoinPoint.StaticPart joinPointStaticPart;
    /**
     * Host activity whose favorite and sectionId fields are read at tap time, not when the
     * listener is built.
     */
    final FloatLessonActivity activity;

    static {
        ajc$preClinit();
    }

    FavoriteClickListener(FloatLessonActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FloatLessonActivity.java", FavoriteClickListener.class);
        // This static part carries the signature that onClickAdvice turns into its tag, so the
        // declaring type name given here is the one that appears in every tag.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.telnetec.tool.ui.activity.FloatLessonActivity$2", "android.view.View", "v", "", "void"), 313);
    }

    @Override // android.view.View.OnClickListener
    @SingleClick
    public void onClick(View v) {
        try {
            // The listener is passed as both this and target, and v as the only argument, so
            // getArgs later returns one element and the tag holds just v's text.
            JoinPoint joinPointMakeJP = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect singleClickAspectAspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPointMakeJP;
            Annotation annotationAnnotation = clickAnnotation;
            // The annotation is looked up by reflection on the first tap only and kept in the
            // static field for later taps; a failed lookup reaches the catch below.
            if (annotationAnnotation == null) {
                annotationAnnotation = FavoriteClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotationAnnotation;
            }
            onClickAdvice(this, v, joinPointMakeJP, singleClickAspectAspectOf, proceedingJoinPoint, (SingleClick) annotationAnnotation);
        } catch (Throwable throwable) {
            // The result is thrown so the method ends in a throw; rethrow throws first, so the
            // throw here never runs.
            throw rethrow(throwable);
        }
    }

    /**
     * For example, if value() were 1000 and the last accepted tap with the same tag was at 5000
     * ms, a tap at 5600 is dropped (600 < 1000) and one at 6200 passes. A tap with a different tag
     * always passes.
     */
    private static final void onClickAdvice(final FavoriteClickListener favoriteClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        // The tag is the signature from joinPointStaticPart plus the arguments, e.g.
        // "com.telnetec.tool.ui.activity.FloatLessonActivity$2.onClick(" + v.toString() + ")". Two
        // clicks match only when the same View text is passed.
        StringBuilder sb = new StringBuilder(codeSignature.getDeclaringType().getName() + "." + codeSignature.getName());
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
        sb.append(")");
        String string = sb.toString();
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Ignore a repeated click on the same target within the configured interval
        if (jCurrentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value()
                && string.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            return;
        }
        // Time and tag are stored only for accepted taps, so dropped taps do not extend the
        // window.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTime(singleClickAspect, jCurrentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_telnetec_tool_aop_SingleClickAspect$com_telnetec_tool_aop_SingleClickAspect$mLastTag(singleClickAspect, string);
        onClickBody(favoriteClickListener, view, proceedingJoinPoint);
    }

    private static final void onClickBody(FavoriteClickListener favoriteClickListener, View view, JoinPoint joinPoint) {
        favoriteClickListener.activity.collectClassType(favoriteClickListener.activity.favorite, 7, favoriteClickListener.activity.sectionId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
