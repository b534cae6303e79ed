/*
 * AspectJ around-closure that, when proceeded, runs SplashActivity.applyPermissionBody with the
 * activity and join point held in its state array.
 */
package com.telnetec.tool.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashActivity$AjcClosure1 extends AroundClosure {

    public SplashActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SplashActivity.applyPermissionBody((SplashActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
