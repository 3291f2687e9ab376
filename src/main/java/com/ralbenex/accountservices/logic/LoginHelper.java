/*
 * Static helpers that gate actions behind login through the Login singleton. requireLogin runs
 * onHasLogin at once when already logged in. Otherwise it runs onShowing and registers a result
 * launcher whose callback passes the ActivityResult to handleLoginResult, where result code 888
 * counts as success. awaitLogin offers a suspending form and startLoginActivity a form that does
 * not deliver a result.
 */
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

import kotlin.coroutines.Continuation;

public abstract class LoginHelper {

    /**
     * Any result code other than 888 counts as no login. onNoLogin may be null and is then
     * skipped, but onHasLogin is invoked without a null check and must be non-null.
     */
    public static void handleLoginResult(Function0 onHasLogin, Function0 onNoLogin, ActivityResult result) {

         if(result.getResultCode() != 888) {
             if(onNoLogin!=null)
                 onNoLogin.invoke();
         }else {
             onHasLogin.invoke();
         }
    }

    /**
     * The activity serves as context, lifecycle owner and registry source. onShowing runs before
     * the login screen shows, onFail on failure, and onHasLogin on success or when already
     * logged in.
     */
    public static final void requireLoginFrom(  ComponentActivity activity,
                                                Function0 onShowing,
                                                Function0 onFail,
                                                Function0 onHasLogin) { //查询登录状态

        // 调用通用函数并传递 activity
        requireLogin(
                activity,
                activity,
                activity.getActivityResultRegistry(),
                onShowing,
                onFail,
                onHasLogin
        );
    }

    /**
     * 查询登录状态返回布尔值
     */
    public static final boolean isLoggedIn(Context context) {
        // 直接调用 Login 并返回结果
        return Login.Companion.getInstance().isLoggedIn();

    }
    /**
     * Delegates to Login's getLoginActivityResultLauncher, passing all four arguments through, and
     * returns the launcher it gives back.
     */
    public static final ActivityResultLauncher launchLogin(
            Context context,
            LifecycleOwner lifecycleOwner,
            ActivityResultRegistry registry,
            ActivityResultCallback callback) {

        return Login.Companion.getInstance().getLoginActivityResultLauncher(context,lifecycleOwner,registry,callback);
    }

    /**
     * 跳转登录并挂起, 直到返回登录结果码
     */
    public static final Object awaitLogin(
            Context context,
            LifecycleOwner lifecycleOwner,
            ActivityResultRegistry registry,
            Continuation continuation) {

        // The cancellable wait on the login result is written in Kotlin (LoginLaunch.kt).
        return LoginLaunchKt.launchLogin(context, lifecycleOwner, registry, continuation);
    }

    public static final void startLoginActivity(Activity activity) {

        // The intent comes from Login.createLoginIntent; startActivity delivers no result back to
        // this code.
        activity.startActivity(Login.Companion.getInstance().createLoginIntent(activity));
    }

    public static final void requireLogin(
            Context context,
            LifecycleOwner lifecycleOwner ,
            ActivityResultRegistry registry ,
            Function0 onShowing,
            Function0 onFail,
            final Function0 onHasLogin
    ){
        // Already logged in: onHasLogin runs synchronously and no login screen is involved.
        boolean loggedIn = isLoggedIn(context);

        if(loggedIn){
            onHasLogin.invoke();
        } else {
            // onShowing and onFail may be null, but onHasLogin may not, because handleLoginResult
            // calls it unchecked on success.
            if(onShowing!=null)onShowing.invoke();
            // The launcher returned here is not kept; the lambda sends each result to
            // handleLoginResult, with onFail in the onNoLogin position.
            launchLogin( context,
                     lifecycleOwner,
                     registry,
                    (ActivityResultCallback) result -> handleLoginResult(onHasLogin, onFail, (ActivityResult) result)
            );
        }
    }

}
