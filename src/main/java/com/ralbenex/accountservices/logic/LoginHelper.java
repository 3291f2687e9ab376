package com.ralbenex.accountservices.logic;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import unnamed.Continuation;
import unnamed.SuspendProbe;
import unnamed.Continuations;
import unnamed.DisplayUtils;
import unnamed.CoroutineSupport;
import unnamed.ContinuationContext;
import unnamed.SuspendableCall;

public abstract class LoginHelper {

    public static void handleLoginResult(Function0 onHasLogin, Function0 onNoLogin, ActivityResult result) {

         // Only result code 888 counts as logged in; every other code, cancellation included, goes
         // to onNoLogin when it is non-null. onHasLogin must be non-null.
         if(result.getResultCode() != 888) {
             if(onNoLogin!=null)
                 onNoLogin.invoke();
         }else {
             onHasLogin.invoke();
         }
    }

    /**
     * The activity serves as context, lifecycle owner and registry source. onHasLogin runs before
     * the login screen shows, onNoLogin on failure, and onLastHasLogin on success or when already
     * logged in.
     */
    public static final void requireLoginFrom(  ComponentActivity activity,
                                                Function0 onHasLogin,
                                                Function0 onNoLogin,
                                                Function0 onLastHasLogin) { //查询登录状态

        // 调用通用函数并传递 activity
        requireLogin(
                activity,
                activity,
                activity.getActivityResultRegistry(),
                onHasLogin,
                onNoLogin,
                onLastHasLogin
        );
    }

    /**
     * 查询登录状态返回布尔值
     */
    public static final boolean isLoggedIn(Context context) {
        // 直接调用 Login 并返回结果
        return Login.Companion.getInstance().isLoggedIn();

    }
    public static final ActivityResultLauncher launchLogin(
            Context context,
            LifecycleOwner lifecycleOwner,
            ActivityResultRegistry registry,
            ActivityResultCallback callback) {

        return Login.Companion.getInstance().launchLogin(context,lifecycleOwner,registry,callback);
    }

    /**
     * 跳转登录并挂起, 直到返回登录结果码
     */
    public static final Object awaitLogin(
            Context context,
            LifecycleOwner lifecycleOwner,
            ActivityResultRegistry registry,
            Continuation continuation) {

        // Create a cancellable continuation
        SuspendableCall c  =  new SuspendableCall(Continuations.intercepted(continuation), 1);
        // The result is read through cancellable after launchLogin, so a callback that fires first
        // still reaches it.
        final SuspendableCall cancellable= c;
        cancellable.prepare();

        ContinuationContext resumer  = cancellable;

        try {
                Login.Companion.getInstance().launchLogin(
                        context,
                        lifecycleOwner,
                        registry,
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                // Resumes the waiting caller with the raw result code; the success
                                // check against 888 is left to the caller.
                                DisplayUtils.resume(
                                        resumer,
                                                               result.getResultCode());
                            }
                        });

        } catch (Exception e) {
            // A failure while launching resumes the caller with the exception instead of leaving
            // it suspended.
            DisplayUtils.resumeWithError(cancellable,e);
        }

        // Either a value already supplied or the suspended marker; the marker is returned
        // unchanged so the caller suspends until the callback resumes it.
        Object result = cancellable.getResult();
        if (result == CoroutineSupport.getCoroutineSuspended()) {
            SuspendProbe.onSuspended(continuation);
        }

        return result;
    }

    public static final void startLoginActivity(Activity activity) {

        activity.startActivity(Login.Companion.getInstance().createLoginIntent(activity));
    }

    public static final void requireLogin(
            Context context,
            LifecycleOwner service ,
            ActivityResultRegistry registry ,
            Function0 onShowing,
            Function0 onFail,
            final Function0 onHasLogin
    ){
        // Already logged in runs onHasLogin at once and opens no login screen.
        boolean value = isLoggedIn(context);

        if(value){
            onHasLogin.invoke();
        } else {
            // onShowing and onFail may be null; onHasLogin must not be, since both branches can
            // invoke it.
            if(onShowing!=null)onShowing.invoke();
            launchLogin( context,
                     service,
                     registry,
                    (ActivityResultCallback) result -> handleLoginResult(onHasLogin, onFail, (ActivityResult) result)
            );
        }
    }

}
