/*
 * Bridges AspectJ around-advice back into SearchActivity: run unpacks the activity and join point
 * stored in the closure state and invokes SearchActivity.initParamAroundBody.
 */
package com.telnetec.tool.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitParamClosure extends AroundClosure {
    public InitParamClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchActivity.initParamAroundBody((SearchActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
