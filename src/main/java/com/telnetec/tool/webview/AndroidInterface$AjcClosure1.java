/*
 * Around-advice closure for appDownLoadFile. When run, it takes the target, the JSON string and
 * the join point from its state array, calls appDownLoadFileBody with them and returns null.
 */
package com.telnetec.tool.webview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/***
 *   环绕通知闭包：执行 appDownLoadFile 的原始方法体
 */
public class AndroidInterface$AjcClosure1 extends AroundClosure {
    public AndroidInterface$AjcClosure1(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AndroidInterface.appDownLoadFileBody((AndroidInterface) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
